/*
 * Tests IslasCCHelper using the project's islasCC.xml copied into a temporary directory, which is
 * made the working directory; one test uses no file at all. It checks that origen strings and
 * dependency codes convert in both directions between codes and TABLA.CAMPO text, and that known
 * codes are found. With the file missing, the dictionary must be empty and pass text through
 * unchanged.
 */
package com.TorraVio.xml.camposConsultables;

import static org.junit.jupiter.api.Assertions.*;

import com.TorraVio.PanelPrincipal.Configuracion;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * El diccionario de Campos Consultables leído de <directorio local>/Campos Consultables/islasCC.xml
 */
class IslasCCHelperTest
{
	/**
	 * Saved when the class loads, so the real project file can be found and the property restored
	 * after each test.
	 */
	private static final String USER_DIR = System.getProperty("user.dir");
	private static final Path CC = Path.of(USER_DIR, "public_html", "Campos Consultables");

	@TempDir
	Path dir;

	/** Carga el diccionario con el archivo dado (o ninguno) como islasCC.xml del directorio local */
	private IslasCCHelper cargar(Path archivo) throws Exception
	{
		Path destino = dir.resolve("public_html").resolve("Campos Consultables");
		Files.createDirectories(destino);
		if(archivo != null)
			Files.copy(archivo, destino.resolve("islasCC.xml"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// The working directory is changed before Configuracion.generar runs and before the helper
		// is built, so the helper reads the temporary copy; restaurar undoes both.
		System.setProperty("user.dir", dir.toString());
		Configuracion.generar();
		return new IslasCCHelper();
	}

	@AfterEach
	void restaurar()
	{
		System.setProperty("user.dir", USER_DIR);
		Configuracion.generar();
	}

	@Test
	void convierteOrigenDBEntreCodigosYTexto() throws Exception
	{
		IslasCCHelper cc = cargar(CC.resolve("islasCC.xml"));
		// Every field code is mapped, including each dependency before its -number suffix, while
		// the C and the suffixes stay as they are.
		String codigos = "10201:C:10101-0*10301-1";
		String texto = "CUENTAS.CCUENTA:C:CLIENTES.CCLIENTE-0*MOVIMIENTOS.CCUENTA-1";
		assertEquals(texto, cc.convertirOrigenDB(codigos, true));
		assertEquals(codigos, cc.convertirOrigenDB(texto, false));
		// lo que no es un código conocido queda igual
		assertEquals("D01D:7", cc.convertirOrigenDB("D01D:7", false));
		assertEquals("CLIENTES.CUENTAS+CCLIENTE:O", cc.convertirOrigenDB("CLIENTES.CUENTAS+CCLIENTE:O", false));
		assertEquals("", cc.convertirOrigenDB("", true));

		// 10399 is not in the dictionary and is kept as it is, and a code without a suffix
		// converts without one.
		assertArrayEquals(new String[] { "CUENTAS.SALDO-2", "10399-0" }, cc.convertirCodigo(new String[] { "10203-2", "10399-0" }, true));
		assertArrayEquals(new String[] { "10203-2", "10103" }, cc.convertirCodigo(new String[] { "CUENTAS.SALDO-2", "CLIENTES.FINGRESO" }, false));
	}

	@Test
	void existeCodigoDBConCodigosYTablaPuntoCampo() throws Exception
	{
		IslasCCHelper cc = cargar(CC.resolve("islasCC.xml"));
		for(String bueno : new String[] { "10101", "10302", "CUENTAS.SALDO", "MOVIMIENTOS.VALOR" })
			assertTrue(cc.existeCodigoDB(bueno), bueno);
		// Partial codes, unknown fields or tables, a bare table name and the empty string are all
		// rejected.
		for(String malo : new String[] { "101", "10104", "20101", "CUENTAS.NOMBRE", "NADA.SALDO", "CUENTAS", "" })
			assertFalse(cc.existeCodigoDB(malo), malo);
	}

	@Test
	void sinArchivoElDiccionarioQuedaVacio() throws Exception
	{
		IslasCCHelper cc = cargar(null);
		assertEquals(0, cc.getTablasCC().length);
		assertFalse(cc.existeTabla("CLIENTES"));
		assertFalse(cc.existeCodigoDB("10101"));
		assertEquals("10101:C", cc.convertirOrigenDB("10101:C", true));
	}
}
