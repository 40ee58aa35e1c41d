/*
 * Drives the iSG style editor on temporary CSS files. It opens sheets, adds and copies styles,
 * saves through the File menu, closes with unsaved changes and picks a background image. Each
 * editor is built and driven on the event thread with invokeAndWait. Dialogos gets dialog answers
 * ready before the action that opens them. Private fields such as estilos, propiedades, docEstilos
 * and statusBar are read through campo. Saved files are parsed again with ParserCSS to check what
 * was written.
 */
package com.TorraVio.css;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.TorraVio.PanelPrincipal.Configuracion;
import com.TorraVio.iFG.Dialogos;
import com.TorraVio.iSG.iSG;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class HojaEstilosTest
{
	/**
	 * Reads a private iSG field by name; renaming that field in iSG makes getDeclaredField throw
	 * here.
	 */
	static Object campo(iSG editor, String nombre) throws Exception
	{
		Field c = iSG.class.getDeclaredField(nombre);
		c.setAccessible(true);
		return c.get(editor);
	}

	// cancela el JFileChooser del dialogo
	static final Consumer<JDialog> CANCELAR = f -> ((JFileChooser) f.getContentPane().getComponent(0)).cancelSelection();

	/**
	 * Overwrites prueba.css in dir with the given text and opens it in a new iSG on the event
	 * thread. The one-element array lets the lambda hand the editor back.
	 */
	static iSG abrir(Path dir, String hoja) throws Exception
	{
		File css = dir.resolve("prueba.css").toFile();
		FileWriter w = new FileWriter(css);
		w.write(hoja);
		w.close();
		final iSG[] editor = new iSG[1];
		SwingUtilities.invokeAndWait(() -> {
			editor[0] = new iSG();
			editor[0].abrirFile(css);
		});
		return editor[0];
	}

	@Test
	public void iSGAbreYGuardaUnaHoja(@TempDir Path dir) throws Exception
	{
		File css = dir.resolve("prueba.css").toFile();
		FileWriter w = new FileWriter(css);
		// Two *.-class rules and one div.caja rule, which has no "*." prefix.
		w.write("*.Titulo{color:rgb(10,20,30);font-size:12px;}\n*.Boton{background-color:rgb(200,0,0);}\ndiv.caja{color:rgb(1,2,3);}");
		w.close();

		final iSG[] editor = new iSG[1];
		SwingUtilities.invokeAndWait(() -> {
			editor[0] = new iSG();
			editor[0].abrirFile(css);
		});
		// se agrega un estilo (va primero) y Guardar ordena la hoja
		Dialogos d = Dialogos.responder("*.Zeta");
		SwingUtilities.invokeAndWait(() -> editor[0].actionPerformed(new ActionEvent(editor[0], 0, "aumentarEstilo")));
		d.terminar();
		// Menu 0, item 3 is taken to be Guardar; the text assertion catches a reordered menu
		// before the click.
		JMenuItem guardar = editor[0].getJMenuBar().getMenu(0).getItem(3);
		assertEquals("Guardar", guardar.getText());
		SwingUtilities.invokeAndWait(() -> guardar.doClick());
		// el estilo escogido despues muestra sus propias propiedades
		JComboBox<?> estilos = (JComboBox<?>) campo(editor[0], "estilos");
		SwingUtilities.invokeAndWait(() -> estilos.setSelectedItem("*.Boton"));
		JTable propiedades = (JTable) campo(editor[0], "propiedades");
		String marcadas = "";
		// Column 0 holds the check mark, column 1 the name and column 2 the value; only checked
		// rows are joined as "name=value;".
		for (int i = 0; i < propiedades.getRowCount(); i++)
			if (Boolean.TRUE.equals(propiedades.getValueAt(i, 0)))
				marcadas += propiedades.getValueAt(i, 1) + "=" + propiedades.getValueAt(i, 2) + ";";
		// The value is a Color, so it is compared in Color.toString form.
		assertEquals("background-color=" + new Color(200, 0, 0) + ";", marcadas);
		// Aceptar guarda otra vez y cierra la ventana: cada estilo conserva sus propiedades
		SwingUtilities.invokeAndWait(() -> editor[0].actionPerformed(new ActionEvent(editor[0], 0, "aceptar")));

		HojaEstilos hoja = ParserCSS.ParseArchivo(css.getPath());
		// The list starts with a " " entry and then the class names without "*.", sorted by the
		// save; div.caja is not listed because the list skips selectors without "*.".
		assertArrayEquals(new String[] { " ", "Boton", "Titulo", "Zeta" }, hoja.getEstilosX());
		Estilo titulo = hoja.getEstilo("Titulo");
		assertEquals(new Color(10, 20, 30), ((Propiedad) titulo.objetos.elementAt(0)).getValor());
		assertEquals("12px", titulo.getPropiedad("font-size"));
		assertEquals(new Color(200, 0, 0), ((Propiedad) hoja.getEstilo("Boton").objetos.elementAt(0)).getValor());
	}

	@Test
	public void iSGAbreHojaConOtrasReglasYColoresPorNombre(@TempDir Path dir) throws Exception
	{
		// The @import and p rules are not "*." classes, and blue is a colour given by name.
		iSG editor = abrir(dir, "@import url(otra.css);\np{color:red;}\n*.Titulo{color:rgb(10,20,30);}\n*.Boton{background-color:blue;}");
		String css = dir.resolve("prueba.css").toString();
		// la lista de estilos (la de iFG) salta los selectores sin "*."
		assertArrayEquals(new String[] { " ", "Titulo", "Boton" }, ParserCSS.ParseArchivo(css).getEstilosX());
		// Guardar conserva el color por nombre
		JMenuItem guardar = editor.getJMenuBar().getMenu(0).getItem(3);
		SwingUtilities.invokeAndWait(() -> guardar.doClick());
		SwingUtilities.invokeAndWait(() -> editor.dispose());
		// After saving, the property still holds the name blue rather than another colour form.
		assertEquals("blue", ParserCSS.ParseArchivo(css).getEstilo("Boton").getPropiedad("background-color"));
	}

	@Test
	public void iSGNoRepiteElUltimoEstilo(@TempDir Path dir) throws Exception
	{
		iSG editor = abrir(dir, "*.Titulo{color:rgb(10,20,30);}\n*.Boton{color:rgb(1,2,3);}");
		// Both prompts get the name of the existing last style, one for adding and one for
		// copying; afterwards docEstilos still holds only the two styles.
		Dialogos d = Dialogos.responder("*.Boton", "*.Boton");
		SwingUtilities.invokeAndWait(() -> editor.actionPerformed(new ActionEvent(editor, 0, "aumentarEstilo")));
		SwingUtilities.invokeAndWait(() -> editor.actionPerformed(new ActionEvent(editor, 0, "copiarEstilo")));
		d.terminar();
		SwingUtilities.invokeAndWait(() -> editor.dispose());
		assertArrayEquals(new String[] { "*.Titulo", "*.Boton" }, ((HojaEstilos) campo(editor, "docEstilos")).getEstilos());
	}

	@Test
	public void iSGNoCierraSiNoGuarda() throws Exception
	{
		final iSG[] editor = new iSG[1];
		SwingUtilities.invokeAndWait(() -> {
			editor[0] = new iSG();
			// With DISPOSE_ON_CLOSE, a close that went through would make the window
			// non-displayable, which the later isDisplayable check would catch.
			editor[0].setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			// Starts an empty sheet, so a later save has to ask for a file.
			editor[0].getJMenuBar().getMenu(0).getItem(0).doClick(); // Nuevo
		});
		Dialogos d = Dialogos.responder("*.Nuevo");
		SwingUtilities.invokeAndWait(() -> editor[0].actionPerformed(new ActionEvent(editor[0], 0, "aumentarEstilo")));
		d.terminar();
		// se cierra con la X, se quiere guardar y se cancela el dialogo del archivo: la ventana sigue
		d = Dialogos.responder(0, CANCELAR);
		SwingUtilities.invokeAndWait(() -> editor[0].dispatchEvent(new WindowEvent(editor[0], WindowEvent.WINDOW_CLOSING)));
		d.terminar();
		assertTrue(editor[0].isDisplayable());
		// The status bar shows that the save was cancelled.
		assertEquals(" Guardando...   Orden cancelada", ((JLabel) campo(editor[0], "statusBar")).getText());
		SwingUtilities.invokeAndWait(() -> editor[0].dispose());
	}

	@Test
	public void iSGEscogeImagen(@TempDir Path dir) throws Exception
	{
		iSG editor = abrir(dir, "*.Fondo{color:rgb(1,2,3);}");
		JTable propiedades = (JTable) campo(editor, "propiedades");
		int fila = 0;
		// Scans the rows for background-image; if it is missing, getValueAt fails past the last
		// row.
		while (!"background-image".equals(propiedades.getValueAt(fila, 1)))
			fila++;
		final int f = fila;
		// se cancela el dialogo: sin advertencia y sin cambiar el valor
		SwingUtilities.invokeAndWait(() -> propiedades.editCellAt(f, 2));
		// The cell editor is a panel whose second child is the browse button.
		JButton examinar = (JButton) ((JPanel) propiedades.getEditorComponent()).getComponent(1);
		Dialogos d = Dialogos.responder(CANCELAR, 0);
		SwingUtilities.invokeAndWait(() -> examinar.doClick());
		// Only the chooser appears, so the second answer is never used. interrupt ends the wait
		// for it, and terminar reports a single dialog.
		d.interrupt();
		assertEquals(1, d.terminar().size());
		assertEquals("url()", propiedades.getValueAt(f, 2));
		// la imagen escogida guarda su nombre tal cual
		SwingUtilities.invokeAndWait(() -> propiedades.editCellAt(f, 2));
		JButton examinar2 = (JButton) ((JPanel) propiedades.getEditorComponent()).getComponent(1);
		// The file name keeps its uppercase extension in the stored value.
		d = Dialogos.responder(new File(Configuracion.LeerDatos()[1] + File.separator + "imagenes", "tab_a_cen.PNG"));
		SwingUtilities.invokeAndWait(() -> examinar2.doClick());
		d.terminar();
		SwingUtilities.invokeAndWait(() -> editor.dispose());
		// The stored url is relative, going up one level into imagenes, and is built with
		// File.separator, so it uses backslashes on Windows.
		assertEquals("url('.." + File.separator + "imagenes" + File.separator + "tab_a_cen.PNG')", propiedades.getValueAt(f, 2));
	}
}
