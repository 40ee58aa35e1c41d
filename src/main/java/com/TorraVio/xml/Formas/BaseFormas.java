package com.TorraVio.xml.Formas;

import com.TorraVio.common.Servicios;
import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadNumerica;
import com.TorraVio.xml.Formas.propiedades.PropiedadSeparador;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Base de los objetos del formulario (Formulario, FBloque, Fila, Elemento): sus
 * propiedades guardadas por tag, sus objetos hijos y su escritura en XML.
 */
public abstract class BaseFormas implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;
	/** Valores de las propiedades por tag */
	protected HashMap<String, String> datos = new HashMap<String, String>();
	/** Objetos hijos: filas de un formulario o bloque, elementos de una fila */
	protected Vector<BaseFormas> objetos = new Vector<BaseFormas>();
	/** Objeto que contiene a este */
	protected BaseFormas madre = null;
	/** Tags de texto cuyo valor debe ser un numero entero (o vacio) */
	protected static final String NUMERICOS = ",lon,anc,alt,lin,esp,nfe,avt,alv,";

	/**
	 * Las propiedades editables de este objeto con sus valores actuales, en el
	 * orden en que se muestran y se escriben en el XML.
	 */
	public abstract Propiedad[] getValores();

	/** Nombre del nodo XML de este objeto */
	protected String getNombreXml()
	{
		return getClass().getSimpleName();
	}

	protected String get(String tag)
	{
		String valor = datos.get(tag);
		// Missing tags read as "", so callers never get null.
		return (valor == null) ? "" : valor;
	}

	protected int getInt(String tag)
	{
		try
		{
			return Integer.parseInt(get(tag).trim());
		}
		catch (NumberFormatException e)
		{
			// Empty or non-numeric values read as 0.
			return 0;
		}
	}

	protected boolean getBool(String tag)
	{
		// "1" and "true" in any case are true. set stores booleans as "1" or "0".
		return get(tag).equals("1") || get(tag).equalsIgnoreCase("true");
	}

	protected void set(String tag, Object valor)
	{
		if (valor instanceof Boolean)
			valor = ((Boolean) valor).booleanValue() ? "1" : "0";
		// null is stored as "".
		datos.put(tag, (valor == null) ? "" : String.valueOf(valor));
	}

	protected void setInt(String tag, String valor)
	{
		int numero = 0;
		try
		{
			numero = Integer.parseInt(valor.trim());
		}
		catch (Exception e)
		{
		}
		// Unparsable input, null included, is stored as "0".
		datos.put(tag, String.valueOf(numero));
	}

	public void setValor(String tag, String valor)
	{
		set(tag, valor);
	}

	/**
	 * Recibe tag -> valor (texto) y lo guarda en este objeto.
	 */
	public void setPropiedades(HashMap propiedades)
	{
		Iterator it = propiedades.keySet().iterator();
		while (it.hasNext())
		{
			String tag = String.valueOf(it.next());
			// Entries with an empty key are skipped.
			if (!tag.equals(""))
				setValor(tag, String.valueOf(propiedades.get(tag)));
		}
	}

	/**
	 * Corrige valores dependientes y activa o desactiva propiedades.
	 */
	public void corregirPropiedades(HashMap propiedades)
	{
	}

	/**
	 * Marca las propiedades con advertencia y devuelve el texto de las advertencias.
	 */
	public String revisarAdvertencias(HashMap propiedades, String pre)
	{
		return pre;
	}

	/**
	 * Marca las propiedades con error y devuelve pre mas el texto de los errores.
	 */
	public String revisarErrores(HashMap propiedades, String pre)
	{
		String errores = pre;
		Iterator it = propiedades.values().iterator();
		while (it.hasNext())
		{
			Propiedad p = (Propiedad) it.next();
			// The commas stop a tag from matching inside another one. An empty value passes, and a
			// leading minus is allowed.
			if ((p instanceof PropiedadNumerica || NUMERICOS.indexOf("," + p.getTag() + ",") > -1) && !p.getString().trim().matches("-?\\d*"))
			{
				p.setError(true);
				errores += "- " + p.getDescripcion() + ": debe ser un número\n";
			}
		}
		return errores;
	}

	// ---- Objetos hijos ----

	public int size()
	{
		return objetos.size();
	}

	protected void agregar(int donde, Object objeto)
	{
		BaseFormas hijo = (BaseFormas) objeto;
		hijo.madre = this;
		// An index out of range appends at the end.
		if (donde < 0 || donde >= objetos.size())
			objetos.add(hijo);
		else
			objetos.add(donde, hijo);
	}

	protected void poner(int donde, Object objeto)
	{
		BaseFormas hijo = (BaseFormas) objeto;
		hijo.madre = this;
		// Replaces the child at donde. Unlike agregar, the index must exist.
		objetos.set(donde, hijo);
	}

	public BaseFormas getBaseFormas(int cual)
	{
		return objetos.get(cual);
	}

	public void remove(int cual)
	{
		objetos.remove(cual);
	}

	public void borrarObjeto(int cual)
	{
		if (objetos.size() > cual)
			objetos.removeElementAt(cual);
	}

	public void moverObjeto(int cual, int cuanto)
	{
		// A move whose destination is outside the list does nothing. With 3 children,
		// moverObjeto(2, 1) is ignored.
		if (objetos.size() - 1 < (cual + cuanto) || (cual + cuanto) < 0)
			return;
		BaseFormas temp = objetos.elementAt(cual);
		objetos.removeElementAt(cual);
		objetos.insertElementAt(temp, cual + cuanto);
	}

	/** Posicion de este objeto dentro del que lo contiene */
	public int getPosicion()
	{
		// Returns -1 when the object has no container.
		return (madre == null) ? -1 : madre.objetos.indexOf(this);
	}

	/** Copia profunda: propiedades e hijos */
	public Object clone()
	{
		try
		{
			BaseFormas copia = (BaseFormas) super.clone();
			// The values are Strings, so copying the map is enough.
			copia.datos = new HashMap<String, String>(datos);
			copia.objetos = new Vector<BaseFormas>();
			// The copy stays detached until it is added somewhere. agregar points each copied
			// child at the copy.
			copia.madre = null;
			for (BaseFormas hijo : objetos)
				copia.agregar(-1, hijo.clone());
			return copia;
		}
		catch (CloneNotSupportedException e)
		{
			// Cannot happen, since this class implements Cloneable.
			return null;
		}
	}

	// ---- XML ----

	/** Escapa un valor para un atributo XML en ISO-8859-1 (solo ASCII) */
	public static String escapar(String texto)
	{
		return Servicios.discriminar(texto);
	}

	/** Texto tal cual (codigo de eventos) dentro de un atributo HTML: solo los caracteres no ASCII como referencias */
	public static String crudo(String texto)
	{
		StringBuffer salida = new StringBuffer();
		for (int i = 0; i < texto.length(); i++)
		{
			char c = texto.charAt(i);
			// Only characters above 126 change, for example é (233) becomes &#233;.
			salida.append((c > 126) ? "&#" + (int) c + ";" : String.valueOf(c));
		}
		return salida.toString();
	}

	/** Codigo Javascript dentro de un bloque script: los caracteres no ASCII como \\uXXXX */
	public static String js(String texto)
	{
		StringBuffer salida = new StringBuffer();
		for (int i = 0; i < texto.length(); i++)
		{
			char c = texto.charAt(i);
			salida.append((c > 126) ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		}
		return salida.toString();
	}

	/** Texto como literal '...' de Javascript dentro de un atributo HTML */
	public static String jsTexto(String texto)
	{
		// Backslashes are doubled first, or the one added before each quote would be doubled too.
		// For example, it's becomes it\'s.
		return escapar(texto.replace("\\", "\\\\").replace("'", "\\'"));
	}

	/** El formulario que contiene a este objeto */
	public Formulario getFormulario()
	{
		BaseFormas objeto = this;
		while (objeto != null && !(objeto instanceof Formulario))
			objeto = objeto.madre;
		// Returns null when no ancestor is a Formulario.
		return (Formulario) objeto;
	}

	/** Los atributos XML: un atributo por propiedad, con su tag */
	protected String atributosXml()
	{
		StringBuffer xml = new StringBuffer();
		Propiedad[] valores = getValores();
		for (Propiedad p : valores)
			if (!(p instanceof PropiedadSeparador) && p.getTag() != null)
				xml.append(" " + p.getTag() + "=\"" + escapar(String.valueOf(p.getValor())) + "\"");
		return xml.toString();
	}

	public String toXml()
	{
		StringBuffer xml = new StringBuffer("<" + getNombreXml() + atributosXml());
		// With no children the node is written self-closing.
		if (objetos.size() == 0)
			return xml.append("/>\n").toString();
		xml.append(">\n");
		for (BaseFormas hijo : objetos)
			xml.append(hijo.toXml());
		return xml.append("</" + getNombreXml() + ">\n").toString();
	}
}
