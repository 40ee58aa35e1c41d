/*
 * Modal dialog that edits the values of a PropiedadLista, one value per line. editar fills the
 * text area, blocks until the user closes the dialog, then returns either the untouched list or a
 * clone holding the new lines. On Aceptar a value count above max keeps the dialog open.
 */
package com.TorraVio.iFG.editarPropiedades;

import com.TorraVio.common.Servicios;
import com.TorraVio.xml.Formas.propiedades.PropiedadLista;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Editor de los valores de una PropiedadLista: un valor por linea.
 */
public class EditorPropiedadLista extends JDialog
{
	private static final long serialVersionUID = 1L;
	private JTextArea valores = new JTextArea(12, 30);
	private JButton aceptar = new JButton("Aceptar");
	private JButton cancelar = new JButton("Cancelar");
	private boolean aceptado = false;
	/**
	 * Maximum number of values; zero or less means no limit.
	 */
	private int max = 0;

	public EditorPropiedadLista(Dialog owner)
	{
		super(owner, "Editar Lista", true);
		JPanel botones = new JPanel();
		botones.add(aceptar);
		botones.add(cancelar);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(valores), BorderLayout.CENTER);
		getContentPane().add(botones, BorderLayout.SOUTH);
		aceptar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// With too many lines a message is shown, the dialog stays open and aceptado
				// remains false.
				if (max > 0 && lineas().length > max)
					JOptionPane.showMessageDialog(EditorPropiedadLista.this, "La lista admite como máximo " + max + " valores.");
				else
				{
					aceptado = true;
					setVisible(false);
				}
			}
		});
		cancelar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				setVisible(false);
			}
		});
		pack();
		setLocationRelativeTo(owner);
	}

	private String[] lineas()
	{
		String texto = valores.getText();
		// One trailing newline is dropped so an Enter after the last value adds no empty value;
		// blank lines in between stay as empty values, and empty text gives no values.
		if (texto.endsWith("\n"))
			texto = texto.substring(0, texto.length() - 1);
		return Servicios.split(texto, "\n");
	}

	/**
	 * Edita los valores de la lista; el texto actual de la celda es el punto de
	 * partida salvo en las listas multiples, que no se editan en la celda.
	 * @return la lista editada, o la recibida si se cancela
	 */
	public PropiedadLista editar(String texto, PropiedadLista lista)
	{
		max = lista.getMax();
		setTitle("Editar " + lista.getDescripcion());
		String[] partes;
		// Multiple-choice lists allowing more than one value start from the stored values instead
		// of the cell text.
		if (lista.getSeparador().equals(PropiedadLista.SEPARADOR_MULTIPLE) && max > 1)
			partes = lista.getVectorValores().toArray(new String[0]);
		else
			partes = Servicios.split(texto, lista.getSeparador());
		StringBuffer inicial = new StringBuffer();
		for (int i = 0; i < partes.length; i++)
			inicial.append((i > 0 ? "\n" : "") + partes[i]);
		valores.setText(inicial.toString());
		// Reset before each showing because the same dialog may be reused for several edits.
		aceptado = false;
		// The dialog is modal, so this blocks until Aceptar or Cancelar hides it.
		setVisible(true);
		if (!aceptado)
			return lista;
		// The edited values go into a clone, leaving the list that was passed in unchanged.
		PropiedadLista editada = (PropiedadLista) lista.clone();
		editada.setValor(lineas());
		return editada;
	}
}
