/*
 * Renders a menu element as an empty div that carries nombreClase().
 */
package com.TorraVio.xml.Formas;

/**
 * Menu de enlaces.
 */
public class ListaMenu extends Elemento
{
	private static final long serialVersionUID = 1L;

	public ListaMenu()
	{
	}
	public String control(int registro)
	{
		return "<div" + nombreClase() + "></div>";
	}
}
