/*
 * An integer property kept as text.
 */
package com.TorraVio.xml.Formas.propiedades;

/**
 * Propiedad de valor entero, editada con un JSpinner.
 */
public class PropiedadNumerica extends Propiedad
{
	private static final long serialVersionUID = 1L;

	public PropiedadNumerica(String tag, String descripcion, int valor)
	{
		super(tag, descripcion, String.valueOf(valor));
	}

	public Number getNumber()
	{
		try
		{
			// The text is trimmed before parsing: " 12 " gives 12, and empty or non-numeric text
			// gives 0.
			return Integer.valueOf(getString().trim());
		}
		catch (NumberFormatException e)
		{
			return Integer.valueOf(0);
		}
	}
}
