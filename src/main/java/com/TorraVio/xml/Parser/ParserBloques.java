package com.TorraVio.xml.Parser;

import com.TorraVio.xml.Formas.BaseFormas;
import com.TorraVio.xml.Formas.FBloque;
import com.TorraVio.xml.Formas.Fila;
import com.TorraVio.xml.Formas.Formulario;

/**
 * Agrupa las filas de un formulario en bloques (FBloque) y las vuelve a separar.
 */
public class ParserBloques
{
	public ParserBloques()
	{
	}

	/**
	 * Devuelve una copia del formulario con las filas seguidas del mismo bloque
	 * dentro de un FBloque; el formulario recibido no cambia.
	 */
	public static Formulario agregarBloques(Formulario forma)
	{
		Formulario nueva = (Formulario) forma.clone();
		int total = nueva.size();
		FBloque bloque = null;
		// total is read before the loop because each pass takes the head and appends at the tail.
		// After total passes every original child has moved once and keeps its order.
		for (int i = 0; i < total; i++)
		{
			BaseFormas hijo = nueva.getBaseFormas(0);
			nueva.remove(0);
			if (hijo instanceof Fila)
			{
				Fila fila = (Fila) hijo;
				// A new FBloque starts when the block number changes or when a non-Fila child
				// broke the run. For example, rows with blocks 1,1,2,1 give three blocks: [1,1],
				// [2], [1].
				if (bloque == null || bloque.getBloque() != fila.getBloque())
				{
					bloque = new FBloque(fila.getBloque());
					nueva.add(bloque);
				}
				bloque.add(fila);
			}
			else
			{
				bloque = null;
				nueva.add(hijo);
			}
		}
		return nueva;
	}

	/**
	 * Devuelve una copia del formulario sin bloques: cada fila lleva el numero de
	 * su bloque.
	 */
	public static Formulario removerBloques(Formulario forma)
	{
		Formulario nueva = (Formulario) forma.clone();
		int total = nueva.size();
		// Rows appended from a block land after the unprocessed children, so only the original
		// total entries are taken from the head.
		for (int i = 0; i < total; i++)
		{
			BaseFormas hijo = nueva.getBaseFormas(0);
			nueva.remove(0);
			if (hijo instanceof FBloque)
			{
				FBloque bloque = (FBloque) hijo;
				for (int j = 0; j < bloque.size(); j++)
				{
					// Each row takes its block's number, so agregarBloques can regroup it later.
					bloque.getFila(j).setBloque(bloque.getBloque());
					nueva.add(bloque.getFila(j));
				}
			}
			else
				nueva.add(hijo);
		}
		return nueva;
	}
}
