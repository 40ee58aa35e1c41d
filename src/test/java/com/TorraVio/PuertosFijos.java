package com.TorraVio;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * Las pruebas que usan los puertos fijos del programa (el registro RMI de iFG en 10999, el del escaner en 1089) y sus
 * preferencias toman un candado de la maquina hasta que termina su JVM: otra corrida de las pruebas en la misma maquina
 * espera a que esta termine.
 */
public class PuertosFijos implements BeforeAllCallback
{
	/**
	 * Static so each JVM takes the lock once. It is never released here; the OS frees it when the
	 * JVM exits.
	 */
	private static FileLock candado = null;

	public synchronized void beforeAll(ExtensionContext contexto) throws Exception
	{
		if (candado == null)
			candado = new RandomAccessFile(new File(System.getProperty("java.io.tmpdir"), "torravio-pruebas.lock"), "rw").getChannel().lock();
	}
}
