/*
 * Drives the launcher window from start to end in a temporary user.dir. It types into fields and
 * clicks buttons on the event thread, then checks the saved torravio.xml and its permissions and
 * the local-directory chooser. It also checks that iFG and iSG open while the panel hides, and
 * that the panel shows again when they close. ventana waits for a frame to appear, and Dialogos
 * supplies the answers to modal dialogs before they open. PuertosFijos keeps two runs that share
 * fixed ports from overlapping.
 */
package com.TorraVio.PanelPrincipal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.TorraVio.PuertosFijos;
import com.TorraVio.iFG.Dialogos;
import com.TorraVio.iFG.iFG;
import com.TorraVio.iSG.iSG;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.api.extension.ExtendWith;

/** El lanzador: guarda su configuracion y abre iFG e iSG, y vuelve cuando se cierran. */
@ExtendWith(PuertosFijos.class)
@Timeout(60)
public class PanelPrincipalTest
{
	/**
	 * Tries up to 200 times, 50 ms apart (about 10 seconds). The empty invokeAndWait first lets
	 * queued event-thread work, such as showing a window, finish before frames are inspected.
	 */
	static <T extends Frame> T ventana(Class<T> clase) throws Exception
	{
		for (int i = 0; i < 200; i++)
		{
			SwingUtilities.invokeAndWait(() -> {});
			for (Frame f : Frame.getFrames())
				if (clase.isInstance(f) && f.isShowing())
					return clase.cast(f);
			Thread.sleep(50);
		}
		throw new AssertionError("no se abrio " + clase.getSimpleName());
	}

	@Test
	public void guardaLaConfiguracionYAbreIFGeISG(@TempDir Path dir) throws Exception
	{
		String userDir = System.getProperty("user.dir");
		// The symbolic link gives the temporary user.dir the project's public_html without copying
		// it; this needs a file system that supports symbolic links.
		Files.createSymbolicLink(dir.resolve("public_html"), Paths.get("public_html").toAbsolutePath());
		try
		{
			System.setProperty("user.dir", dir.toString());
			Configuracion.generar();
			PanelPrincipal.main(new String[0]);
			PanelPrincipal panel = ventana(PanelPrincipal.class);
			SwingUtilities.invokeAndWait(() -> {
				panel.nombreProyecto.setText("Proyecto \u00d1");
				panel.contrasena.setText("clave");
				panel.formularios.doClick();
			});
			// Ñ is written as the numeric reference &#209;, so the check looks for the escaped
			// form in the file.
			assertTrue(Files.readString(dir.resolve("torravio.xml")).contains("<nombre-del-proyecto>Proyecto &#209;</nombre-del-proyecto>"));
			// guarda la contrasena: ni el grupo ni los otros pueden leer el archivo
			assertEquals("rw-------", PosixFilePermissions.toString(Files.getPosixFilePermissions(dir.resolve("torravio.xml"))));
			iFG primero = ventana(iFG.class);
			assertTrue(!panel.isVisible());
			SwingUtilities.invokeAndWait(() -> primero.dispose());

			// "..." elige el directorio local y ofrece crear los subdirectorios que le faltan
			File vacio = Files.createDirectory(dir.resolve("vacio")).toFile();
			// The chooser receives the empty directory; the texts of the dialogs shown come back
			// from terminar, and the second one must be the question about creating the missing
			// subdirectories.
			Dialogos d = Dialogos.responder(vacio, JOptionPane.YES_OPTION, JOptionPane.OK_OPTION);
			SwingUtilities.invokeAndWait(() -> panel.examinar.doClick());
			assertTrue(d.terminar().get(1).contains("desea crearlos"));
			assertTrue(new File(vacio, "Estilos").isDirectory() && new File(vacio, "Xml").isDirectory());
			assertEquals(vacio.getPath(), panel.directorioLocal.getText());
			assertEquals(vacio.getPath(), Configuracion.LeerDatos()[1]);
			// Points back to the linked public_html so the following iFG opens with the real
			// resources.
			SwingUtilities.invokeAndWait(() -> panel.directorioLocal.setText(dir.resolve("public_html").toString()));

			SwingUtilities.invokeAndWait(() -> panel.formularios.doClick());
			iFG ifg = ventana(iFG.class);
			assertTrue(!panel.isVisible());

			// salir de iFG con cambios pregunta si se guardan; el panel vuelve
			Field cambios = iFG.class.getDeclaredField("cambiosFlag");
			cambios.setAccessible(true);
			cambios.set(ifg, true);
			Dialogos no = Dialogos.responder(JOptionPane.NO_OPTION);
			SwingUtilities.invokeAndWait(() -> ifg.dispatchEvent(new WindowEvent(ifg, WindowEvent.WINDOW_CLOSING)));
			String pregunta = no.terminar().get(0);
			assertTrue(pregunta.contains("Desea guardar los cambios al salir"), pregunta);
			// Runs the events queued by the close before visibility is checked.
			SwingUtilities.invokeAndWait(() -> {});
			assertTrue(!ifg.isDisplayable() && panel.isVisible());

			SwingUtilities.invokeAndWait(() -> panel.estilos.doClick());
			iSG isg = ventana(iSG.class);
			assertTrue(!panel.isVisible());
			SwingUtilities.invokeAndWait(() -> isg.dispose());
			SwingUtilities.invokeAndWait(() -> {});
			assertTrue(panel.isVisible());

			// la siguiente vez muestra lo guardado
			SwingUtilities.invokeAndWait(() -> panel.dispose());
			// Regenerating makes the new launcher read the file that was just saved.
			Configuracion.generar();
			PanelPrincipal.main(new String[0]);
			PanelPrincipal otro = ventana(PanelPrincipal.class);
			assertEquals("Proyecto \u00d1", otro.nombreProyecto.getText());
			SwingUtilities.invokeAndWait(() -> otro.dispose());

			// con una hoja .css abre iSG sobre ella; iFG.main e iSG.main arrancan
			PanelPrincipal.main(new String[] { dir.resolve("public_html/estilos/torravio.css").toString() });
			iSG conHoja = ventana(iSG.class);
			assertTrue(conHoja.getTitle().endsWith("torravio.css"), conHoja.getTitle());
			SwingUtilities.invokeAndWait(() -> conHoja.dispose());
			iSG.main(new String[0]);
			iSG solo = ventana(iSG.class);
			SwingUtilities.invokeAndWait(() -> solo.dispose());
			iFG.main(new String[0]);
			iFG otroIFG = ventana(iFG.class);
			assertTrue(otroIFG.getTitle().contains("iFG  internet Form Generator"));
			SwingUtilities.invokeAndWait(() -> otroIFG.dispose());
		}
		finally
		{
			System.setProperty("user.dir", userDir);
			Configuracion.generar();
		}
	}
}
