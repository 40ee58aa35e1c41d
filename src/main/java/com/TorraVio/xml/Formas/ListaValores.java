/*
 * A button that opens a value-list (F4) window for another transaction. Its settings are stored
 * under three-letter tags through get and set. getValores lists them for editing, and control
 * turns some of them into the button's onclick script. That script fills the qFun and qLV1 fields
 * of qdf before calling the client-side ListaValores function.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadBooleana;

/**
 * Boton de lista de valores (F4): abre la ventana de busqueda de otra transaccion.
 */
public class ListaValores extends Elemento
{
	private static final long serialVersionUID = 1L;

	public ListaValores()
	{
	}

	public Propiedad[] getValores()
	{
		// eje and bor are listed as PropiedadBooleana, which shows them as 1 or 0; all the others
		// are plain text properties.
		return unir(super.getValores(), new Propiedad("dat", "Etiqueta", getDatos()), new Propiedad("avt", "Ancho de la ventana", getAnchoVent()), new Propiedad("alv", "Alto de la ventana", getAltoVent()), new Propiedad("cmp", "Campos", getCampos()), new Propiedad("odb", "Origen DB", getOrgDB()), new Propiedad("qfn", "Función (qFun)", getQFun()), new PropiedadBooleana("eje", "Ejecutar Javascript al cerrar", esEjecutable()), new Propiedad("qlv", "Valor (qLV1)", getQLV1()), new Propiedad("slv", "Subsistema F4", getSubLV()), new Propiedad("tlv", "Transacción F4", getTraLV()), new Propiedad("nvt", "Nombre de la ventana", getNombreVent()), new Propiedad("vnt", "Tipo de ventana", getVentana()), new Propiedad("pim", "Parámetros de imágenes", getParamImages()), new Propiedad("tdc", "Tipo de documento", getTipoDoc()), new Propiedad("tpr", "Tipo de persona", getTipoPrs()), new PropiedadBooleana("bor", "Borrar campos", esBorrable()), new Propiedad("url", "Referencia", getUrl()));
	}

	public String getDatos()
	{
		return get("dat");
	}

	public void setDatos(String datos)
	{
		set("dat", datos);
	}

	public String getAnchoVent()
	{
		return get("avt");
	}

	public void setAnchoVent(String anchoVent)
	{
		set("avt", anchoVent);
	}

	public String getAltoVent()
	{
		return get("alv");
	}

	public void setAltoVent(String altoVent)
	{
		set("alv", altoVent);
	}

	public String getCampos()
	{
		return get("cmp");
	}

	public void setCampos(String campos)
	{
		set("cmp", campos);
	}

	public String getOrgDB()
	{
		return get("odb");
	}

	public void setOrgDB(String orgDB)
	{
		set("odb", orgDB);
	}

	public String getQFun()
	{
		return get("qfn");
	}

	public void setQFun(String qFun)
	{
		set("qfn", qFun);
	}

	public String getQLV1()
	{
		return get("qlv");
	}

	public void setQLV1(String qLV1)
	{
		set("qlv", qLV1);
	}

	public String getSubLV()
	{
		return get("slv");
	}

	public void setSubLV(String subLV)
	{
		set("slv", subLV);
	}

	public String getTraLV()
	{
		return get("tlv");
	}

	public void setTraLV(String traLV)
	{
		set("tlv", traLV);
	}

	public String getNombreVent()
	{
		return get("nvt");
	}

	public void setNombreVent(String nombreVent)
	{
		set("nvt", nombreVent);
	}

	public String getVentana()
	{
		return get("vnt");
	}

	public void setVentana(String ventana)
	{
		set("vnt", ventana);
	}

	public String getParamImages()
	{
		return get("pim");
	}

	public void setParamImages(String paramImages)
	{
		set("pim", paramImages);
	}

	public String getTipoDoc()
	{
		return get("tdc");
	}

	public void setTipoDoc(String tipoDoc)
	{
		set("tdc", tipoDoc);
	}

	public String getTipoPrs()
	{
		return get("tpr");
	}

	public void setTipoPrs(String tipoPrs)
	{
		set("tpr", tipoPrs);
	}

	public String getUrl()
	{
		return get("url");
	}

	public void setUrl(String url)
	{
		set("url", url);
	}

	public boolean esEjecutable()
	{
		return getBool("eje");
	}

	public void setEjecutable(Boolean ejecutable)
	{
		set("eje", ejecutable);
	}

	public boolean esBorrable()
	{
		return getBool("bor");
	}

	public void setBorrable(Boolean borrable)
	{
		set("bor", borrable);
	}
	/** Boton F4: deja qFun y qLV1 y abre la lista de valores */
	public String control(int registro)
	{
		// The target form is the url when one is given; otherwise it is the subsystem and
		// transaction joined. For example, an empty url with slv "01" and tlv "0203" gives
		// "010203".
		String forma = !getUrl().equals("") ? getUrl() : getSubLV() + getTraLV();
		// Every value placed in the script goes through jsTexto, and the label goes through
		// escapar. ListaValores receives its arguments in the order campos, forma, window name,
		// width, height.
		return "<button type=\"button\"" + nombreClase() + " onclick=\"qdf.qFun.value='" + jsTexto(getQFun()) + "';qdf.qLV1.value='" + jsTexto(getQLV1()) + "';ListaValores('" + jsTexto(getCampos()) + "','" + jsTexto(forma) + "','" + jsTexto(getNombreVent()) + "','" + jsTexto(getAnchoVent()) + "','" + jsTexto(getAltoVent()) + "')\">" + escapar(getDatos()) + "</button>";
	}
}
