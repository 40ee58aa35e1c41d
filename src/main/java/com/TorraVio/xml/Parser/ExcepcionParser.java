package com.TorraVio.xml.Parser;

/**
 * Error al leer un archivo XML; su mensaje es el que se muestra al usuario.
 */
public class ExcepcionParser extends Exception
{
	private static final long serialVersionUID = 1L;

	public ExcepcionParser(String mensaje)
	{
		// Callers add the file path or node name to the message themselves.
		super(mensaje);
	}
}
