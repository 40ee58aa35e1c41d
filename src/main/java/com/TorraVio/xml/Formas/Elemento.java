/*
 * Base element of a form row, keeping its position, size, layer, style, text and database origin.
 * It exposes them as an editable property list and renders itself as a positioned div around the
 * markup returned by control(registro). Subclasses extend getValores through unir and override
 * control, and the type is the subclass's simple name, which getNombreXml also uses. The parent
 * row is read from madre; in design mode its index and this element's index go into the page so a
 * click can select the element.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadEstilos;
import com.TorraVio.xml.Formas.propiedades.PropiedadNumerica;
import com.TorraVio.xml.Formas.propiedades.PropiedadSeparador;

import java.util.HashMap;

/**
 * Elemento de una fila. Sin tipo es un elemento vacio; cada tipo es una subclase
 * cuyo nombre simple es el tipo.
 */
public class Elemento extends BaseFormas
{
	private static final long serialVersionUID = 1L;
	/**
	 * Element types offered for creation; the leading empty string stands for a plain Elemento.
	 */
	private static final String[] HIJOS = { "", "AreaTexto", "Boton", "CheckBox", "ClonarFila", "Combo", "Cuadrado", "Datos", "Etiqueta", "IFrame", "Imagen", "ListaForms", "ListaMenu", "ListaTabs", "ListaValores", "Oculto", "Password", "RadioBoton", "Tabla" };
	/**
	 * Never null, since setOrigen replaces null with an empty Origen, so getValores and clone call
	 * it without a check.
	 */
	protected Origen origen = new Origen("");

	public Elemento()
	{
	}

	/** Los tipos de elemento */
	public static String[] getHijos()
	{
		// Returns a copy so callers cannot change the shared array.
		return HIJOS.clone();
	}

	public String getTipo()
	{
		// A plain Elemento gives the empty type and any subclass gives its simple class name, so a
		// Combo gives "Combo".
		return getClass() == Elemento.class ? "" : getClass().getSimpleName();
	}

	public Propiedad[] getValores()
	{
		return new Propiedad[] { new PropiedadSeparador("Elemento " + getTipo()), new Propiedad("txt", "Texto", getTexto()), new PropiedadEstilos("est", "Estilo", getEstilo()), new Propiedad("org", "Origen DB", origen.toString()), new PropiedadNumerica("x", "X", getX()), new PropiedadNumerica("y", "Y", getY()), new PropiedadNumerica("w", "Ancho (W)", getW()), new PropiedadNumerica("h", "Alto (H)", getH()), new PropiedadNumerica("z", "Capa (Z)", getZ()), new Propiedad("gia", "Guía", get("gia")) };
	}

	/** Une las propiedades de la clase madre con las propias */
	protected static Propiedad[] unir(Propiedad[] base, Propiedad... propias)
	{
		// Parent properties come first, so they lead the property sheet: 10 base entries plus 7
		// own entries give 17, with the own entries at indexes 10 to 16.
		Propiedad[] todas = new Propiedad[base.length + propias.length];
		System.arraycopy(base, 0, todas, 0, base.length);
		System.arraycopy(propias, 0, todas, base.length, propias.length);
		return todas;
	}

	public void setValor(String tag, String valor)
	{
		// org becomes an Origen object rather than a stored string. The regex must match the whole
		// tag, so only the single letters x, y, w, h and z are parsed as numbers.
		if (tag.equals("org"))
			origen = new Origen(valor);
		else if (tag.matches("x|y|w|h|z"))
			setInt(tag, valor);
		else
			super.setValor(tag, valor);
	}

	public String revisarAdvertencias(HashMap propiedades, String pre)
	{
		Propiedad estilo = (Propiedad) propiedades.get("est");
		// The trailing empty alternative in the regex also matches the empty type, so plain
		// elements, ListaMenu and Oculto are never warned. For other types, an all-blank style
		// flags the property and appends a line to pre.
		if (estilo != null && estilo.getString().trim().equals("") && !getTipo().matches("ListaMenu|Oculto|"))
		{
			estilo.setAdvertencia(true);
			pre += "- El elemento no tiene estilo\n";
		}
		return pre;
	}

