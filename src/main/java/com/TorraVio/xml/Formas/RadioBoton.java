package com.TorraVio.xml.Formas;

/**
 * Boton de opcion: los de un mismo nombre forman un grupo.
 */
public class RadioBoton extends CheckBox
{
	private static final long serialVersionUID = 1L;

	public RadioBoton()
	{
	}

	/** Boton de opcion del grupo de su nombre, con su etiqueta */
	public String control(int registro)
	{
		// Buttons sharing a name form one group; checked follows the selection on the current row.
		return conEtiqueta("<input type=\"radio\"" + atributos() + " value=\"" + escapar(getValueInicial(registro)) + "\"" + (estaSeleccionadoFilaActual() ? " checked" : "") + ">");
	}
}
