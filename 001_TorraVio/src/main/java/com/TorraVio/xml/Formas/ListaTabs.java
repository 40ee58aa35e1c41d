package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;
import com.TorraVio.xml.Formas.propiedades.PropiedadMultiple;

/**
 * Lista de pestañas: los textos (getTexto) y los tabs (url) separados por comas;
 * el Javascript de validacion se evalua antes de cambiar de pestaña.
 */
public class ListaTabs extends Elemento
{
	private static final long serialVersionUID = 1L;

	public ListaTabs()
	{
		set("url", "1");
		set("js", "true;");
		set("ori", "H");
	}

	public Propiedad[] getValores()
	{
		return unir(super.getValores(), new Propiedad("url", "Lista", getUrl()), new Propiedad("tgt", "Bajar textos", getTarget()), new PropiedadJavascript("js", "Validación", getJavaScript(), false, false), new Propiedad("img", "Juego de imágenes", getTabImg()), new Propiedad("ptx", "Posición de los textos", getPosicionTextos()), new PropiedadMultiple("ori", "Orientación", getOrientacion(), new String[] { "H", "V" }, new String[] { "Horizontal", "Vertical" }));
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

	public String getTabImg()
	{
		return get("img");
	}

	public void setTabImg(String tabImg)
	{
		set("img", tabImg);
	}

	public String getPosicionTextos()
	{
		return get("ptx");
	}

	public void setPosicionTextos(String posicionTextos)
	{
		set("ptx", posicionTextos);
	}

	public String getOrientacion()
	{
		return get("ori");
	}

	public void setOrientacion(String orientacion)
	{
		set("ori", orientacion);
	}
}
