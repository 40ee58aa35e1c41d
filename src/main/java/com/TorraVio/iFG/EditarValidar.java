/*
 * Shows a modal dialog for editing validations, with a four-column table built by
 * `TablaValidaciones` from the given vector and column name. The class acts as the listener for
 * its own buttons. Each call to `EditarValidaciones` creates new panels, buttons and a new dialog,
 * stores them in the fields, and blocks in `show()` until a button hides the dialog.
 */
package com.TorraVio.iFG;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class EditarValidar extends JFrame implements ActionListener
{
	private static final long serialVersionUID = 1L;
	protected JPanel valoresValidaciones;
	protected JPanel botones;
	protected JButton salirValidaciones;
	protected JButton aceptarValidaciones;
	protected JDialog dialogoValidaciones;
	protected JTable tablaValidaciones;
	/**
	 * Metodo que condiciona los botones aceptar y salir
	 * @param e variable de tipo ActionEvent
	 */
   	public void actionPerformed(ActionEvent e)
	{
		String s = e.getActionCommand();
		// Aceptar and Salir do the same thing here: both only hide the dialog, which lets
		// `EditarValidaciones` return.
		if (s.equals("salirVal") || s.equals("aceptarVal"))
			dialogoValidaciones.hide();
	}
   	/**
   	 * Muestra el dialogo modal para editar las validaciones
   	 * @param cual ventana padre
   	 * @param nombres datos de la tabla
   	 * @param nombreCol nombre de la columna
   	 * @param titulo texto que se agrega al titulo del dialogo
   	 */
	public void EditarValidaciones(JFrame cual,Vector nombres,String nombreCol,String titulo)
	{
		// The fields are replaced on every call, so `actionPerformed` always hides the most
		// recently created dialog.
		botones = new JPanel(new GridLayout(1,2,10,10));
		aceptarValidaciones = new JButton("Aceptar");
		salirValidaciones = new JButton("Salir");
		aceptarValidaciones.addActionListener(this);
		aceptarValidaciones.setActionCommand("aceptarVal");
		salirValidaciones.addActionListener(this);
		salirValidaciones.setActionCommand("salirVal");
		botones.add(aceptarValidaciones);
		botones.add(salirValidaciones);
		dialogoValidaciones = new JDialog(cual,"Editor de Validaciones para " + titulo,true);
		valoresValidaciones = new JPanel(new GridLayout(1,1,10,10));
		BorderLayout border = new BorderLayout();
		border.setVgap(10);
		border.setHgap(10);
		dialogoValidaciones.getContentPane().setLayout(border);
		// The widths below expect the model to have at least four columns; with fewer, `getColumn`
		// throws.
		tablaValidaciones = new JTable(new TablaValidaciones(nombres,nombreCol));
		tablaValidaciones.getColumnModel().getColumn(0).setPreferredWidth(200);
		tablaValidaciones.getColumnModel().getColumn(1).setPreferredWidth(50);
		tablaValidaciones.getColumnModel().getColumn(2).setPreferredWidth(5);
		tablaValidaciones.getColumnModel().getColumn(3).setPreferredWidth(25);
		JScrollPane editor = new JScrollPane();
		editor.getViewport().add(tablaValidaciones);
		valoresValidaciones.add(editor);
		dialogoValidaciones.setBounds(85,120,450,398);
		dialogoValidaciones.getContentPane().add(valoresValidaciones,BorderLayout.CENTER);
		dialogoValidaciones.getContentPane().add(botones,BorderLayout.SOUTH);
		// An empty label in the north adds a blank gap above the table.
		dialogoValidaciones.getContentPane().add(new JLabel(" "),BorderLayout.NORTH);
		// The dialog is modal, so this call does not return until `actionPerformed` hides it.
		dialogoValidaciones.show();
	}
}
