/*
 * Runs a modal four-step wizard that builds a Formulario from one table of the islasCC catalogue.
 * The first tab takes a title and six style names read from a CSS file, the second picks a table,
 * the third picks and orders its fields, and the fourth shows per-field properties in a
 * TablaGeneradorAutomatico. Siguiente and Anterior move between tabs, and each forward step loads
 * the data the next tab needs. Finalizar turns the chosen fields and properties into rows of
 * labels, data fields, a grid and buttons, then hides the dialog so generarFormulario can return
 * the result.
 */
package com.TorraVio.iFG;

import com.TorraVio.PanelPrincipal.Configuracion;
import com.TorraVio.css.ParserCSS;
import com.TorraVio.xml.Formas.Boton;
import com.TorraVio.xml.Formas.Datos;
import com.TorraVio.xml.Formas.Etiqueta;
import com.TorraVio.xml.Formas.Fila;
import com.TorraVio.xml.Formas.Formulario;
import com.TorraVio.xml.Formas.Oculto;
import com.TorraVio.xml.camposConsultables.Campo;
import com.TorraVio.xml.camposConsultables.Tabla;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Esta clase es la encargada de manejar la generación automática de formularios
 * utilizando las islas CC de iFG.
 * 
 */
public class GeneradorAutomatico extends JDialog {
	private static final long serialVersionUID = 1L;

	private BorderLayout borderLayout1 = new BorderLayout();

	private BorderLayout layoutTab4 = new BorderLayout();

	private BorderLayout borderLayout3 = new BorderLayout();

	private JPanel panelBotonesListas = new JPanel();

	private JPanel filaBotones = new JPanel();

	private JPanel tab1 = new JPanel();

	private JPanel tab2 = new JPanel();

	private JPanel tab3 = new JPanel();

	private JPanel tab4 = new JPanel();

	private JPanel panelTab1 = new JPanel();

	private JPanel jPanel2 = new JPanel();

	private JButton botonAnterior = new JButton();

	private JButton botonSiguiente = new JButton();

	private JButton unoArriba = new JButton();

	private JButton unoAbajo = new JButton();

	private JButton unoDerecha = new JButton();

	private JButton unoIzquierda = new JButton();

	private JButton todosDerecha = new JButton();

	private JButton todosIzquierda = new JButton();

	private JButton botonFinalizar = new JButton();

	private JButton botonCancelar = new JButton();

	private FlowLayout layoutFilaBotones = new FlowLayout();

	private FlowLayout flowLayout2 = new FlowLayout();

	private JTabbedPane panelCentral = new JTabbedPane();

	private JLabel labelTabla = new JLabel();

	private JLabel jLabel1 = new JLabel();

	private JLabel labelEstiloTitulo = new JLabel();;

	private JLabel labelEstiloCriterios = new JLabel();

	private JLabel labelEstiloOrdenes = new JLabel();

	private JLabel labelEstiloEtiquetas = new JLabel();

	private JLabel labelTitulo = new JLabel();

	private JLabel labelEstiloCampos = new JLabel();

	private JLabel labelEstiloBotones = new JLabel();

	private JComboBox comboTablas = new JComboBox();

	private JComboBox comboEstiloTitulo;

	private JComboBox comboEstiloCriterios;

	private JComboBox comboEstiloOrdenes;

	private JComboBox comboEstiloEtiquetas;

	private JComboBox comboEstiloCampos;

	private JComboBox comboEstiloBotones;

	private GridLayout gridLayout1 = new GridLayout();

	private GridLayout layoutPanelTab1 = new GridLayout();

	private JScrollPane scrollPaneListaCampos = new JScrollPane();

	private JScrollPane scrollPaneListaCamposSeleccionados = new JScrollPane();

	private JScrollPane scrollPaneTabla = new JScrollPane();

	/**
	 * Fields of the current table not yet chosen. The move handlers transfer items between this
	 * model and modeloListaCamposSeleccionados, so a field sits in one list or the other.
	 */
	private DefaultListModel modeloListaCampos = new DefaultListModel();

