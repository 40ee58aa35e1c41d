package com.TorraVio.xml.camposConsultables;

import org.w3c.dom.Element;

/**
 * Campo de una tabla de Campos Consultables, leído del nodo <campo> de islasCC.xml.
 */
public class Campo
{
	private String nombre;
	private String numero;
	private String descripcion;
	private String tipoDato;
	private int longitud;
	private String primario;
	private String mandatorio;
	private String valorInicial;
	private String[] tablasPadres;
	private String[] tablasHijas;

	public Campo(Element nodo)
	{
		nombre = nodo.getAttribute("nombre");
		numero = nodo.getAttribute("numero");
		descripcion = nodo.getAttribute("descripcion");
		tipoDato = nodo.getAttribute("tipoDato");
		// longitud must be a valid integer. An absent attribute gives an empty string, and
		// Integer.parseInt then throws NumberFormatException.
		longitud = Integer.parseInt(nodo.getAttribute("longitud"));
		primario = nodo.getAttribute("primario");
		mandatorio = nodo.getAttribute("mandatorio");
		valorInicial = nodo.getAttribute("valorInicial");
		tablasPadres = lista(nodo.getAttribute("padres"));
		tablasHijas = lista(nodo.getAttribute("hijas"));
	}

	// Lista de nombres separados por espacios
	private static String[] lista(String texto)
	{
		// Blank or empty text gives an empty array, never null; for example " A  B " gives [A, B].
		return texto.trim().equals("") ? new String[0] : texto.trim().split("\\s+");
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

	public String getTipoDato()
	{
		return tipoDato;
	}

	public int getLongitud()
	{
		return longitud;
	}

	/** "1" si el campo es parte de la clave primaria */
	public String getPrimario()
	{
		return primario;
	}

	/** "1" si el campo es obligatorio */
	public String getMandatorio()
	{
		return mandatorio;
	}

	public String getValorInicial()
	{
		return valorInicial;
	}

	public String[] getTablasPadres()
	{
		return tablasPadres;
	}

	public String[] getTablasHijas()
	{
		return tablasHijas;
	}
}
