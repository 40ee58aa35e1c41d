/*
 * Runs the whole design loop on a copy of public_html. It writes a two-element form and has iFG
 * generate the page that can be edited in a browser. It loads that page through NavegadorApplets
 * into an HtmlUnit WebClient and calls the Conector applet from the page's JavaScript. Each call
 * is checked twice: on iFG's private doc, read by reflection, and on the regenerated page, which
 * cargada waits for. esperar polls for up to 20 seconds because the changes arrive on other
 * threads.
 */
package com.TorraVio.iFG;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.TorraVio.PanelPrincipal.Configuracion;
import com.TorraVio.PuertosFijos;
import com.TorraVio.navegador.NavegadorApplets;
import com.TorraVio.javascriptEditorKit.JavascriptFormater;
import com.TorraVio.xml.Formas.Datos;
import com.TorraVio.xml.Formas.Elemento;
import com.TorraVio.xml.Formas.Etiqueta;
import com.TorraVio.xml.Formas.Fila;
import com.TorraVio.xml.Formas.Formulario;
import com.TorraVio.xml.Parser.ParserBloques;

import com.gargoylesoftware.htmlunit.TopLevelWindow;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import java.awt.Component;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * La pagina de diseno en el anfitrion: su JavaScript llama al applet Conector, que manda el mensaje a iFG por RMI;
 * iFG cambia el formulario, escribe la pagina otra vez y la recarga en el navegador.
 */
@ExtendWith(PuertosFijos.class)
@Timeout(120)
public class ConectorNavegadorTest
{
	/**
	 * Fields rather than locals, so the lambdas can assign them and finally can close them.
	 */
	iFG ifg;
	WebClient navegador;

	@Test
	public void laPaginaEditaElFormularioDeIFG(@TempDir Path dir) throws Exception
	{
		Path raiz = Paths.get("public_html").toAbsolutePath();
		Path L = dir.resolve("public_html");
		// Files.walk lists the root and each directory before its contents, and Files.copy on a
		// directory creates an empty one, so every file's parent already exists when it is copied.
		try (Stream<Path> s = Files.walk(raiz))
		{
			for (Path p : (Iterable<Path>) s::iterator)
				Files.copy(p, L.resolve(raiz.relativize(p).toString()));
		}
		// The applet jar is copied from target, so the test needs it built there first.
		Files.copy(Paths.get("target/conector.jar"), L.resolve("conector.jar"));
		String userDir = System.getProperty("user.dir");
		// Points file-backed user preferences into the temporary directory, so iFG's stored
		// preferences do not change the real ones.
		System.setProperty("java.util.prefs.userRoot", dir.resolve("prefs").toString());
		System.setProperty("user.dir", dir.toString());
		try
		{
			Configuracion.generar();
			File forma = L.resolve("xml").resolve("prueba.xml").toFile();
			DataOutputStream out = new DataOutputStream(new FileOutputStream(forma));
			// writeBytes keeps only the low byte of each char of the generated XML.
			out.writeBytes(ParserBloques.agregarBloques(forma()).toXml());
			out.close();
			SwingUtilities.invokeAndWait(() -> {
				ifg = new iFG();
				ifg.abrirFile(forma);
			});
			// Buttons are found by their tooltip text and clicked in this order: editable mode
			// first, then generation.
			barra("HTML editable desde el navegador");
			barra("Generar HTML");
			File pagina = L.resolve("prueba.htm").toFile();
			esperar(() -> pagina.exists());
			navegador = NavegadorApplets.abrir(pagina);
			TopLevelWindow ventana = (TopLevelWindow) navegador.getCurrentWindow();
			// With null as the previous page, the first page that loads is accepted.
			HtmlPage p = cargada(null);
			// el menu de estilos lista los de la hoja
			String menu = p.getElementById("contextMenu").getTextContent();
			assertTrue(menu.contains("Elija un estilo") && menu.contains("EtiqL") && menu.contains("TxIzUp"), menu);

			// geometria del elemento 2 y estilo de la etiqueta con el menu contextual (clic derecho y un estilo):
			// iFG cambia el formulario; al regenerar, la pagina vuelve con los cambios
			p.executeJavaScript("document.conector.actualizarElemento(0,1,120,40,200,20,false)");
			Elemento datos = doc().getElemento(0, 1);
			// Polls for the width because the update reaches iFG on another thread.
			esperar(() -> datos.getW() == 200);
			assertEquals(120, datos.getX());
			assertEquals(40, datos.getY());
			elemento(p, 0).rightClick();
			p.getAnchorByHref("javascript:setEstilo('Boton')").click();
			esperar(() -> "Boton".equals(doc().getElemento(0, 0).getEstilo()));
			// Regenerates on request; cargada(p) then waits for a page object other than p.
			p.executeJavaScript("document.conector.regenerarHtml(true,false)");
			p = cargada(p);
			assertTrue(elemento(p, 1).getAttribute("style").contains("left:120px;top:40px"), elemento(p, 1).asXml());
			assertEquals("Boton", elemento(p, 0).getAttribute("data-estilo"));

			// un elemento nuevo tras el primero
			p.executeJavaScript("document.conector.crearElmto(0,0,'Datos',false)");
			p = cargada(p);
			assertEquals(3, doc().getFila(0).size());
			assertEquals(3, p.getByXPath("//div[@class='qElemento']").size());

			// formatearJS responde a la pagina sin pasar por iFG
			Object js = p.executeJavaScript("document.conector.formatearJS('if(a){b();}',false,false)").getJavaScriptResult();
			// The result must equal what JavascriptFormater gives when called directly in this
			// JVM.
			assertEquals(new JavascriptFormater("if(a){b();}", false, false).formatear(), js);

			// Salir de iFG cierra la pagina
			Dialogos d = Dialogos.responder(JOptionPane.NO_OPTION, JOptionPane.YES_OPTION);
			JMenuItem salir = (JMenuItem) campo("salir");
			SwingUtilities.invokeAndWait(() -> salir.doClick());
			d.terminar();
			// The browser window closing shows that iFG closed the page.
			esperar(() -> ventana.isClosed());
		}
		finally
		{
			// Closes the browser and disposes iFG even when an assertion failed, so the next test
			// starts without them.
			if (navegador != null)
				navegador.close();
			if (ifg != null)
				SwingUtilities.invokeAndWait(() -> ifg.dispose());
			System.setProperty("user.dir", userDir);
			Configuracion.generar();
		}
	}

