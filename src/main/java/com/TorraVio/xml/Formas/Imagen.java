/*
 * An element that draws a picture from the imagenes folder, optionally wrapped in a link. Each
 * setting is kept under a three-letter tag, read and written through get and set. getValores
 * appends these tags to the inherited ones for editing, and control turns src, url and tgt into
 * HTML.
 */
package com.TorraVio.xml.Formas;

import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadBooleana;

/**
 * Imagen de la carpeta imagenes; puede ser un enlace o la imagen de un documento.
 */
public class Imagen extends Elemento
{
	private static final long serialVersionUID = 1L;

	public Imagen()
	{
	}

	public Propiedad[] getValores()
	{
		// Each Propiedad pairs a tag with its label; bsq is listed as a PropiedadBooleana, so it
		// appears as 1 or 0.
		return unir(super.getValores(), new Propiedad("src", "Imagen", getSrc()), new Propiedad("url", "Enlace", getUrl()), new Propiedad("tgt", "Destino", getTarget()), new Propiedad("tim", "Tipo de imagen", getTipoImagen()), new PropiedadBooleana("bsq", "Barra de secuencia", getBarraSecuencia()), new Propiedad("ext", "Extensión", getExtension()), new Propiedad("dpr", "Dato propietario", getDatoPropietario()), new Propiedad("dtp", "Dato tipo de persona", getDatoPropTipPers()), new Propiedad("dtd", "Dato tipo de documento", getDatoPropTipDocu()));
	}

	public String getSrc()
	{
		return get("src");
	}

	public void setSrc(String src)
	{
		set("src", src);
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

	public String getTipoImagen()
	{
		return get("tim");
	}

	public void setTipoImagen(String tipoImagen)
	{
		set("tim", tipoImagen);
	}

	public boolean getBarraSecuencia()
	{
		return getBool("bsq");
	}

	public void setBarraSecuencia(Boolean barraSecuencia)
	{
		set("bsq", barraSecuencia);
	}

	public String getExtension()
	{
		return get("ext");
	}

	public void setExtension(String extension)
	{
		set("ext", extension);
	}

	public String getDatoPropietario()
	{
		return get("dpr");
	}

	public void setDatoPropietario(String datoPropietario)
	{
		set("dpr", datoPropietario);
	}

	public String getDatoPropTipPers()
	{
		return get("dtp");
	}

	public void setDatoPropTipPers(String datoPropTipPers)
	{
		set("dtp", datoPropTipPers);
	}

	public String getDatoPropTipDocu()
	{
		return get("dtd");
	}

	public void setDatoPropTipDocu(String datoPropTipDocu)
	{
		set("dtd", datoPropTipDocu);
	}
	/** La imagen de la carpeta imagenes, como enlace si tiene url */
	public String control(int registro)
	{
		// src holds only a name inside the imagenes folder, and the picture is stretched to fill
		// its box.
		String imagen = "<img" + nombreClase() + " src=\"imagenes/" + escapar(getSrc()) + "\" alt=\"\" style=\"width:100%;height:100%\">";
		// An empty url means no link, so the bare img tag is returned.
		if (getUrl().equals(""))
			return imagen;
		// The target attribute is written only when tgt is non-empty; otherwise the browser
		// default applies.
		return "<a href=\"" + escapar(getUrl()) + "\"" + (getTarget().equals("") ? "" : " target=\"" + escapar(getTarget()) + "\"") + ">" + imagen + "</a>";
	}
}
