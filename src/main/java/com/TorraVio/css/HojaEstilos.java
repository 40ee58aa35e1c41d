/*
 * Holds an ordered Vector that serves as a sheet of Estilo rules, or, through Estilo, as a rule's
 * list of Propiedad entries, with index-based insert, remove and move. Sheet rendering
 * concatenates each rule's CSS with no separators. The lookup and listing methods cast each
 * element to Estilo, so they expect sheet contents.
 */
package com.TorraVio.css;

import java.util.Vector;

public class HojaEstilos {
	public Vector objetos;

	public HojaEstilos() {
		objetos = new Vector();
	}

	public HojaEstilos(HojaEstilos hojaEstilos) {
		// This is a shallow copy, so both vectors hold the same element objects.
		objetos = new Vector(hojaEstilos.objetos);
	}

	public String[] getEstilos() {
		String[] temp=new String[objetos.size()];
		for (int a=0,b=objetos.size();a<b;a++){
			temp[a]=((Estilo)objetos.elementAt(a)).getNombre();
		}
		return temp;		
	}

	public Estilo getEstilo(String nombre) {
		for (int a=0;a<objetos.size();a++){
			// Only selectors written as '*.name' match; a miss returns a new, unattached Estilo
			// carrying the bare name.
			if (((Estilo)objetos.elementAt(a)).getNombre().equalsIgnoreCase("*."+nombre)) 
				return (Estilo)objetos.elementAt(a);
		}
		return new Estilo(nombre);
	}

	/**
	 * Slot 0 is a blank entry, and each '*.' name follows with its prefix removed. A name without
	 * '*.' drops both b and a, so its slot is reused while c advances. For example, [*.a, p, *.b]
	 * gives [" ", "a", "b"].
	 */
	public String[] getEstilosX() {
		String[] temp=new String[objetos.size()+1];
		temp[0]=" ";
		int b=objetos.size();
		for (int a=0,c=0;a<b;a++,c++){
			String nombre=((Estilo)objetos.elementAt(c)).getNombre();
			if (nombre.startsWith("*."))
				temp[a+1]=nombre.substring(2);
			else{
				b--;
				a--;				
			}
		}
		String[] temp2=new String[b+1];
		for (int a=0;a<(b+1);a++){
			temp2[a]=temp[a];
		}
		return temp2;		
	}

	public void addObjeto(Object objeto, int donde) {
		// An index at or past the end appends instead.
		if (objetos.size() > donde)
			objetos.insertElementAt(objeto, donde);
		else
			addObjeto(objeto);
	}

	public void addObjeto(Object objeto) {
			objetos.addElement(objeto);
	}

	public void borrarObjeto(int cual) {
		if (objetos.size() > cual)
			objetos.removeElementAt(cual);
	}

	public void moverObjeto(int cual, int cuanto) {
		// A target outside 0..size-1 is ignored. Removing and then inserting at cual+cuanto puts
		// the element at that final index: moving index 1 by +1 in [x,y,z] gives [x,z,y].
		if (objetos.size() - 1 < (cual + cuanto) || (cual + cuanto) < 0)
			return;
		Object temp = objetos.elementAt(cual);
		objetos.removeElementAt(cual);
		objetos.insertElementAt(temp, cual + cuanto);
	}

	public String toString() {
		return toCSS().toString();
	}

	public StringBuffer toCSS() {
		StringBuffer temp = new StringBuffer();
		for (int a = 0; a < objetos.size(); a++)
			temp.append(((Estilo) objetos.elementAt(a)).toCSS());
		return temp;
	}
}
