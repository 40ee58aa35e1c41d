/*
 * Groups consecutive rows under one block number and renders them, each through Fila.toHtml,
 * inside a div tagged with data-bloque.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadNumerica;

/**
 * Bloque: las filas seguidas que tienen el mismo numero de bloque.
 */
public class FBloque extends BaseFormas
{
	private static final long serialVersionUID = 1L;

	public FBloque(int bloque)
	{
		set("num", bloque);
	}

	public Propiedad[] getValores()
	{
		return new Propiedad[] { new PropiedadNumerica("num", "Bloque", getBloque()) };
	}

	public int getBloque()
	{
		return getInt("num");
	}

	public Fila getFila(int cual)
	{
		// Children are cast to Fila without a check, so only rows may be added.
		return (Fila) objetos.get(cual);
	}

	public void add(Fila fila)
	{
		agregar(-1, fila);
	}
	public StringBuffer toHtml(boolean diseno)
	{
		StringBuffer html = new StringBuffer("<div class=\"qBloque\" data-bloque=\"" + getBloque() + "\">\n");
		for (int i = 0; i < size(); i++)
			html.append(getFila(i).toHtml(diseno));
		return html.append("</div>\n");
	}
}
