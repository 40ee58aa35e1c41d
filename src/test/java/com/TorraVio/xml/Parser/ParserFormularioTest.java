/*
 * Round-trips forms through XML. Every property of a form, a row and one element of each type gets
 * a non-default value, and the XML is written to a temporary file. ParserFormulario then reads it
 * back, and the result must give identical XML. It also checks that clone makes an independent
 * copy, and that an unknown element type or a root other than a form raises ExcepcionParser.
 * Finally, ParserBloques must group rows into FBloque by block number and ungroup them without
 * changing its argument.
 */
package com.TorraVio.xml.Parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.TorraVio.xml.Formas.Combo;
import com.TorraVio.xml.Formas.Datos;
import com.TorraVio.xml.Formas.Elemento;
import com.TorraVio.xml.Formas.FBloque;
import com.TorraVio.xml.Formas.Fila;
import com.TorraVio.xml.Formas.Formulario;
import com.TorraVio.xml.Formas.RadioBoton;
import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadBooleana;
import com.TorraVio.xml.Formas.propiedades.PropiedadEstilos;
import com.TorraVio.xml.Formas.propiedades.PropiedadMultiple;
import com.TorraVio.xml.Formas.propiedades.PropiedadNumerica;
import com.TorraVio.xml.Formas.propiedades.PropiedadSeparador;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ParserFormularioTest
{
	@TempDir
	Path dir;

	/** Da a cada propiedad del objeto un valor distinto del de omision */
	static void llenar(com.TorraVio.xml.Formas.BaseFormas objeto, String marca)
	{
		// Separators and properties without a tag are skipped, since setValor finds the property
		// by its tag.
		for (Propiedad p : objeto.getValores())
		{
			if (p instanceof PropiedadSeparador || p.getTag() == null)
				continue;
			String valor;
			// The value depends on the kind of property. Booleans get 1, numbers 7, styles a style
			// name, multiple-choice properties their last option, and the org tag a full origen
			// with dependencies. Any other property gets the marker and tag plus non-ASCII,
			// XML-special and newline characters, so escaping is exercised in the round trip.
			if (p instanceof PropiedadBooleana)
				valor = "1";
			else if (p instanceof PropiedadNumerica)
				valor = "7";
			else if (p instanceof PropiedadEstilos)
				valor = "EtiqL";
			else if (p instanceof PropiedadMultiple)
				valor = ((PropiedadMultiple) p).getValores(((PropiedadMultiple) p).getValores().length - 1);
			else if (p.getTag().equals("org"))
				valor = "cliente.nombre:C:DA1D-0*12-1";
			else
				valor = marca + p.getTag() + " ñ€<\"&'\n>";
			objeto.setValor(p.getTag(), valor);
		}
	}

	private String guardar(Formulario forma, String nombre) throws Exception
	{
		File archivo = dir.resolve(nombre).toFile();
		// writeBytes keeps only the low byte of each char, which is why the test requires toXml to
		// be pure ASCII.
		DataOutputStream out = new DataOutputStream(new FileOutputStream(archivo));
		out.writeBytes(forma.toXml());
		out.close();
		return archivo.getPath();
	}

	@Test
	public void idaYVueltaConUnaFilaDeCadaTipo() throws Exception
	{
		Formulario forma = new Formulario();
		llenar(forma, "f");
		forma.getCalculos().setCalculos("qdf.total.value=parseInt(qc(qdf.a.value),10);\n// año");
		Fila fila = new Fila();
		forma.add(fila);
		llenar(fila, "r");
		// One element per type in Elemento.getHijos is created by reflection from the type name,
		// with the empty name meaning the base Elemento. Positions in the row follow this order,
		// so the indexes 5, 7 and 17 used below depend on it.
		for (String tipo : Elemento.getHijos())
		{
			Elemento e = tipo.equals("") ? new Elemento() : (Elemento) Class.forName("com.TorraVio.xml.Formas." + tipo).getDeclaredConstructor().newInstance();
			assertEquals(tipo, e.getTipo());
			fila.add(e);
			llenar(e, tipo);
		}
		String xml = forma.toXml();
		assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>"));
		assertTrue(xml.chars().allMatch(c -> c < 127), "solo ASCII: se escribe con writeBytes");
		assertEquals(xml, forma.toXml(), "determinista");

		Formulario leida = ParserFormulario.parse(guardar(forma, "forma.xml"));
		assertEquals(xml, leida.toXml());
		assertEquals(forma.getCalculos().getCalculos(), leida.getCalculos().getCalculos());
		// The parsed Datos element must point back to the parsed row and know its own position.
		Elemento datos = leida.getElemento(0, 7);
		assertTrue(datos instanceof Datos);
		assertSame(leida.getFila(0), datos.getFilaMadre());
		assertEquals(7, datos.getPosicion());
		// The escaped text comes back with its ñ, €, quotes, ampersand and newline intact.
		assertEquals("Datoslon ñ€<\"&'\n>", ((Datos) datos).getLongitud());
		// The third colon field of the origen holds the dependencies that llenar set.
		assertEquals("DA1D-0*12-1", datos.getOrigen().toString().split(":")[2]);
		assertTrue(((RadioBoton) leida.getElemento(0, 17)).estaSeleccionadoFilaActual());
		assertEquals("1", ((Combo) leida.getElemento(0, 5)).getOpcionVacia());

		// la copia es profunda y un cambio se ve en toXml
		Formulario copia = (Formulario) leida.clone();
		copia.getElemento(0, 7).getOrigen().setCodigo("otro.campo");
		copia.getFila(0).getElemento(1).setX(3);
		// The original keeps its XML, so the origen and the coordinates were not shared with the
		// copy.
		assertEquals(xml, leida.toXml());
		assertFalse(xml.equals(copia.toXml()));
		// Cloned elements point to the cloned row, not to the original.
		assertSame(copia.getFila(0), copia.getElemento(0, 1).getFilaMadre());

		// Ventana is not an element type, so parsing fails and the message ends with that name.
		Files.writeString(dir.resolve("malo.xml"), "<Formulario><Fila><Ventana/></Fila></Formulario>");
		ExcepcionParser ex = assertThrows(ExcepcionParser.class, () -> ParserFormulario.parse(dir.resolve("malo.xml").toString()));
		assertTrue(ex.toString().endsWith(": TIPO DE ELEMENTO DESCONOCIDO : Ventana"));
		Files.writeString(dir.resolve("otro.xml"), "<configuracion/>");
		assertThrows(ExcepcionParser.class, () -> ParserFormulario.parse(dir.resolve("otro.xml").toString()));
	}

	@Test
	public void bloquesEnAmbosSentidos() throws Exception
	{
		Formulario forma = new Formulario();
		// Rows 0 and 1 are in block 0, and rows 2 to 4 are in block 1. Heights 20 to 24 give each
		// row a different value in the XML.
		int[] bloques = { 0, 0, 1, 1, 1 };
		for (int i = 0; i < bloques.length; i++)
		{
			Fila fila = new Fila();
			fila.setBloque(bloques[i]);
			fila.setH(20 + i);
			fila.add(new Datos());
			forma.add(fila);
		}
		String plano = forma.toXml();

		Formulario conBloques = ParserBloques.agregarBloques(forma);
		assertEquals(plano, forma.toXml(), "el argumento queda como estaba");
		assertEquals(5, forma.size());
		// Each block becomes one FBloque holding its rows: two rows for block 0 at index 0, and
		// three for block 1 at index 1.
		assertEquals(2, conBloques.size());
		assertTrue(conBloques.getBaseFormas(1) instanceof FBloque);
		assertEquals(3, conBloques.getBaseFormas(1).size());

		Formulario leida = ParserFormulario.parse(guardar(conBloques, "bloques.xml"));
		assertTrue(leida.getBaseFormas(0) instanceof FBloque);
		assertEquals(conBloques.toXml(), leida.toXml());
		// Ungrouping restores the flat XML and each row's block and position. For example, the
		// fifth row is again at position 4 in block 1 and is the parent of its element.
		Formulario sinBloques = ParserBloques.removerBloques(leida);
		assertEquals(plano, sinBloques.toXml());
		assertEquals(1, sinBloques.getFila(4).getBloque());
		assertEquals(4, sinBloques.getFila(4).getPosicion());
		assertSame(sinBloques.getFila(4), sinBloques.getElemento(4, 0).getFilaMadre());
	}
}
