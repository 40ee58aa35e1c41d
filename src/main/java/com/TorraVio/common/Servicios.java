package com.TorraVio.common;

import java.util.Vector;

/**
 * Servicios comunes de la suite.
 */
public class Servicios
{
	public Servicios()
	{
	}

	/**
	 * Separa el texto por el separador literal (no es una expresion regular),
	 * conservando los elementos vacios, incluso los del final. Un texto vacio
	 * da un arreglo vacio.
	 */
	public static String[] split(String texto, String separador)
	{
		if (texto == null || texto.equals(""))
			return new String[0];
		Vector<String> partes = new Vector<String>();
		int inicio = 0;
		int pos;
		// separador must not be empty, or indexOf keeps returning inicio and the loop never ends.
		// Example: split("a,,b,", ",") gives {"a", "", "b", ""}.
		while ((pos = texto.indexOf(separador, inicio)) > -1)
		{
			partes.add(texto.substring(inicio, pos));
			inicio = pos + separador.length();
		}
		partes.add(texto.substring(inicio));
		return partes.toArray(new String[partes.size()]);
	}

	/**
	 * Escapa un valor para escribirlo en XML en ISO-8859-1 (contenido o
	 * atributo): &amp; &lt; &gt; &quot; como entidades y los caracteres de
	 * control y fuera de ASCII como referencias numericas.
	 */
	public static String discriminar(String texto)
	{
		if (texto == null)
			return "";
		StringBuffer salida = new StringBuffer();
		for (int i = 0; i < texto.length(); i++)
		{
			char c = texto.charAt(i);
			if (c == '&')
				salida.append("&amp;");
			else if (c == '<')
				salida.append("&lt;");
			else if (c == '>')
				salida.append("&gt;");
			else if (c == '"')
				salida.append("&quot;");
			else if (c < 32 || c > 126)
				salida.append("&#" + (int) c + ";");
			else
				salida.append(c);
		}
		return salida.toString();
	}
}
