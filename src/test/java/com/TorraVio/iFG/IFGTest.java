/*
 * Starts the full application once for the class through PanelPrincipal.main, on a copy of
 * public_html under a temporary directory made user.dir, and keeps the iFG frame in a static field
 * shared by every test. Each test opens its own Formulario with abrir, works menus, toolbar
 * buttons and the element grid on the event thread, and answers the modal dialogs they raise with
 * a Dialogos thread started just before the action. Private iFG members are reached by reflection,
 * and esperar polls the status bar for results that appear later.
 */
package com.TorraVio.iFG;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.TorraVio.PanelPrincipal.Configuracion;
import com.TorraVio.PanelPrincipal.PanelPrincipal;
import com.TorraVio.PuertosFijos;
import com.TorraVio.iFG.conector.ConectorCliente;
import com.TorraVio.xml.Formas.DatoHttp;
import com.TorraVio.xml.Formas.Datos;
import com.TorraVio.xml.Formas.Elemento;
import com.TorraVio.xml.Formas.Etiqueta;
import com.TorraVio.xml.Formas.Fila;
import com.TorraVio.xml.Formas.Formulario;
import com.TorraVio.xml.Formas.Oculto;
import com.TorraVio.xml.Formas.Origen;
import com.TorraVio.xml.Formas.RadioBoton;
import com.TorraVio.xml.Parser.ParserBloques;
import com.TorraVio.xml.Parser.ParserFormulario;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.help.JHelp;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.api.extension.ExtendWith;

/** iFG tal como lo abre PanelPrincipal con un formulario, en una copia de la carpeta de trabajo. */
@ExtendWith(PuertosFijos.class)
@Timeout(60)
public class IFGTest
{
	/**
	 * Static, so JUnit creates it once for the whole class; it holds the copied public_html and
	 * the preferences folder.
	 */
	@TempDir
	static Path dir;
	/**
	 * The public_html copy inside dir: forms are written to its xml folder, and generated pages
	 * and stylesheets are read from it.
	 */
	static Path L;
	static iFG ifg;
	static String userDir = System.getProperty("user.dir");

	@BeforeAll
	static void abrir() throws Exception
	{
		L = dir.resolve("public_html");
		try (Stream<Path> s = Files.walk(Paths.get("public_html").toAbsolutePath()))
		{
			Path raiz = Paths.get("public_html").toAbsolutePath();
			// Files.walk lists a directory before its contents, so each folder exists before its
			// files are copied; the first path is the root itself, whose empty relative path
			// resolves to L, so L is created too.
			for (Path p : (Iterable<Path>) s::iterator)
				Files.copy(p, L.resolve(raiz.relativize(p).toString()));
		}
		System.setProperty("java.util.prefs.userRoot", dir.resolve("prefs").toString());
		System.setProperty("user.dir", dir.toString());
		Configuracion.generar();
		// Written before startup and passed as the only argument, so the application starts with
		// ejemplo.xml open; the archivo test later reopens it by name.
		File forma = guardar(forma(), "ejemplo.xml");
		PanelPrincipal.main(new String[] { forma.getPath() });
		for (Frame f : Frame.getFrames())
			if (f instanceof iFG && f.isShowing())
				ifg = (iFG) f;
		esperar(() -> estado().contains("Archivo abierto"));
	}

