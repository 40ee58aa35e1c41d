/*
 * Checks the applet's scan display with and without a scan server. escanear builds, initializes
 * and starts a fresh applet, asks for a scan, and takes the JLabel that is the first child of the
 * panel shown in the scroll pane's viewport. In both cases the label has no text, and the icon
 * size is width × resolution by height × resolution. With no server the waiting image is scaled to
 * 2 × 50 by 1 × 50, giving 100 × 50. With ServidorEscanerSimulado published it is 2 × 100 by 1 ×
 * 100, giving 200 × 100. The registry is unexported in finally so no server stays up for later
 * tests.
 */
package com.TorraVio.iFG.conector;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.TorraVio.PuertosFijos;
import com.TorraVio.twain.ServidorEscanerSimulado;

import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * scanImage del applet: con el ServidorEscaner (suplente de stubs/) en localhost:1089 muestra la imagen digitalizada
 * del tamano y resolucion pedidos; sin servidor, la imagen areacap.GIF escalada a esa medida.
 */
@ExtendWith(PuertosFijos.class)
public class AppletEscanerTest
{
	private static JLabel escanear(double ancho, double alto, double res, int unidad)
	{
		AppletEscaner applet = new AppletEscaner();
		applet.init();
		applet.start();
		applet.scanImage(ancho, alto, res, unidad, 1);
		// Relies on the content pane's first component being the scroll pane whose view is the
		// panel holding the label.
		JScrollPane jscr = (JScrollPane) applet.getContentPane().getComponent(0);
		return (JLabel) ((JPanel) jscr.getViewport().getView()).getComponent(0);
	}

	@Test
	public void escaneaConServidorYSinElMuestraLaImagenDeEspera() throws Exception
	{
		// Runs before publishing the simulated server, so this scan finds no server.
		JLabel sinServidor = escanear(2, 1, 50, 0);
		Icon espera = sinServidor.getIcon();
		assertEquals("", sinServidor.getText());
		assertEquals(100, espera.getIconWidth());
		assertEquals(50, espera.getIconHeight());

		Registry registro = ServidorEscanerSimulado.publicar();
		try
		{
			JLabel pulgadas = escanear(2, 1, 100, 0);
			assertEquals("", pulgadas.getText());
			assertEquals(200, pulgadas.getIcon().getIconWidth());
			assertEquals(100, pulgadas.getIcon().getIconHeight());
		}
		finally
		{
			// The true flag forces the unexport even if calls are still in progress.
			UnicastRemoteObject.unexportObject(registro, true);
		}
	}
}
