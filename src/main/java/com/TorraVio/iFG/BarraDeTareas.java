/*
 * Builds the iFG toolbar. Its plain buttons send their action command to the owning iFG, which is
 * registered as their listener. Its four toggle buttons are read back by the owner to decide how
 * the HTML is produced. The order of the constructor calls fixes the order and grouping of the
 * buttons on screen. actualizarActivos queues the enable/disable work on the Swing event thread
 * and, on the caller's own thread, checks that the browser connector still answers.
 */
package com.TorraVio.iFG;

import com.TorraVio.iFG.conector.ConectorCliente;

import java.awt.Insets;
import java.rmi.RemoteException;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * Barra de herramientas de iFG: sus botones envian los comandos a iFG.actionPerformed
 * y sus interruptores fijan como se genera el HTML.
 */
public class BarraDeTareas extends JToolBar
{
	private static final long serialVersionUID = 1L;
	private iFG duenio;
	private JButton nuevo, abrir, guardar, generar, abrirnav, editarEstilos, camposCons;
	private JButton copiarElemento, cortarElemento, pegarElemento, copiarFila, cortarFila, pegarFila;
	private JButton editorLibre, limpiarLog;
	/**
	 * Starts selected, so elements are positioned relatively until the user turns it off; the
	 * other three toggles start unselected.
	 */
	private JToggleButton posRelativa = new JToggleButton("Rel.", true);
	private JToggleButton divs = new JToggleButton("Divs");
	private JToggleButton marcar = new JToggleButton("Mouse");
	private JToggleButton editar = new JToggleButton("Edit.");

	public BarraDeTareas(iFG owner)
	{
		duenio = owner;
		setFloatable(false);
		nuevo = boton("Nuevo", "nuevo", "Nuevo formulario");
		abrir = boton("Abrir", "abrir", "Abrir formulario");
		guardar = boton("Guardar", "guardar", "Guardar formulario");
		addSeparator();
		generar = boton("HTML", "generar", "Generar HTML");
		abrirnav = boton("Nav.", "abrirnav", "Ver el HTML en el navegador");
		editarEstilos = boton("CSS", "editarEstilos", "Editar Hoja de Estilos");
		camposCons = boton("C.C.", "camposCons", "Campos Consultables");
		addSeparator();
		copiarElemento = boton("Cop.E", "copiarElemento", "Copiar Elemento");
		cortarElemento = boton("Cor.E", "cortarElemento", "Cortar Elemento");
		pegarElemento = boton("Peg.E", "pegarElemento", "Pegar Elemento");
		copiarFila = boton("Cop.F", "copiarFila", "Copiar Fila");
		cortarFila = boton("Cor.F", "cortarFila", "Cortar Fila");
		pegarFila = boton("Peg.F", "pegarFila", "Pegar Fila");
		addSeparator();
		editorLibre = boton("Notas", "editorLibre", "Notas de Usuario");
		limpiarLog = boton("Log", "limpiarLog", "Limpiar el registro de mensajes");
		addSeparator();
		agregar(posRelativa, "Posici\u00f3n Relativa de Elementos");
		agregar(divs, "Dibujar Divs en el HTML");
		agregar(marcar, "Marcar Posici\u00f3n del mouse en el HTML");
		agregar(editar, "HTML editable desde el navegador");
	}

	private JButton boton(String texto, String comando, String ayuda)
	{
		JButton b = new JButton(texto);
		b.setActionCommand(comando);
		// The owner is the single listener for every plain button, so iFG must tell the buttons
		// apart by the action command set on the line above.
		b.addActionListener(duenio);
		agregar(b, ayuda);
		return b;
	}

	private void agregar(AbstractButton b, String ayuda)
	{
		b.setToolTipText(ayuda);
		// Not focusable, so clicking a toolbar button leaves keyboard focus in the component that
		// already had it.
		b.setFocusable(false);
		b.setMargin(new Insets(2, 2, 2, 2));
		add(b);
	}

	/**
	 * Habilita los botones segun el estado y prueba la conexion con el navegador
	 * @return false si el navegador ya no responde
	 */
	public boolean actualizarActivos(final boolean abierto, final boolean hayCambios, ConectorCliente cc)
	{
		// The enabling runs later on the event thread, so the value returned below does not wait
		// for it and may come back before the buttons change.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				JButton[] conArchivo = { generar, abrirnav, editarEstilos, camposCons, copiarElemento, cortarElemento,
						pegarElemento, copiarFila, cortarFila, pegarFila, limpiarLog };
				for (int i = 0; i < conArchivo.length; i++)
					conArchivo[i].setEnabled(abierto);
				// Save needs both an open form and unsaved changes; nuevo, abrir and editorLibre
				// are never disabled here.
				guardar.setEnabled(abierto && hayCambios);
			}
		});
		// With no connector there is no browser to check, so the call counts as still connected.
		if (cc == null)
			return true;
		try
		{
			return cc.ping();
		}
		catch (RemoteException e)
		{
			// A failed remote call is treated the same as a negative ping.
			return false;
		}
	}

	// true: posicion relativa de los elementos
	public synchronized boolean posAbsRel()
	{
		return posRelativa.isSelected();
	}

	public synchronized void cambiarEstadoPosRel()
	{
		posRelativa.setSelected(!posRelativa.isSelected());
	}

	public boolean dibujarDivs()
	{
		return divs.isSelected();
	}

	public boolean marcarPosicion()
	{
		return marcar.isSelected();
	}

	public boolean editable()
	{
		return editar.isSelected();
	}
}
