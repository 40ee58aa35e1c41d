/*
 * Draws tabs from two comma-separated lists: tab codes in url and captions in the element's text.
 * Each tab is three cells with left, center and right images, picked by orientation, image set and
 * whether the tab is active. activa() and destino() choose the active tab and the click action,
 * and ListaForms overrides them to switch forms instead of tabs.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.common.Servicios;
import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;
import com.TorraVio.xml.Formas.propiedades.PropiedadMultiple;

/**
 * Lista de pestañas: los textos (getTexto) y los tabs (url) separados por comas;
 * el Javascript de validacion se evalua antes de cambiar de pestaña.
 */
public class ListaTabs extends Elemento
{
	private static final long serialVersionUID = 1L;

	/**
	 * Defaults: one tab coded "1", a validation script that always evaluates to true, and
	 * horizontal layout.
	 */
	public ListaTabs()
	{
		set("url", "1");
		set("js", "true;");
		set("ori", "H");
	}

	public Propiedad[] getValores()
	{
		return unir(super.getValores(), new Propiedad("url", "Lista", getUrl()), new Propiedad("tgt", "Bajar textos", getTarget()), new PropiedadJavascript("js", "Validación", getJavaScript(), false, false), new Propiedad("img", "Juego de imágenes", getTabImg()), new Propiedad("ptx", "Posición de los textos", getPosicionTextos()), new PropiedadMultiple("ori", "Orientación", getOrientacion(), new String[] { "H", "V" }, new String[] { "Horizontal", "Vertical" }));
	}

	public String getUrl()
	{
		return get("url");
	}

	public void setUrl(String url)
	{
		set("url", url);
	}

	public String getTarget()
	{
		return get("tgt");
	}

	public void setTarget(String target)
	{
		set("tgt", target);
	}

	public String getJavaScript()
	{
		return get("js");
	}

	public void setJavaScript(String javaScript)
	{
		set("js", javaScript);
	}

	public String getTabImg()
	{
		return get("img");
	}

	public void setTabImg(String tabImg)
	{
		set("img", tabImg);
	}

	public String getPosicionTextos()
	{
		return get("ptx");
	}

	public void setPosicionTextos(String posicionTextos)
	{
		set("ptx", posicionTextos);
	}

	public String getOrientacion()
	{
		return get("ori");
	}

	public void setOrientacion(String orientacion)
	{
		set("ori", orientacion);
	}
	/** Pestañas: una por tab de la lista, activa la que se muestra */
	public String control(int registro)
	{
		String[] tabs = Servicios.split(getUrl(), ",");
		String[] textos = Servicios.split(getTexto(), ",");
		String activa = activa();
		StringBuffer html = new StringBuffer("<table" + clase() + " cellspacing=\"0\" cellpadding=\"0\"><tr>");
		for (int i = 0; i < tabs.length; i++)
		{
			// An orientation equal to V, ignoring case, closes the row before each tab except the
			// first, which stacks the tabs vertically.
			if (getOrientacion().equalsIgnoreCase("V") && i > 0)
				html.append("</tr><tr>");
			// Example: image set "2", vertical, active tab gives the prefix
			// imagenes/Tabs2/tabV_a_, and izq.PNG, cen.PNG or der.PNG is appended to it; with no
			// image set the Tabs folder is left out.
			String imagen = "imagenes/" + (getTabImg().equals("") ? "" : "Tabs" + escapar(getTabImg()) + "/") + "tab" + (getOrientacion().equalsIgnoreCase("V") ? "V" : "") + "_" + (tabs[i].equals(activa) ? "a" : "i") + "_";
			html.append("<td><img data-tab=\"" + escapar(tabs[i]) + "\" src=\"" + imagen + "izq.PNG\" alt=\"\"></td>");
			// When there are fewer captions than tabs, the tab code itself is shown as the
			// caption.
			html.append("<td data-tab=\"" + escapar(tabs[i]) + "\" style=\"background-image:url(" + imagen + "cen.PNG)\"><a href=\"javascript:void(0)\" onclick=\"" + destino(tabs[i]) + "\">" + escapar(i < textos.length ? textos[i] : tabs[i]) + "</a></td>");
			html.append("<td><img data-tab=\"" + escapar(tabs[i]) + "\" src=\"" + imagen + "der.PNG\" alt=\"\"></td>");
		}
		return html.append("</tr></table>").toString();
	}

	/** La pestaña activa: el tab que se muestra */
	protected String activa()
	{
		return (getFormulario() == null) ? "" : getFormulario().getTabVisible();
	}

	/** Lo que hace el click en una pestaña: valida y muestra su tab */
	protected String destino(String tab)
	{
		// The click runs the validation script through eval and moves to the tab only if the
		// script returns a truthy value.
		return "if(eval('" + jsTexto(getJavaScript()) + "'))qTab('" + jsTexto(tab) + "')";
	}
}
