package com.TorraVio.iFG;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Responde, desde otro hilo, los dialogos modales que se van mostrando, en orden:
 * String = texto de un JOptionPane de entrada; Integer = opcion de un JOptionPane (YES=0, NO=1, CANCEL=2);
 * File = archivo de un JFileChooser; "boton:Texto" = pulsa ese boton del dialogo; Consumer = hace lo que diga con el dialogo.
 * Guarda el titulo y el mensaje de cada dialogo respondido.
 */
public class Dialogos extends Thread
{
	final List<String> vistos = new ArrayList<String>();
	private final Object[] respuestas;

	// los que ya se mostraban (de otra prueba) no se tocan
	private final List<Window> previos = new ArrayList<Window>();

	/**
	 * Windows already showing are recorded here, before the thread starts. responder must
	 * therefore be called before the action that opens the dialog, or that dialog is skipped as a
	 * previous one.
	 */
	private Dialogos(Object[] respuestas)
	{
		this.respuestas = respuestas;
		for (Window w : Window.getWindows())
			if (w.isShowing())
				previos.add(w);
		// Daemon, so a thread still waiting for a dialog never keeps the JVM alive.
		setDaemon(true);
	}

	public static Dialogos responder(Object... respuestas)
	{
		Dialogos d = new Dialogos(respuestas);
		d.start();
		return d;
	}

	public void run()
	{
		// One answer per dialog. If no new modal dialog shows within 20 s, the remaining answers
		// are dropped.
		for (Object r : respuestas)
		{
			JDialog d = esperar();
			if (d == null)
				return;
			JOptionPane pane = buscar(d, JOptionPane.class);
			synchronized (vistos)
			{
				// pane is null for a file chooser or a custom dialog. In that case the title is
				// kept, followed by ": " and nothing else.
				vistos.add(d.getTitle() + ": " + (pane != null ? pane.getMessage() : ""));
			}
			hastaCerrar(d, () -> responder(d, pane, r));
		}
	}

	/**
	 * Responde el dialogo hasta que se cierre (JOptionPane borra la respuesta dada antes de su componentShown), cada vez
	 * despues de correr la anterior y solo cuando ya existe su bucle modal: Dialog.show() lo crea despues de mostrarlo, y
	 * si el dialogo se oculta antes, un show() fuera del hilo de eventos queda bloqueado para siempre.
	 * Vuelve tambien si se interrumpe el hilo.
	 */
	public static void hastaCerrar(Dialog d, Runnable respuesta)
	{
		// Starts true so the first answer can be queued. compareAndSet keeps at most one answer in
		// the event queue at a time.
		AtomicBoolean hecho = new AtomicBoolean(true);
		while (d.isShowing() && !Thread.currentThread().isInterrupted())
		{
			if (enBucleModal(d) && hecho.compareAndSet(true, false))
				SwingUtilities.invokeLater(() -> {
					try
					{
						// Checked again on the event thread, since the dialog may have closed
						// after the answer was queued.
						if (d.isShowing())
							respuesta.run();
					}
					finally
					{
						hecho.set(true);
					}
				});
			dormir(100);
		}
	}

	// el campo privado Dialog.secondaryLoop (--add-opens java.desktop/java.awt en las pruebas)
	private static boolean enBucleModal(Dialog d)
	{
		try
		{
			// Without that opens flag, setAccessible throws InaccessibleObjectException, which
			// this catch does not cover.
			Field f = Dialog.class.getDeclaredField("secondaryLoop");
			f.setAccessible(true);
			return f.get(d) != null;
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static void responder(JDialog d, JOptionPane pane, Object r)
	{
		// The order of checks matters. A String starting with "boton:" is always a click and is
		// never typed as input. File needs a JFileChooser in the dialog. Plain String and other
		// values need a JOptionPane.
		if (r instanceof Consumer)
			((Consumer<JDialog>) r).accept(d);
		else if (r instanceof String && ((String) r).startsWith("boton:"))
			pulsar(d, ((String) r).substring(6));
		else if (r instanceof File)
		{
			JFileChooser fc = buscar(d, JFileChooser.class);
			fc.setSelectedFile((File) r);
			fc.approveSelection();
		}
		else if (r instanceof String)
		{
			pane.setInputValue(r);
			// Setting the value closes the pane with OK; the input value must be set first.
			pane.setValue(JOptionPane.OK_OPTION);
		}
		else
			pane.setValue(r);
	}

	/** Espera hasta que se lea el ultimo dialogo, o 30 s. */
	public List<String> terminar() throws InterruptedException
	{
		// Waits up to 30 s, then interrupts so a thread still waiting stops. Returns a copy taken
		// under the lock.
		join(30000);
		interrupt();
		synchronized (vistos)
		{
			return new ArrayList<String>(vistos);
		}
	}

	private JDialog esperar()
	{
		// Each dialog gets 20 s. The first new, showing, modal JDialog in Window.getWindows()
		// order wins.
		long fin = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < fin && !isInterrupted())
		{
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal() && !previos.contains(w))
					return (JDialog) w;
			dormir(50);
		}
		return null;
	}

	static void pulsar(Container c, String texto)
	{
		// Depth-first search; the first button whose text matches exactly is clicked.
		for (Component k : todos(c))
			if (k instanceof AbstractButton && texto.equals(((AbstractButton) k).getText()))
			{
				((AbstractButton) k).doClick();
				return;
			}
		throw new IllegalStateException("sin boton " + texto + " en " + (c instanceof JDialog ? ((JDialog) c).getTitle() : c));
	}

	@SuppressWarnings("unchecked")
	static <T> T buscar(Container c, Class<T> clase)
	{
		for (Component k : todos(c))
			if (clase.isInstance(k))
				return (T) k;
		return null;
	}

	static List<Component> todos(Container c)
	{
		List<Component> lista = new ArrayList<Component>();
		for (Component k : c.getComponents())
		{
			lista.add(k);
			if (k instanceof Container)
				lista.addAll(todos((Container) k));
		}
		return lista;
	}

	static void dormir(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			// Restores the interrupt flag so the loops in hastaCerrar and esperar notice it and
			// stop.
			Thread.currentThread().interrupt();
		}
	}
}