	@AfterAll
	static void cerrar() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> ifg.dispose());
		System.setProperty("user.dir", userDir);
		Configuracion.generar();
	}

	// dos filas: nombre, una etiqueta y apellido con origen; ciudad
	static Formulario forma()
	{
		// Indexes used across the tests: (0,0) is nombre, (0,1) the label etq1, (1,0) apellido and
		// (1,1) ciudad.
		Formulario f = new Formulario();
		Fila a = new Fila();
		a.add(datos("nombre", "TxIzUp"));
		Etiqueta e = new Etiqueta();
		e.setTexto("Nombre:");
		e.setIdentificador("etq1");
		e.setEstilo("EtiqL");
		a.add(e);
		Fila b = new Fila();
		b.add(datos("apellido", "TxIzUp"));
		b.add(datos("ciudad", "TxIzUp"));
		f.add(a);
		f.add(b);
		return f;
	}

	static Datos datos(String nombre, String estilo)
	{
		Datos d = new Datos();
		d.setTexto(nombre);
		d.setEstilo(estilo);
		return d;
	}

	static File guardar(Formulario f, String nombre) throws Exception
	{
		// nombre may include a subfolder, as in "sub" plus a separator; that folder must already
		// exist because FileOutputStream creates only the file.
		File archivo = L.resolve("xml").resolve(nombre).toFile();
		DataOutputStream out = new DataOutputStream(new FileOutputStream(archivo));
		// writeBytes keeps only the low byte of each char, one byte per character, which is why
		// texto reads these files back as ISO-8859-1.
		out.writeBytes(ParserBloques.agregarBloques(f).toXml());
		out.close();
		return archivo;
	}

	static void abrir(Formulario f) throws Exception
	{
		File archivo = guardar(f, "prueba.xml");
		// invokeAndWait returns only after abrirFile has finished on the event thread, so the flag
		// below is cleared after the open and not before.
		SwingUtilities.invokeAndWait(() -> ifg.abrirFile(archivo));
		// lo que quede sin guardar de otra prueba no debe preguntar
		Field c = iFG.class.getDeclaredField("cambiosFlag");
		c.setAccessible(true);
		c.set(ifg, false);
	}

	static Formulario doc() throws Exception
	{
		return (Formulario) campo("doc");
	}

	static Object campo(String nombre) throws Exception
	{
		// Read again on every call, so doc() sees the form that New, Open or a file button has
		// just put in place.
		Field c = iFG.class.getDeclaredField(nombre);
		c.setAccessible(true);
		return c.get(ifg);
	}

	static Object llamar(String metodo, Object... args) throws Exception
	{
		// The first declared method with that name and argument count is used; boxed Integer
		// arguments reach int parameters because Method.invoke unboxes them, as in
		// ubicaFilaElem(1, 0).
		for (Method m : iFG.class.getDeclaredMethods())
			if (m.getName().equals(metodo) && m.getParameterCount() == args.length)
			{
				m.setAccessible(true);
				return m.invoke(ifg, args);
			}
		throw new NoSuchMethodException(metodo);
	}

	static String estado()
	{
		try
		{
			return ((JLabel) campo("barraEstado")).getText();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	static void esperar(BooleanSupplier condicion)
	{
		// Polls every 50 ms for up to 15 s; on timeout the error lists the status text and the
		// titles or names of all showing windows, so an unanswered dialog shows in the message.
		long fin = System.currentTimeMillis() + 15000;
		while (!condicion.getAsBoolean())
		{
			if (System.currentTimeMillis() > fin)
				throw new AssertionError("sigue: " + estado() + " " + Arrays.stream(Window.getWindows()).filter(Window::isShowing)
						.map(w -> w instanceof JDialog ? ((JDialog) w).getTitle() : w.getName()).toList());
			Dialogos.dormir(50);
		}
	}

	/** Pulsa el item de menu de esa ruta (o el boton de la barra con ese comando) en el hilo de eventos. */
	static void menu(String... ruta) throws Exception
	{
		Component c = ifg.getJMenuBar();
		for (String paso : ruta)
		{
			// A JMenu's items come from its popup through getMenuComponents; the menu bar itself
			// is searched as a plain container.
			Component[] hijos = (c instanceof JMenu) ? ((JMenu) c).getMenuComponents() : ((java.awt.Container) c).getComponents();
			Component hallado = null;
			// Trimmed text is matched by prefix: the first prefix match is kept unless a later
			// item matches exactly, so "Lista de Navegaci" finds its item without typing the
			// accented letters.
			for (Component h : hijos)
				if (h instanceof JMenuItem && ((JMenuItem) h).getText().trim().startsWith(paso) && (hallado == null || ((JMenuItem) h).getText().trim().equals(paso)))
					hallado = h;
			assertTrue(hallado != null, paso);
			c = hallado;
		}
		final JMenuItem item = (JMenuItem) c;
		// invokeAndWait waits for the whole action, so when it opens a modal dialog this call
		// returns only after a Dialogos thread, started beforehand, answers it.
		SwingUtilities.invokeAndWait(() -> item.doClick());
	}

	static void barra(String comando) throws Exception
	{
		// la barra se actualiza cada segundo; aqui sin esperar
		llamar("actualizarBarra");
		// The empty task makes this thread wait for event-thread work queued before it, so the
		// buttons are read after any state set through that queue.
		SwingUtilities.invokeAndWait(() -> {});
		BarraDeTareas b = (BarraDeTareas) campo("barraTareas");
		for (Component c : b.getComponents())
			if (c instanceof AbstractButton && comando.equals(((AbstractButton) c).getActionCommand()))
			{
				SwingUtilities.invokeAndWait(() -> ((AbstractButton) c).doClick());
				return;
			}
		throw new IllegalStateException(comando);
	}

	@Test
	public void archivo() throws Exception
	{
		abrir(forma());
		// Nuevo: filas, elementos de cada fila y las propiedades del formulario
		Dialogos d = Dialogos.responder("2", "3", "1", "boton:Aceptar");
		// The three strings answer input panes in order and Aceptar closes the form properties;
		// the first pane must mention Filas, and the new form must have 2 rows with 3 elements in
		// row 0.
		menu("Archivo", "Nuevo");
		List<String> vistos = d.terminar();
		esperar(() -> estado().contains("Archivo nuevo"));
		assertEquals(2, doc().size());
		assertEquals(3, doc().getFila(0).size());
		assertTrue(vistos.get(0).contains("Filas"), vistos.toString());

		// Guardar como: el archivo se escribe y se lee otra vez
		File nuevo = L.resolve("xml").resolve("nuevo.xml").toFile();
		d = Dialogos.responder(nuevo);
		menu("Archivo", "Guardar como");
		d.terminar();
		esperar(() -> estado().contains("guardado"));
		// Round trip: the saved file is parsed, its blocks removed, and its XML must equal that of
		// the form in memory.
		assertEquals(doc().toXml(), ParserBloques.removerBloques(ParserFormulario.parse(nuevo.getPath())).toXml());
		assertTrue(ifg.getTitle().endsWith("nuevo.xml"));

		// Abrir y Recientes
		d = Dialogos.responder(L.resolve("xml").resolve("ejemplo.xml").toFile());
		menu("Archivo", "Abrir");
		d.terminar();
		esperar(() -> ifg.getTitle().endsWith("ejemplo.xml"));
		esperar(() -> estado().contains("Archivo abierto"));
		assertEquals("nombre", doc().getElemento(0, 0).getTexto());
		menu("Archivo", "Recientes", "1:");

		// un cambio sin guardar queda marcado en su boton al pasar a otro archivo; Guardar todo lo escribe
		JPanel botones = (JPanel) campo("panelBotonesArchivos");
		int abiertos = botones.getComponentCount();
		doc().getElemento(0, 0).setTexto("cambiado");
		Field cambios = iFG.class.getDeclaredField("cambiosFlag");
		cambios.setAccessible(true);
		// The edit is made on doc directly, which leaves cambiosFlag unset, so it is raised by
		// reflection to count as an unsaved change.
		cambios.set(ifg, true);
		JButton otro = (JButton) Arrays.stream(botones.getComponents()).filter(b -> ((JButton) b).getText().equals("nuevo.xml")).findFirst().get();
		SwingUtilities.invokeAndWait(() -> otro.doClick());
		assertTrue(ifg.getTitle().endsWith("nuevo.xml"));
		menu("Archivo", "Guardar todo");
		esperar(() -> texto("ejemplo.xml").contains("cambiado"));
		assertTrue(ifg.getTitle().endsWith("nuevo.xml"));

		// Cerrar y Cerrar todo dejan un formulario en blanco
		menu("Archivo", "Cerrar");
		assertEquals(abiertos - 1, botones.getComponentCount());
		menu("Archivo", "Cerrar todo");
		assertEquals(0, botones.getComponentCount());

		// el Wizard cancelado no cambia nada
		Dialogos d2 = Dialogos.responder("boton:Cancelar");
		menu("Archivo", "Wizard");
		d2.terminar();
		esperar(() -> estado().contains("Orden Cancelada"));
	}

	@Test
	public void cerrarYSalirSinPoderGuardar() throws Exception
	{
		abrir(forma());
		// el archivo ya no se puede escribir (hay un directorio en su lugar)
		File archivo = L.resolve("xml").resolve("prueba.xml").toFile();
		archivo.delete();
		archivo.mkdir();
		Field cambios = iFG.class.getDeclaredField("cambiosFlag");
		cambios.setAccessible(true);
		cambios.set(ifg, true);
		JPanel botones = (JPanel) campo("panelBotonesArchivos");
		int abiertos = botones.getComponentCount();
		// YES answers the save prompt on Cerrar; the save cannot succeed, so the form stays open
		// and the button count is unchanged.
		Dialogos d = Dialogos.responder(JOptionPane.YES_OPTION);
		menu("Archivo", "Cerrar");
		d.terminar();
		assertEquals(abiertos, botones.getComponentCount());
		// Salir: solo este formulario, se quiere guardar y no se puede: iFG sigue abierto
		SwingUtilities.invokeAndWait(() -> Arrays.stream(botones.getComponents()).filter(Component::isEnabled).forEach(botones::remove));
		// After removing the enabled file buttons only the current form is left; YES asks to save
		// and the same unwritable path goes to the chooser, so the frame must stay displayable
		// with the failure in the status bar.
		d = Dialogos.responder(JOptionPane.YES_OPTION, archivo);
		menu("Archivo", "Salir");
		d.terminar();
		assertTrue(ifg.isDisplayable());
		assertTrue(estado().contains("NO SE PUDO GUARDAR"), estado());
		// Cleared so later tests get no save prompt; the empty directory is then deleted so
		// prueba.xml can be written again.
		cambios.set(ifg, false);
		archivo.delete();
	}

	@Test
	public void abrirConSuHoja() throws Exception
	{
		// los estilos son los de la hoja del formulario abierto, tambien al volver a su boton
		Files.writeString(L.resolve("estilos").resolve("otra.css"), "*.Especial{color:rgb(0, 0, 0);}\n");
		// The form's hoj value names the sheet; its style list must be the blank entry " " plus
		// Especial, and change when another form is opened.
		Formulario f = forma();
		f.setValor("hoj", "otra.css");
		abrir(f);
		assertEquals(Arrays.asList(" ", "Especial"), ifg.getEstilos());
		File otro = guardar(forma(), "otro.xml");
		SwingUtilities.invokeAndWait(() -> ifg.abrirFile(otro));
		assertTrue(ifg.getEstilos().contains("TxIzUp"));
		JPanel botones = (JPanel) campo("panelBotonesArchivos");
		JButton prueba = (JButton) Arrays.stream(botones.getComponents()).filter(b -> ((JButton) b).getText().equals("prueba.xml")).findFirst().get();
		SwingUtilities.invokeAndWait(() -> prueba.doClick());
		assertEquals(Arrays.asList(" ", "Especial"), ifg.getEstilos());
	}

	static String texto(String nombre)
	{
		try
		{
			// ISO-8859-1 matches the one byte per character written by guardar; any read error
			// gives "" so that esperar keeps polling.
			return Files.readString(L.resolve("xml").resolve(nombre), java.nio.charset.StandardCharsets.ISO_8859_1);
		}
		catch (Exception e)
		{
			return "";
		}
	}

	// pone el valor en la celda de la tabla del dialogo y pulsa el boton
	static Consumer<JDialog> celda(int fila, int col, Object valor, String boton)
	{
		// Runs on the event thread inside the dialog's modal loop, through Dialogos.hastaCerrar;
		// fila and col are view indexes of the first JTable in the dialog.
		return d -> {
			JTable t = Dialogos.buscar(d, JTable.class);
			t.setValueAt(valor, fila, col);
			Dialogos.pulsar(d, boton);
		};
	}

	@Test
	public void generarHtmlConSubFormulario() throws Exception
	{
		Formulario sub = new Formulario();
		// A two-row subform, calle and zona, saved in the sub folder; row 1 of the main form names
		// it through its sub value and is placed in block 1.
		sub.add(new Fila());
		sub.getFila(0).add(datos("calle", "TxIzUp"));
		sub.add(new Fila());
		sub.getFila(1).add(datos("zona", "TxIzUp"));
		guardar(sub, "sub" + File.separator + "direccion.xml");
		Formulario f = forma();
		f.getFila(1).setValor("sub", "direccion");
		f.getFila(1).setBloque(1);
		abrir(f);
		String antes = doc().toXml();
		menu("Archivo", "Generar HTML");
		esperar(() -> estado().contains("HTML Generado"));
		// la fila del subformulario se reemplaza por sus filas, en su bloque; el formulario no cambia
		String html = new String(Files.readAllBytes(L.resolve("prueba.htm")));
		// Expected order nombre, calle, zona, with apellido gone because its row is replaced;
		// split with limit -1 keeps a trailing empty part, so parts minus 1 counts the qBloque
		// occurrences, here 2.
		assertTrue(html.indexOf("name=\"nombre\"") < html.indexOf("name=\"calle\"") && html.indexOf("name=\"calle\"") < html.indexOf("name=\"zona\""), html);
		assertTrue(!html.contains("name=\"apellido\""));
		assertEquals(2, html.split("class=\"qBloque\"", -1).length - 1);
		assertEquals(antes, doc().toXml());
	}

	@Test
	public void editar() throws Exception
	{
		Formulario f = forma();
		f.getElemento(1, 0).setOrigen(new Origen("D01D:C"));
		abrir(f);
		// One answer per Editar item, in menu order; the last dialog's button text is spaced
		// letter by letter, and pulsar needs the exact text.
		Dialogos d = Dialogos.responder("boton:Aceptar", "boton:Aceptar", "boton:Aceptar", "boton:A c e p t a r");
		menu("Editar", "Formulario");
		menu("Editar", "Fila");
		menu("Editar", "Elemento");
		menu("Editar", "C\u00e1lculos");
		List<String> vistos = d.terminar();
		assertEquals(4, vistos.size(), vistos.toString());
		assertTrue(estado().contains("lculos editado"), estado());

		// las tres listas: se marca la primera fila de cada una
		d = Dialogos.responder(celda(0, 0, Boolean.TRUE, "Aceptar"), celda(0, 0, Boolean.TRUE, "Aceptar"), celda(0, 0, "otroId", "Aceptar"));
		// celda marks row 0 of the navigation and required lists and renames row 0 of the
		// identifiers list; the expected results are marked "nombre,1", apellido required and the
		// label id "otroId".
		menu("Editar", "Lista de Navegaci");
		menu("Editar", "Lista de Requeridos");
		menu("Editar", "Lista de Identificadores");
		d.terminar();
		assertEquals("nombre,1", doc().getMarcados());
		assertTrue(((DatoHttp) doc().getElemento(1, 0)).esRequerido());
		assertEquals("otroId", ((Etiqueta) doc().getElemento(0, 1)).getIdentificador());
	}

	@Test
	public void validar() throws Exception
	{
		// cada prueba halla su falla
		Formulario f = forma();
		// Row 0 ends up as: 0 nombre, 1 the label, 2 blank name, 3 a second nombre, 4 "mal
		// nombre", 5 no style, 6 style NoExiste, 7 an Oculto, 8 unknown origin, 9 a RadioBoton.
		Fila a = f.getFila(0);
		a.add(datos("", "TxIzUp"));
		a.add(datos("nombre", "TxIzUp"));
		a.add(datos("mal nombre", "TxIzUp"));
		a.add(datos("sinEstilo", ""));
		a.add(datos("noCreado", "NoExiste"));
		Oculto o = new Oculto();
		o.setTexto("oculto");
		o.setEstilo("TxIzUp");
		a.add(o);
		Datos org = datos("origen", "TxIzUp");
		org.setOrigen(new Origen("NOEXISTE.NADA:C"));
		a.add(org);
		RadioBoton rb = new RadioBoton();
		rb.setTexto("ciudad");
		rb.setEstilo("TxIzUp");
		a.add(rb);
		f.getCalculos().setCalculos("qdf.desconocido.value=1;");
		abrir(f);
		// pruebas[i] is the menu path under Validar and titulos[i] a fragment of the title its
		// single dialog must have; both arrays hold 11 entries matched by index.
		String[][] pruebas = { { "F\u00f3rmulas" }, { "Nombres", "Sin nombre" }, { "Nombres", "Repetidos" }, { "Nombres", "No v\u00e1lidos" },
				{ "RadioBoton", "Grupos" }, { "RadioBoton", "Repetidos" }, { "RadioBoton", "Seleccionados" }, { "Estilos", "Campos sin estilo" },
				{ "Estilos", "No creados" }, { "Estilos", "No aplica" }, { "Origen DB" } };
		String[] titulos = { "no Reconocidos en C", "sin Nombre", "Campos Repetidos", "Nombre No V", "RadioBoton sin Grupo",
				"Repetidos con RadioBoton", "sin Selecci", "sin Estilo", "Estilo no creado", "no aplica", "Error en Origen DB" };
		for (int i = 0; i < pruebas.length; i++)
		{
			Dialogos d = Dialogos.responder("boton:Salir");
			String[] ruta = new String[pruebas[i].length + 1];
			ruta[0] = "Validar";
			System.arraycopy(pruebas[i], 0, ruta, 1, pruebas[i].length);
			menu(ruta);
			List<String> vistos = d.terminar();
			assertTrue(vistos.size() == 1 && vistos.get(0).contains(titulos[i]), titulos[i] + " " + vistos);
		}
		// se corrige un nombre desde su dialogo
		Dialogos d = Dialogos.responder(celda(0, 0, "corregido", "Actualizar Cambios"));
		// The blank-named element at (0,2) is row 0 of the Sin nombre dialog; after Actualizar
		// Cambios its text must be "corregido".
		menu("Validar", "Nombres", "Sin nombre");
		d.terminar();
		assertEquals("corregido", doc().getElemento(0, 2).getTexto());
		// el estilo en blanco " " deja sin estilo al campo oculto, y la prueba pasa
		d = Dialogos.responder(celda(0, 0, " ", "Actualizar Cambios"), (Consumer<JDialog>) w -> w.dispose());
		// The first run puts " " on the Oculto and confirms; the second finds nothing and its
		// message box is disposed directly, so get(1) is that second dialog.
		menu("Validar", "Estilos", "No aplica");
		menu("Validar", "Estilos", "No aplica");
		assertTrue(d.terminar().get(1).contains("No hay Campos con Estilo que no aplica"));

		// un formulario limpio pasa TODOS sin dialogos, y cada prueba lo informa
		abrir(forma());
		menu("Validar", "TODOS");
		assertTrue(estado().contains("validado para todas las pruebas"), estado());
		d = Dialogos.responder(0);
		menu("Validar", "Nombres", "Sin nombre");
		assertTrue(d.terminar().get(0).contains("No hay Campos sin Nombre"));
	}

	@Test
	public void validarTrasCerrarLaVentana() throws Exception
	{
		Formulario f = forma();
		f.getFila(0).add(datos("", "TxIzUp"));
		f.getFila(0).add(datos("sinEstilo", ""));
		abrir(f);
		// cerrado con la ventana, el dialogo de una prueba no deja su accion a la siguiente
		Dialogos d = Dialogos.responder((Consumer<JDialog>) w -> w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING)));
		// The dialog is closed by a WINDOW_CLOSING event instead of one of its buttons.
		menu("Validar", "Nombres", "Sin nombre");
		d.terminar();
		d = Dialogos.responder(celda(0, 0, "TxIzUp", "Actualizar Cambios"));
		menu("Validar", "Estilos", "Campos sin estilo");
		d.terminar();
		// (0,3) is sinEstilo, after nombre, the label and the blank name; only this check's change
		// must land on it.
		assertEquals("sinEstilo", doc().getElemento(0, 3).getTexto());
		assertEquals("TxIzUp", doc().getElemento(0, 3).getEstilo());
	}

	@Test
	public void herramientas() throws Exception
	{
		Formulario f = forma();
		f.getFila(1).add(datos("nombre2", "Boton"));
		abrir(f);
		// por nombre y por tipo
		Dialogos d = Dialogos.responder("ciudad");
		menu("Herramientas", "Buscar Elemento por Nombre");
		d.terminar();
		assertTrue(estado().contains("F I L A :  2    E L E M E N T O :  2"), estado());
		// "Datos" answers the type prompt; the second dialog lists the results and is closed with
		// Salir.
		d = Dialogos.responder("Datos", "boton:Salir");
		menu("Herramientas", "Buscar Elementos por Tipo");
		assertTrue(d.terminar().get(1).contains("Resultado de Campos del Tipo Datos"));

		// nombres: buscar, siguiente, anterior; luego reemplazar solo el segundo
		d = Dialogos.responder("nombre", "");
		// An empty second answer leaves only the search; match 1 is nombre at row 1 element 1 and
		// match 2 is nombre2 at row 2 element 3, so names containing the text count.
		menu("Herramientas", "Buscar / Reemplazar  Nombres", "Buscar");
		d.terminar();
		assertTrue(estado().contains("( 1 )   =   F I L A :  1    E L E M E N T O :  1"), estado());
		menu("Herramientas", "Buscar / Reemplazar  Nombres", "Siguiente");
		assertTrue(estado().contains("( 2 )   =   F I L A :  2    E L E M E N T O :  3"), estado());
		menu("Herramientas", "Buscar / Reemplazar  Nombres", "Siguiente");
		assertTrue(estado().contains("N O   S E   E N C U E N T R A   M A S"), estado());
		menu("Herramientas", "Buscar / Reemplazar  Nombres", "Anterior");
		assertTrue(estado().contains("( 2 )"), estado());
		// Replace "nombre" by "dato", declining the first match and accepting the second: nombre
		// stays and nombre2 becomes dato2, so only the matched part is replaced.
		d = Dialogos.responder("nombre", "dato", JOptionPane.NO_OPTION, JOptionPane.YES_OPTION);
		menu("Herramientas", "Buscar / Reemplazar  Nombres", "Buscar");
		d.terminar();
		assertEquals("nombre", doc().getElemento(0, 0).getTexto());
		assertEquals("dato2", doc().getElemento(1, 2).getTexto());

		// estilos, etiquetas y Origen DB
		d = Dialogos.responder("Boton", "");
		menu("Herramientas", "Buscar / Reemplazar  Estilos", "Buscar");
		d.terminar();
		assertTrue(estado().contains("F I L A :  2    E L E M E N T O :  3"), estado());
		// "nom" matches the label "Nombre:" despite case and its three letters are replaced:
		// "Apellido" plus "bre:" gives "Apellidobre:".
		d = Dialogos.responder("nom", "Apellido", JOptionPane.YES_OPTION);
		menu("Herramientas", "Buscar / Reemplazar  Etiquetas", "Buscar");
		d.terminar();
		assertEquals("Apellidobre:", doc().getElemento(0, 1).getTexto());
		doc().getElemento(1, 1).setOrigen(new Origen("D01D:C"));
		d = Dialogos.responder("D01D", "D02D", JOptionPane.YES_OPTION);
		menu("Herramientas", "Buscar / Reemplazar  Origen DB", "Buscar");
		d.terminar();
		assertEquals("D02D", doc().getElemento(1, 1).getOrigen().getCodigo());

		// valores de columna en la fila 1: fijar X, agregar X, ajustar X
		llamar("ubicaFilaElem", 0, 0);
		// Column 5 of the grid is X; Fijar sets 20 and Agregar adds 5, giving 25 on element (0,1),
		// then Ajustar moves the 25 to the row's X and leaves the element at 0.
		JTable elementos = (JTable) campo("elementos");
		SwingUtilities.invokeAndWait(() -> elementos.setColumnSelectionInterval(5, 5));
		d = Dialogos.responder("20", "5");
		menu("Herramientas", "Fijar valor");
		SwingUtilities.invokeAndWait(() -> elementos.setColumnSelectionInterval(5, 5));
		menu("Herramientas", "Agregar valor");
		d.terminar();
		assertEquals(25, doc().getElemento(0, 1).getX());
		menu("Herramientas", "Ajustar columna");
		assertEquals(0, doc().getElemento(0, 1).getX());
		assertEquals(25, doc().getFila(0).getX());
		menu("Herramientas", "Limpiar Estilo");
		assertTrue(estado().contains("campos ocultos"), estado());

		// copiar y pegar la fila 2 en secuencia
		doc().getElemento(1, 0).setOrigen(new Origen("D01D:2"));
		// apellido's origin record is 2; answering "2" appends two copies, F3apellido with record
		// 3 and F4apellido with record 4, making 4 rows.
		llamar("ubicaFilaElem", 1, 0);
		d = Dialogos.responder("2");
		menu("Herramientas", "Copiar y Pegar Fila en secuencia");
		d.terminar();
		assertEquals(4, doc().size());
		assertEquals("F3apellido:3 F4apellido:4", doc().getElemento(2, 0).getTexto() + ":" + doc().getElemento(2, 0).getOrigen().getNumeroRegistro()
				+ " " + doc().getElemento(3, 0).getTexto() + ":" + doc().getElemento(3, 0).getOrigen().getNumeroRegistro());
	}

	@Test
	public void borrarLosUltimosElementos() throws Exception
	{
		Formulario f = forma();
		f.getFila(1).add(datos("calle", "TxIzUp"));
		f.getFila(1).add(datos("zona", "TxIzUp"));
		f.getFila(1).add(datos("pais", "TxIzUp"));
		abrir(f);
		// los dos ultimos de cinco; queda escogido el nuevo ultimo
		llamar("ubicaFilaElem", 1, 0);
		// Rows 3 and 4 of five are selected; after the delete three remain and the selection moves
		// to row 2, the new last.
		JTable elementos = (JTable) campo("elementos");
		SwingUtilities.invokeAndWait(() -> elementos.setRowSelectionInterval(3, 4));
		Dialogos d = Dialogos.responder(JOptionPane.YES_OPTION);
		boton("borrarElemento");
		d.terminar();
		assertEquals(3, doc().getFila(1).size());
		assertEquals(2, ((JTable) campo("elementos")).getSelectedRow());
		// todos los de la fila no: la fila no queda vacia
		JTable todos = (JTable) campo("elementos");
		// The row must keep its three elements; the responder is interrupted instead of awaited,
		// which ends its 20 s wait for a dialog at once.
		SwingUtilities.invokeAndWait(() -> todos.setRowSelectionInterval(0, 2));
		d = Dialogos.responder(JOptionPane.YES_OPTION);
		boton("borrarElemento");
		d.interrupt();
		assertEquals(3, doc().getFila(1).size());
	}

	@Test
	public void origenSinTipo() throws Exception
	{
		// un Origen DB valido sin tipo no impide cargar los elementos de la fila
		Formulario f = forma();
		f.getElemento(1, 0).setOrigen(new Origen("D01D"));
		abrir(f);
		assertEquals(2, ((JTable) campo("elementos")).getRowCount());
	}

	static void boton(String campo) throws Exception
	{
		AbstractButton b = (AbstractButton) campo(campo);
		SwingUtilities.invokeAndWait(() -> b.doClick());
	}

	@Test
	public void filasYElementos() throws Exception
	{
		abrir(forma());
		// filas: agregar (pide sus elementos), subir, borrar; la ultima no se borra
		llamar("ubicaFilaElem", 1, 0);
		// With row 2 selected, "4" answers the element-count prompt: a third row of 4 elements
		// appears at index 2, and subirFila moves it above apellido's row.
		Dialogos d = Dialogos.responder("4");
		boton("aumentarFila");
		d.terminar();
		assertEquals(3, doc().size());
		assertEquals(4, doc().getFila(2).size());
		boton("subirFila");
		assertEquals(4, doc().getFila(1).size());
		assertEquals("apellido", doc().getElemento(2, 0).getTexto());
		// Two YES answers for the first two deletions; the third press is on the last remaining
		// row, refused with a status message and no dialog.
		d = Dialogos.responder(JOptionPane.YES_OPTION, JOptionPane.YES_OPTION);
		boton("borrarFila");
		llamar("ubicaFilaElem", 0, 0);
		boton("borrarFila");
		d.terminar();
		boton("borrarFila");
		assertEquals(1, doc().size());
		assertTrue(estado().contains("No puede borrar la \u00faltima fila"), estado());

		// elementos: agregar, bajar, borrar
		boton("aumentarElemento");
		// The remaining row is apellido's; a new element makes it 3, and bajarElemento moves
		// apellido from index 0 to 1.
		assertEquals(3, doc().getFila(0).size());
		llamar("ubicaFilaElem", 0, 0);
		boton("bajarElemento");
		assertEquals("apellido", doc().getElemento(0, 1).getTexto());
		d = Dialogos.responder(JOptionPane.YES_OPTION);
		boton("borrarElemento");
		d.terminar();
		assertEquals(2, doc().getFila(0).size());

		// la grilla: texto, X y un cambio de tipo que pide confirmacion
		abrir(forma());
		// Grid columns used: 1 type, 2 text, 4 origin, 5 X; actualizarElemento copies the row into
		// doc, and "D01D:C" leaves the code D01D.
		JTable elementos = (JTable) campo("elementos");
		SwingUtilities.invokeAndWait(() -> {
			elementos.setValueAt("calle", 0, 2);
			elementos.setValueAt("D01D:C", 0, 4);
			elementos.setValueAt(Integer.valueOf(40), 0, 5);
		});
		llamar("actualizarElemento");
		assertEquals("calle", doc().getElemento(0, 0).getTexto());
		assertEquals(40, doc().getElemento(0, 0).getX());
		assertEquals("D01D", doc().getElemento(0, 0).getOrigen().getCodigo());
		// A type change asks for confirmation: NO keeps Datos, the second try with YES makes it
		// Combo, and the first dialog warns that attributes will be erased.
		d = Dialogos.responder(JOptionPane.NO_OPTION, JOptionPane.YES_OPTION);
		SwingUtilities.invokeAndWait(() -> elementos.setValueAt("Combo", 0, 1));
		llamar("actualizarElemento");
		assertEquals("Datos", doc().getElemento(0, 0).getTipo(), d.vistos.toString());
		SwingUtilities.invokeAndWait(() -> elementos.setValueAt("Combo", 0, 1));
		llamar("actualizarElemento");
		assertEquals("Combo", doc().getElemento(0, 0).getTipo());
		assertTrue(d.terminar().get(0).contains("Se borrar\u00e1n los atributos"));
	}

	@Test
	public void origenDB() throws Exception
	{
		// nombre (bloque 0) y apellido (bloque 1), que depende de nombre dos veces
		Formulario f = forma();
		f.getElemento(0, 0).setOrigen(new Origen("10102:C"));
		f.getFila(1).setBloque(1);
		f.getElemento(1, 0).setOrigen(new Origen("10203:C:10102-0*10102-0"));
		abrir(f);
		menu("Opciones", "Campos Consultables", "- TorraVio");
		llamar("ubicaFilaElem", 1, 0);
		// The count of TorraVio tables plus one, the item count each dialog's combo must show.
		int tablas = iFG.islasCC.getTablasCC().length + 1;
		int[] items = new int[3];
		Dialogos d = Dialogos.responder((Consumer<JDialog>) w -> {
			items[0] = Dialogos.buscar(w, javax.swing.JComboBox.class).getItemCount();
			JTable t = Dialogos.buscar(w, JTable.class);
			items[2] = t.getRowCount();
			// se marca la segunda dependencia y se sube: se mueve con su bloque
			t.setValueAt(Boolean.TRUE, 1, 0);
			t.setRowSelectionInterval(1, 1);
			Dialogos.pulsar(w, "/\\");
			Dialogos.pulsar(w, "Aceptar");
		}, (Consumer<JDialog>) w -> {
			items[1] = Dialogos.buscar(w, javax.swing.JComboBox.class).getItemCount();
			Dialogos.pulsar(w, "Cancelar");
		});
		// el boton "..." de la celda Origen DB de apellido
		JTable elementos = (JTable) campo("elementos");
		SwingUtilities.invokeAndWait(() -> elementos.editCellAt(0, 4));
		// The cell editor is a panel whose second component is the "..." button; it is clicked
		// through invokeLater so its modal dialog does not block this thread, and esperar waits
		// until editing ends.
		SwingUtilities.invokeLater(() -> ((JButton) ((JPanel) elementos.getEditorComponent()).getComponent(1)).doClick());
		esperar(() -> !elementos.isEditing());
		llamar("actualizarElemento");
		assertEquals(2, items[2]);
		// Marking the second dependency and moving it up gives 10203:C:10203-1*10102-0; the first
		// dialog had the two dependency rows counted in items[2].
		assertEquals("10203:C:10203-1*10102-0", doc().getElemento(1, 0).getOrigen().toString());
		// el mismo editor otra vez, con un codigo sin criterio: abre y no repite las tablas
		SwingUtilities.invokeAndWait(() -> elementos.setValueAt("10203", 0, 4));
		SwingUtilities.invokeAndWait(() -> elementos.editCellAt(0, 4));
		SwingUtilities.invokeLater(() -> ((JButton) ((JPanel) elementos.getEditorComponent()).getComponent(1)).doClick());
		esperar(() -> !elementos.isEditing());
		assertEquals(2, d.terminar().size());
		assertEquals(tablas, items[0]);
		assertEquals(tablas, items[1]);
		// una dependencia marcada que ya no esta no deja filas vacias ni tapa las marcadas
		TablaDependencias td = new TablaDependencias(new java.util.Vector<String>(List.of("CLIENTES.NOMBRE-0", "CUENTAS.SALDO-1")), new String[] { "NADA.NADA-0", "CUENTAS.SALDO-1" });
		// The marked NADA.NADA-0 is missing from the list, so row 0 is the marked CUENTAS.SALDO-1,
		// shown as "CUENTAS . SALDO", and row 1 the unmarked CLIENTES.NOMBRE.
		assertEquals(Boolean.TRUE, td.getValueAt(0, 0));
		assertEquals("CUENTAS . SALDO", td.getValueAt(0, 1));
		assertEquals(Boolean.FALSE, td.getValueAt(1, 0));
	}

	@Test
	public void barraDeTareas() throws Exception
	{
		abrir(forma());
		// copiar un elemento y pegarlo dos veces: cada copia es suya y sabe en que fila esta
		llamar("ubicaFilaElem", 0, 0);
		// Element (0,0) is copied and pasted twice into row 1, which grows to 4 with nombre at
		// index 1.
		barra("copiarElemento");
		llamar("ubicaFilaElem", 1, 0);
		barra("pegarElemento");
		barra("pegarElemento");
		Fila b = doc().getFila(1);
		assertEquals(4, b.size(), estado());
		assertEquals("nombre", b.getElemento(1).getTexto());
		// Each paste is a separate object from the other paste and from the source, and its
		// filaMadre is the row it was pasted into.
		assertTrue(b.getElemento(1) != b.getElemento(2) && b.getElemento(1) != doc().getElemento(0, 0));
		assertTrue(b.getElemento(1).getFilaMadre() == b && b.getElemento(2).getFilaMadre() == b);
		// Two YES answers, one for cortarElemento here and one for cortarFila below; terminar is
		// called after both.
		Dialogos d = Dialogos.responder(JOptionPane.YES_OPTION, JOptionPane.YES_OPTION);
		barra("cortarElemento");
		assertEquals(3, b.size());

		// copiar, pegar y cortar una fila
		llamar("ubicaFilaElem", 0, 0);
		barra("copiarFila");
		barra("pegarFila");
		assertEquals(3, doc().size());
		Fila pegada = doc().getFila(1);
		assertTrue(pegada != doc().getFila(0) && pegada.getElemento(0).getFilaMadre() == pegada);
		barra("cortarFila");
		d.terminar();
		assertEquals(2, doc().size());

		// notas, registro, editor de estilos y campos consultables
		barra("editorLibre");
		assertTrue(((EditorLibre) campo("editorLibre")).isShowing());
		barra("limpiarLog");
		assertEquals(" *  Registro de los mensajes m\u00e1s relevantes:", ((JTextArea) campo("barraEstados")).getText());
		barra("editarEstilos");
		Frame estilos = (Frame) campo("editorEstilos");
		assertTrue(estilos.isShowing() && estilos.getTitle().endsWith("torravio.css"), estilos.getTitle());
		SwingUtilities.invokeAndWait(() -> estilos.dispose());
		esperar(() -> estado().contains("Estilo editado"));
		barra("camposCons");
		assertTrue(((JDialog) campo("presentarCC")).isShowing());

		// sin formulario solo quedan activos Nuevo, Abrir y Notas; un navegador que no responde se suelta
		BarraDeTareas barra = (BarraDeTareas) campo("barraTareas");
		// A connector whose ping throws; actualizarActivos must return false with it, and with no
		// form only the nuevo, abrir and editorLibre buttons may stay enabled.
		ConectorCliente muerto = new ConectorCliente()
		{
			public void recargar(String url) {}
			public void cerrar() {}
			public boolean ping() throws RemoteException { throw new RemoteException("cerrado"); }
		};
		assertTrue(!barra.actualizarActivos(false, false, muerto));
		SwingUtilities.invokeAndWait(() -> {});
		for (Component c : barra.getComponents())
			if (c instanceof JButton)
				assertEquals(((JButton) c).getActionCommand().matches("nuevo|abrir|editorLibre"), c.isEnabled(), ((JButton) c).getText());
		JDialog presentarCC = (JDialog) campo("presentarCC");
		SwingUtilities.invokeAndWait(() -> presentarCC.dispose());
	}

	@Test
	public void opcionesYAyuda() throws Exception
	{
		abrir(forma());
		menu("Opciones", "Estilos e Im", "- Blue");
		assertTrue(estado().contains("[Blue]"), estado());
		// The Blue theme must copy HojaBlue/torravio.css and the TabsBlue images over the active
		// ones; the FitCoop set likewise copies islaFITCOOP/islasCC.xml.
		Path estilos = L.resolve("estilos");
		assertEquals(Files.readString(estilos.resolve("HojaBlue/torravio.css")), Files.readString(estilos.resolve("torravio.css")));
		Path imagenes = L.resolve("imagenes");
		assertTrue(Arrays.equals(Files.readAllBytes(imagenes.resolve("TabsBlue/tabV_i_fin.PNG")), Files.readAllBytes(imagenes.resolve("tabV_i_fin.PNG"))));
		menu("Opciones", "Campos Consultables", "- FitCoop");
		assertTrue(estado().contains("[FITCOOP]"), estado());
		Path cc = L.resolve("Campos Consultables");
		assertEquals(Files.readString(cc.resolve("islaFITCOOP/islasCC.xml")), Files.readString(cc.resolve("islasCC.xml")));

		menu("Ayuda", "Gu\u00eda de Usuario");
		// The help window is found by its JHelp component, not through Dialogos; the about box is
		// then disposed directly and its title must start with "Acerca de".
		esperar(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && Dialogos.buscar(w, JHelp.class) != null));
		Dialogos d = Dialogos.responder((Consumer<JDialog>) w -> w.dispose());
		menu("Ayuda", "Acerca de");
		assertTrue(d.terminar().get(0).startsWith("Acerca de"));
	}
}
