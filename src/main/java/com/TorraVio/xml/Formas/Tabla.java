/*
 * Draws a grid for its Fila: one header cell per other element of the row and one line per record.
 * Each cell is filled by that element's own control for the line's index.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;

/**
 * Grilla de registros; su fila es de clonacion "T".
 */
public class Tabla extends Elemento
{
	private static final long serialVersionUID = 1L;

	public Tabla()
	{
	}

	public Propiedad[] getValores()
	{
		return unir(super.getValores(), new Propiedad("nfe", "Filas visibles", get("nfe")), new PropiedadJavascript("js", "Javascript", getJavaS(), true, true));
	}

	public void setNumFilasE(String numFilasE)
	{
		set("nfe", numFilasE);
	}

	public String getJavaS()
	{
		return get("js");
	}
	/** Grilla: una columna por cada otro elemento de la fila y una linea por registro */
	public String control(int registro)
	{
		Fila fila = getFilaMadre();
		int lineas = 1;
		try
		{
			// nfe is the count of visible lines, so " 5 " gives 5. An empty or non-numeric value
			// falls back to the row's maximum clone count, with a minimum of 1. A zero or negative
			// nfe leaves only the header.
			lineas = Integer.parseInt(get("nfe").trim());
		}
		catch (NumberFormatException e)
		{
			lineas = Math.max(1, fila.getMaximoClon());
		}
		StringBuffer html = new StringBuffer("<table id=\"qt" + escapar(getTexto()) + "\"" + clase() + (getJavaS().equals("") ? "" : " " + crudo(getJavaS())) + ">\n<tr>");
		// The Tabla sits in the same row, so it is skipped; otherwise it would call its own
		// control recursively.
		for (int i = 0; i < fila.size(); i++)
			if (fila.getElemento(i) != this)
				html.append("<th>" + escapar(fila.getElemento(i).getTexto()) + "</th>");
		html.append("</tr>\n");
		for (int r = 0; r < lineas; r++)
		{
			html.append("<tr>");
			for (int i = 0; i < fila.size(); i++)
				if (fila.getElemento(i) != this)
					html.append("<td>" + fila.getElemento(i).control(r) + "</td>");
			html.append("</tr>\n");
		}
		return html.append("</table>").toString();
	}
}
