/*
 * Checks that Servicios.split takes "*" as a plain separator and keeps empty pieces, trailing ones
 * included; an empty input gives an empty array.
 */
package com.TorraVio.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

public class ServiciosTest
{
	@Test
	public void splitSeparadorLiteralConservaVacios()
	{
		assertArrayEquals(new String[] { "a", "b", "c" }, Servicios.split("a*b*c", "*"));
		assertArrayEquals(new String[] { "x", " N\u00b0 1", "", "" }, Servicios.split("x; N\u00b0 1;;", ";"));
		assertArrayEquals(new String[] { "", "b", "" }, Servicios.split(",b,", ","));
		assertArrayEquals(new String[0], Servicios.split("", ","));
	}
}
