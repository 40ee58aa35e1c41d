/*
 * Dialog for the user's free-form notes: one word-wrapping text area in a scroll pane, 400 by 300,
 * centred on its owner.
 */
package com.TorraVio.iFG;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialogo de texto libre para las notas del usuario
 */
public class EditorLibre extends JDialog
{
	private static final long serialVersionUID = 1L;
	private JTextArea texto = new JTextArea();

	public EditorLibre(Frame owner, String titulo, boolean modal)
	{
		super(owner, titulo, modal);
		texto.setLineWrap(true);
		texto.setWrapStyleWord(true);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(texto), BorderLayout.CENTER);
		setSize(400, 300);
		// Runs after setSize so the centring uses the final size.
		setLocationRelativeTo(owner);
	}
}