	/**
	 * Chosen fields in their final order. Finalizar reads them by the same index as the rows of
	 * modeloTabla.
	 */
	private DefaultListModel modeloListaCamposSeleccionados = new DefaultListModel();

	private JList listaCampos = new JList(modeloListaCampos);

	private JList listaCamposSeleccionados = new JList(
			modeloListaCamposSeleccionados);

	private JTable tabla = new JTable();

	/**
	 * Property rows for the chosen fields. Finalizar uses column 2 as label text and the Boolean
	 * in column 3 to decide whether a field gets a list-of-values button.
	 */
	private TablaGeneradorAutomatico modeloTabla = new TablaGeneradorAutomatico();

	/**
	 * Result returned by generarFormulario. Finalizar sets it and Cancelar sets it back to null.
	 */
	private Formulario formulario = null;

	/**
	 * Mirrors the combo selection. Its text is what cargarCampos compares against tablaActual.
	 */
	private JTextField tablaSeleccionada = new JTextField();

	private JTextField titulo = new JTextField("");

	/**
	 * Name of the table whose fields were last loaded. Starting empty forces the first load, and
	 * Finalizar looks the table up by this name.
	 */
	private String tablaActual = "";
	
	/**
	 * Style class names offered by every style combo.
	 */
	private String [] estilos;

	/**
	 * Constructor genérico
	 */
	public GeneradorAutomatico() {
		try {
			// The CSS file is read from the "estilos" folder under the second entry returned by
			// Configuracion.LeerDatos().
			estilos = ParserCSS.ParseArchivo(
					Configuracion.LeerDatos()[1] + File.separator + "estilos"
							+ File.separator + "torravio.css").getEstilosX();
			// Each combo gets the same list and its own default style, which is applied only when
			// the list contains that name.
			comboEstiloTitulo = new JComboBox(estilos);
			comboEstiloTitulo.setSelectedItem("EtiqL");
			comboEstiloCriterios = new JComboBox(estilos);
			comboEstiloCriterios.setSelectedItem("EtiqBuscar");
			comboEstiloOrdenes = new JComboBox(estilos);
			comboEstiloOrdenes.setSelectedItem("Orden");
			comboEstiloEtiquetas = new JComboBox(estilos);
			comboEstiloEtiquetas.setSelectedItem("EtiqFondo");
			comboEstiloCampos = new JComboBox(estilos);
			comboEstiloCampos.setSelectedItem("TxIzUp");
			comboEstiloBotones = new JComboBox(estilos);
			comboEstiloBotones.setSelectedItem("Boton");			
			jbInit();
		} catch (Exception e) {
			// If reading the styles or building the components throws, the trace is printed and
			// the dialog stays without its components.
			e.printStackTrace();
		}
	}

