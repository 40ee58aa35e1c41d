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

	/**
	 * New check boxes put the label on the right.
	 */
	public CheckBox()
	{
		set("lad", "D");
	}

	public Propiedad[] getValores()
	{
		// The checked state is the single sel flag, so every cloned record starts equally checked;
		// only the value differs per record.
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
	/**
	 * Casilla con su etiqueta al lado indicado; la casilla se llama nombre+chx y
	 * un campo oculto con el nombre lleva el valor cuando esta marcada.
	 */
	public String control(int registro)
	{
		String valor = getValueInicial(registro);
		// The hidden input carries the value under the plain name because an unchecked box sends
		// nothing. The box itself is named name+"chx". The onclick writes into previousSibling, so
		// nothing may be emitted between the two inputs.
		String caja = "<input type=\"hidden\" name=\"" + escapar(getTexto()) + "\" value=\"" + (estaSeleccionadoFilaActual() ? escapar(valor) : "") + "\">"
				+ "<input type=\"checkbox\" name=\"" + escapar(getTexto()) + "chx\"" + clase() + (getJavaScript().equals("") ? "" : " " + crudo(getJavaScript())) + (estaSeleccionadoFilaActual() ? " checked" : "")
				+ " onclick=\"this.previousSibling.value=this.checked?'" + jsTexto(valor) + "':''\">";
		return conEtiqueta(caja);
	}

	/** La etiqueta a la derecha (D) o a la izquierda (I) del control, separada por los espacios */
	protected String conEtiqueta(String caja)
	{
		String espacio = "";
		try
		{
			// "3" gives three &nbsp;. Empty, non-numeric, zero or negative values give no spacing.
			for (int i = Integer.parseInt(getEspacios().trim()); i > 0; i--)
				espacio += "&nbsp;";
		}
		catch (NumberFormatException e)
		{
		}
		String etiqueta = "<label>" + escapar(getEtiqueta()) + "</label>";
		// Any lado other than "I" (any case) puts the label on the right.
		return getLado().equalsIgnoreCase("I") ? etiqueta + espacio + caja : caja + espacio + etiqueta;
	}
}
