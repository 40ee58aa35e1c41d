/*
 * Reads every tabla element of an XML document into a Tabla, stored by its nombre in document
 * order. The no-argument constructor leaves the map empty, so getTabla returns null for any name
 * and getTablas yields nothing.
 */
package com.TorraVio.xml.camposConsultables;

import com.TorraVio.xml.Parser.ExcepcionParser;
import com.TorraVio.xml.Parser.ParserGeneral;

import java.util.Collection;
import java.util.LinkedHashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Lee islasCC.xml: las tablas de Campos Consultables con sus campos.
 */
public class ParserCC
{
	/**
	 * LinkedHashMap keeps file order for getTablas; a repeated nombre replaces the earlier Tabla
	 * but keeps its original position.
	 */
	private LinkedHashMap<String, Tabla> tablas = new LinkedHashMap<String, Tabla>();

	/** Diccionario vacío */
	public ParserCC()
	{
	}

	public ParserCC(String rutaArchivo) throws ExcepcionParser
	{
		NodeList nodos = ParserGeneral.parseDoc(rutaArchivo).getElementsByTagName("tabla");
		for(int i = 0; i < nodos.getLength(); i++)
		{
			Tabla tabla = new Tabla((Element) nodos.item(i));
			tablas.put(tabla.getNombre(), tabla);
		}
	}

	public Tabla getTabla(String nombreTabla)
	{
		return tablas.get(nombreTabla);
	}

	public Collection<Tabla> getTablas()
	{
		return tablas.values();
	}
}
