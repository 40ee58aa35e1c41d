/*
 * Writes a torravio.xml in a temporary directory, points user.dir at it and checks what
 * Configuracion reads back: the project name, the local directory, an empty remote server and the
 * password. It then deletes the file and checks the default local directory under user.dir.
 */
package com.TorraVio.PanelPrincipal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.TorraVio.common.Servicios;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ConfiguracionTest
{
	@Test
	public void leeElArchivoQueEscribePanelPrincipal(@TempDir Path dir) throws Exception
	{
		// Accented letters and the XML characters &, < and > make the assertions show that what
		// discriminar writes reads back unchanged.
		String local = "/datos/\u00c1rbol & <otro>";
		String clave = "p\u00e1ss<&>\"'";
		// el formato de PanelPrincipal.ActualizarDatos
		String temp = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>\n<configuracion>\n";
		temp += "<nombre-del-proyecto>" + Servicios.discriminar("Proyecto \u00d1and\u00fa") + "</nombre-del-proyecto>\n";
		temp += "<directorio-local>" + Servicios.discriminar(local) + "</directorio-local>\n";
		temp += "<servidor-remoto-db />";
		temp += "<contrasena-servidor-web>" + Servicios.discriminar(clave) + "</contrasena-servidor-web>\n";
		temp += "</configuracion>";
		DataOutputStream out = new DataOutputStream(new FileOutputStream(dir.resolve("torravio.xml").toFile()));
		// writeBytes keeps only the low byte of each char, which matches the ISO-8859-1
		// declaration for these Latin-1 letters.
		out.writeBytes(temp);
		out.close();

		String userDir = System.getProperty("user.dir");
		try
		{
			System.setProperty("user.dir", dir.toString());
			// generar is re-run after user.dir changes, so LeerDatos reads from the temporary
			// directory.
			Configuracion.generar();
			String[] datos = Configuracion.LeerDatos();
			assertEquals("Proyecto \u00d1and\u00fa", datos[0]);
			assertEquals(local, datos[1]);
			// The empty servidor-remoto-db element reads back as "".
			assertEquals("", datos[2]);
			assertEquals(clave, datos[7]);

			// sin archivo: el directorio local por defecto
			dir.resolve("torravio.xml").toFile().delete();
			Configuracion.generar();
			assertEquals(dir + File.separator + "public_html", Configuracion.LeerDatos()[1]);
		}
		finally
		{
			// Restoring user.dir and regenerating gives later tests in the same JVM the normal
			// configuration.
			System.setProperty("user.dir", userDir);
			Configuracion.generar();
		}
	}
}