	static Formulario forma()
	{
		Formulario f = new Formulario();
		Fila a = new Fila();
		Etiqueta e = new Etiqueta();
		e.setTexto("Nombre:");
		e.setEstilo("EtiqL");
		a.add(e);
		Datos d = new Datos();
		d.setTexto("nombre");
		d.setEstilo("TxIzUp");
		a.add(d);
		f.add(a);
		return f;
	}

	/** La pagina que sigue a la anterior, con su applet ya conectado a iFG. */
	HtmlPage cargada(HtmlPage anterior) throws InterruptedException
	{
		// A page counts as loaded when it is a new HtmlPage whose contextMenu element contains
		// "Elija un estilo".
		esperar(() -> {
			Object p = navegador.getCurrentWindow().getEnclosedPage();
			return p != anterior && p instanceof HtmlPage && ((HtmlPage) p).getElementById("contextMenu") != null
					&& ((HtmlPage) p).getElementById("contextMenu").getTextContent().contains("Elija un estilo");
		});
		return (HtmlPage) navegador.getCurrentWindow().getEnclosedPage();
	}

	static HtmlElement elemento(HtmlPage p, int n)
	{
		// Finds element n of row 0 by the data-fila and data-elemento attributes written into the
		// page.
		return p.getFirstByXPath("//div[@data-fila='0' and @data-elemento='" + n + "']");
	}

	Formulario doc()
	{
		return (Formulario) campo("doc");
	}

	Object campo(String nombre)
	{
		try
		{
			Field c = iFG.class.getDeclaredField(nombre);
			c.setAccessible(true);
			return c.get(ifg);
		}
		catch (ReflectiveOperationException e)
		{
			// Wraps the checked exception so campo can be called from lambdas.
			throw new IllegalStateException(e);
		}
	}

	void barra(String ayuda) throws Exception
	{
		// Waits for the button to be enabled before clicking, since it may be disabled right after
		// the previous action.
		for (Component b : ((BarraDeTareas) campo("barraTareas")).getComponents())
			if (b instanceof AbstractButton && ayuda.equals(((AbstractButton) b).getToolTipText()))
			{
				esperar(() -> b.isEnabled());
				SwingUtilities.invokeAndWait(() -> ((AbstractButton) b).doClick());
				return;
			}
		// Throws when no toolbar button has that tooltip.
		throw new IllegalStateException(ayuda);
	}

	static void esperar(BooleanSupplier condicion) throws InterruptedException
	{
		// The deadline is 20 seconds; the condition is tested before each 50 ms sleep, so one that
		// is already true returns at once, and assertTrue fails the test once the time is up.
		long fin = System.currentTimeMillis() + 20000;
		while (!condicion.getAsBoolean())
		{
			assertTrue(System.currentTimeMillis() < fin);
			Thread.sleep(50);
		}
	}
}