	/**
	 * Método que inicializa los componentes de esta clase
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		// Modal, so setVisible(true) in generarFormulario blocks until a handler hides the dialog.
		this.setModal(true);
		this.getContentPane().setLayout(borderLayout1);
		this.setSize(new Dimension(571, 400));
		this.setTitle("Generador automático de Formularios");
		filaBotones.setLayout(layoutFilaBotones);
		botonAnterior.setText("< Anterior");
		botonAnterior.setEnabled(false);
		botonAnterior.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botonAnterior_actionPerformed(e);
			}
		});
		botonSiguiente.setText("Siguiente >");
		botonSiguiente.setEnabled(true);
		botonSiguiente.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botonSiguiente_actionPerformed(e);
			}
		});
		panelCentral.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		// Tabs are added with null titles and placed on the right, so navigation goes through the
		// Siguiente and Anterior buttons.
		panelCentral.setTabPlacement(JTabbedPane.RIGHT);
		tab1.setLayout(flowLayout2);
		labelTabla.setText("Tabla");
		comboTablas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				comboTablas_actionPerformed(e);
			}
		});
		panelBotonesListas.setLayout(gridLayout1);
		unoArriba.setText("/\\");
		unoArriba.setToolTipText("Sube el campo seleccionado un lugar: -->");
		unoArriba.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				unoArriba_actionPerformed(e);
			}
		});
		unoAbajo.setText("\\/");
		unoAbajo.setToolTipText("Baja el campo seleccionado un lugar: -->");
		unoAbajo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				unoAbajo_actionPerformed(e);
			}
		});
		unoDerecha.setText(">");
		unoDerecha.setToolTipText("--> Pasa los campos marcados a la Lista de Seleccionados -->");
		unoDerecha.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				unoDerecha_actionPerformed(e);
			}
		});
		gridLayout1.setColumns(1);
		gridLayout1.setRows(6);
		gridLayout1.setVgap(5);
		unoIzquierda.setText("<");
		unoIzquierda
				.setToolTipText("<-- Devuelve los campos marcados a la Lista de Selección <--");
		unoIzquierda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				unoIzquierda_actionPerformed(e);
			}
		});
		todosDerecha.setText(">>");
		todosDerecha
				.setToolTipText("==> Pasa todos los campos a la Lista de Seleccionados ==>");
		todosDerecha.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				todosDerecha_actionPerformed(e);
			}
		});
		todosIzquierda.setText("<<");
		todosIzquierda
				.setToolTipText("<== Devuelve todos los campos a la Lista de Selección <==");
		todosIzquierda.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				todosIzquierda_actionPerformed(e);
			}
		});
		tab4.setLayout(layoutTab4);
		botonFinalizar.setText("Finalizar");
		botonFinalizar.setEnabled(false);
		botonFinalizar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				botonFinalizar_actionPerformed(ev);
			}
		});
		botonCancelar.setText("Cancelar");
		botonCancelar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				botonCancelar_actionPerformed(e);
			}
		});
		// Both list panes are fixed at 225x300 so the two lists stay the same width on either side
		// of the button column.
		scrollPaneListaCampos.setMinimumSize(new Dimension(225, 300));
		scrollPaneListaCampos.setMaximumSize(new Dimension(225, 300));
		scrollPaneListaCampos.setPreferredSize(new Dimension(225, 300));
		scrollPaneListaCamposSeleccionados
				.setMaximumSize(new Dimension(225, 300));
		scrollPaneListaCamposSeleccionados
				.setMinimumSize(new Dimension(225, 300));
		scrollPaneListaCamposSeleccionados.setPreferredSize(new Dimension(225,
				300));
		// The model must be set before the column widths are set below, because getColumn(3) needs
		// a model with at least four columns.
		tabla.setModel(modeloTabla);
		tablaSeleccionada.setMinimumSize(new Dimension(60, 20));
		tablaSeleccionada.setSize(new Dimension(60, 20));
		tablaSeleccionada.setPreferredSize(new Dimension(160, 20));
		// Fires on any bound property change of the text field, not only on text edits, and then
		// re-evaluates whether Finalizar is enabled.
		tablaSeleccionada.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				tablaSeleccionada_propertyChange(e);
			}
		});
		tablaSeleccionada.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tablaSeleccionada_actionPerformed(e);
			}
		});
		panelTab1.setLayout(layoutPanelTab1);
		panelTab1.setMaximumSize(new Dimension(100, 100));
		panelTab1.setMinimumSize(new Dimension(100, 100));
		panelTab1.setPreferredSize(new Dimension(500, 250));
		// The 8x2 grid holds exactly sixteen cells: two spacers, the title label and field, and
		// six label/combo pairs, added in that order below.
		layoutPanelTab1.setRows(8);
		layoutPanelTab1.setColumns(2);
		layoutPanelTab1.setHgap(5);
		layoutPanelTab1.setVgap(10);
		jPanel2.setSize(new Dimension(200, 25));
		jPanel2.setMinimumSize(new Dimension(200, 25));
		jPanel2.setPreferredSize(new Dimension(200, 25));
		jPanel2.setLayout(borderLayout3);
		labelTitulo.setText("Título formulario");
		labelTitulo.setSize(new Dimension(258, 25));
		titulo.setSize(new Dimension(200, 20));
		titulo.setMinimumSize(new Dimension(200, 20));
		titulo.setMaximumSize(new Dimension(200, 20));
		titulo.setPreferredSize(new Dimension(200, 20));
		labelEstiloTitulo.setText("Estilo título");
		labelEstiloCriterios.setText("Estilo campos criterio");
		labelEstiloOrdenes.setText("Estilo campos orden");
		labelEstiloEtiquetas.setText("Estilo etiquetas");
		labelEstiloCampos.setText("Estilo campos");
		labelEstiloBotones.setText("Estilo botones LV");
		tabla.getColumnModel().getColumn(0).setPreferredWidth(35);
		tabla.getColumnModel().getColumn(1).setPreferredWidth(135);
		tabla.getColumnModel().getColumn(2).setPreferredWidth(135);
		tabla.getColumnModel().getColumn(3).setPreferredWidth(135);
		filaBotones.add(botonAnterior, null);
		filaBotones.add(botonSiguiente, null);
		filaBotones.add(botonFinalizar, null);
		filaBotones.add(botonCancelar, null);
		this.getContentPane().add(filaBotones, BorderLayout.SOUTH);
		panelTab1.add(jLabel1, null);
		panelTab1.add(jPanel2, null);
		panelTab1.add(labelTitulo, null);
		panelTab1.add(titulo, null);
		panelTab1.add(labelEstiloTitulo, null);
		panelTab1.add(comboEstiloTitulo, null);
		panelTab1.add(labelEstiloCriterios, null);
		panelTab1.add(comboEstiloCriterios, null);
		panelTab1.add(labelEstiloOrdenes, null);
		panelTab1.add(comboEstiloOrdenes, null);
		panelTab1.add(labelEstiloEtiquetas, null);
		panelTab1.add(comboEstiloEtiquetas, null);
		panelTab1.add(labelEstiloCampos, null);
		panelTab1.add(comboEstiloCampos, null);
		panelTab1.add(labelEstiloBotones, null);
		panelTab1.add(comboEstiloBotones, null);
		tab2.add(labelTabla, null);
		tab2.add(comboTablas, null);
		tab2.add(tablaSeleccionada, null);
		tab1.add(panelTab1, null);
		// The order in which the tabs are added fixes the indices 0 to 3 that
		// botonSiguiente_actionPerformed switches on.
		panelCentral.addTab(null, tab1);
		panelCentral.addTab(null, tab2);
		listaCampos.setToolTipText("Lista de campos de selección");
		scrollPaneListaCampos.getViewport().add(listaCampos, null);
		tab3.add(scrollPaneListaCampos, null);
		panelBotonesListas.add(unoArriba, null);
		panelBotonesListas.add(unoAbajo, null);
		panelBotonesListas.add(unoDerecha, null);
		panelBotonesListas.add(unoIzquierda, null);
		panelBotonesListas.add(todosDerecha, null);
		panelBotonesListas.add(todosIzquierda, null);
		tab3.add(panelBotonesListas, null);
		listaCamposSeleccionados.setToolTipText("Lista de campos seleccionados");
		scrollPaneListaCamposSeleccionados.getViewport().add(
				listaCamposSeleccionados, null);
		tab3.add(scrollPaneListaCamposSeleccionados, null);
		panelCentral.addTab(null, tab3);
		scrollPaneTabla.getViewport().add(tabla, null);
		tab4.add(scrollPaneTabla, BorderLayout.CENTER);
		panelCentral.addTab(null, tab4);
		this.getContentPane().add(panelCentral, BorderLayout.CENTER);
	}

	/**
	 * Muestra el diálogo para generar el formulario con los parámetros seleccionados por el usuario.
	 * @return El formulario creado. Si se canceló el diálogo, devuelve null
	 */
	public Formulario generarFormulario() {
		// Blocks here because the dialog is modal, then returns whatever Finalizar or Cancelar
		// left in formulario.
		this.setVisible(true);
		return formulario;
	}

