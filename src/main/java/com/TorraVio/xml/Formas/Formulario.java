/*
 * Root of a form, holding rows or FBloque blocks of rows, the page properties and a Calculos
 * object; the calculations are saved as the cal attribute and emitted as the body of the page's
 * qCalculos function. pagina builds the whole HTML page, either for use or for design with
 * selection script, an applet bridge and a style menu. Before rendering rows, it picks tabVisible,
 * which each Fila reads back through getTabVisible. The rendering switches are static, so setting
 * them affects every form rendered afterwards in the same JVM, while id, posicionMouse and
 * sinEstilo belong to one instance.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadBooleana;
import com.TorraVio.xml.Formas.propiedades.PropiedadEstilos;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;
import com.TorraVio.xml.Formas.propiedades.PropiedadNumerica;
import com.TorraVio.xml.Formas.propiedades.PropiedadSeparador;

import java.util.Collections;
import java.util.Vector;

/**
 * El formulario: una lista de filas (o de bloques de filas), sus propiedades y
 * sus calculos.
 */
public class Formulario extends BaseFormas
{
	private static final long serialVersionUID = 1L;
	/** Resultado de la ultima validacion antes de guardar */
	public static boolean validacion = false;
	private static boolean barraFija = false;
	private static boolean dibujarDivs = false;
	private static boolean htmlGenerador = false;
	/**
	 * Tab requested for display; pagina uses it only when some row is on that tab.
	 */
	private static String tabFila = "";
	/**
	 * Filled from the cal tag by setValor, written back by atributosXml and replaced by its own
	 * clone in clone.
	 */
	private Calculos calculos = new Calculos();
	private String id = "";
	private boolean posicionMouse = false;
	/**
	 * Recomputed at the start of every pagina call and empty until then.
	 */
	private String tabVisible = "";
	/**
	 * Counter managed by callers through resetSinEstilo, incSinEstilo and getSinEstilo; the class
	 * changes it nowhere else.
	 */
	private int sinEstilo = 0;

	public Formulario()
	{
		set("hoj", "torravio.css");
	}

	public Propiedad[] getValores()
	{
		return new Propiedad[] { new PropiedadSeparador("Formulario"), new Propiedad("txt", "Título", getTexto()), new PropiedadEstilos("est", "Estilo", getEstilo()), new Propiedad("hoj", "Hoja de estilos", getHojaEstilos()), new PropiedadNumerica("x", "Margen izquierdo", getX()), new PropiedadNumerica("y", "Margen superior", getY()), new PropiedadBooleana("prl", "Posición relativa", getPosRelative()), new PropiedadJavascript("fun", "Javascript inicial", getFunciones(), false, true), new Propiedad("acc", "Acción", getAccion()), new Propiedad("tmn", "Tipo de mensaje", getTipoMen()), new Propiedad("sbs", "Subsistema", getSubs()), new Propiedad("trn", "Transacción", getTran()), new Propiedad("ver", "Versión", getVersion()), new Propiedad("idi", "Idioma", getIdioma()), new PropiedadBooleana("mdt", "Maestro-detalle", esMaestroDetalle()), new PropiedadBooleana("f12", "Consulta después de F12", esConsultaPostF12()), new PropiedadBooleana("prb", "Imprimir recibo en libreta", esPrintReciboLibreta()), new Propiedad("pag", "Paginación F9", getPaginacion()), new Propiedad("ctc", "Control de cambio manual", getControlC()), new Propiedad("mar", "Lista de navegación", getMarcados()) };
	}

	public void setValor(String tag, String valor)
	{
		// cal goes to the Calculos object, not to the property store, and x and y are parsed as
		// numbers.
		if (tag.equals("cal"))
			calculos.setCalculos(valor);
		else if (tag.matches("x|y"))
			setInt(tag, valor);
		else
			super.setValor(tag, valor);
	}

