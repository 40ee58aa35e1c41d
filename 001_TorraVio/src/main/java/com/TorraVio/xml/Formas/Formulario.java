package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadBooleana;
import com.TorraVio.xml.Formas.propiedades.PropiedadEstilos;
import com.TorraVio.xml.Formas.propiedades.PropiedadJavascript;
import com.TorraVio.xml.Formas.propiedades.PropiedadNumerica;
import com.TorraVio.xml.Formas.propiedades.PropiedadSeparador;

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
	private static String tabFila = "";
	private Calculos calculos = new Calculos();
	private String id = "";
	private boolean posicionMouse = false;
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
		if (tag.equals("cal"))
			calculos.setCalculos(valor);
		else if (tag.matches("x|y"))
			setInt(tag, valor);
		else
			super.setValor(tag, valor);
	}

	protected String atributosXml()
	{
		return super.atributosXml() + " cal=\"" + escapar(calculos.getCalculos()) + "\"";
	}

	public String toXml()
	{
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
		for (BaseFormas hijo : objetos)
			if (hijo instanceof Fila && !((Fila) hijo).getSubFormulario().equals(""))
				return true;
		return false;
	}

	// ---- Valores estaticos de la generacion de HTML ----

	public static void setBarraFija(Boolean fija)
	{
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
		tabFila = (tab == null) ? "" : tab;
	}

	// ---- Propiedades ----

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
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
