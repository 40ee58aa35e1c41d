package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadBooleana;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;
import com.TorraVio.xml.Formas.propiedades.PropiedadMultiple;

/**
 * Casilla de verificacion con su etiqueta; el valor se envia cuando esta marcada.
 */
public class CheckBox extends DatoHttp
{
	private static final long serialVersionUID = 1L;

	public CheckBox()
	{
		set("lad", "D");
	}

	public Propiedad[] getValores()
	{
		return unir(super.getValores(), new Propiedad("eti", "Etiqueta", getEtiqueta()), new PropiedadMultiple("lad", "Lado de la etiqueta", getLado(), new String[] { "D", "I" }, new String[] { "Derecha", "Izquierda" }), new PropiedadBooleana("sel", "Seleccionado", estaSeleccionadoFilaActual()), new Propiedad("esp", "Espacios", getEspacios()), new PropiedadJavascript("js", "Javascript", getJavaScript(), true, true));
	}

	public String getEtiqueta()
	{
		return get("eti");
	}

	public void setEtiqueta(String etiqueta)
	{
		set("eti", etiqueta);
	}

	public String getLado()
	{
		return get("lad");
	}

	public void setLado(String lado)
	{
		set("lad", lado);
	}

	public boolean estaSeleccionadoFilaActual()
	{
		return getBool("sel");
	}

	public void setSeleccionado(Boolean seleccionado)
	{
		set("sel", seleccionado);
	}

	public String getEspacios()
	{
		return get("esp");
	}

	public void setEspacios(String espacios)
	{
		set("esp", espacios);
	}
}
