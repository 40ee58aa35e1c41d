package com.TorraVio.xml.Formas;

import java.io.Serializable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Calculos del formulario: el Javascript que usa los campos como qdf.campo.
 */
public class Calculos implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;
	private String calculos = "";

	public Calculos()
	{
	}

	public String getCalculos()
	{
		return calculos;
	}

	public void setCalculos(String calculos)
	{
		this.calculos = (calculos == null) ? "" : calculos;
	}

	/**
	 * Nombres de campo usados en los calculos, en orden de aparicion y con
	 * repeticiones (la misma busqueda que reescribe los nombres en iFG).
	 */
	public String[] revisarNames()
	{
		Vector<String> nombres = new Vector<String>();
		// Group 4 is the field name. Groups 2, 3 and 5 are the optional "fb" prefix, the opening
		// bracket with an optional quote, and the closing quote or bracket.
		Pattern p1 = Pattern.compile("(document.forms|qdf)(\\.fb\\.?|\\[[\"']fb[\"']\\]\\.?|\\.)?(\\[[\"']?)?([^F[\"'] \\+][\\w\\d ]+)([\"']?\\])?");
		Matcher m = p1.matcher(calculos);
		while (m.find())
		{
			// Skips an unquoted "[" (an index expression) and a bare "qdf" or "document.forms"
			// with no prefix, bracket or quote around the name.
			if ((m.group(3) != null && m.group(3).equals("[")) || (m.group(2) == null && m.group(3) == null && m.group(5) == null) || m.group(4).equals("F"))
				continue;
			nombres.add(m.group(4));
		}
		return nombres.toArray(new String[nombres.size()]);
	}

	public Object clone()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// This class implements Cloneable, so this branch is not reached.
			return null;
		}
	}
}
