/*
 * A named CSS rule: a selector name plus an ordered list of Propiedad entries held in the
 * inherited objetos vector, rendered as name{prop:value;...} with no spaces.
 */
package com.TorraVio.css;

public class Estilo extends HojaEstilos {
	String nombre;

	public Estilo() {
		setNombre("");
	}

	public Estilo(Estilo estilo) {
		super(estilo);
		setNombre(estilo.getNombre());
	}

	public Estilo(String nombre) {
		setNombre(nombre);
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String newNombre) {
		nombre = newNombre;
	}

	/**
	 * This is a case-insensitive lookup where the first matching property wins and its value's
	 * toString is returned; an absent property yields the empty string.
	 */
	public String getPropiedad(String propiedad){
		for (int a=0;a<objetos.size();a++){
			if (((Propiedad)objetos.elementAt(a)).getNombre().equalsIgnoreCase(propiedad))
				return ((Propiedad)objetos.elementAt(a)).getValor().toString();			
		}
		return "";
	}
	
	public String toString() {
		return toCSS().toString();
	}

	public StringBuffer toCSS() {
		StringBuffer temp = new StringBuffer(getNombre() + "{");
		for (int a = 0; a < objetos.size(); a++)
			temp.append(((Propiedad) objetos.elementAt(a)).toCSS());
		temp.append("}");
		return temp;
	}
}
