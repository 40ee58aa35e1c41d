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
	public String control(int registro)
	{
		// Fills the positioning div, so the box takes the element's W and H.
		return "<div" + nombreClase() + " style=\"width:100%;height:100%\"></div>";
	}
}
