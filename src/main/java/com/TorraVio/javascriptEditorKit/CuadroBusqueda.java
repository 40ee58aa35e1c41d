package com.TorraVio.javascriptEditorKit;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * ayuda al editor visual de documentos HTML <br>
 * Cuadro de diálogo para pasar los datos de una búsqueda.
 */
public class CuadroBusqueda extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Usado automáticamente por el IDE.
	 */
	private FlowLayout flowLayout1 = new FlowLayout();
	/**
	 * Etiqueta.
	 */
	private JLabel etiqueta = new JLabel();
	/**
	 * Campo de búsqueda.
	 */
	private JTextField busqueda = new JTextField();
	/**
	 * Marcar todas las coincidencias.
	 */
	private JCheckBox resaltar = new JCheckBox();
	/**
	 * Usar expresiones regulares.
	 */
	private JCheckBox regex = new JCheckBox();
	/**
	 * Botón de búsqueda.
	 */
	private JButton buscar = new JButton();
	/**
	 * BOtón de cancelar.
	 */
	private JButton cancelar = new JButton();
	/**
	 * Texto de búsqueda que se pasará.
	 */
	private String resultado = null;
	/**
	 * Si marcar todas las coincidencias.
	 */
	private boolean resaltado = false;

	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            Ventana padre.
	 */
	public CuadroBusqueda(final JDialog parent) {
		// The dialog is modal, so show() in buscar blocks until a button calls hide().
		super(parent, "", true);

		try {
			jbInit();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Despliega el cuadro de búsqueda.
	 * 
	 * @param valorInicial
	 *            Valor inicial de búsqueda.
	 * @return Texto de búsqueda aceptado.
	 */
	public String buscar(final String valorInicial) {
		busqueda.setText(valorInicial);
		// Blocks here until Buscar or Cancelar closes the dialog. Before any search is accepted,
		// resultado is still null.
		show();
		return resultado;
	}

	/**
	 * Inicializa los componentes.
	 * 
	 * @throws Exception
	 *             .
	 */
	private void jbInit() throws Exception {
		this.setTitle("Buscar");
		this.getContentPane().setLayout(flowLayout1);
		this.setSize(new Dimension(361, 117));
		etiqueta.setText("Buscar:");
		busqueda.setPreferredSize(new Dimension(250, 20));
		busqueda.setMinimumSize(new Dimension(250, 20));
		resaltar.setText("Resaltar resultados");
		regex.setText("Usar expresiones regulares");
		buscar.setText("Buscar");
		buscar.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				buscar_actionPerformed();
			}
		});
		cancelar.setText("Cancelar");
		cancelar.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				cancelar_actionPerformed();
			}
		});
		this.getContentPane().add(etiqueta, null);
		this.getContentPane().add(busqueda, null);
		this.getContentPane().add(resaltar, null);
		this.getContentPane().add(regex, null);
		this.getContentPane().add(buscar, null);
		this.getContentPane().add(cancelar, null);
	}

	/**
	 * Botón de búsqueda pulsado.
	 */
	private void buscar_actionPerformed() {
		resultado = busqueda.getText();
		if (!regex.isSelected()) {
			// Without the regex option, each regex metacharacter gets a backslash, so the text
			// matches literally. For example, "a.b(" becomes "a\.b\(". In the replacement, $0 is
			// the whole match.
			resultado = resultado.replaceAll("[\\\\\\[\\]{}()*+?.^$|]", "\\\\$0");
		}
		// The highlight choice is stored only on accept. Cancel leaves the previous value.
		resaltado = resaltar.isSelected();
		hide();
	}

	/**
	 * Botón de cancelar pulsado.
	 */
	private void cancelar_actionPerformed() {
		hide();
	}

	/**
	 * Si resaltar todas las concidencias.
	 * 
	 * @return True si se ha seleccionado.
	 */
	public boolean resaltar() {
		return resaltado;
	}
}