	protected String atributosXml()
	{
		// Writes the calculations out as cal, so a later setValor with the cal tag restores them.
		return super.atributosXml() + " cal=\"" + escapar(calculos.getCalculos()) + "\"";
	}

	public String toXml()
	{
		// Prefixes the XML declaration, which names ISO-8859-1, so the string has to be written
		// out in that same encoding.
		return "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>\n" + super.toXml();
	}

	public Object clone()
	{
		Formulario copia = (Formulario) super.clone();
		copia.calculos = (Calculos) calculos.clone();
		return copia;
	}

	// ---- Filas ----

	public Fila getFila(int cual)
	{
		return (Fila) objetos.get(cual);
	}

	public Elemento getElemento(int fila, int elemento)
	{
		// Takes a row index first, then an element index within that row.
		return getFila(fila).getElemento(elemento);
	}

	public void add(BaseFormas fila)
	{
		agregar(-1, fila);
	}

	public void add(int donde, Object fila)
	{
		agregar(donde, fila);
	}

	/** Verdadero si alguna fila se reemplaza por un subformulario */
	public boolean esSubFormulario()
	{
		// Checks direct Fila children only; rows inside an FBloque are not inspected.
		for (BaseFormas hijo : objetos)
			if (hijo instanceof Fila && !((Fila) hijo).getSubFormulario().equals(""))
				return true;
		return false;
	}

	// ---- HTML ----

	/** La pagina del formulario */
	public StringBuffer toHtml()
	{
		return pagina(false);
	}

	/**
	 * La pagina de diseño: con el applet Conector, los indices de cada elemento
	 * para seleccionarlo y el menu de estilos.
	 */
	public StringBuffer toHtmlPosicionamiento()
	{
		return pagina(true);
	}

	/** El tab que muestra la pagina: el de setTabFila si hay filas en el, si no el de la primera fila */
	String getTabVisible()
	{
		return tabVisible;
	}

