package com.TorraVio.xml.Formas;

/**
 * Campo oculto: un dato que no se ve.
 */
public class Oculto extends Datos
{
	private static final long serialVersionUID = 1L;

	/**
	 * Inherits all of its behaviour from Datos without changes.
	 */
	public Oculto()
	{
	}
}