	public static void main(String[] args) {
		new GeneradorAutomatico().generarFormulario();
	}

	/**
	 * Empties the available-fields list and clears the result before hiding, so generarFormulario
	 * returns null.
	 */
	private void botonCancelar_actionPerformed(ActionEvent e) {
		this.modeloListaCampos.removeAllElements();
		this.formulario = null;
		this.setVisible(false);
	}

	private void botonFinalizar_actionPerformed(ActionEvent ev) {
		// Row 0 holds the title label. Row 1 is configured as a clonable block and receives every
		// criterion, order and data field plus the grid.
		this.formulario = new Formulario();
		formulario.setTipoMen("MAN");
		formulario.setX(30);
		formulario.setY(30);
		formulario.add(new Fila());
		formulario.getFila(0).setH(30);
		Etiqueta etiqueta = new Etiqueta();
		etiqueta.setTexto(titulo.getText());
		etiqueta.setEstilo(String.valueOf(this.comboEstiloTitulo
				.getSelectedItem()));
		formulario.getFila(0).add(etiqueta);
		formulario.setTexto(titulo.getText());
		formulario.add(new Fila());
		formulario.getFila(1).setH(20);
		formulario.getFila(1).setClon("T");
		formulario.getFila(1).setMaximoClon(10);
		formulario.getFila(1).setBloque(0);
		// Looks up the table by tablaActual, the table whose fields filled the lists.
		Tabla tabla = iFG.islasCC.getParserCC().getTabla(tablaActual);
		// Indexed by the same row number as modeloTabla, so row a describes the a-th chosen field.
		Object[] seleccionados = modeloListaCamposSeleccionados.toArray();
		// Adds at most one hidden DESCRIPCION_OCULTO field to row 0, and only when at least one
		// row has its column-3 flag set. The list-of-values buttons below refer to it.
		for (int a = 0; a < modeloTabla.getRowCount(); a++) {
			if (((Boolean) modeloTabla.getValueAt(a, 3))
					.equals(Boolean.TRUE)) {
				Datos datos = new Oculto();
				datos.setName("DESCRIPCION_OCULTO");
				formulario.getFila(0).add(datos);
				break;
			}
		}
		// First pass: for each field it adds a criterion field (name + "_C", origin type "C"), a
		// label with the row's text, and an order field (name + "_O", origin type "O").
		for (int a = 0; a < modeloTabla.getRowCount(); a++) {
			Campo c = tabla
					.getCampo(String.valueOf(seleccionados[a]));
			Datos datos = new Datos();
			datos.setName(c.getNombre() + "_C");
			datos.getOrigen().setCodigo(
					tabla.getNumero() + c.getNumero());
			datos.getOrigen().setTipo("C");
			datos.setTipoDato(c.getTipoDato());
			datos.setLongitud(String.valueOf(c.getLongitud()));
			// Width is 10 times round(0.6 * max(length, 10) + 3). A length of 20 gives round(15.0)
			// = 15, so 150, and any length up to 10 gives round(9.0) = 9, so 90.
			datos.setW(String
					.valueOf(10L * Math.round(0.6
							* Math.max(c.getLongitud(), 10) + 3.0)));
			datos.setEstilo(String.valueOf(this.comboEstiloCriterios
					.getSelectedItem()));
			// Fields without the column-3 flag are placed at X = 2. Flagged ones are followed by
			// an empty Etiqueta instead.
			if (((Boolean) modeloTabla.getValueAt(a, 3))
					.equals(Boolean.FALSE)) {
				datos.setX(2);
				formulario.getFila(1).add(datos);
			} else {
				etiqueta = new Etiqueta();
				formulario.getFila(1).add(datos);
				formulario.getFila(1).add(etiqueta);
			}
			// Label text comes from column 2 of the property row, not from the field name.
			etiqueta = new Etiqueta();
			etiqueta.setTexto(String.valueOf(modeloTabla.getValueAt(a, 2)));
			etiqueta.setEstilo(String.valueOf(this.comboEstiloEtiquetas
					.getSelectedItem()));
			etiqueta.setZ(2);
			formulario.getFila(1).add(etiqueta);
			datos = new Datos();
			datos.setAncho("1");
			datos.setLongitud("1");
			datos.setName(c.getNombre() + "_O");
			datos.setTipoDato("N");
			datos.getOrigen().setCodigo(
					tabla.getNumero() + c.getNumero());
			datos.getOrigen().setTipo("O");
			// Only the first field's order control starts with the value "1".
			if (a == 0)
				datos.setValuesIniciales(new String[] { "1" });
			datos.setEstilo(String.valueOf(this.comboEstiloOrdenes
					.getSelectedItem()));
			datos.setZ(2);
			formulario.getFila(1).add(datos);
		}
		// A grid with the text "TABLA" is placed between the criterion/order controls and the data
		// fields in row 1.
		com.TorraVio.xml.Formas.Tabla grilla = new com.TorraVio.xml.Formas.Tabla();
		grilla.setTexto("TABLA");
		grilla.setNumFilasE("2");
		grilla.setW(1000);
		grilla.setH(500);
		formulario.getFila(1).add(grilla);
		// Second pass: one data field per chosen field, with the bare field name, origin type "D",
		// insertable, sized and styled like the criteria.
		for (int a = 0; a < modeloTabla.getRowCount(); a++) {
			Campo c = tabla
					.getCampo(String.valueOf(seleccionados[a]));
			Datos datos = new Datos();
			datos.setName(c.getNombre());
			datos.setInsertable(true);
			datos.getOrigen().setCodigo(
					tabla.getNumero() + c.getNumero());
			datos.getOrigen().setTipo("D");
			datos.setTipoDato(c.getTipoDato());
			datos.setLongitud(String.valueOf(c.getLongitud()));
			datos.setW(String
					.valueOf(10L * Math.round(0.6
							* Math.max(c.getLongitud(), 10) + 3.0)));
			datos.setEstilo(String.valueOf(this.comboEstiloCampos
					.getSelectedItem()));
			// When the table has primary keys and this field is not found among them by binary
			// search, the field gets a dependency on the first primary key's origin code, at index
			// 0.
			if (Arrays.binarySearch(tabla.getArrayClavesPrimarias(),
					c.getNombre()) < 0
					&& tabla.getArrayClavesPrimarias().length > 0) {
				datos.getOrigen()
						.addDependencia(
								tabla.getNumero()
										+ tabla.getCampo(
												tabla
														.getArrayClavesPrimarias()[0])
												.getNumero(), 0);
			}
			// Required only when the field's mandatory marker is exactly "1".
			datos.setRequerido(c.getMandatorio().equals("1"));
			if (((Boolean) modeloTabla.getValueAt(a, 3))
					.equals(Boolean.FALSE)) {
				datos.setX(2);
				formulario.getFila(1).add(datos);
			} else {
				// Flagged fields get a "..." button named name + "_LV". Its script clears
				// DESCRIPCION_OCULTO and calls ListaValores with this field's name and that hidden
				// field.
				Boton boton = new Boton();
				boton.setDatos("...");
				boton.setName(c.getNombre() + "_LV");
				boton.setUrl("qFun.value='opener.qdf.DESCRIPCION_OCULTO.value=\\'\\'';ListaValores('"
								+ datos.getName() + "[$D],DESCRIPCION_OCULTO','')");
				boton.setEstilo(String.valueOf(this.comboEstiloBotones
						.getSelectedItem()));
				formulario.getFila(1).add(datos);
				formulario.getFila(1).add(boton);
			}
		}
		// Hiding the dialog releases the blocked setVisible call in generarFormulario.
		setVisible(false);
	}

