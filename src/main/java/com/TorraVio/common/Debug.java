package com.TorraVio.common;

/**
 * Impresion de errores de la suite. Nunca lanza excepciones: tambien corre
 * dentro de los applets del navegador.
 */
public class Debug
{
	public Debug()
	{
	}

	public static void imprimirError(Throwable e)
	{
		imprimirError(null, e);
	}

	public static void imprimirError(String mensaje, Throwable e)
	{
		// Anything thrown while printing is swallowed, so reporting an error never raises another.
		try
		{
			if (mensaje != null)
				System.err.println(mensaje);
			if (e != null)
				e.printStackTrace();
		}
		catch (Throwable t)
		{
		}
	}
}
