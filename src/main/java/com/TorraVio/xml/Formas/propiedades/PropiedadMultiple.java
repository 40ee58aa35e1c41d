package com.TorraVio.xml.Formas.propiedades;

/**
 * Propiedad que toma uno de varios valores: codigos (lo que se guarda) y
 * etiquetas (lo que se muestra), en arreglos paralelos.
 */
public class PropiedadMultiple extends Propiedad
{
	private static final long serialVersionUID = 1L;
	protected String[] codigos;
	protected String[] etiquetas;

	public PropiedadMultiple(String tag, String descripcion, String valor, String[] codigos, String[] etiquetas)
	{
		super(tag, descripcion, valor);
		this.codigos = codigos;
		this.etiquetas = etiquetas;
	}

	/**
	 * Returns the labels, while getValores(i) returns the i-th code; both arrays must keep the
	 * same length.
	 */
	public String[] getValores()
	{
		return etiquetas;
	}

	public String getValores(int i)
	{
		return codigos[i];
	}
}
