/*
 * Tests the property-editing table and also supplies a dialog closer that other test classes
 * share. cerrarMensajes starts, at most once, a daemon thread that every 50 ms looks for showing
 * JDialogs containing a JOptionPane, records the message text in a shared list and closes the
 * dialog by answering OK. Later calls only clear the list. pararMensajes interrupts the thread and
 * forgets it, so the next cerrarMensajes starts a new one. The test edits rows found by tag, then
 * checks what aceptar writes back and which messages appear.
 */
package com.TorraVio.iFG.editarPropiedades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.TorraVio.iFG.Dialogos;
import com.TorraVio.xml.Formas.Datos;
import com.TorraVio.xml.Formas.Fila;
import com.TorraVio.xml.Formas.propiedades.Propiedad;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

public class TablaEditarPropiedadesTest
{
	/**
	 * A Vector, so the closer thread's adds and the test thread's reads go through synchronized
	 * methods. Every caller gets this same instance.
	 */
	private static final Vector<String> MENSAJES = new Vector<String>();
	/**
	 * Non-null while a closer thread runs. It is read and written only inside the two static
	 * synchronized methods.
	 */
	private static Thread hilo = null;

	/** Cierra los mensajes de JOptionPane que aparezcan y guarda su texto (una sola vez cada uno) */
	public static synchronized Vector<String> cerrarMensajes()
	{
		MENSAJES.clear();
		// A second call reuses the running thread and only empties the list.
		if (hilo != null)
			return MENSAJES;
		hilo = new Thread(() -> {
			while (true)
			{
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing())
					{
						JOptionPane pane = buscar(((JDialog) w).getContentPane());
						if (pane != null)
						{
							MENSAJES.add(String.valueOf(pane.getMessage()));
							// The text is stored before the dialog is handed to
							// Dialogos.hastaCerrar, with an action that sets OK as the pane's
							// value.
							Dialogos.hastaCerrar((JDialog) w, () -> pane.setValue(JOptionPane.OK_OPTION));
						}
					}
				try
				{
					Thread.sleep(50);
				}
				catch (InterruptedException e)
				{
					// An interrupt that arrives during the window scan stays flagged, so the next
					// sleep throws at once and the thread still ends.
					return;
				}
			}
		});
		// Daemon, so a closer left running does not keep the JVM alive.
		hilo.setDaemon(true);
		hilo.start();
		return MENSAJES;
	}

	/** Deja de cerrar mensajes: las pruebas de otras clases responden los suyos */
	@AfterAll
	public static synchronized void pararMensajes()
	{
		if (hilo != null)
			hilo.interrupt();
		hilo = null;
	}

	static JOptionPane buscar(Container c)
	{
		for (Component hijo : c.getComponents())
		{
			if (hijo instanceof JOptionPane)
				return (JOptionPane) hijo;
			if (hijo instanceof Container && buscar((Container) hijo) != null)
				return buscar((Container) hijo);
		}
		return null;
	}

	private static int fila(TablaEditarPropiedades tabla, String tag)
	{
		for (int i = 0; i < tabla.getRowCount(); i++)
			if (tag.equals(tabla.getPropiedad(i).getTag()))
				return i;
		return -1;
	}

	private static void editar(TablaEditarPropiedades tabla, String tag, Object valor)
	{
		int i = fila(tabla, tag);
		Propiedad p = tabla.getPropiedad(i);
		p.setValor(valor);
		// The Propiedad itself is stored back into column 1, the value column. The error and
		// warning flags checked below are read after this step.
		tabla.setValueAt(p, i, 1);
	}

	@Test
	public void aceptarYRechazarCambios()
	{
		Vector<String> mensajes = cerrarMensajes();
		Fila fila = new Fila();
		Datos datos = new Datos();
		fila.add(datos);
		datos.setEstilo("EtiqL");
		TablaEditarPropiedades tabla = new TablaEditarPropiedades(datos);
		editar(tabla, "lon", "12");
		editar(tabla, "req", "1");
		editar(tabla, "w", Integer.valueOf(80));
		// With valid values aceptar returns true, copies lon "12", req "1" and w 80 into datos,
		// and shows no message.
		assertTrue(tabla.aceptar());
		assertEquals("12", datos.getLongitud());
		assertTrue(datos.esRequerido());
		assertEquals(80, datos.getW());
		assertTrue(mensajes.isEmpty());

		// una letra en un numero: error, no se acepta y el valor no cambia
		tabla = new TablaEditarPropiedades(datos);
		// "1a" is not a number: the row is flagged, aceptar refuses, datos keeps "12" and one
		// message is shown.
		editar(tabla, "lon", "1a");
		assertTrue(tabla.getPropiedad(fila(tabla, "lon")).tieneError());
		assertFalse(tabla.aceptar());
		assertEquals("12", datos.getLongitud());
		assertEquals(1, mensajes.size());
		assertTrue(mensajes.get(0).contains("Longitud: debe ser un número"));

		// solo advertencias (sin estilo): se muestran y se acepta
		tabla = new TablaEditarPropiedades(datos);
		// An empty style is only a warning: aceptar still returns true and applies "", and its
		// message becomes the second one in the list.
		editar(tabla, "est", "");
		assertTrue(tabla.getPropiedad(fila(tabla, "est")).tieneAdvertencia());
		assertTrue(tabla.aceptar());
		assertEquals("", datos.getEstilo());
		assertEquals(2, mensajes.size());
		assertTrue(mensajes.get(1).contains("no tiene estilo"));
	}
}