	public Fila getFilaMadre()
	{
		return (Fila) madre;
	}

	public String getTexto()
	{
		return get("txt");
	}

	public void setTexto(String texto)
	{
		set("txt", texto);
	}

	public String getEstilo()
	{
		return get("est");
	}

	public void setEstilo(String estilo)
	{
		set("est", estilo.trim());
	}

	public Origen getOrigen()
	{
		return origen;
	}

	public void setOrigen(Origen origen)
	{
		this.origen = (origen == null) ? new Origen("") : origen;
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

	public int getY()
	{
		return getInt("y");
	}

	public void setY(int y)
	{
		set("y", y);
	}

	public void setY(String y)
	{
		setInt("y", y);
	}

	public int getW()
	{
		return getInt("w");
	}

	public void setW(int w)
	{
		set("w", w);
	}

	public void setW(String w)
	{
		setInt("w", w);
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

	public int getZ()
	{
		return getInt("z");
	}

	public void setZ(int z)
	{
		set("z", z);
	}

	public void setZ(String z)
	{
		setInt("z", z);
	}

	/**
	 * El elemento en la pagina: un div ubicado por X/Y/W/H/Z con el control de su
	 * tipo para el registro dado. En la pagina de diseño lleva sus indices de fila
	 * y elemento para seleccionarlo con un click.
	 */
	public StringBuffer toHtml(int registro, boolean diseno)
	{
		Formulario forma = getFormulario();
		// A relative form lays elements out inline, so left and top become offsets from the normal
		// flow position instead of from the record's corner.
		boolean relativa = forma != null && forma.getPosRelative();
		StringBuffer html = new StringBuffer("<div class=\"qElemento\"");
		// Design mode needs a parent row for its index. data-fila and data-elemento are read back
		// by qSeleccionar and qMenu in the design page script.
		if (diseno)
			html.append(" data-fila=\"" + getFilaMadre().getPosicion() + "\" data-elemento=\"" + getPosicion() + "\" data-estilo=\"" + escapar(getEstilo()) + "\" onclick=\"qSeleccionar(this,event)\" oncontextmenu=\"return qMenu(this,event)\"");
		if (!get("gia").equals(""))
			html.append(" title=\"" + escapar(get("gia")) + "\"");
		html.append(" style=\"position:" + (relativa ? "relative;display:inline-block" : "absolute") + ";left:" + getX() + "px;top:" + getY() + "px;");
		// W and H are written only when positive and Z only when non-zero: x 10, y 20, w 0 gives
		// position:absolute;left:10px;top:20px; with no width.
		if (getW() > 0)
			html.append("width:" + getW() + "px;");
		if (getH() > 0)
			html.append("height:" + getH() + "px;");
		if (getZ() != 0)
			html.append("z-index:" + getZ() + ";");
		// This switch is static and shared by all forms; it outlines every element div.
		if (Formulario.getDibujarDivs())
			html.append("outline:1px dashed red;");
		html.append("\">");
		html.append(control(registro));
		return html.append("</div>\n");
	}

	/** El control HTML del tipo; un elemento vacio no tiene control */
	public String control(int registro)
	{
		return "";
	}

	/** class del control */
	protected String clase()
	{
		return getEstilo().equals("") ? "" : " class=\"" + escapar(getEstilo()) + "\"";
	}

	/** name y class del control */
	protected String nombreClase()
	{
		// Elements without text get no name attribute, so a DatoHttp with empty text is not
		// submitted with the form.
		return (getTexto().equals("") ? "" : " name=\"" + escapar(getTexto()) + "\"") + clase();
	}

	protected String getNombreXml()
	{
		return getTipo().equals("") ? "Elemento" : getTipo();
	}

	public Object clone()
	{
		Elemento copia = (Elemento) super.clone();
		// Gives the copy the result of origen.clone() instead of the original's Origen object.
		copia.origen = (Origen) origen.clone();
		return copia;
	}
}