	private void botonSiguiente_actionPerformed(ActionEvent e) {
		// Advances one tab and then loads data for the tab just reached. Moving from tab 2 to 3
		// enables Finalizar and disables Siguiente, since 3 >= 4 - 1.
		int total = panelCentral.getTabCount();
		int actual = panelCentral.getSelectedIndex();
		if (actual < total)
			panelCentral.setSelectedIndex(++actual);
		if (actual >= total - 1) {
			botonFinalizar.setEnabled(true);
			botonSiguiente.setEnabled(false);
		}
		botonAnterior.setEnabled(true);
		// actual already holds the new index. Reaching tab 1 loads tables, tab 2 loads fields, and
		// tab 3 rebuilds the property rows.
		switch (actual) {
		case 1:
			cargarTablas();
			break;
		case 2:
			cargarCampos();
			break;
		case 3:
			cargarPropiedades();
			break;
		}
	}

	private void botonAnterior_actionPerformed(ActionEvent e) {
		// Going back always turns Finalizar off and Siguiente on, and it disables Anterior once
		// tab 0 is reached.
		int actual = panelCentral.getSelectedIndex();
		if (actual > 0)
			panelCentral.setSelectedIndex(--actual);
		botonFinalizar.setEnabled(false);
		botonSiguiente.setEnabled(true);
		if (actual < 1)
			botonAnterior.setEnabled(false);
	}

