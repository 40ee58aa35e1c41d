package com.TorraVio.javascriptEditorKit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** El formateador (Conector.formatearJS) y la busqueda del editor de Calculos y de eventos. */
@Timeout(60)
public class JavascriptEditorKitTest
{
	private static String formatear(String js)
	{
		return new JavascriptFormater(js, false, false).formatear();
	}

	@Test
	public void formatear()
	{
		assertEquals("if(a === b) {\n  c = d !== e;\n}", formatear("if (a===b) { c=d!==e; }"));
		assertEquals("x = \"http://a.b\";\ny = 1;", formatear("x = \"http://a.b\";\ny = 1;"));
		assertEquals("for(i = 0; i < 3; i++) {\n  a(i);\n}\nb = 1;", formatear("for (i=0;i<3;i++) { a(i); } b=1;"));
		assertEquals("if((a)", formatear("if ((a)"));
		assertEquals("/* it's */\na = 1;\nb = 2;", formatear("/* it's */ a=1; b=2;"));
	}

}