	private StringBuffer pagina(boolean diseno)
	{
		// Reset and recomputed here, before any row renders, because Fila.toHtml reads it through
		// getTabVisible.
		tabVisible = "";
		for (BaseFormas hijo : objetos)
		{
			// Blocks are flattened so their rows count too; every row, direct or inside a block,
			// must be a Fila for the cast below.
			Vector<BaseFormas> filas = (hijo instanceof FBloque) ? hijo.objetos : new Vector<BaseFormas>(Collections.singletonList(hijo));
			for (BaseFormas fila : filas)
			{
				String tab = ((Fila) fila).getTab();
				// A row on the requested tab always takes over; otherwise the first row whose tab
				// is not 0 sets the value. Tabs 0, 2, 3 with tabFila 3 give 3, and with tabFila
				// empty or 5 they give 2. A first row with an empty tab leaves the value empty, so
				// the next row not on tab 0 still sets it.
				if ((!tabFila.equals("") && tab.equals(tabFila)) || (tabVisible.equals("") && !tab.equals("0")))
					tabVisible = tab;
			}
		}
		StringBuffer html = new StringBuffer("<!DOCTYPE html>\n<html>\n<head>\n<title>" + escapar(getTexto()) + "</title>\n");
		if (htmlGenerador)
			html.append("<meta name=\"generator\" content=\"TorraVio iFG\">\n");
		if (!getHojaEstilos().equals(""))
			html.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"estilos/" + escapar(getHojaEstilos()) + "\">\n");
		for (String script : new String[] { "funciones", "mascara", "calendario" })
			html.append("<script type=\"text/javascript\" src=\"JavaScripts/" + script + ".js\"></script>\n");
		// qdf is declared here but assigned only at the end of the page, and qCalculos wraps the
		// calculation script so the form's onchange can run it.
		html.append("<script type=\"text/javascript\">\nvar qdf;\n" + js(getFunciones()) + "\nfunction qCalculos()\n{\n" + js(calculos.getCalculos()) + "\n}\n");
		if (diseno)
			html.append("var qFila=-1,qElemento=-1,qMarcado=null,qBarraFija=" + barraFija + ";\n"
					+ "function qSeleccionar(div,e){qFila=parseInt(div.getAttribute('data-fila'));qElemento=parseInt(div.getAttribute('data-elemento'));if(qMarcado)qMarcado.style.outline='';qMarcado=div;div.style.outline='2px solid blue';document.getElementById('qSeleccion').textContent='Fila '+(qFila+1)+', elemento '+(qElemento+1);document.getElementById('contextMenu').style.display='none';e.stopPropagation();}\n"
					+ "function qMenu(div,e){qSeleccionar(div,e);var v=document.getElementById('qzContextOldEstilo');if(v)v.textContent=div.getAttribute('data-estilo');var m=document.getElementById('contextMenu');m.style.left=e.pageX+'px';m.style.top=e.pageY+'px';m.style.display='block';return false;}\n"
					+ "function setEstilo(nombre){document.getElementById('contextMenu').style.display='none';if(qFila>=0)document.conector.actualizarElemento(qFila,qElemento,nombre,qBarraFija);}\n"
					+ "function qFijarBarra(c){qBarraFija=c.checked;document.getElementById('qBarra').style.position=c.checked?'fixed':'absolute';}\n");
		html.append("</script>\n</head>\n<body" + (getEstilo().equals("") ? "" : " class=\"" + escapar(getEstilo()) + "\"") + " style=\"margin-left:" + getX() + "px;margin-top:" + getY() + "px\">\n");
		if (diseno)
			html.append("<applet name=\"conector\" code=\"com.TorraVio.iFG.conector.Conector\" archive=\"conector.jar\" width=\"1\" height=\"1\" mayscript>\n<param name=\"nombreUnico\" value=\"" + escapar(id) + "\">\n</applet>\n"
					+ "<div id=\"qBarra\" style=\"position:" + (barraFija ? "fixed" : "absolute") + ";top:0;right:0;z-index:1000;background:#eee;border:1px solid #888;font:12px sans-serif\"><span id=\"qSeleccion\">Sin selecci&oacute;n</span> <label><input type=\"checkbox\" onclick=\"qFijarBarra(this)\"" + (barraFija ? " checked" : "") + ">Barra fija</label></div>\n"
					+ "<div id=\"contextMenu\" style=\"position:absolute;display:none;z-index:1001;background:#fff;border:1px solid #888;font:12px sans-serif\"><div id=\"qzContextOldEstilo\"></div></div>\n");
		if (posicionMouse)
			html.append("<div id=\"qPosicion\" style=\"position:fixed;left:0;bottom:0;z-index:1000;background:#ffc;font:11px sans-serif\"></div>\n<script type=\"text/javascript\">\ndocument.onmousemove=function(e){document.getElementById('qPosicion').textContent=e.pageX+', '+e.pageY;};\n</script>\n");
		// The form's onchange runs qCalculos after any field change.
		html.append("<form name=\"fb\" method=\"post\" action=\"" + escapar(getAccion()) + "\" onchange=\"qCalculos()\">\n");
		// These hidden fields go with every post; only qTpM is filled from the form, with its
		// message type.
		html.append("<input type=\"hidden\" name=\"qLV1\" value=\"\">\n<input type=\"hidden\" name=\"qFun\" value=\"\">\n<input type=\"hidden\" name=\"qTpM\" value=\"" + escapar(getTipoMen()) + "\">\n<input type=\"hidden\" name=\"qCCM\" value=\"\">\n");
		// Each child is rendered either as a block or as a row, and any other child type fails the
		// cast.
		for (BaseFormas hijo : objetos)
			html.append((hijo instanceof FBloque) ? ((FBloque) hijo).toHtml(diseno) : ((Fila) hijo).toHtml(diseno));
		// qdf is assigned after the closing form tag, once document.forms.fb exists.
		return html.append("</form>\n<script type=\"text/javascript\">\nqdf=document.forms.fb;\n</script>\n</body>\n</html>\n");
	}

	// ---- Valores estaticos de la generacion de HTML ----

	public static boolean getDibujarDivs()
	{
		return dibujarDivs;
	}

	public static void setBarraFija(Boolean fija)
	{
		// null counts as false.
		barraFija = fija != null && fija.booleanValue();
	}

	public static void setDibujarDivs(boolean dibujar)
	{
		dibujarDivs = dibujar;
	}

	public static void setHtmlGenerador(boolean generador)
	{
		htmlGenerador = generador;
	}

	public static void setTabFila(String tab)
	{
		// null is stored as empty, which means no tab is requested.
		tabFila = (tab == null) ? "" : tab;
	}

	// ---- Propiedades ----

	public void setId(String id)
	{
		// null is stored as empty, and pagina writes the value into the applet's nombreUnico
		// parameter.
		this.id = (id == null) ? "" : id;
	}

	public void setPosicionMouse(boolean posicion)
	{
		posicionMouse = posicion;
	}

	public void resetSinEstilo()
	{
		sinEstilo = 0;
	}

	public void incSinEstilo()
	{
		sinEstilo++;
	}

	public int getSinEstilo()
	{
		return sinEstilo;
	}

	public Calculos getCalculos()
	{
		return calculos;
	}

	public String getHojaEstilos()
	{
		return get("hoj");
	}

	public String getMarcados()
	{
		return get("mar");
	}

	public void setMarcados(String marcados)
	{
		set("mar", marcados);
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
		set("est", estilo);
	}

	public int getX()
	{
		return getInt("x");
	}

	public void setX(int x)
	{
		set("x", x);
	}

	public int getY()
	{
		return getInt("y");
	}

	public void setY(int y)
	{
		set("y", y);
	}

	public boolean getPosRelative()
	{
		return getBool("prl");
	}

	public void setPosRelative(boolean posRelative)
	{
		set("prl", posRelative);
	}

	public String getFunciones()
	{
		return get("fun");
	}

	public void setFunciones(String funciones)
	{
		set("fun", funciones);
	}

	public String getAccion()
	{
		return get("acc");
	}

	public void setAccion(String accion)
	{
		set("acc", accion);
	}

	public String getTipoMen()
	{
		return get("tmn");
	}

	public void setTipoMen(String tipoMen)
	{
		set("tmn", tipoMen);
	}

	public String getSubs()
	{
		return get("sbs");
	}

	public void setSubs(String subs)
	{
		set("sbs", subs);
	}

	public String getTran()
	{
		return get("trn");
	}

	public void setTran(String tran)
	{
		set("trn", tran);
	}

	public String getVersion()
	{
		return get("ver");
	}

	public void setVersion(String version)
	{
		set("ver", version);
	}

	public String getIdioma()
	{
		return get("idi");
	}

	public void setIdioma(String idioma)
	{
		set("idi", idioma);
	}

	public boolean esMaestroDetalle()
	{
		return getBool("mdt");
	}

	public void setMaestroDetalle(Boolean maestroDetalle)
	{
		set("mdt", maestroDetalle);
	}

	public boolean esConsultaPostF12()
	{
		return getBool("f12");
	}

	public void setConsultaPostF12(Boolean consultaPostF12)
	{
		set("f12", consultaPostF12);
	}

	public String getPrintReciboLibreta()
	{
		// The boolean prb as the text "1" or "0".
		return esPrintReciboLibreta() ? "1" : "0";
	}

	public boolean esPrintReciboLibreta()
	{
		return getBool("prb");
	}

	public void setPrintReciboLibreta(Boolean printReciboLibreta)
	{
		set("prb", printReciboLibreta);
	}

	public String getPaginacion()
	{
		return get("pag");
	}

	public void setPaginacion(String paginacion)
	{
		set("pag", paginacion);
	}

	public String getControlC()
	{
		return get("ctc");
	}

	public void setControlC(String controlC)
	{
		set("ctc", controlC);
	}
}
