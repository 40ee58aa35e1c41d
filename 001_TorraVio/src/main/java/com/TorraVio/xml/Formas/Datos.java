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
}
