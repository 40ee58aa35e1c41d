/*
 * Multi-line text area element. It adds a height in lines, a wrap switch and Javascript to the
 * inherited properties, and renders them as an HTML textarea that fills its container.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadBooleana;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;

/**
 * Area de texto de varias lineas.
 */
public class AreaTexto extends DatoHttp
{
	private static final long serialVersionUID = 1L;

	public AreaTexto()
	{
	}

	public Propiedad[] getValores()
	{
		// These are passed to unir with the inherited properties; atributosXml writes each one
		// under its tag.
		return unir(super.getValores(), new Propiedad("alt", "Alto (lineas)", getAlto()), new PropiedadBooleana("wrp", "Ajustar líneas", getBool("wrp")), new PropiedadJavascript("js", "Javascript", getJavaScript(), true, true));
	}

	public String getAlto()
	{
		return get("alt");
	}

	public void setAlto(String alto)
	{
		set("alt", alto);
	}

	public String getWrap()
	{
		// Returns "true" or "0", not the stored text; getBool accepts "1" or "true" in any case as
		// set.
		return getBool("wrp") ? "true" : "0";
	}

	public void setWrap(String wrap)
	{
		set("wrp", wrap);
	}
	public String control(int registro)
	{
		// The rows attribute is left out when the height is empty; wrapping maps to soft or off,
		// and the initial value for this record is escaped as content.
		return "<textarea" + atributos() + (getAlto().equals("") ? "" : " rows=\"" + escapar(getAlto()) + "\"") + " wrap=\"" + (getBool("wrp") ? "soft" : "off") + "\" style=\"width:100%;height:100%\">" + escapar(getValueInicial(registro)) + "</textarea>";
	}
}
