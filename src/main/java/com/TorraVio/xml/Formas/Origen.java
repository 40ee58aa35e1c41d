package com.TorraVio.xml.Formas;

import com.TorraVio.common.Servicios;

import java.io.Serializable;

/**
 * Origen DB de un campo, escrito como codigo[:tipo[:dependencia*dependencia...]]
 * donde tipo es C (criterio), O (orden), D (dato) o un numero de registro, y
 * cada dependencia es codigo-bloque.
 */
public class Origen implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;
	private String codigo = "";
	private String tipo = "";
	private String dependencias = "";

	public Origen(String origen)
	{
		// Null reads as empty and the text is trimmed, so " A:C " gives codigo A and tipo C; parts
		// past the third are ignored.
		String[] partes = Servicios.split(origen == null ? "" : origen.trim(), ":");
		if (partes.length > 0)
			codigo = partes[0];
		if (partes.length > 1)
			tipo = partes[1];
		if (partes.length > 2)
			dependencias = partes[2];
	}

	public String getCodigo()
	{
		return codigo;
	}

	public void setCodigo(String codigo)
	{
		this.codigo = codigo;
	}

	public String getTipo()
	{
		return tipo;
	}

	public void setTipo(String tipo)
	{
		this.tipo = tipo;
	}

	/** El tipo como numero de registro; -1 si el tipo no es un numero */
	public int getNumeroRegistro()
	{
		try
		{
			// Non-numeric types such as C, O or D give -1.
			return Integer.parseInt(tipo, 10);
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}

	public void setNumeroRegistro(int numero)
	{
		tipo = String.valueOf(numero);
	}

	public boolean estaVacio()
	{
		// Empty means no codigo, whatever tipo or dependencias hold.
		return codigo.equals("");
	}

	public void addDependencia(String codigoDep, int bloque)
	{
		// Example: adding X with block 2 to "A-1" gives "A-1*X-2".
		dependencias += (dependencias.equals("") ? "" : "*") + codigoDep + "-" + bloque;
	}

	public Object clone()
	{
		try
		{
			// A shallow copy is enough because every field is an immutable String.
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			return null;
		}
	}

	public String toString()
	{
		// Empty trailing parts are dropped, giving the same text the constructor reads.
		if (!dependencias.equals(""))
			return codigo + ":" + tipo + ":" + dependencias;
		if (!tipo.equals(""))
			return codigo + ":" + tipo;
		return codigo;
	}
}
