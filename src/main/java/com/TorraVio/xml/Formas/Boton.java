/*
 * Button element. Its label is stored under dat and the Javascript it runs under url, plus an
 * action, an image and a text position. control renders these as an HTML button element, with the
 * image placed before the label.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;

/**
 * Boton: su rotulo (datos), el Javascript que ejecuta (url), su accion y su imagen.
 */
public class Boton extends DatoHttp
{
	private static final long serialVersionUID = 1L;

	public Boton()
	{
	}

	public Propiedad[] getValores()
	{
		// Added to the inherited properties through unir; the url property is edited as
		// Javascript, and each property becomes an XML attribute under its tag.
		return unir(super.getValores(), new Propiedad("dat", "Rótulo", getDatos()), new PropiedadJavascript("url", "Ejecutar", getUrl(), false, true), new Propiedad("acc", "Acción", getAccion()), new Propiedad("src", "Imagen", getSrc()), new Propiedad("ptx", "Posición del texto", getPosicionTexto()));
	}

	public String getDatos()
	{
		return get("dat");
	}

	public void setDatos(String datos)
	{
		set("dat", datos);
	}

	public String getUrl()
	{
		return get("url");
	}

	public void setUrl(String url)
	{
		set("url", url);
	}

	public String getAccion()
	{
		return get("acc");
	}

	public void setAccion(String accion)
	{
		set("acc", accion);
	}

	public String getSrc()
	{
		return get("src");
	}

	public void setSrc(String src)
	{
		set("src", src);
	}

	public String getPosicionTexto()
	{
		return get("ptx");
	}

	public void setPosicionTexto(String posicionTexto)
	{
		set("ptx", posicionTexto);
	}
	/** Boton con su imagen y su rotulo; al hacer click ejecuta su Javascript */
	public String control(int registro)
	{
		// onclick is emitted only when url is not empty, escaped so it can sit inside the
		// attribute. The image path is prefixed with "imagenes/", so getSrc holds a name relative
		// to that folder. The escaped label follows the image inside the button.
		return "<button type=\"button\"" + atributos() + (getUrl().equals("") ? "" : " onclick=\"" + escapar(getUrl()) + "\"") + ">" + (getSrc().equals("") ? "" : "<img src=\"imagenes/" + escapar(getSrc()) + "\" alt=\"\">") + escapar(getDatos()) + "</button>";
	}
}
