/*
 * Renders a single input for a text, hidden or file field, choosing its type and optional limits
 * from the stored properties on top of DatoHttp's common attributes.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;

/**
 * Campo de texto.
 */
public class Datos extends DatoHttp
{
	private static final long serialVersionUID = 1L;

	public Datos()
	{
	}

	public Propiedad[] getValores()
	{
		return unir(super.getValores(), new Propiedad("lon", "Longitud", getLongitud()), new Propiedad("anc", "Ancho (caracteres)", getAncho()), new Propiedad("tar", "Tipo de archivo", getTipoArchivo()), new PropiedadJavascript("js", "Javascript", getJavaScript(), true, true));
	}

	public String getLongitud()
	{
		return get("lon");
	}

	public void setLongitud(String longitud)
	{
		set("lon", longitud);
	}

	public String getTipoArchivo()
	{
		return get("tar");
	}

	public void setTipoArchivo(String tipoArchivo)
	{
		set("tar", tipoArchivo);
	}
	/** Campo de texto (oculto si su tipo de dato es O, de archivo si tiene tipo de archivo) */
	public String control(int registro)
	{
		// Hidden takes precedence: an Oculto instance or tdt O gives hidden even when tar is set.
		// Otherwise a non-empty tar gives file and an empty one gives text, so tar ".pdf" gives
		// type file with accept ".pdf".
		String tipo = (this instanceof Oculto || getTipoDato().equalsIgnoreCase("O")) ? "hidden" : getTipoArchivo().equals("") ? "text" : "file";
		String html = "<input type=\"" + tipo + "\"" + atributos() + " value=\"" + escapar(getValueInicial(registro)) + "\"";
		if (!getLongitud().equals(""))
			html += " maxlength=\"" + escapar(getLongitud()) + "\"";
		if (!getAncho().equals(""))
			html += " size=\"" + escapar(getAncho()) + "\"";
		if (!getTipoArchivo().equals(""))
			html += " accept=\"" + escapar(getTipoArchivo()) + "\"";
		// For type N, key presses call mascaraNumero(event) and go through only when it returns
		// true.
		if (getTipoDato().equalsIgnoreCase("N"))
			html += " onkeypress=\"return mascaraNumero(event)\"";
		html += ">";
		// The button is appended right after the input with nothing in between, so
		// this.previousSibling in its onclick is that input.
		if (getTipoDato().equalsIgnoreCase("F"))
			html += "<input type=\"button\" value=\"...\" onclick=\"calendario(this.previousSibling)\">";
		return html;
	}
}
