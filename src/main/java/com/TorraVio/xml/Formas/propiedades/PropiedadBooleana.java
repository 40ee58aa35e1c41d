/*
 * A yes/no property kept as the text "1" or "0".
 */
package com.TorraVio.xml.Formas.propiedades;

/**
 * Propiedad de si o no, guardada como "1" o "0".
 */
public class PropiedadBooleana extends Propiedad
{
	private static final long serialVersionUID = 1L;

	public PropiedadBooleana(String tag, String descripcion, boolean valor)
	{
		super(tag, descripcion, valor ? "1" : "0");
	}

	public void setValor(Object valor)
	{
		String texto = String.valueOf(valor);
		// "1" and "true" in any case map to "1"; anything else, null included, maps to "0".
		super.setValor((texto.equals("1") || texto.equalsIgnoreCase("true")) ? "1" : "0");
	}

	public boolean getBoolean()
	{
		return getValor().equals("1");
	}
}
