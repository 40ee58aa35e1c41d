/*
 * A form row holding its elements in order, plus its tab, margin, height, width, block, subform
 * and cloning settings. toHtml reads the owning Formulario's visible tab, which Formulario.pagina
 * computes before it renders rows. It then emits one record div per clone, each holding every
 * element, or only the Tabla element in a T row. Elements reach this row through getFilaMadre;
 * DatoHttp, for example, sizes its initial-value list from getMaximoClon.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadBooleana;
import com.TorraVio.xml.Formas.propiedades.PropiedadEstilos;
import com.TorraVio.xml.Formas.propiedades.PropiedadNumerica;
import com.TorraVio.xml.Formas.propiedades.PropiedadSeparador;

/**
 * Fila del formulario: una lista de elementos, su tab, su bloque y su clonacion.
 */
public class Fila extends BaseFormas
{
	private static final long serialVersionUID = 1L;

	public Fila()
	{
		set("tab", "1");
	}

	public Propiedad[] getValores()
	{
		return new Propiedad[] { new PropiedadSeparador("Fila"), new Propiedad("tab", "Tab", getTab()), new PropiedadNumerica("x", "Margen (X)", getX()), new PropiedadNumerica("h", "Alto (H)", getH()), new PropiedadNumerica("w", "Ancho (W)", getW()), new PropiedadNumerica("blq", "Bloque", getBloque()), new Propiedad("sub", "Subformulario", getSubFormulario()), new PropiedadSeparador("Clonación"), new Propiedad("cln", "Tipo de clonación", getClon()), new PropiedadNumerica("mxc", "Máximo de clones", getMaximoClon()), new PropiedadNumerica("vcl", "Clones visibles", getVentanaClon()), new Propiedad("pbt", "Posición de los botones", getPosicionBotones()), new Propiedad("pfl", "Posición de las flechas", getPosicionFlechas()), new PropiedadEstilos("ebt", "Estilo de los botones", getEstiloBotones()), new Propiedad("cac", "Color activo", getColorActivo()), new PropiedadBooleana("rmd", "Registro maestro-detalle", esRegistroMD()) };
	}

	public void setValor(String tag, String valor)
	{
		// The numeric tags are parsed with setInt, while tab, cln and the other keys stay strings;
		// the regex matches whole tags only.
		if (tag.matches("x|h|w|blq|mxc|vcl"))
			setInt(tag, valor);
		else
			super.setValor(tag, valor);
	}

	public Elemento getElemento(int cual)
	{
		return (Elemento) objetos.get(cual);
	}

	public void add(Elemento elemento)
	{
		agregar(-1, elemento);
	}

	public void add(int donde, Object elemento)
	{
		agregar(donde, elemento);
	}

	public void set(int donde, Elemento elemento)
	{
		poner(donde, elemento);
	}

	public void removeFirst()
	{
		// Removes index 0 directly from objetos; on an empty row, Vector throws
		// ArrayIndexOutOfBoundsException.
		objetos.remove(0);
	}

	public String getTab()
	{
		return get("tab");
	}

	public void setTab(String tab)
	{
		set("tab", tab);
	}

	public int getX()
	{
		return getInt("x");
	}

	public void setX(int x)
	{
		set("x", x);
	}

	public void setX(String x)
	{
		setInt("x", x);
	}

	public int getH()
	{
		return getInt("h");
	}

	public void setH(int h)
	{
		set("h", h);
	}

	public void setH(String h)
	{
		setInt("h", h);
	}

	public int getW()
	{
		return getInt("w");
	}

	public void setW(int w)
	{
		set("w", w);
	}

	public int getBloque()
	{
		return getInt("blq");
	}

	public void setBloque(int bloque)
	{
		set("blq", bloque);
	}

	public void setBloque(String bloque)
	{
		setInt("blq", bloque);
	}

	public String getClon()
	{
		return get("cln");
	}

	public void setClon(String clon)
	{
		set("cln", clon);
	}

	public String getTipoClonacion()
	{
		// Same value as getClon, the cln property.
		return getClon();
	}

