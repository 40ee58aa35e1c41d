/*
 * Builds one table from a tabla element: its nombre, numero and descripcion attributes plus a map
 * of Campo objects, keyed by name, for the campo elements under it. Lookups go through getCampo,
 * and getArrayClavesPrimarias picks out the fields whose primario value is "1".
 */
package com.TorraVio.xml.camposConsultables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Tabla de Campos Consultables con sus campos, leída del nodo <tabla> de islasCC.xml.
 */
public class Tabla
{
	private String nombre;
	private String numero;
	private String descripcion;
	private LinkedHashMap<String, Campo> campos = new LinkedHashMap<String, Campo>();

	public Tabla(Element nodo)
	{
		nombre = nodo.getAttribute("nombre");
		// A missing attribute gives "" under DOM's getAttribute, so numero is never null.
		numero = nodo.getAttribute("numero");
		descripcion = nodo.getAttribute("descripcion");
		// getElementsByTagName searches all descendants, not only direct children.
		NodeList nodos = nodo.getElementsByTagName("campo");
		for(int i = 0; i < nodos.getLength(); i++)
		{
			Campo campo = new Campo((Element) nodos.item(i));
			// A repeated field name replaces the earlier Campo but keeps its position in
			// getArrayCampos.
			campos.put(campo.getNombre(), campo);
		}
	}

	public String getNombre()
	{
		return nombre;
	}

	public String getNumero()
	{
		return numero;
	}

	public String getDescripcion()
	{
		return descripcion;
	}

	public String[] getArrayCampos()
	{
		return campos.keySet().toArray(new String[0]);
	}

	public Campo getCampo(String nombreCampo)
	{
		return campos.get(nombreCampo);
	}

	/**
	 * Nombres de los campos de la clave primaria, ordenados (para Arrays.binarySearch)
	 */
	public String[] getArrayClavesPrimarias()
	{
		ArrayList<String> claves = new ArrayList<String>();
		for(Campo campo : campos.values())
		{
			if(campo.getPrimario().equals("1"))
				claves.add(campo.getNombre());
		}
		// The map is in file order, so keys are sorted here; primaries "id" then "codigo" come
		// back as ["codigo", "id"].
		Collections.sort(claves);
		return claves.toArray(new String[0]);
	}
}
