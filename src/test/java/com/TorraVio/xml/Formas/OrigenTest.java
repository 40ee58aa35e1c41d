/*
 * Checks that an Origen gives back the exact text it was parsed from, reports whether it is empty
 * and a record number of -1 when none is given, and adds dependencies to its text.
 */
package com.TorraVio.xml.Formas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class OrigenTest
{
	@Test
	public void gramaticaDelOrigen()
	{
		for (String texto : new String[] { "", "1234", "cliente.nombre:C", "cta.cliente+nombre:3:DA1D-0*cliente.id-2", "DA1D:O" })
			assertEquals(texto, new Origen(texto).toString());

		Origen vacio = new Origen("");
		assertTrue(vacio.estaVacio());
		assertEquals(-1, vacio.getNumeroRegistro());

		Origen origen = new Origen("cliente.nombre:C");
		assertFalse(origen.estaVacio());
		assertEquals(-1, origen.getNumeroRegistro());
		// Added dependencies go after the existing text as a third colon field, each written as
		// code-number and joined by '*'.
		origen.addDependencia("cliente.id", 0);
		origen.addDependencia("DA1D", 2);
		assertEquals("cliente.nombre:C:cliente.id-0*DA1D-2", origen.toString());

		// A numeric second field is read as the record number, unlike the letter C above.
		assertEquals(4, new Origen("cliente.nombre:4").getNumeroRegistro());
	}
}
