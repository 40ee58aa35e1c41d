/*
 * Checks that Regionalizador copies form XML files from an origin folder to a separate destination
 * and rewrites each form's version to 01, both inside the file and in its eight-character name.
 * With recursion on, it also copies from subfolders. The test reaches the dialog's private text
 * fields, check box, buttons and its startCopy method through reflection. It first clicks Execute
 * with the same folder on both sides, which must raise one message, write nothing and leave the
 * buttons enabled again. It then runs the copy directly with a real destination. Dialogs are
 * recorded and closed by the shared closer in TablaEditarPropiedadesTest, which is stopped after
 * all tests.
 */
package com.TorraVio.iFG;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.TorraVio.iFG.editarPropiedades.TablaEditarPropiedadesTest;
import com.TorraVio.xml.Formas.Datos;
import com.TorraVio.xml.Formas.Fila;
import com.TorraVio.xml.Formas.Formulario;
import com.TorraVio.xml.Parser.ParserBloques;
import com.TorraVio.xml.Parser.ParserFormulario;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class RegionalizadorTest
{
	@AfterAll
	static void pararMensajes()
	{
		// Stops the shared dialog-closing thread so later test classes answer their own dialogs.
		TablaEditarPropiedadesTest.pararMensajes();
	}

	@TempDir
	Path dir;

	private static Object campo(Object objeto, String nombre) throws Exception
	{
		// getDeclaredField finds only fields declared on Regionalizador itself, and setAccessible
		// opens private ones, so the widgets can be read without getters.
		Field f = Regionalizador.class.getDeclaredField(nombre);
		f.setAccessible(true);
		return f.get(objeto);
	}

	private static void escribir(File archivo, String subs, String tran, String version) throws Exception
	{
		// Builds the smallest valid form, one row holding one Datos element, so the copy has real
		// content to rewrite. Callers name the file as subs + tran + version: "00", "0001" and
		// "05" give 00000105.xml.
		Formulario forma = new Formulario();
		forma.setSubs(subs);
		forma.setTran(tran);
		forma.setVersion(version);
		Fila fila = new Fila();
		fila.add(new Datos());
		forma.add(fila);
		Files.write(archivo.toPath(), ParserBloques.agregarBloques(forma).toXml().getBytes("ISO-8859-1"));
	}

	@Test
	public void copiaLosFormulariosConVersion01() throws Exception
	{
		// The returned list is cleared on each call and fills with the text of every dialog the
		// closer dismisses.
		Vector<String> mensajes = TablaEditarPropiedadesTest.cerrarMensajes();
		File origen = dir.resolve("origen").toFile();
		File destino = dir.resolve("destino").toFile();
		// mkdirs on origen/sub also creates origen itself.
		new File(origen, "sub").mkdirs();
		destino.mkdirs();
		escribir(new File(origen, "00000105.xml"), "00", "0001", "05");
		escribir(new File(origen, "sub" + File.separator + "12345699.xml"), "12", "3456", "99");

		Regionalizador r = new Regionalizador();
		// startCopy is private, so it is fetched once here and made accessible for the direct
		// second run.
		Method copiar = Regionalizador.class.getDeclaredMethod("startCopy");
		copiar.setAccessible(true);
		((JTextField) campo(r, "jtxOrigen")).setText(origen.getPath());
		((JTextField) campo(r, "jtxDest")).setText(origen.getPath());
		JButton ejecutar = (JButton) campo(r, "jButton4");
		// doClick runs on the event thread, while the error handling may finish later. The loop
		// that follows waits up to 100 × 100 ms for Execute to be enabled again.
		SwingUtilities.invokeAndWait(() -> ejecutar.doClick());
		// tras el error Ejecutar y Salir vuelven a estar habilitados
		for (int i = 0; i < 100 && !ejecutar.isEnabled(); i++)
			Thread.sleep(100);
		assertTrue(ejecutar.isEnabled() && ((JButton) campo(r, "jbtSalir")).isEnabled());
		assertEquals(1, mensajes.size());
		assertTrue(mensajes.get(0).startsWith("El directorio destino debe ser diferente"));
		// A refused copy must not leave a version-01 file in the origin.
		assertFalse(new File(origen, "00000101.xml").exists());

		((JTextField) campo(r, "jtxDest")).setText(destino.getPath());
		((JCheckBox) campo(r, "jchRecursivo")).setSelected(true);
		// The assertions that follow read the destination right after invoke returns, so they rely
		// on this direct call finishing the copy before it returns.
		copiar.invoke(r);
		r.dispose();
		// Still one message: a valid copy shows no dialog.
		assertEquals(1, mensajes.size());
		Formulario copia = ParserFormulario.parse(new File(destino, "00000101.xml").getPath());
		// 00000105.xml became 00000101.xml with version 01, while the transaction 0001 is kept.
		assertEquals("01", copia.getVersion());
		assertEquals("0001", copia.getTran());
		// removerBloques undoes the blocks added by agregarBloques in escribir, so cell (0, 0) can
		// be checked as the original Datos. The path shows that sub/12345699.xml kept its
		// subfolder and became 12345601.xml.
		copia = ParserBloques.removerBloques(ParserFormulario.parse(destino.getPath() + File.separator + "sub" + File.separator + "12345601.xml"));
		assertEquals("01", copia.getVersion());
		assertEquals("Datos", copia.getElemento(0, 0).getTipo());
	}
}
