/*
 * Renders a select control whose option values come from the comma-separated chc property and
 * whose visible texts come from dat, matched by position. It extends DatoHttp, so getValores
 * appends its own properties after the inherited ones. control uses the inherited atributos() for
 * the common attributes and getValueInicial(registro) to mark the option of the record being
 * rendered.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.common.Servicios;
import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadBooleana;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;
import com.TorraVio.xml.Formas.propiedades.PropiedadLista;

/**
 * Lista de seleccion: valores de las opciones (choice) y sus textos (datos),
 * separados por comas.
 */
public class Combo extends DatoHttp
{
	private static final long serialVersionUID = 1L;

	public Combo()
	{
	}

	public Propiedad[] getValores()
	{
		return unir(super.getValores(), new PropiedadLista("chc", "Valores de las opciones", getChoice(), ",", 0), new PropiedadLista("dat", "Textos de las opciones", getDatos(), ",", 0), new Propiedad("anc", "Ancho (caracteres)", getAncho()), new PropiedadBooleana("vac", "Opción vacía", getBool("vac")), new Propiedad("lin", "Líneas", getLineas()), new PropiedadBooleana("mul", "Selección múltiple", getMultiple()), new PropiedadJavascript("js", "Javascript", getJavaScript(), true, true));
	}

	public String getChoice()
	{
		return get("chc");
	}

	public void setChoice(String choice)
	{
		set("chc", choice);
	}

	public String getDatos()
	{
		return get("dat");
	}

	public void setDatos(String datos)
	{
		set("dat", datos);
	}

	/**
	 * Returns the stored vac value as text, while setOpcionVacia takes a Boolean and control reads
	 * the same key with getBool.
	 */
	public String getOpcionVacia()
	{
		return get("vac");
	}

	public void setOpcionVacia(Boolean opcionVacia)
	{
		set("vac", opcionVacia);
	}

	public String getLineas()
	{
		return get("lin");
	}

	public void setLineas(String lineas)
	{
		set("lin", lineas);
	}

	public boolean getMultiple()
	{
		return getBool("mul");
	}

	public void setMultiple(Boolean multiple)
	{
		set("mul", multiple);
	}
	/** Lista de seleccion con su opcion vacia y la opcion del valor inicial seleccionada */
	public String control(int registro)
	{
		String[] valores = Servicios.split(getChoice(), ",");
		String[] textos = Servicios.split(getDatos(), ",");
		// The size attribute is written only when lin is non-empty, and multiple only when mul is
		// true.
		StringBuffer html = new StringBuffer("<select" + atributos() + (getLineas().equals("") ? "" : " size=\"" + escapar(getLineas()) + "\"") + (getMultiple() ? " multiple" : "") + ">");
		// The empty option goes first, ahead of the listed options, with an empty value.
		if (getBool("vac"))
			html.append("<option value=\"\"></option>");
		// Texts pair with values by index, and when dat has fewer entries the value itself is
		// shown: chc "1,2,3" with dat "Uno,Dos" shows Uno, Dos and 3. An option is marked selected
		// when its value equals the initial value of this record.
		for (int i = 0; i < valores.length; i++)
			html.append("<option value=\"" + escapar(valores[i]) + "\"" + (valores[i].equals(getValueInicial(registro)) ? " selected" : "") + ">" + escapar(i < textos.length ? textos[i] : valores[i]) + "</option>");
		return html.append("</select>").toString();
	}
}
