package com.TorraVio.xml.Formas.propiedades;

/**
 * Propiedad con codigo Javascript, editada con EditorJavascript: eventos del
 * elemento (onchange="...") o funciones del formulario (PreF7=function(){...};).
 */
public class PropiedadJavascript extends Propiedad
{
	private static final long serialVersionUID = 1L;
	/**
	 * Both flags only steer the editor; the stored value is plain text like any Propiedad.
	 */
	private boolean eventos;
	private boolean agrupar;

	/**
	 * @param eventos verdadero si el valor son eventos, falso si son funciones
	 * @param agrupar verdadero si el editor permite agrupar el codigo en una linea
	 */
	public PropiedadJavascript(String tag, String descripcion, String valor, boolean eventos, boolean agrupar)
	{
		super(tag, descripcion, valor);
		this.eventos = eventos;
		this.agrupar = agrupar;
	}

	public boolean editarEventos()
	{
		return eventos;
	}

	public boolean permitirAgrupar()
	{
		return agrupar;
	}
}
