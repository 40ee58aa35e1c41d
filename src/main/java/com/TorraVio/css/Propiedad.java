/*
 * One CSS declaration: a name and a value, where the value is either a java.awt.Color or another
 * object printed with its toString, rendered as 'name:value;'.
 */
package com.TorraVio.css;

import java.awt.Color;

public class Propiedad {
	private String nombre;
	private Object valor;
	
	public Propiedad(){
		setNombre("");
		setValor("");
	}
	public Propiedad(String nombre,Object valor){
		setNombre(nombre);
		setValor(valor);
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String newNombre) {
		nombre = newNombre;
	}
	public Object getValor() {
		return valor;
	}

	public void setValor(Object newValor) {
		valor = newValor;
	}
	
	public String toString(){
		return toCSS().toString();
	}
	
	public StringBuffer toCSS(){
		// Colors render as rgb triples, so Color(200,200,200) gives 'name:rgb(200,200,200);' and
		// any alpha is dropped.
		if (getValor() instanceof Color) {
			return new StringBuffer(getNombre()+":rgb("+((Color)getValor()).getRed()+","+
					((Color)getValor()).getGreen()+","+((Color)getValor()).getBlue()+");");
		}
		else{
		return new StringBuffer(getNombre()+":"+getValor()+";");
		}
	}

}