	/**
	 * Método que carga en el combo las tablas disponibles
	 */
	private void cargarTablas() {
		// Tables are loaded only once, while the combo is still empty.
		if (comboTablas.getItemCount() > 0)
			return;
		String[] tablas = iFG.islasCC.getTablasCC();
		tablas = iFG.islasCC.ordenar(tablas);
		for (String tabla2 : tablas) {
			comboTablas.addItem(tabla2);
		}
	}

	/**
	 * Método que carga en las listas los campos de la tabla seleccionada
	 */
	private void cargarCampos() {
		// Reloads only when the chosen table changed, so going back and forward keeps the user's
		// field choices.
		if (tablaActual.equals(tablaSeleccionada.getText()))
			return;
		this.tablaActual = tablaSeleccionada.getText();
		// Field names come sorted by islasCC.ordenar.
		String[] campos = iFG.islasCC.getParserCC().getTabla(tablaActual)
				.getArrayCampos();
		campos = iFG.islasCC.ordenar(campos);
		modeloListaCampos.removeAllElements();
		for (String campo : campos) {
			modeloListaCampos.addElement(campo);
		}
		// A new table clears the previous selection, because those names belong to the old table.
		modeloListaCamposSeleccionados.removeAllElements();
	}

	/**
	 * Método que carga propiedades en la tabla según los campos elegidos
	 */
	private void cargarPropiedades() {
		// Always rebuilt from the current chosen list, so reordering or changing the fields before
		// returning to tab 3 takes effect.
		modeloTabla.init(iFG.islasCC.getParserCC(),
				tablaActual, this.modeloListaCamposSeleccionados
						.toArray());
	}

