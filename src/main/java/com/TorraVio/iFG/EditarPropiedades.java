/*
 * Builds a modal dialog that lets the user edit the properties of a `Formulario` or `BaseFormas`
 * element in a two-column table backed by `TablaEditarPropiedades`. The constructor sizes the
 * window from the model, and `jbInit` wires the table, its cell editor and renderers, and the
 * buttons. Accept (the button or Enter) first commits any open cell edit, then asks the model to
 * accept the changes; it closes the dialog only if the model agrees. Cancel and Escape just hide
 * the dialog. Callers read `hayCambios()` afterwards to learn whether anything was accepted.
 */
package com.TorraVio.iFG;

import com.TorraVio.iFG.editarPropiedades.EditorCelda;
import com.TorraVio.iFG.editarPropiedades.RendererCelda;
import com.TorraVio.iFG.editarPropiedades.TablaEditarPropiedades;
import com.TorraVio.xml.Formas.BaseFormas;
import com.TorraVio.xml.Formas.Formulario;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class EditarPropiedades extends JDialog 
{
	private static final long serialVersionUID = 1L;
	private JScrollPane scrollTabla;
	private BorderLayout borderLayout = new BorderLayout();
	private TablaEditarPropiedades modelo=null;
	private JTable propiedades = new JTable();
	private JPanel panelBotones = new JPanel();
	private JButton aceptar = new JButton();
	private JButton cancelar = new JButton();
	private int altoVentana=416;
	/**
	 * Stays false unless `modelo.aceptar()` returns true, so a cancelled or rejected dialog
	 * reports no changes.
	 */
	private boolean hayCambios=false;
	public EditarPropiedades(Dialog parent,Formulario elemento) 
	{
		super(parent,"Editar Propiedades",true);
		modelo=new TablaEditarPropiedades(elemento);
		// Height is 22 pixels per row, matching the row height set in `jbInit`, plus 100 for the
		// buttons and borders; for example, 10 rows give 10*22+100 = 320.
		altoVentana=modelo.getRowCount()*22+100;
		try
		{
			jbInit();
		} 
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}
	/**
	 * Constructor de la clase
	 * @param parent variable de tipo Frame
	 * @param elemento variable de tipo BaseFormas
	 */
	public EditarPropiedades(Frame parent,BaseFormas elemento) 
	{
		super(parent,"Editar Propiedades",true);
		modelo=new TablaEditarPropiedades(elemento); 
		altoVentana=modelo.getRowCount()*22+100;
		try
		{
			jbInit();
		} 
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}
	// Inicializacion
	/**
	 * Método que crea el cuadro de dialogo
	 */
	private void jbInit() throws Exception 
	{
		this.setLocation(70,90);
		int longMayor=modelo.getAnchoValores()+modelo.getAnchoEtiquetas();
		// Width is the label width plus the value width, capped at 940; for example, 600+500 =
		// 1100 becomes 940.
		longMayor=(longMayor>940)?940:longMayor;
		this.setSize(new Dimension(longMayor,altoVentana));
		propiedades.setModel(modelo);
		// On the first pass there is no scroll pane yet, so this branch builds the layout,
		// listeners and table settings.
		if (scrollTabla==null)
		{
			this.getContentPane().setLayout(borderLayout);
			aceptar.setText("Aceptar");
			aceptar.setActionCommand("aceptar");
			aceptar.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					aceptarActionPerformed();
				}
			});
			cancelar.setText("Cancelar");
			cancelar.setActionCommand("cancelar");
			cancelar.addActionListener(new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) 
				{
					setVisible(false);
				}
			});
			propiedades.setRowHeight(22);
			propiedades.setShowVerticalLines(false);
			propiedades.setRowMargin(3);
			// The label column gets its measured width and may grow by at most 50 pixels. The
			// value column gets the rest of the window width; for example, 940-200 gives 740.
			propiedades.getColumnModel().getColumn(0).setPreferredWidth(modelo.getAnchoEtiquetas());
			propiedades.getColumnModel().getColumn(0).setMaxWidth(modelo.getAnchoEtiquetas()+50);
			propiedades.getColumnModel().getColumn(1).setPreferredWidth(longMayor-modelo.getAnchoEtiquetas());
			// Only the value column gets the custom editor, and the editor is given this dialog.
			propiedades.getColumnModel().getColumn(1).setCellEditor(new EditorCelda(this));
			propiedades.getColumnModel().getColumn(0).setCellRenderer(new RendererCelda());
			propiedades.getColumnModel().getColumn(1).setCellRenderer(new RendererCelda());
			// Width changes go to the value column, so labels keep their width.
			propiedades.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
			propiedades.addKeyListener(new KeyAdapter()
			{
				/**
				 * Escape cierra el dialogo, Enter acepta los cambios
				 * @param e variable de tipo KeyEvent 
				 */
				public void keyPressed(KeyEvent e)
				{
					// These keys act only while the table has focus.
					if (e.getKeyCode()==KeyEvent.VK_ESCAPE)
						setVisible(false);
					if (e.getKeyCode()==KeyEvent.VK_ENTER)
						aceptarActionPerformed();
				}
			});
			scrollTabla=new JScrollPane();
			scrollTabla.getViewport().add(propiedades);
			this.getContentPane().add(scrollTabla,BorderLayout.CENTER);
			panelBotones.add(aceptar);
			panelBotones.add(cancelar);
			this.getContentPane().add(panelBotones, BorderLayout.SOUTH);
		}
		else
		{
			propiedades.getColumnModel().getColumn(0).setPreferredWidth(modelo.getAnchoEtiquetas());
			propiedades.getColumnModel().getColumn(0).setMaxWidth(modelo.getAnchoEtiquetas()+50);
			propiedades.getColumnModel().getColumn(1).setPreferredWidth(longMayor-modelo.getAnchoEtiquetas());
			propiedades.getColumnModel().getColumn(1).setCellEditor(new EditorCelda(this));
			propiedades.getColumnModel().getColumn(0).setCellRenderer(new RendererCelda());
			propiedades.getColumnModel().getColumn(1).setCellRenderer(new RendererCelda());
			scrollTabla.getViewport().removeAll();
			scrollTabla.getViewport().add(propiedades);
		}
	}
	/**
	 * Metodo que condiciones el boton aceptar 
	 */
	private void aceptarActionPerformed() 
	{
		// Stops an open edit so the typed value reaches the model before `aceptar` checks it;
		// otherwise the last edited cell would be left out.
		if (propiedades.isEditing())
			propiedades.getCellEditor().stopCellEditing();
		// When the model rejects the changes, the dialog stays open and `hayCambios` is left as it
		// was.
		if (modelo.aceptar())
		{
			hayCambios=true;
			this.setVisible(false);
		}
	}
	/**
	 * Indica si se aceptaron cambios.
	 * @return hayCambios verdadero o falso
	 */
	public boolean hayCambios()
	{
		return hayCambios;
	}
}
