/*
 * A Swing window that edits a CSS style sheet: it loads a HojaEstilos through ParserCSS, lists the
 * sheet's style names in a combo box, and shows the chosen style's properties in a three-column
 * table. Menu items and buttons all lead to actionPerformed. When a sheet is open, it first copies
 * the checked table rows back into the document and then acts on the action command. The methods
 * share docEstilos, estiloActual, the estilos combo, the propiedades table and cambiosFlag, and
 * each change to the list of styles rebuilds the combo and the table from docEstilos. A sheet must
 * be opened, created or loaded (abierto) before the table is written back or saved, and closing
 * asks to save only when cambiosFlag is set.
 */
package com.TorraVio.iSG;

import com.TorraVio.PanelPrincipal.Configuracion;
import com.TorraVio.common.Debug;
import com.TorraVio.css.Estilo;
import com.TorraVio.css.HojaEstilos;
import com.TorraVio.css.ParserCSS;
import com.TorraVio.css.Propiedad;
import com.TorraVio.css.TipoEstilos;
import com.TorraVio.iFG.Filtro;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class iSG extends JFrame implements ActionListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * CargarPropiedades replaces this table each time it runs; the empty table built here stands
	 * only until a sheet is loaded.
	 */
	JTable propiedades = new JTable();
	JButton aumentarEstilo = new JButton("+");
	JButton borrarEstilo = new JButton("-");
	JButton copiarEstilo = new JButton("c");
	JButton aceptar = new JButton("Aceptar");

	/**
	 * Stays null until abrirFile, CargarURL or NuevoFile assigns it, and CargarPropiedades reads
	 * it directly.
	 */
	HojaEstilos docEstilos;
	/**
	 * Recreated after each add, delete, copy, open and save, so its item order mirrors
	 * docEstilos.getEstilos() at that moment.
	 */
	JComboBox estilos = new JComboBox();
	/**
	 * Index of the shown style in docEstilos.objetos; it is also used as a combo index when
	 * reading the style name, so both orders must match.
	 */
	int estiloActual;

	/**
	 * Shared by the editor and the renderer: it paints Color cells, and a click on it during
	 * editing opens the color dialog.
	 */
	final JButton button = new JButton("");
	/**
	 * Edits column 2; because it is built with button, pressing button also stops editing so the
	 * table takes the editor's value.
	 */
	final CualquierEditor cualquierEditor = new CualquierEditor(button);
	final JColorChooser colorChooser = new JColorChooser();
	/**
	 * Runs only on OK in the color dialog; Cancel leaves the editor value as it was.
	 */
	ActionListener okListener = new ActionListener()
	{
		public void actionPerformed(ActionEvent e)
		{
			cualquierEditor.valor = colorChooser.getColor();
		}
	};
	/**
	 * The dialog is modal, so dialog.show() in button's listener returns only after the user
	 * closes it.
	 */
	final JDialog dialog = JColorChooser.createDialog(button,
			"Escoje un color", true, colorChooser, okListener, null);

	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu archivo = new JMenu("Archivo");
	JMenu ayuda = new JMenu("Ayuda");
	JMenuItem abrir = new JMenuItem("Abrir");
	JMenuItem guardar = new JMenuItem("Guardar");
	JMenuItem salir = new JMenuItem("Salir");
	JMenuItem help = new JMenuItem("Ayuda");
	JMenuItem acercade = new JMenuItem("Acerca de...");
	JMenuItem nuevo = new JMenuItem("Nuevo");
	JMenuItem guardarcomo = new JMenuItem("Guardar como...");

	/**
	 * An empty path means no file name yet, which makes GuardarFile ask for one.
	 */
	String archivoActual = "";
	/**
	 * When true the menu bar is installed; the second constructor can set it before jbInit reads
	 * it.
	 */
	boolean menu = true;
	/**
	 * Set once a document exists; it gates the write-back in actionPerformed and guardarAntes, and
	 * the write in GuardarFile.
	 */
	boolean abierto = false;
	/**
	 * Marks unsaved changes: edits and style operations set it, and opening, creating or saving
	 * clears it; guardarAntes asks only while it is true.
	 */
	boolean cambiosFlag = false;
	/**
	 * fc is used for opening and saving CSS files; fn is used for picking image files inside the
	 * cell editor.
	 */
	final JFileChooser fc = new JFileChooser();
	final JFileChooser fn = new JFileChooser();

	private JPanel jPanel1 = new JPanel();
	private JPanel jPanel2 = new JPanel();
	private JPanel jPanel3 = new JPanel();
	private JPanel jPanel4 = new JPanel();
	private JPanel jPanel5 = new JPanel();
	JCheckBox todos = new JCheckBox();
	private BorderLayout borderLayout1 = new BorderLayout();
	private BorderLayout borderLayout2 = new BorderLayout();
	private BorderLayout borderLayout3 = new BorderLayout();
	private BorderLayout borderLayout4 = new BorderLayout();
	private BorderLayout borderLayout5 = new BorderLayout();
	private BorderLayout borderLayout6 = new BorderLayout();
	JLabel statusBar = new JLabel();
	JScrollPane contenedor = new JScrollPane();
	JScrollPane contenedor2 = new JScrollPane();
	private GridLayout gridLayout1 = new GridLayout();

	//Constructor
	public iSG()
	{
		// A failure in jbInit is only printed, so the window may be partly built while the close
		// listener is still attached.
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Closing with the window's X goes through Salir(true), which can keep the window open
		// when saving fails or is refused.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				Salir(true);
			}
		});
	}

	//Constructor
	public iSG(boolean menu_e)
	{
		// Must be assigned before jbInit, which reads menu to pick the size and whether to install
		// the menu bar.
		menu = menu_e;
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				Salir(true);
			}
		});
	}

	//Main method
	public static void main(String[] args)
	{
		// The window is already visible when the constructor returns; EXIT_ON_CLOSE is what makes
		// Salir end the JVM instead of only disposing the frame.
		iSG iSG1 = new iSG();
		iSG1.setDefaultCloseOperation(iSG.EXIT_ON_CLOSE);
	}

	//Component initialization
	private void jbInit() throws Exception
	{
		// Lays out the window, wires every control and menu item, and calls show at the end.
		setLocation(100, 100);
		if (menu)
		{
			this.setSize(new Dimension(340, 390));
		}
		else
		{
			this.setSize(new Dimension(340, 370));
		}
		this.getContentPane().setLayout(borderLayout3);
		this.setTitle(" internet Style Generator");
		this.setSize(new Dimension(477, 396));
		
		
		fc.setFileFilter(new Filtro("css", "iSG - Archivos CSS"));
		// Configuracion.LeerDatos()[1] serves as the working folder; CSS files are looked for
		// under its estilos subfolder, the same base that CargarURL uses.
		fc.setCurrentDirectory(new File(Configuracion.LeerDatos()[1]
				+ File.separator + "estilos"));
				
		borderLayout3.setVgap(7);
		jPanel2.setLayout(borderLayout2);
		jPanel2.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
		jPanel3.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));
		jPanel3.setLayout(borderLayout5);
		jPanel4.setLayout(borderLayout4);
		jPanel4.setBorder(BorderFactory.createEmptyBorder(12, 20, 11, 20));
		todos.setText("Mostrar Todos");
		// The action commands set here are the strings actionPerformed compares to choose its
		// branch.
		todos.setActionCommand("mostrarTodos");
		// The checkbox starts from the static TablaPropiedades.mostrarTodos, so its state is
		// shared with any other instance of this window.
		todos.setSelected(TablaPropiedades.mostrarTodos);
		todos.addActionListener(this);
		contenedor2.getViewport().setLayout(borderLayout1);
		contenedor2.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		// Both scrollbars are off because contenedor2 holds only the estilos combo.
		contenedor2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		contenedor2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		jPanel1.setLayout(gridLayout1);
		borderLayout2.setHgap(10);
		gridLayout1.setHgap(10);
		jPanel5.setLayout(borderLayout6);
		aceptar.addActionListener(this);
		aceptar.setActionCommand("aceptar");
		aceptar.setToolTipText("Guarda cambios");
		aumentarEstilo.addActionListener(this);
		aumentarEstilo.setActionCommand("aumentarEstilo");
		aumentarEstilo.setToolTipText("Agregar Estilo");
		borrarEstilo.addActionListener(this);
		borrarEstilo.setActionCommand("borrarEstilo");
		borrarEstilo.setToolTipText("Eliminar Estilo");
		copiarEstilo.addActionListener(this);
		copiarEstilo.setActionCommand("copiarEstilo");
		copiarEstilo.setToolTipText("Copiar Estilo");

		// The true argument makes the accelerators fire on key release.
		nuevo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N,
				Event.CTRL_MASK, true));
		nuevo.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				NuevoFile();
			}
		});

		abrir.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
				Event.CTRL_MASK, true));
		abrir.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				abrirFile();
			}
		});
		guardar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S,
				Event.CTRL_MASK, true));
		guardar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				// Guardar reuses the current name; Guardar como always asks for one by passing
				// true.
				GuardarFile(false);
			}
		});
		guardarcomo.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				GuardarFile(true);
			}
		});
		salir.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4,
				Event.ALT_MASK, true));
		salir.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				// The menu path passes false, so the save prompt also offers Cancel; the X button
				// passes true and gets only Yes and No.
				Salir(false);
			}
		});

		help.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
			}
		});

		acercade.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
			}
		});

		// The chooser opens preset to the colour being edited; the editor's own listener on this
		// same button ends the edit.
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				colorChooser.setColor((Color) cualquierEditor.valor);
				dialog.show(); // pops up an edit dialog box
			}
		});

		// Without the menu, aceptar is first placed in the content pane, but adding it to jPanel4
		// below moves it there, because a Swing component has only one parent.
		if (menu)
		{
			setJMenuBar(jMenuBar1);
		}
		if (!menu)
		{
			this.getContentPane().add(aceptar, null);
		}
		// The top row holds the combo area and the +, - and c buttons, the center holds the
		// properties table, and the bottom holds the checkbox, the status bar and Aceptar.
		this.getContentPane().add(jPanel2, BorderLayout.NORTH);
		jPanel2.add(contenedor2, BorderLayout.CENTER);

		jPanel1.add(aumentarEstilo, null);
		jPanel1.add(borrarEstilo, null);
		jPanel1.add(copiarEstilo, null);
		jPanel2.add(jPanel1, BorderLayout.EAST);
		jPanel5.add(contenedor, BorderLayout.CENTER);
		jPanel3.add(jPanel5, BorderLayout.CENTER);
		this.getContentPane().add(jPanel3, BorderLayout.CENTER);
		this.getContentPane().add(jPanel4, BorderLayout.SOUTH);
		jPanel4.add(todos, BorderLayout.CENTER);
		jPanel4.add(statusBar, BorderLayout.SOUTH);
		jPanel4.add(aceptar, BorderLayout.EAST);

		//Construye el menu
		archivo.add(nuevo);
		archivo.add(abrir);
		archivo.addSeparator();
		archivo.add(guardar);
		archivo.add(guardarcomo);
		archivo.addSeparator();
		archivo.add(salir);
		jMenuBar1.add(archivo);

		ayuda.add(help);
		ayuda.add(acercade);
		jMenuBar1.add(ayuda);

		this.show();
	}

	public void actionPerformed(ActionEvent e)
	{
		String s = e.getActionCommand();
		if (abierto)
			ActualizarPropiedades();
		if (s.equals("aumentarEstilo"))
			AumentarEstilo();
		else
			if (s.equals("borrarEstilo"))
				BorrarEstilo();
			else
				if (s.equals("copiarEstilo"))
					CopiarEstilo();
				else
					if (s.equals("mostrarTodos"))
					{
						// Flipping the static flag and reloading the same style rebuilds the table
						// with the other set of rows.
						TablaPropiedades.mostrarTodos =
							!TablaPropiedades.mostrarTodos;
						CargarPropiedades(estiloActual);
					}
					else
						if (s.equals("estilos"))
						{
							// The previous style was already stored by the write-back above, so
							// the newly selected index can be loaded directly.
							estiloActual = estilos.getSelectedIndex();
							CargarPropiedades(estiloActual);
						}
						else
							if (s.equals("aceptar"))
							{
								// The window closes only after a successful save; on cancel or a
								// write error it stays open.
								if (GuardarFile(false))
									dispose();
							}
	}

	/**
	 * Builds a new table over TablaPropiedades for the given style. An empty sheet first gets one
	 * style named estilo_iSG and the index is forced to 0, so a negative index such as -1 after
	 * deleting the last style still loads a valid style.
	 */
	private void CargarPropiedades(int queEstilo)
	{
		if (docEstilos.objetos.size() == 0)
		{
			docEstilos.addObjeto(new Estilo("estilo_iSG"));
			queEstilo = 0;
		}
		estiloActual = queEstilo;

		//se crea el modelo con los datos y columnas a utilizar,
		propiedades =
			new JTable(new TablaPropiedades(docEstilos, estiloActual));
		propiedades.setMinimumSize(new Dimension(425, 0));

		//Configura parametros de las columnas
		propiedades.getColumnModel().getColumn(0).setMinWidth(25);
		// Column 0 (the include flag) is fixed at 25 px and column 1 (the property name) at 150
		// px; column 2 holds the value.
		propiedades.getColumnModel().getColumn(1).setMinWidth(150);
		propiedades.getColumnModel().getColumn(0).setMaxWidth(25);
		propiedades.getColumnModel().getColumn(1).setMaxWidth(150);
		propiedades.getColumnModel().getColumn(2).setPreferredWidth(200);

		//Edita y despliega cualquier cosa
		propiedades.getColumnModel().getColumn(2).setCellEditor(cualquierEditor);
		// Column 2 mixes Color and String values, so a single editor and renderer choose the
		// component from each value.
		propiedades.getColumnModel().getColumn(2).setCellRenderer(new CualquierRenderer());

		// The column order must stay fixed because ActualizarPropiedades reads the cells by index
		// 0, 1 and 2.
		propiedades.getTableHeader().setReorderingAllowed(false);

		// Adding to the viewport replaces its current view, so the previous table is removed from
		// the scroll pane.
		contenedor.getViewport().add(propiedades, null);
		contenedor.setAutoscrolls(true);
		// A row is selected only when one exists, because setRowSelectionInterval on an empty
		// table throws.
		if (propiedades.getRowCount() > 0)
			propiedades.setRowSelectionInterval(0, 0);

		//Listener que cambia el banderin "cambiosFlag"
		TableColumnModel columnModel = propiedades.getColumnModel();
		// Any column selection that starts at column 0, such as a click on the include checkbox,
		// marks the sheet as changed.
		columnModel.addColumnModelListener(new TableColumnModelListener()
		{
			public void columnSelectionChanged(ListSelectionEvent x)
			{
				// Intermediate events are ignored while the selection is still being adjusted.
				if (x.getValueIsAdjusting())
					return;
				ListSelectionModel lsm = (ListSelectionModel) x.getSource();
				if (lsm.getMinSelectionIndex() == 0)
					cambiosFlag = true;
			}
			public void columnMarginChanged(ChangeEvent x)
			{
			};
			public void columnMoved(TableColumnModelEvent x)
			{
			};
			public void columnRemoved(TableColumnModelEvent x)
			{
			};
			public void columnAdded(TableColumnModelEvent x)
			{
			};

		});
	}

	/**
	 * Rebuilds the current style from the table. Only rows whose column 0 reads true become
	 * Propiedad objects, kept in table order, and the new Estilo takes the name the combo shows at
	 * estiloActual.
	 */
	private void ActualizarPropiedades()
	{

		//Genera estilo con datos de vista
		Estilo estilo = new Estilo(estilos.getItemAt(estiloActual).toString());
		for (int a = 0; a < propiedades.getRowCount(); a++)
		{
			// Comparing the text accepts either a Boolean true or the string "true" in column 0.
			if (propiedades.getValueAt(a, 0).toString().equalsIgnoreCase("true"))
			{
				estilo.addObjeto(
					new Propiedad(
						propiedades.getValueAt(a, 1).toString(),
						propiedades.getValueAt(a, 2)));
			}
		}

		//Si cambia el nombre, busca el estilo por ese mismo nombre
		// de otra manera edita el mismo
		int posicion = estiloActual;
		// The first style with the same name wins, and otherwise the slot at estiloActual is used;
		// for example, if combo index 2 shows h1 and docEstilos holds h1 at index 2, that entry is
		// replaced.
		for (int i = 0; i < docEstilos.objetos.size(); i++)
		{
			if (((Estilo) docEstilos.objetos.get(i)).getNombre().equals(
				estilo.getNombre()))
			{
				posicion = i;
				break;
			}
		}

		// The entry is replaced in place, so the number of styles and the order the combo relies
		// on stay unchanged.
		docEstilos.objetos.setElementAt(estilo, posicion);
	}

	//Editor para las celdas de la tabla
	class CualquierEditor extends DefaultCellEditor
	{
		/**
		 * Picks the editing component from the cell value: the shared colour button for Color
		 * values, or for String values whatever TipoEstilos.combo returns, handled as a combo box,
		 * a file-picker panel or a text field.
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * Holds the result that getCellEditorValue returns; every editing path writes it before
		 * editing stops.
		 */
		Object valor = null;

		/**
		 * A throwaway JCheckBox satisfies the superclass constructor before editorComponent is
		 * swapped for the button. One click starts editing, and pressing the button stops it.
		 */
		protected CualquierEditor(JButton b)
		{
			super(new JCheckBox());
			editorComponent = b;
			setClickCountToStart(1);
			b.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					fireEditingStopped();
				}
			});
		}
		protected void fireEditingStopped()
		{
			super.fireEditingStopped();
		}
		/**
		 * Returns valor rather than reading the component, so a path that never updates valor
		 * hands back the original cell value.
		 */
		public Object getCellEditorValue()
		{
			return valor;
		}

		public Component getTableCellEditorComponent(
			JTable table,
			Object value,
			boolean isSelected,
			int row,
			int column)
		{
			// Starting from the cell's current value means that stopping without a change writes
			// the same value back.
			valor = value;
			// The class name is searched for Color after its package prefix; java.awt.Color has it
			// at index 9, so the test is true.
			if (value.getClass().getName().indexOf("Color") > 0)
			{ //Color
				button.setBackground((Color) valor);
				button.setBorderPainted(false);
				button.setMargin(new Insets(2, 2, 2, 2));
				return button;
			}
			else
				if (value.getClass().getName().indexOf("String") > 0)
				{ //String
					// The component depends on the property name in the column to the left and on
					// the current text; editorComponent is reassigned on each String edit.
					editorComponent =
						TipoEstilos.combo(
							TipoEstilos.primerIndex(
								(String) table.getValueAt(row, column - 1)),
							(String) value);
					// Classes are compared exactly, and any other component type is handled as a
					// JTextField in the last branch.
					if (editorComponent.getClass()
						== new JComboBox().getClass())
					{ //ComboBox
						((JComboBox) editorComponent)
							.addActionListener(new ActionListener()
						{
							public void actionPerformed(ActionEvent e)
							{
								// Picking an item stores it and then moves editing to cell (0,0),
								// which ends this edit.
								valor = ((JComboBox) e.getSource())
									.getSelectedItem();
								Deseleccionar();
							}
						});
					}
					else
						if (editorComponent.getClass()
							== new JPanel().getClass())
						{ //Buscador de Archivos
							((JButton) editorComponent
								.getComponent(1)).addActionListener(
								new ActionListener()
							{
								// The panel's second child is used as its browse button; choosing
								// an image stores a url('...') value relative to the working
								// folder.
								public void actionPerformed(ActionEvent e)
								{
									try
									{
										// A failure to set the folder is only logged, and the
										// chooser then opens in its current directory.
										fn.setCurrentDirectory(
											new File(
												Configuracion.LeerDatos()[1]
													+ File.separator
													+ "imagenes"));
									}
									catch (Exception ex)
									{
										Debug.imprimirError(ex);
									}
									// On cancel, valor keeps the old cell value and editing
									// continues.
									if (fn.showOpenDialog(iSG.this) != JFileChooser.APPROVE_OPTION)
										return;
									File ruta = fn.getSelectedFile();
									// The path is lower-cased so that the folder test below
									// ignores case on both sides.
									valor =
										((ruta == null)
											? ""
											: ruta.getPath().toLowerCase());
									try
									{
										// Only files under the imagenes subfolder of the working
										// folder are accepted; any other file shows a warning and
										// leaves an empty path.
										if (((String) valor)
											.indexOf(
												(Configuracion.LeerDatos()[1]
													+ File.separator
													+ "imagenes")
													.toLowerCase())
											== -1)
										{
											JOptionPane.showMessageDialog(
												iSG.this,
												"El archivo seleccionado no est\u00e1 en la carpeta de trabajo",
												"Advertencia",
												JOptionPane.WARNING_MESSAGE);
											valor = "";
										}
										else
										{
											// For example, with working folder /w and the file
											// /w/imagenes/a/b.png, donde points at the first
											// "imagenes", and the value becomes
											// ../imagenes/a/b.png using File.separator.
											int donde =
												((String) valor)
													.indexOf("imagenes");
											valor =
												".."
													+ File.separator
													+ ruta.getPath()
														.substring(donde);
										}
									}
									catch (Exception ex)
									{
										Debug.imprimirError(ex);
									}
									// The wrapping is applied even after the path was emptied,
									// which gives url('').
									valor = "url('" + valor + "')";
									Deseleccionar();
								}
							});
						}
						else
						{
							((JTextField) editorComponent)
								.addActionListener(new ActionListener()
							{
								public void actionPerformed(ActionEvent e)
								{
									// On Enter, empty input becomes "0", plain integers are
									// normalized by parseInt (007 becomes 7), and anything else
									// stays as typed.
									valor =
										((JTextField) editorComponent).getText();
									try
									{
										valor =
											((String) valor).equals("")
												? "0"
												: ""
													+ Integer.parseInt(
														(String) valor);
									}
									catch (NumberFormatException ex)
									{
										//queda el texto escrito (12px, auto, red...)
									}
									Deseleccionar();
								}
							});
						}
				}
			return editorComponent;

		}

		/**
		 * editCellAt first asks the current editor to stop, so the table stores valor, and editing
		 * moves to the checkbox column.
		 */
		private void Deseleccionar()
		{
			propiedades.editCellAt(0, 0);
			cambiosFlag = true;
		}
	}

	/**
	 * Draws column 2: a Color value uses the shared button filled with that colour, a String value
	 * uses a new JLabel, and any other value uses this empty component with only a border.
	 */
	class CualquierRenderer
		extends JComponent
		implements TableCellRenderer
	{
		private static final long serialVersionUID = 1L;

		Border unselectedBorder = null;
		Border selectedBorder = null;

		public CualquierRenderer()
		{
		}

		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column)
		{

			// The focused cell gets a one-pixel border in the selection colour. Each border is
			// created once and then cached in this renderer.
			if (hasFocus)
			{
				if (selectedBorder == null)
					selectedBorder =
						BorderFactory.createMatteBorder(
							1,
							1,
							1,
							1,
							table.getSelectionBackground());
				setBorder(selectedBorder);
			}

			else
			{
				if (unselectedBorder == null)
					unselectedBorder =
						BorderFactory.createMatteBorder(
							1,
							1,
							1,
							1,
							table.getBackground());
				setBorder(unselectedBorder);
				setBackground(table.getBackground());
			}

			// Here the class name must match java.awt.Color exactly, unlike the substring test in
			// the editor.
			if (value.getClass().getName().equalsIgnoreCase("java.awt.Color"))
			{ //Color
				button.setBackground((Color) value);
				button.setBorderPainted(false);
				button.setMargin(new Insets(0, 0, 0, 0));
				return button;
			}
			else
				if (value.getClass().getName().indexOf("String") > 0)
				{ //String
					return new JLabel((String) value);
				}

			return this;
		}
	}

	/**
	 * A cancelled or empty name returns silently; a duplicate name shows a red status message and
	 * adds nothing.
	 */
	private void AumentarEstilo()
	{
		String nombre =
			JOptionPane.showInputDialog(this, "Nombre del estilo a a\u00f1adir?");
		if (nombre == null || nombre.compareTo("") == 0)
			return;
		String[] nombres = docEstilos.getEstilos();
		for (int i = 0; i < nombres.length; i++)
		{
			if (nombres[i].compareTo(nombre) == 0)
			{
				statusBar.setForeground(new Color(255, 0, 0));
				statusBar.setText(" ERROR, el estilo ya existe.");
				return;
			}
		}
		// New styles are inserted at index 0, the front of the sheet.
		docEstilos.addObjeto(new Estilo(nombre), 0);
		estilos = new JComboBox(docEstilos.getEstilos());
		estilos.addActionListener(this);
		estilos.setActionCommand("estilos");
		contenedor2.getViewport().add(estilos, null);
		CargarPropiedades(estilos.getItemCount() - 1);
		if (estilos.getItemCount() != 0)
			estilos.setSelectedIndex(0);
		statusBar.setForeground(new Color(50, 70, 120));
		statusBar.setText(" Listo...   Estilo creado.");
		cambiosFlag = true;
	}

	/**
	 * The confirmation names the combo's selected item, while the deletion uses estiloActual.
	 */
	private void BorrarEstilo()
	{
		if (JOptionPane.showConfirmDialog(
			this,
			"Borrar el estilo " + estilos.getItemAt(estilos.getSelectedIndex()) + "?",
			"Borrar Estilo",
			JOptionPane.YES_NO_OPTION)
			== JOptionPane.YES_OPTION)
		{
			docEstilos.borrarObjeto(estiloActual);
			int cuantosHay = docEstilos.objetos.size();
			// The index is clamped to the new last position: deleting index 4 of 5 leaves 4 styles
			// and index 3. With none left it becomes -1, and CargarPropiedades then recreates
			// estilo_iSG.
			estiloActual =
				((estiloActual >= cuantosHay) ? cuantosHay - 1 : estiloActual);
			CargarPropiedades(estiloActual);
			estilos = new JComboBox(docEstilos.getEstilos());
			estilos.addActionListener(this);
			estilos.setActionCommand("estilos");
			contenedor2.getViewport().add(estilos, null);
			if (estilos.getItemCount() != 0)
				estilos.setSelectedIndex(0);
			statusBar.setForeground(new Color(50, 70, 120));
			statusBar.setText(" Listo...   Estilo borrado");
			cambiosFlag = true;
		}
	}

	/**
	 * Uses the same name checks as AumentarEstilo, then inserts a renamed copy of the current
	 * style at index 0.
	 */
	private void CopiarEstilo()
	{
		String nombre =
			JOptionPane.showInputDialog(this, "Nuevo nombre para copia del estilo?");

		if (nombre == null || nombre.compareTo("") == 0)
			return;

		String[] nombres = docEstilos.getEstilos();
		for (int i = 0; i < nombres.length; i++)
		{
			if (nombres[i].compareTo(nombre) == 0)
			{
				statusBar.setForeground(new Color(255, 0, 0));
				statusBar.setText(" ERROR, el estilo ya existe.");
				return;
			}
		}

		// actionPerformed has already written the table back, so the copy includes edits not yet
		// saved to disk.
		Estilo copia = new Estilo((Estilo) docEstilos.objetos.elementAt(estiloActual));
		copia.setNombre(nombre);
		if (copia.getNombre() != null)
		{
			docEstilos.addObjeto(copia, 0);
			estilos = new JComboBox(docEstilos.getEstilos());
			estilos.addActionListener(this);
			estilos.setActionCommand("estilos");
			contenedor2.getViewport().add(estilos, null);
			CargarPropiedades(estilos.getItemCount() - 1);
			if (estilos.getItemCount() != 0)
				estilos.setSelectedIndex(0);

			statusBar.setForeground(new Color(50, 70, 120));
			statusBar.setText(" Listo...   Estilo copiado");
			cambiosFlag = true;
		}
	}

	/**
	 * estiloActual is reset before the dialog, so it is 0 even when the user cancels.
	 */
	private void abrirFile()
	{
		statusBar.setText(" Abriendo...");
		estiloActual = 0;
		int opcion = fc.showOpenDialog(this);
		if (opcion == JFileChooser.APPROVE_OPTION)
		{
			File file = fc.getSelectedFile();
			abrirFile(file);
		}
	}

	/**
	 * Parses the file, loads style 0, rebuilds the combo and clears cambiosFlag, because the sheet
	 * now matches the disk.
	 */
	public void abrirFile(File file)
	{
		archivoActual = file.getPath();
		this.setTitle(" internet Style Generator - " + file.getName());
		docEstilos = ParserCSS.ParseArchivo(archivoActual);
		CargarPropiedades(0);
		estiloActual = 0;
		abierto = true;
		propiedades.setRowSelectionInterval(0, 0);
		estilos = new JComboBox(docEstilos.getEstilos());
		estilos.addActionListener(this);
		estilos.setActionCommand("estilos");
		contenedor2.getViewport().add(estilos, BorderLayout.EAST);
		cambiosFlag = false;
		statusBar.setForeground(new Color(50, 70, 120));
		statusBar.setText(" Listo...   Archivo abierto");
	}
	/**
	 * Works like abrirFile, but resolves uri against the estilos subfolder of the working folder.
	 */
	public void CargarURL(String uri)
	{

		this.setTitle(" internet Style Generator - " + uri);
		try
		{
			archivoActual = Configuracion.LeerDatos()[1] + File.separator + "estilos" + File.separator + uri;
			docEstilos = ParserCSS.ParseArchivo(archivoActual);
		}
		catch (Exception ex)
		{
			// A parse failure is only logged; the code below then runs on whatever docEstilos
			// already held.
			Debug.imprimirError(ex);
		}
		CargarPropiedades(0);
		estiloActual = 0;
		abierto = true;
		propiedades.setRowSelectionInterval(0, 0);
		estilos = new JComboBox(docEstilos.getEstilos());
		estilos.addActionListener(this);
		estilos.setActionCommand("estilos");
		contenedor2.getViewport().add(estilos, BorderLayout.EAST);
		cambiosFlag = false;
	}

	/**
	 * Returns true when the save succeeds, and false when the save dialog is cancelled or the
	 * write throws.
	 */
	private boolean GuardarFile(boolean pedirName)
	{
		statusBar.setText(" Guardando...");
		int opcion = 0;
		// A name is asked for by Guardar como, or when no file name is set yet.
		if (pedirName || archivoActual == "")
		{
			opcion = fc.showSaveDialog(this);
			if (opcion == JFileChooser.APPROVE_OPTION)
			{
				File file = fc.getSelectedFile();
				archivoActual = file.getPath();
				if (archivoActual != "")
					fc.ensureFileIsVisible(new File(archivoActual));
			}
			else
			{
				statusBar.setText(" Guardando...   Orden cancelada");
				return false;
			}
		}
		try
		{
			// The file is written only when a name was chosen or reused and a document is open.
			if ((opcion == JFileChooser.APPROVE_OPTION || !pedirName)
				&& (archivoActual != "" && abierto))
			{
				// For example, tema becomes tema.css.
				if (!archivoActual.endsWith(".css"))
				{
					archivoActual = archivoActual + ".css";
				}
				//Actualiza datos
				ActualizarPropiedades();

				//Ordena los estilos alfabeticamente, moviendo tambien
				//los objetos del documento
				String[] nombres = docEstilos.getEstilos();
				String nombre = "";
				int count;
				// An insertion sort, ascending and ignoring case. When name i+1 is smaller than
				// name i, it counts how many earlier names are greater, shifts them right, drops
				// the name in, and calls moverObjeto by -count to move the document object the
				// same distance. For example, [b, c, a] at i=1 gives count 2, [a, b, c] and
				// moverObjeto(2, -2).
				for (int i = 0; i < nombres.length - 1; i++)
				{
					if (nombres[i].compareToIgnoreCase(nombres[i + 1]) > 0)
					{
						count = 0;
						int j;
						for (j = i;
							j >= 0
								&& nombres[i + 1].compareToIgnoreCase(nombres[j])
									< 0;
							j--)
						{
							count++;
						}
						nombre = nombres[i + 1];
						for (j = 0; j < count; j++)
						{
							nombres[i + 1 - j] = nombres[i - j];
						}
						nombres[i + 1 - count] = nombre;
						docEstilos.moverObjeto(i + 1, -count);
					}
				}
				//El combo sigue el nuevo orden, con el mismo estilo escogido
				estiloActual = Arrays.asList(nombres).indexOf(estilos.getItemAt(estiloActual).toString());
				// estiloActual was recomputed just above by finding the previously shown name in
				// the sorted array. setSelectedIndex runs before the listener is attached, so it
				// does not trigger actionPerformed.
				estilos = new JComboBox(docEstilos.getEstilos());
				estilos.setSelectedIndex(estiloActual);
				estilos.addActionListener(this);
				estilos.setActionCommand("estilos");
				contenedor2.getViewport().add(estilos, null);
				//Escribe a archivo
				FileOutputStream fos = new FileOutputStream(archivoActual);
				DataOutputStream out = new DataOutputStream(fos);
				out.write(docEstilos.toString().getBytes()); //como la lee ParserCSS (FileReader)
				// Closing the DataOutputStream also closes fos, so the second close has no further
				// effect.
				out.close();
				fos.close();
				// The flag is cleared only after the bytes were written without an exception.
				cambiosFlag = false;
			}
		}
		catch (FileNotFoundException e)
		{
			// FileOutputStream throws this when the path cannot be opened for writing, and the
			// status reports it as a read-only file.
			System.err.println("Error: " + e);
			statusBar.setForeground(new Color(255, 0, 0));
			statusBar.setText(
				"  NO SE PUDO GUARDAR :  Archivo de \"s\u00f3lo lectura\"");
			return false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			statusBar.setForeground(new Color(255, 0, 0));
			statusBar.setText("  NO SE PUDO GUARDAR :  " + e.getMessage());
			return false;
		}
		statusBar.setForeground(new Color(50, 70, 120));
		statusBar.setText(" Listo...   Archivo guardado");
		return true;
	}

	/**
	 * Starts an empty HojaEstilos; CargarPropiedades then adds the default estilo_iSG style.
	 */
	private boolean NuevoFile()
	{
		statusBar.setText(" Creando Archivo...");
		docEstilos = new HojaEstilos();
		CargarPropiedades(0);
		// The combo is built after CargarPropiedades, so it already lists estilo_iSG.
		estilos = new JComboBox(docEstilos.getEstilos());
		estilos.addActionListener(this);
		estilos.setActionCommand("estilos");
		contenedor2.getViewport().add(estilos, BorderLayout.EAST);
		statusBar.setForeground(new Color(50, 70, 120));
		statusBar.setText(" Listo...   Archivo creado");
		abierto = true;
		cambiosFlag = false;
		return true;
	}

	/**
	 * guardarAntes decides whether the window may close. On success the method exits the JVM or
	 * disposes the frame, depending on the default close operation.
	 */
	private void Salir(boolean X)
	{

		if (!guardarAntes(X))
		{
			//No se guardo: con la X tampoco la cierra el JFrame
			final int cerrar = getDefaultCloseOperation();
			// When the call comes from windowClosing, the JFrame applies its default close
			// operation after its listeners run. DO_NOTHING_ON_CLOSE keeps the window open for
			// this event, and invokeLater restores the previous setting afterwards.
			setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
			SwingUtilities.invokeLater(() -> setDefaultCloseOperation(cerrar));
			return;
		}

		// EXIT_ON_CLOSE, as set by main, ends the JVM; any other setting only releases this
		// window.
		if (this.getDefaultCloseOperation() == iSG.EXIT_ON_CLOSE)
			System.exit(0); //Modo primario o ventana de inicio
		else
			this.dispose(); //Modo editor o sub-ventana
	}

	/***********************************************************************************
	Pregunta si se guarda el archivo abierto antes de cerrar.
	************************************************************************************/
	private boolean guardarAntes(boolean X)
	{

		// Returns false only when the user cancels or the save fails. With no open document it
		// returns true without asking.
		int guardar = 1;
		if (abierto)
		{
			ActualizarPropiedades();
			// The X path offers only Yes and No. Closing the dialog returns CLOSED_OPTION, which
			// matches neither branch below and is treated like No.
			int tipoOpcion = ((X) ? JOptionPane.YES_NO_OPTION : JOptionPane.YES_NO_CANCEL_OPTION);
			
			// Without pending changes no dialog appears, and the result counts as No.
			guardar = JOptionPane.NO_OPTION;
			if(cambiosFlag)
			guardar = JOptionPane.showConfirmDialog(this, "Desea guardar el archivo antes de continuar?", "Guardar", tipoOpcion, JOptionPane.QUESTION_MESSAGE);
			
			if (guardar == JOptionPane.YES_OPTION)
			{
				if (!GuardarFile(false))
					return false;
			}
			else if (guardar == JOptionPane.CANCEL_OPTION)
			{
				return false;
			}
			// Cleared so that a later close attempt does not ask again.
			cambiosFlag = false;
		}
		return true;
	}

} //class iSG
