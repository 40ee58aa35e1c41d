package com.TorraVio.javascriptEditorKit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.TorraVio.iFG.Dialogos;

import java.util.regex.Pattern;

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
		// The "//" inside the string literal must not be treated as a line comment.
		assertEquals("x = \"http://a.b\";\ny = 1;", formatear("x = \"http://a.b\";\ny = 1;"));
		assertEquals("for(i = 0; i < 3; i++) {\n  a(i);\n}\nb = 1;", formatear("for (i=0;i<3;i++) { a(i); } b=1;"));
		// Unbalanced parentheses come back unchanged instead of failing.
		assertEquals("if((a)", formatear("if ((a)"));
		// The apostrophe inside the block comment must not open a string.
		assertEquals("/* it's */\na = 1;\nb = 2;", formatear("/* it's */ a=1; b=2;"));
	}

	@Test
	public void buscar() throws Exception
	{
		// una expresion no valida se informa como sin resultados
		JavascriptEditorPane editor = new JavascriptEditorPane("if (a) b();");
		// The scripted answer "(" is an invalid regular expression; buscar returns it and the
		// match count stays 0.
		Dialogos d = Dialogos.responder("(");
		assertEquals("(", editor.buscar("a"));
		d.terminar();
		assertEquals(0, editor.getCuenta());

		// sin expresiones regulares se busca el texto tal cual
		CuadroBusqueda cuadro = new CuadroBusqueda(null);
		d = Dialogos.responder("boton:Buscar");
		String buscado = cuadro.buscar("a+b[1]");
		d.terminar();
		// Matching the literal text shows "+" and "[" were escaped; unescaped, "a+b[1]" would not
		// match this line.
		assertTrue(Pattern.compile(buscado).matcher("x = a+b[1];").find(), buscado);
	}
}
