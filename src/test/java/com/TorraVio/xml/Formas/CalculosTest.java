/*
 * Checks that revisarNames lists the field names a calculation script reads or writes. An empty
 * script gives an empty array. Names found through qdf.x, qdf['x'], document.forms.fb.x and
 * document.forms['fb'].x are returned in order with repeats, so qdf.total appears three times.
 * qdf.Fx and a bare qdf are not listed.
 */
package com.TorraVio.xml.Formas;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

public class CalculosTest
{
	@Test
	public void revisarNamesDeLosCalculos()
	{
		Calculos calculos = new Calculos();
		assertArrayEquals(new String[0], calculos.revisarNames());
		calculos.setCalculos("qdf.total.value=qdf.ab.value+document.forms.fb.bb.value+document.forms['fb'].cc.value+qdf['dd'].value;\n"
				+ "qdf.marcachx.checked=true; qdf.total.value=dc(qdf.total,2); qdf.Fx.value=0; var x=qdf;");
		assertArrayEquals(new String[] { "total", "ab", "bb", "cc", "dd", "marcachx", "total", "total" }, calculos.revisarNames());
	}
}
