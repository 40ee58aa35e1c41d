package com.TorraVio.css;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.TorraVio.iSG.iSG;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class HojaEstilosTest
{
	@Test
	public void iSGAbreYGuardaUnaHoja(@TempDir Path dir) throws Exception
	{
		File css = dir.resolve("prueba.css").toFile();
		FileWriter w = new FileWriter(css);
		w.write("*.Titulo{color:rgb(10,20,30);font-size:12px;}\n*.Boton{background-color:rgb(200,0,0);}\ndiv.caja{color:rgb(1,2,3);}");
		w.close();

		final iSG[] editor = new iSG[1];
		SwingUtilities.invokeAndWait(() -> {
			editor[0] = new iSG();
			editor[0].abrirFile(css);
			// Aceptar guarda el archivo abierto (ordenado) y cierra la ventana
			editor[0].actionPerformed(new ActionEvent(editor[0], 0, "aceptar"));
		});

		HojaEstilos hoja = ParserCSS.ParseArchivo(css.getPath());
		assertArrayEquals(new String[] { " ", "Boton", "Titulo" }, hoja.getEstilosX());
		Estilo titulo = hoja.getEstilo("Titulo");
		assertEquals(new Color(10, 20, 30), ((Propiedad) titulo.objetos.elementAt(0)).getValor());
		assertEquals("12px", titulo.getPropiedad("font-size"));
		assertEquals(new Color(200, 0, 0), ((Propiedad) hoja.getEstilo("Boton").objetos.elementAt(0)).getValor());
	}
}
