package com.TorraVio.xml.Formas;

/**
 * Control que agrega un registro (clon) a su fila.
 */
public class ClonarFila extends Elemento
{
	private static final long serialVersionUID = 1L;

	public ClonarFila()
	{
	}
	/** Boton que muestra el siguiente registro oculto de su fila */
	public String control(int registro)
	{
		// The button passes only itself to qClonar; registro is not used.
		return "<button type=\"button\"" + nombreClase() + " onclick=\"qClonar(this)\">+</button>";
	}
}
