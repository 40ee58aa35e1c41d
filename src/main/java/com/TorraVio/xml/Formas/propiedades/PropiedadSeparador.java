package com.TorraVio.xml.Formas.propiedades;

/**
 * Titulo de una seccion de propiedades; no se edita ni se guarda.
 */
public class PropiedadSeparador extends Propiedad
{
	private static final long serialVersionUID = 1L;

	public PropiedadSeparador()
	{
		super(null, "", "");
	}

	public PropiedadSeparador(String titulo)
	{
		super("", titulo, "");
		activa = false;
	}

	/**
	 * Always false, regardless of activa, so a section title can never be edited.
	 */
	public boolean estaActiva()
	{
		return false;
	}

	public String toString()
	{
		return getDescripcion();
	}
}
