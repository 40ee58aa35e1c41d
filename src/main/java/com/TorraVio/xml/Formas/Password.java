/*
 * A password input whose initial value comes from getValueInicial for the given record.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;

/**
 * Campo de clave.
 */
public class Password extends DatoHttp
{
	private static final long serialVersionUID = 1L;

	public Password()
	{
	}

	public Propiedad[] getValores()
	{
		return unir(super.getValores(), new Propiedad("anc", "Ancho (caracteres)", getAncho()), new PropiedadJavascript("js", "Javascript", getJavaScript(), true, true));
	}
	public String control(int registro)
	{
		// The size attribute, in characters, is written only when the anc property is non-empty.
		return "<input type=\"password\"" + atributos() + " value=\"" + escapar(getValueInicial(registro)) + "\"" + (getAncho().equals("") ? "" : " size=\"" + escapar(getAncho()) + "\"") + ">";
	}
}