	/**
	 * Works only with a single selection not at the top. For [A,B,C] with B selected, A is
	 * inserted at index 2, giving [A,B,A,C], and index 0 is removed, giving [B,A,C].
	 */
	private void unoArriba_actionPerformed(ActionEvent e) {
		int[] seleccionados = this.listaCamposSeleccionados
				.getSelectedIndices();
		if (seleccionados.length == 1 && seleccionados[0] != 0) {
			modeloListaCamposSeleccionados.insertElementAt(
					modeloListaCamposSeleccionados
							.getElementAt(seleccionados[0] - 1),
					seleccionados[0] + 1);
			modeloListaCamposSeleccionados.removeElementAt(seleccionados[0] - 1);
		}
	}

	/**
	 * Works only with a single selection not at the bottom. For [A,B,C] with A selected, B is
	 * inserted at 0, giving [B,A,B,C], index 2 is removed, giving [B,A,C], and the selection
	 * follows A to index 1.
	 */
	private void unoAbajo_actionPerformed(ActionEvent e) {
		int[] seleccionados = this.listaCamposSeleccionados
				.getSelectedIndices();
		if (seleccionados.length == 1
				&& seleccionados[0] < modeloListaCamposSeleccionados.size() - 1) {
			modeloListaCamposSeleccionados.insertElementAt(
					modeloListaCamposSeleccionados
							.getElementAt(seleccionados[0] + 1),
					seleccionados[0]);
			modeloListaCamposSeleccionados.removeElementAt(seleccionados[0] + 2);
			listaCamposSeleccionados.setSelectedIndex(seleccionados[0] + 1);
		}
	}

