package com.TorraVio.xml.Formas.propiedades;

/**
 * Estilo CSS del objeto, elegido entre los de la hoja de estilos.
 */
public class PropiedadEstilos extends PropiedadMultiple
{
	private static final long serialVersionUID = 1L;

	public PropiedadEstilos(String tag, String descripcion, String valor)
	{
		// Only the current value is offered until setEstilos supplies the list.
		super(tag, descripcion, valor, new String[] { valor }, new String[] { valor });
	}

	public void setEstilos(String[] estilos)
	{
		codigos = estilos;
		etiquetas = estilos;
	}

	public String getValores(int i)
	{
		// Codes are trimmed here; labels keep their spaces.
		return codigos[i].trim();
	}
}
