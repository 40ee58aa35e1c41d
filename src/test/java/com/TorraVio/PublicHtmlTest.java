/*
 * Checks the public_html resources that the program reads against the source code that names them.
 * It covers the help set and its single topic, the style sheets and tab images iFG copies for each
 * theme, and the files the launcher looks for. It also checks that every style class the code uses
 * is listed by every torravio.css, and that every colour property parses as a Color. leer pulls
 * names out of the Java sources with regular expressions, so these tests break if that source text
 * changes shape.
 */
package com.TorraVio;

import static org.junit.jupiter.api.Assertions.*;

import com.TorraVio.PanelPrincipal.Configuracion;
import com.TorraVio.css.Estilo;
import com.TorraVio.css.HojaEstilos;
import com.TorraVio.css.ParserCSS;
import com.TorraVio.css.Propiedad;
import com.TorraVio.css.TipoEstilos;

import java.awt.Color;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.help.HelpSet;
import javax.help.TOCItem;
import javax.help.TOCView;
import javax.imageio.ImageIO;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

/**
 * La carpeta de ejecucion public_html tal como la leen PanelPrincipal, iFG e iSG
 */
class PublicHtmlTest
{
	/**
	 * Taken once at class load from the current configuration's local directory, with a trailing
	 * separator.
	 */
	private static final String L = Configuracion.LeerDatos()[1] + File.separator;
	/**
	 * Relative to the working directory, so the sources are found only when the tests run from the
	 * project root.
	 */
	private static final Path FUENTES = Path.of("src", "main", "java", "com", "TorraVio");

	/** Textos entre comillas que captura el grupo 1 de la expresion en el fuente dado */
	private static List<String> leer(final String fuente, final String expresion) throws Exception
	{
		final List<String> lista = new ArrayList<>();
		// Each match adds group 1; with cambiarImagenes\("(\w+)"\) the text cambiarImagenes("X")
		// adds "X".
		final Matcher m = Pattern.compile(expresion).matcher(Files.readString(FUENTES.resolve(fuente)));
		while (m.find())
		{
			lista.add(m.group(1));
		}
		return lista;
	}

	@Test
	void ayudaCargaYMapeaSuTema() throws Exception
	{
		final HelpSet hs = new HelpSet(null, new File(L + "ayuda" + File.separator + "AyudaGenerador.hs").toURI().toURL());
		final URL pagina = hs.getCombinedMap().getURLFromID(hs.getHomeID());
		assertTrue(new File(pagina.toURI()).isFile(), pagina.toString());
		final DefaultMutableTreeNode toc = ((TOCView) hs.getNavigatorView("TOC")).getDataAsTree();
		// The contents tree must have exactly one top entry, and that entry's ID must map to the
		// same page as the home ID.
		assertEquals(1, toc.getChildCount());
		final TOCItem tema = (TOCItem) ((DefaultMutableTreeNode) toc.getChildAt(0)).getUserObject();
		assertEquals(pagina, hs.getCombinedMap().getURLFromID(tema.getID()));
	}

	@Test
	void juegosTienenCadaArchivoQueCopiaIFG() throws Exception
	{
		final List<String> juegos = leer("iFG/iFG.java", "cambiarImagenes\\(\"(\\w+)\"\\)");
		assertEquals(4, juegos.size());
		// Group 1 is the body of the array initializer; quotes and whitespace are removed before
		// splitting, so "a", "b" becomes [a, b].
		final String lista = leer("iFG/iFG.java", "String imagenes\\[\\] *=\\s*\\{([^}]*)\\}").get(0);
		final List<String> imagenes = Arrays.asList(lista.replaceAll("[\"\\s]", "").split(","));
		// The extension comes from the same concatenation iFG uses, so the images are looked up
		// with iFG's suffix.
		final String extension = leer("iFG/iFG.java", "imagenes\\[i\\] \\+ \"(\\.\\w+)\"").get(0);
		assertEquals(14, imagenes.size());
		for (final String juego : juegos)
		{
			// cambiarHojaEstilos copia Hoja<juego>/<hoja del formulario>: cada hoja de estilos/ existe en cada juego
			for (final File hoja : new File(L + "estilos").listFiles((d, n) -> n.endsWith(".css")))
			{
				assertTrue(new File(L + "estilos" + File.separator + "Hoja" + juego, hoja.getName()).isFile(), juego + " " + hoja.getName());
			}
			for (final String imagen : imagenes)
			{
				final File f = new File(L + "imagenes" + File.separator + "Tabs" + juego, imagen + extension);
				assertNotNull(ImageIO.read(f), f.toString());
			}
		}
		// el logo de PanelPrincipal, iFG y AcercaDe; lo que busca PanelPrincipal (sin importar mayusculas) en estilos/ e imagenes/
		assertNotNull(ImageIO.read(new File(L + "/imagenes/logo.png")));
		// Each captured row starts with "Estilos" or "Imagenes" as the folder name; the remaining
		// entries are the file names the launcher expects there.
		final List<String> filas = leer("PanelPrincipal/PanelPrincipal.java", "\\{(\"(?:Estilos|Imagenes)\",[^}]*)\\}");
		assertEquals(2, filas.size());
		for (final String fila : filas)
		{
			final String[] nombres = fila.replaceAll("[\"\\s]", "").split(",");
			// The folder is matched ignoring case; if none matches, get() throws and the test
			// fails.
			final File carpeta = Arrays.stream(new File(L).listFiles()).filter(f -> f.getName().equalsIgnoreCase(nombres[0])).findFirst().get();
			final String[] hay = carpeta.list();
			for (int i = 1; i < nombres.length; i++)
			{
				final String nombre = nombres[i];
				assertTrue(Arrays.stream(hay).anyMatch(nombre::equalsIgnoreCase), carpeta + "/" + nombre);
			}
		}
	}

	@Test
	void hojasListanLasClasesQueUsaElCodigo() throws Exception
	{
		final List<String> usadas = new ArrayList<>();
		for (final String fuente : new String[] { "iFG/iFG.java" })
		{
			usadas.addAll(leer(fuente, "setEstilo\\(\"(\\w+)\"\\)"));
		}
		usadas.addAll(leer("iFG/GeneradorAutomatico.java", "comboEstilo\\w*\\.setSelectedItem\\(\"(\\w+)\"\\)"));
		// The count of 9 fixes how many distinct classes the code sets, so a new setEstilo name
		// needs this number and every sheet updated.
		assertEquals(9, usadas.stream().distinct().count());
		final List<String> clases = Arrays.asList(ParserCSS.ParseArchivo(L + "estilos" + File.separator + "torravio.css").getEstilosX());
		assertTrue(clases.containsAll(usadas), clases.toString());
		// "" is the base sheet, compared with itself; each of the four theme folders must list the
		// same classes in the same order.
		for (final String juego : new String[] { "", "HojaBlue", "HojaGray", "HojaGreen", "HojaRed" })
		{
			final HojaEstilos hoja = ParserCSS.ParseArchivo(L + "estilos" + File.separator + juego + File.separator + "torravio.css");
			assertEquals(clases, Arrays.asList(hoja.getEstilosX()), juego);
			for (final Object estilo : hoja.objetos)
			{
				for (final Object p : ((Estilo) estilo).objetos)
				{
					final Propiedad propiedad = (Propiedad) p;
					// TipoEstilos decides which properties hold colours, and each of those must
					// parse to a Color.
					if (TipoEstilos.getClass(propiedad.getNombre()) == Color.class)
						assertInstanceOf(Color.class, propiedad.getValor(), juego + " " + propiedad);
				}
			}
		}
	}
}