	public String getSubFormulario()
	{
		return get("sub");
	}

	public int getMaximoClon()
	{
		return getInt("mxc");
	}

	public void setMaximoClon(int maximoClon)
	{
		set("mxc", maximoClon);
	}

	public int getVentanaClon()
	{
		return getInt("vcl");
	}

	public void setVentanaClon(int ventanaClon)
	{
		set("vcl", ventanaClon);
	}

	public String getPosicionBotones()
	{
		return get("pbt");
	}

	public void setPosicionBotones(String posicionBotones)
	{
		set("pbt", posicionBotones);
	}

	public String getPosicionFlechas()
	{
		return get("pfl");
	}

	public void setPosicionFlechas(String posicionFlechas)
	{
		set("pfl", posicionFlechas);
	}

	public String getEstiloBotones()
	{
		return get("ebt");
	}

	public void setEstiloBotones(String estiloBotones)
	{
		set("ebt", estiloBotones);
	}

	public String getColorActivo()
	{
		return get("cac");
	}

	public void setColorActivo(String colorActivo)
	{
		set("cac", colorActivo);
	}

	public boolean esRegistroMD()
	{
		return getBool("rmd");
	}

	public void setRegistroMD(Boolean registroMD)
	{
		set("rmd", registroMD);
	}
	/**
	 * La fila en la pagina: sus registros (uno, o hasta el maximo de clones de
	 * los que se ven los de la ventana de clones) con sus elementos; en una fila
	 * "T" la Tabla muestra a los demas elementos en su grilla. Solo se ve si es
	 * del tab que se muestra o de un tab comun ("0" o vacio).
	 */
	public StringBuffer toHtml(boolean diseno)
	{
		Formulario forma = getFormulario();
		// Visible when the tab is common (empty or 0), when the row has no form, or when it
		// matches the tab the form chose in pagina. Hidden rows are still emitted, only with
		// display:none.
		boolean visible = getTab().equals("") || getTab().equals("0") || forma == null || getTab().equals(forma.getTabVisible());
		StringBuffer html = new StringBuffer("<div class=\"qFila\" data-tab=\"" + escapar(getTab()) + "\" style=\"margin-left:" + getX() + "px;" + (getW() > 0 ? "width:" + getW() + "px;" : "") + (visible ? "" : "display:none;") + "\">\n");
		Elemento tabla = null;
		// Only outside design mode and only in a row whose cln is T, in any case; with several
		// Tabla elements, the last one found is used.
		for (int i = 0; i < size(); i++)
			if (!diseno && getClon().equalsIgnoreCase("T") && getElemento(i) instanceof Tabla)
				tabla = getElemento(i);
		// One record in design mode, in a T row with a Tabla, or with no cloning; otherwise mxc
		// records, at least 1. For example, cln S with mxc 5 gives 5 records.
		int registros = (diseno || tabla != null || getClon().equals("")) ? 1 : Math.max(1, getMaximoClon());
		// Records at index ventana or later are hidden, and vcl 0 or less shows only the first.
		// With mxc 5 and vcl 2, records 0 and 1 show and records 2 to 4 are hidden.
		int ventana = (getVentanaClon() > 0) ? getVentanaClon() : 1;
		for (int r = 0; r < registros; r++)
		{
			// position:relative makes each record the reference box for its elements' absolute
			// left and top.
			html.append("<div class=\"qRegistro\" style=\"position:relative;height:" + getH() + "px;" + (r < ventana ? "" : "display:none;") + "\"");
			if (!getColorActivo().equals(""))
				html.append(" onfocusin=\"this.style.backgroundColor='" + jsTexto(getColorActivo()) + "'\" onfocusout=\"this.style.backgroundColor=''\"");
			html.append(">\n");
			// The record index r goes to each element's toHtml so the element renders that clone's
			// initial value.
			if (tabla != null)
				html.append(tabla.toHtml(r, diseno));
			else
				for (int i = 0; i < size(); i++)
					html.append(getElemento(i).toHtml(r, diseno));
			html.append("</div>\n");
		}
		return html.append("</div>\n");
	}
}
