/*
 * Renders a text label, or a link when a URL is set, with an optional id and script attributes. It
 * keeps its own js property because it does not extend DatoHttp.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;

/**
 * Etiqueta: su texto es getTexto(); puede ser un enlace.
 */
public class Etiqueta extends Elemento
{
	private static final long serialVersionUID = 1L;

	public Etiqueta()
	{
	}

	/** Etiqueta que toma los atributos comunes del elemento que reemplaza */
	public Etiqueta(Elemento elemento)
	{
		setTexto(elemento.getTexto());
		setEstilo(elemento.getEstilo());
		setOrigen((Origen) elemento.getOrigen().clone());
		setX(elemento.getX());
		setY(elemento.getY());
		setW(elemento.getW());
		setH(elemento.getH());
		setZ(elemento.getZ());
		set("gia", elemento.get("gia"));
	}

	public Propiedad[] getValores()
	{
		return unir(super.getValores(), new Propiedad("ide", "Identificador", getIdentificador()), new Propiedad("url", "Enlace", getUrl()), new Propiedad("tgt", "Destino", getTarget()), new PropiedadJavascript("js", "Javascript", getJavaScript(), true, true));
	}

	public String getIdentificador()
	{
		return get("ide");
	}

	public void setIdentificador(String identificador)
	{
		set("ide", identificador);
	}

	public String getUrl()
	{
		return get("url");
	}

	public void setUrl(String url)
	{
		set("url", url);
	}

	public String getTarget()
	{
		return get("tgt");
	}

	public void setTarget(String target)
	{
		set("tgt", target);
	}

	public String getJavaScript()
	{
		return get("js");
	}

	public void setJavaScript(String javaScript)
	{
		set("js", javaScript);
	}
	/** El texto de la etiqueta, como enlace si tiene url */
	public String control(int registro)
	{
		// Both branches share the class, id and script attributes; id appears only when set, and
		// the script is added through crudo after a space.
		String atributos = clase() + (getIdentificador().equals("") ? "" : " id=\"" + escapar(getIdentificador()) + "\"") + (getJavaScript().equals("") ? "" : " " + crudo(getJavaScript()));
		// A non-empty url gives an anchor with an optional target; otherwise the same attributes
		// go on a span.
		if (!getUrl().equals(""))
			return "<a href=\"" + escapar(getUrl()) + "\"" + (getTarget().equals("") ? "" : " target=\"" + escapar(getTarget()) + "\"") + atributos + ">" + escapar(getTexto()) + "</a>";
		return "<span" + atributos + ">" + escapar(getTexto()) + "</span>";
	}
}
