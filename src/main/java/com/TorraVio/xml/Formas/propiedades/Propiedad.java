/*
 * Holds a tag, a label and a value for one editable setting of a form object, plus active, error
 * and warning flags. Subclasses change how the value is stored by overriding setValor and
 * getValor.
 */
package com.TorraVio.xml.Formas.propiedades;

import java.io.Serializable;

/**
 * Una propiedad editable de un objeto del formulario: su tag (nombre en el XML),
 * su descripcion y su valor como texto.
 */
public class Propiedad implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1L;
	protected String tag;
	protected String descripcion;
	protected Object valor;
	protected boolean activa = true;
	protected boolean error = false;
	protected boolean advertencia = false;

	public Propiedad(String tag, String descripcion, Object valor)
	{
		this.tag = tag;
		this.descripcion = descripcion;
		// setValor is called instead of assigning the field, so a subclass override also
		// normalises the initial value.
		setValor(valor);
	}

	public String getTag()
	{
		return tag;
	}

	public String getDescripcion()
	{
		return descripcion;
	}

	public Object getValor()
	{
		return valor;
	}

	public void setValor(Object valor)
	{
		// Values are kept as text: null becomes "", and an Integer 5 becomes "5".
		this.valor = (valor == null) ? "" : String.valueOf(valor);
	}

	public String getString()
	{
		return String.valueOf(getValor());
	}

	public boolean estaActiva()
	{
		return activa;
	}

	public boolean tieneError()
	{
		return error;
	}

	public void setError(boolean error)
	{
		this.error = error;
	}

	public boolean tieneAdvertencia()
	{
		return advertencia;
	}

	public void setAdvertencia(boolean advertencia)
	{
		this.advertencia = advertencia;
	}

	public Object clone()
	{
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			return null;
		}
	}

	public String toString()
	{
		return getString();
	}
}