	/**
	 * Selected available fields are appended to the chosen list in ascending index order.
	 */
	private void unoDerecha_actionPerformed(ActionEvent e) {
		int[] seleccionados = listaCampos.getSelectedIndices();
		for (int seleccionado : seleccionados) {
			modeloListaCamposSeleccionados.addElement(modeloListaCampos
					.getElementAt(seleccionado));
		}
		// The selection is re-read on each pass because each removal shifts the remaining indices
		// and drops the removed item from the selection.
		while (listaCampos.getSelectedIndices().length > 0)
			modeloListaCampos.removeElementAt(listaCampos
					.getSelectedIndices()[0]);
	}

	/**
	 * Same as unoDerecha_actionPerformed but from the chosen list back to the available list,
	 * appending at its end.
	 */
	private void unoIzquierda_actionPerformed(ActionEvent e) {
		int[] seleccionados = listaCamposSeleccionados.getSelectedIndices();
		for (int seleccionado : seleccionados) {
			modeloListaCampos
					.addElement(modeloListaCamposSeleccionados
							.getElementAt(seleccionado));
		}
		while (listaCamposSeleccionados.getSelectedIndices().length > 0)
			modeloListaCamposSeleccionados.removeElementAt(listaCamposSeleccionados
					.getSelectedIndices()[0]);
	}

	/**
	 * Copies all items in order, then empties the source list in one step.
	 */
	private void todosDerecha_actionPerformed(ActionEvent e) {
		for (int a = 0; a < modeloListaCampos.getSize(); a++) {
			modeloListaCamposSeleccionados.addElement(modeloListaCampos
					.getElementAt(a));
		}
		modeloListaCampos.removeAllElements();
	}

	/**
	 * Returns every chosen field to the end of the available list and empties the chosen list.
	 */
	private void todosIzquierda_actionPerformed(ActionEvent e) {
		for (int a = 0; a < modeloListaCamposSeleccionados.getSize(); a++) {
			modeloListaCampos.addElement(modeloListaCamposSeleccionados
					.getElementAt(a));
		}
		modeloListaCamposSeleccionados.removeAllElements();
	}

	/**
	 * Copies the combo choice into the text field that cargarCampos reads.
	 */
	private void comboTablas_actionPerformed(ActionEvent e) {
		this.tablaSeleccionada.setText(String.valueOf(this.comboTablas
				.getSelectedItem()));
	}

	/**
	 * Pressing Enter in the text field enables Siguiente only when it is not empty.
	 */
	private void tablaSeleccionada_actionPerformed(ActionEvent e) {
		botonSiguiente.setEnabled(!tablaSeleccionada.getText().equals(""));
	}

	/**
	 * Finalizar follows the same non-empty test on any property change of the text field.
	 */
	private void tablaSeleccionada_propertyChange(PropertyChangeEvent e) {
		botonFinalizar.setEnabled(!tablaSeleccionada.getText().equals(""));
	}

	private void archivo_onChange(KeyEvent e) {
	}

}
