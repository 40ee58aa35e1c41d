/*
 * An element that embeds another page, given by its url property, in a frame.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;

/**
 * Marco con otra pagina (url).
 */
public class IFrame extends Elemento
{
	private static final long serialVersionUID = 1L;

	public IFrame()
	{
	}

	public Propiedad[] getValores()
	{
		return unir(super.getValores(), new Propiedad("url", "Dirección", get("url")));
	}
	public String control(int registro)
	{
		// The url goes through escapar; width and height are 100% of the container.
		return "<iframe" + nombreClase() + " src=\"" + escapar(get("url")) + "\" style=\"width:100%;height:100%\"></iframe>";
	}
}
