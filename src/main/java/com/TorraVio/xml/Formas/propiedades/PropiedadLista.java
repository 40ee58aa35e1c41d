/*
 * Keeps its value as a list of strings, split on a separator when set and joined back with it when
 * read; max is only stored for callers.
 */
package com.TorraVio.xml.Formas.propiedades;

import com.TorraVio.common.Servicios;

import java.util.Vector;

/**
 * Propiedad con una lista de valores unidos por un separador. Con el separador
 * SEPARADOR_MULTIPLE es una lista de varios valores (uno por registro) que se
 * edita en EditorPropiedadLista.
 */
public class PropiedadLista extends Propiedad
{
	private static final long serialVersionUID = 1L;
	public static final String SEPARADOR_MULTIPLE = "__SEPARADOR_MULTIPLE__";
	private String separador;
	private int max;
	private Vector<String> valores;

	public PropiedadLista(String tag, String descripcion, String valor, String separador, int max)
	{
		// The empty value passed to super is replaced at once: setValor runs again after separador
		// is set, so the real value is split with it.
		super(tag, descripcion, "");
		this.separador = separador;
		this.max = max;
		setValor(valor);
	}

	public String getSeparador()
	{
		return separador;
	}

	public int getMax()
	{
		return max;
	}

	public Vector<String> getVectorValores()
	{
		return valores;
	}

	public void setValor(Object valor)
	{
		valores = new Vector<String>();
		String[] partes;
		// An array is taken part by part as it is, without splitting.
		if (valor instanceof String[])
			partes = (String[]) valor;
		else
			partes = Servicios.split(valor == null ? "" : String.valueOf(valor), separador);
		for (String parte : partes)
			valores.add(parte);
	}

	public Object getValor()
	{
		StringBuffer texto = new StringBuffer();
		// Example: the parts a and b with separator "," read back as "a,b".
		for (int i = 0; valores != null && i < valores.size(); i++)
			texto.append((i > 0 ? separador : "") + valores.get(i));
		return texto.toString();
	}

	public Object clone()
	{
		PropiedadLista copia = (PropiedadLista) super.clone();
		// super.clone shares the Vector, so a new one is made to keep the copy's list apart.
		copia.valores = new Vector<String>(valores);
		return copia;
	}
}
