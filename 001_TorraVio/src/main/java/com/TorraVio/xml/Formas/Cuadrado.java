package com.TorraVio.xml.Formas;

/**
 * Cuadrado o linea: una caja con su estilo.
 */
public class Cuadrado extends Elemento
{
	private static final long serialVersionUID = 1L;

	public Cuadrado()
	{
	}
}
