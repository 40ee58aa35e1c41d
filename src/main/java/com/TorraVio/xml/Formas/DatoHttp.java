/*
 * Base for controls that submit a value; the request name is the element text, which getName and
 * setName map to getTexto and setTexto. Initial values live in one "val" string holding one value
 * per cloned record of the parent row. Subclasses build their markup in control(registro), using
 * atributos() for name, class, script and flags and getValueInicial(registro) for the value.
 * toHtml wraps that markup through Elemento and adds a required marker.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.common.Servicios;
import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadBooleana;
import com.TorraVio.xml.Formas.propiedades.PropiedadLista;

/**
 * Elemento cuyo valor se envia en la peticion HTTP: su nombre es getTexto().
 */
public abstract class DatoHttp extends Elemento
{
	private static final long serialVersionUID = 1L;

	public Propiedad[] getValores()
	{
		// The parent row's clone maximum, floored at 1, or 1 when the element has no row: mxc 0
		// gives 1 and mxc 4 gives 4.
		int max = (getFilaMadre() == null) ? 1 : Math.max(1, getFilaMadre().getMaximoClon());
		return unir(super.getValores(), new PropiedadLista("val", "Valores iniciales", get("val"), PropiedadLista.SEPARADOR_MULTIPLE, max), new PropiedadBooleana("ins", "Insertable", esInsertable()), new PropiedadBooleana("req", "Requerido", esRequerido()), new Propiedad("tdt", "Tipo de dato", getTipoDato()), new Propiedad("mod", "Modificable", getModificable()), new PropiedadBooleana("ctm", "Control manual", getControlManual()));
	}

	/** Atributos comunes de los controles: nombre, clase, eventos y marcas */
	protected String atributos()
	{
		// The script text is appended through crudo after a space, and readonly is added when mod
		// is N in any case. The data- flags appear only for true values.
		return nombreClase() + (getJavaScript().equals("") ? "" : " " + crudo(getJavaScript())) + (getModificable().equalsIgnoreCase("N") ? " readonly" : "") + (esRequerido() ? " data-requerido=\"1\"" : "") + (esInsertable() ? " data-insertable=\"1\"" : "");
	}

	/** Marca de campo requerido */
	public StringBuffer toHtml(int registro, boolean diseno)
	{
		StringBuffer html = super.toHtml(registro, diseno);
		// Elemento.toHtml ends with "</div>\n", which is 7 characters, so inserting at length
		// minus 7 puts the red asterisk inside the element's div, right after the control.
		if (esRequerido())
			html.insert(html.length() - 7, "<span class=\"qRequerido\" style=\"color:red\">*</span>");
		return html;
	}

	/** Valor inicial del registro i (uno por registro clonado) */
	public String getValueInicial(int i)
	{
		// An index past the stored values gives an empty string: with two stored values, i = 2
		// returns "".
		String[] valores = Servicios.split(get("val"), PropiedadLista.SEPARADOR_MULTIPLE);
		return (i < valores.length) ? valores[i] : "";
	}

	public void setValuesIniciales(String[] valores)
	{
		StringBuffer texto = new StringBuffer();
		// Joins with the same separator that getValueInicial splits on, so the two are inverses;
		// an empty array stores an empty string.
		for (int i = 0; i < valores.length; i++)
			texto.append((i > 0 ? PropiedadLista.SEPARADOR_MULTIPLE : "") + valores[i]);
		set("val", texto.toString());
	}

	/** Valor del registro actual */
	public String getValueFilaActual()
	{
		// Always the value of record 0.
		return getValueInicial(0);
	}

	public String getGuia()
	{
		return get("gia");
	}

	public void setGuia(String guia)
	{
		set("gia", guia);
	}

	public boolean esInsertable()
	{
		return getBool("ins");
	}

	public void setInsertable(Boolean insertable)
	{
		set("ins", insertable);
	}

	public boolean esRequerido()
	{
		return getBool("req");
	}

	public void setRequerido(Boolean requerido)
	{
		set("req", requerido);
	}

	public String getTipoDato()
	{
		return get("tdt");
	}

	public void setTipoDato(String tipoDato)
	{
		set("tdt", tipoDato);
	}

	public String getModificable()
	{
		return get("mod");
	}

	public void setModificable(String modificable)
	{
		set("mod", modificable);
	}

	public boolean getControlManual()
	{
		return getBool("ctm");
	}

	public void setControlManual(Boolean controlManual)
	{
		set("ctm", controlManual);
	}

	public String getJavaScript()
	{
		return get("js");
	}

	public void setJavaScript(String javaScript)
	{
		set("js", javaScript);
	}

	public String getAncho()
	{
		return get("anc");
	}

	public void setAncho(String ancho)
	{
		set("anc", ancho);
	}

	public String getName()
	{
		return getTexto();
	}

	public void setName(String name)
	{
		setTexto(name);
	}
}
