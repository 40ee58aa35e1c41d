/*
 * Swing editor window for form definitions stored as XML. A Formulario is shown as a table of rows
 * on the left and, for the selected row, a table of that row's elements on the right;
 * actualizarElemento copies the table cells back into the model before almost every action.
 * Unsaved edits are tracked in cambiosFlag, usually set by comparing an object's toXml() before
 * and after a change. Each open file gets a button in a bottom strip, and that button's listener
 * holds the file's Formulario while the button's colors remember its change flag and cursor. The
 * window binds itself in a local RMI registry so that a connected client can push edits through
 * enviarMensaje and receive reload or close calls after HTML is generated. Validation passes build
 * "name;type;row;element" strings and show them in one reusable modal dialog, and all status text
 * goes through the static publicar methods.
 */
package com.TorraVio.iFG;

import com.TorraVio.PanelPrincipal.Configuracion;
import com.TorraVio.common.Debug;
import com.TorraVio.common.Servicios;
import com.TorraVio.css.HojaEstilos;
import com.TorraVio.css.ParserCSS;
import com.TorraVio.iFG.conector.ConectorCliente;
import com.TorraVio.iFG.conector.ConectorServidor;
import com.TorraVio.iFG.conector.ConectorServidorProxy;
import com.TorraVio.iFG.conector.Mensaje;
import com.TorraVio.iFG.editarPropiedades.EditorCeldaOrigenDB;
import com.TorraVio.iSG.iSG;
import com.TorraVio.xml.Formas.AreaTexto;
import com.TorraVio.xml.Formas.Boton;
import com.TorraVio.xml.Formas.Calculos;
import com.TorraVio.xml.Formas.CheckBox;
import com.TorraVio.xml.Formas.Combo;
import com.TorraVio.xml.Formas.Cuadrado;
import com.TorraVio.xml.Formas.DatoHttp;
import com.TorraVio.xml.Formas.Datos;
import com.TorraVio.xml.Formas.Elemento;
import com.TorraVio.xml.Formas.Etiqueta;
import com.TorraVio.xml.Formas.FBloque;
import com.TorraVio.xml.Formas.Fila;
import com.TorraVio.xml.Formas.Formulario;
import com.TorraVio.xml.Formas.Imagen;
import com.TorraVio.xml.Formas.ListaForms;
import com.TorraVio.xml.Formas.ListaTabs;
import com.TorraVio.xml.Formas.ListaValores;
import com.TorraVio.xml.Formas.Oculto;
import com.TorraVio.xml.Formas.Origen;
import com.TorraVio.xml.Formas.Password;
import com.TorraVio.xml.Formas.RadioBoton;
import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Parser.ExcepcionParser;
import com.TorraVio.xml.Parser.ParserBloques;
import com.TorraVio.xml.Parser.ParserFormulario;
import com.TorraVio.xml.camposConsultables.CodigoCampo;
import com.TorraVio.xml.camposConsultables.IslasCCHelper;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.rmi.ConnectException;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.prefs.Preferences;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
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
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumnModel;

/**
 *
 *         INTERFASE GRAFICA
 */

public class iFG extends JFrame implements ActionListener, ConectorServidor,
		ClipboardOwner {

	private static final long serialVersionUID = 1L;
	/**
	 * Clipboard flavor that tags a copied Elemento. DatosPortaPapeles advertises it next to
	 * DATAFLAVOR_FILA, and pegarElemento asks for it when it inserts after the selected element.
	 */
	public static final DataFlavor DATAFLAVOR_ELEMENTO = new DataFlavor(
			Elemento.class, "Elemento");
	/**
	 * Clipboard flavor for a copied Fila; pegarFila asks for it when it inserts after the current
	 * row.
	 */
	public static final DataFlavor DATAFLAVOR_FILA = new DataFlavor(Fila.class,
			"Fila");
	/**
	 * Helper for queryable-field codes shared by the whole class. It is read by validaOrigen,
	 * getListaDependencias and the status-bar origin display, and cambiarIslasCC replaces it with
	 * a new instance after copying another islasCC.xml into place.
	 */
	public static IslasCCHelper islasCC = new IslasCCHelper();

	// items de los menus

	private JMenuBar barraDeMenu = new JMenuBar();

	private JMenu archivo = new JMenu("Archivo");
	private JMenu recientes = new JMenu("Recientes");
	private JMenu editar = new JMenu("Editar");
	private JMenu validar = new JMenu("Validar");
	private JMenu campoNombres = new JMenu("Nombres");
	private JMenu campoEstilos = new JMenu("Estilos");
	private JMenu campoRadioBoton = new JMenu("RadioBoton");
	private JMenu herramientas = new JMenu("Herramientas");
	/**
	 * The labels of these four submenus name the key families wired in jbInit. F7 opens search and
	 * replace, F8 goes to the previous match and F9 to the next; names use no modifier, styles use
	 * Ctrl, labels use Alt and origin codes use Shift.
	 */
	private JMenu buscarNombresX = new JMenu("Buscar / Reemplazar  Nombres   ( F_ )");
	private JMenu buscarEstilosX = new JMenu("Buscar / Reemplazar  Estilos   ( Ctrl + F_ )");
	private JMenu buscarEtiquetaX = new JMenu("Buscar / Reemplazar  Etiquetas   ( Alt  +  F_ )");
	private JMenu buscarOrg = new JMenu("Buscar / Reemplazar  Origen DB  ( Shift + F_ )");
	private JMenu opciones = new JMenu("Opciones");
	private JMenu juegos = new JMenu("Estilos e Im\u00e1genes");
	private JMenu islas = new JMenu("Campos Consultables");

	private JMenu ayuda = new JMenu("Ayuda");
	/**
	 * Shown in the menu bar for its text only; no items are ever added to it.
	 */
	private JMenu version = new JMenu("   Versi\u00f3n: 3.1416+g ( PI plus gr\u00e1fica )");

	private JMenuItem nuevo = new JMenuItem("Nuevo");
	private JMenuItem wizard = new JMenuItem("Wizard");
	private JMenuItem abrir = new JMenuItem("Abrir");
	private JMenuItem cerrar = new JMenuItem("Cerrar");
	private JMenuItem cerrartodo = new JMenuItem("Cerrar todo");
	private JMenuItem guardar = new JMenuItem("Guardar");
	private JMenuItem guardarcomo = new JMenuItem("Guardar como ...");
	private JMenuItem guardartodo = new JMenuItem("Guardar todo");
	private JMenuItem generar = new JMenuItem("Generar HTML ...");
	private JMenuItem salir = new JMenuItem("Salir");
	private JMenuItem editarFormato = new JMenuItem("Formulario");
	private JMenuItem editarCalculos = new JMenuItem("C\u00e1lculos");
	private JMenuItem editarFila = new JMenuItem("Fila");
	private JMenuItem editarElemento = new JMenuItem("Elemento");
	private JMenuItem editarIndex = new JMenuItem("Lista de Navegaci\u00f3n");
	private JMenuItem editarRequerido = new JMenuItem("Lista de Requeridos");
	private JMenuItem editarIdentificador = new JMenuItem(
			"Lista de Identificadores");

	private JMenuItem valFormulas = new JMenuItem("F\u00f3rmulas");
	private JMenuItem valSinNombre = new JMenuItem("Sin nombre");
	private JMenuItem valRepetidos = new JMenuItem("Repetidos");
	private JMenuItem valNoValidos = new JMenuItem("No v\u00e1lidos");
	private JMenuItem valSinEstilo = new JMenuItem("Campos sin estilo");
	private JMenuItem valNoCreados = new JMenuItem("No creados");
	private JMenuItem valNoAplica = new JMenuItem("No aplica");
	private JMenuItem todos = new JMenuItem("TODOS");

	private JMenuItem valRBGrupos = new JMenuItem("Grupos");
	private JMenuItem valRBRepetidos = new JMenuItem("Repetidos");
	private JMenuItem valRBSeleccionados = new JMenuItem("Seleccionados");
	private JMenuItem valOrigenDB = new JMenuItem("Origen DB");
	/**
	 * Bound to Ctrl+Insert; it runs filaSecuencia on the current row.
	 */
	private JMenuItem secuencia = new JMenuItem(
			"Copiar y Pegar Fila en secuencia");
	private JMenuItem buscarNombreX = new JMenuItem("Buscar Elemento por Nombre");
	private JMenuItem buscarTipoX = new JMenuItem("Buscar Elementos por Tipo");
	private JMenuItem buscarNombX = new JMenuItem("Buscar / Reemplazar");
	private JMenuItem siguienteNombX = new JMenuItem("Siguiente");
	private JMenuItem anteriorNombX = new JMenuItem("Anterior");
	private JMenuItem buscarEstX = new JMenuItem("Buscar / Reemplazar");
	private JMenuItem siguienteEstX = new JMenuItem("Siguiente");
	private JMenuItem anteriorEstX = new JMenuItem("Anterior");
	private JMenuItem buscarEtiqX = new JMenuItem("Buscar / Reemplazar");
	private JMenuItem siguienteEtiqX = new JMenuItem("Siguiente");
	private JMenuItem anteriorEtiqX = new JMenuItem("Anterior");
	private JMenuItem buscarOrigenDB = new JMenuItem("Buscar / Reemplazar");
	private JMenuItem siguienteOrg = new JMenuItem("Siguiente");
	private JMenuItem anteriorOrg = new JMenuItem("Anterior");

	/**
	 * F5 sets, and Alt+F5 adds, a number to the selected X, Y, W or H column of every element in
	 * the current row, both through agregarValor.
	 */
	private JMenuItem fijarValor = new JMenuItem("Fijar valor a columna:  X / Y / W / H");
	private JMenuItem agregarValor = new JMenuItem("Agregar valor a columna:  X / Y / W / H");
	private JMenuItem ajustarX = new JMenuItem("Ajustar columna  X");
	/**
	 * Runs limpiarEstilo, which zeroes position, size and style of every Oculto element in the
	 * form.
	 */
	private JMenuItem limpiarEstilo = new JMenuItem("Limpiar Estilo y Valores de campos ocultos");
	/**
	 * Theme items: after a successful switch the chosen item is disabled to mark it as current,
	 * and habilitaMenuTab re-enables the others first.
	 */
	private JMenuItem juegoBlue = new JMenuItem("- Blue");
	private JMenuItem juegoGray = new JMenuItem("- Gray");
	private JMenuItem juegoGreen = new JMenuItem("- Green");
	private JMenuItem juegoRed = new JMenuItem("- Red");
	/**
	 * Field-set items follow the same pattern as the theme items, with habilitaMenuIslas
	 * re-enabling the others.
	 */
	private JMenuItem islaTorraVio = new JMenuItem("- TorraVio");
	private JMenuItem islaFitCoop = new JMenuItem("- FitCoop");
	private JMenuItem islaFitDos = new JMenuItem("- FitDos");
	private JMenuItem islaSimic = new JMenuItem("- Simic");
	private JMenuItem islaOtro = new JMenuItem("- Otro");
	private JMenuItem help = new JMenuItem("Gu\u00eda de Usuario");
	private JMenuItem acercade = new JMenuItem("Acerca de...");

	// paneles

	private JPanel panelCentral = new JPanel();
	private JPanel panelBotonesFila = new JPanel();
	private JPanel panelBarraEstado = new JPanel();
	private JPanel panelBotonesElemento = new JPanel();
	/**
	 * Strip holding one JButton per open file, newest at index 0. The disabled button is the
	 * active file; its tooltip holds the full path, its background records unsaved changes and its
	 * text color stores the last row and element.
	 */
	private JPanel panelBotonesArchivos = new JPanel();
	private JPanel panelTitulos = new JPanel();
	private JPanel panelEstatus = new JPanel();
	/**
	 * Content panels of the four list dialogs, built the first time each dialog is opened.
	 */
	private JPanel valoresValidaciones;
	private JPanel valoresIdentificadores;
	private JPanel valoresRequeridos;
	private JPanel valoresIndexaciones;
	

	// botones
	private JButton aumentarFila = new JButton("+");
	private JButton borrarFila = new JButton("-");
	private JButton subirFila = new JButton("/\\");
	private JButton bajarFila = new JButton("\\/");
	private JButton aumentarElemento = new JButton("+");
	private JButton borrarElemento = new JButton("-");
	private JButton subirElemento = new JButton("/\\");
	private JButton bajarElemento = new JButton("\\/");
	/**
	 * Buttons of the validation dialog, created inside editarValidaciones when the dialog is
	 * built.
	 */
	private JButton salirValidaciones;
	private JButton aceptarValidaciones;

	// otros

	private JScrollPane contenedorArchivos = new JScrollPane();
	private JScrollPane contenedorBarraEstado = new JScrollPane();
	private JScrollPane contenedorFilas = new JScrollPane();
	private JScrollPane contenedorElementos = new JScrollPane();
	/**
	 * Scroll panes of the four list dialogs; a call that reuses a dialog swaps a freshly built
	 * table into the pane's viewport.
	 */
	private JScrollPane editorValidaciones = new JScrollPane();
	private JScrollPane editorRequeridos = new JScrollPane();
	private JScrollPane editorIdentificadores = new JScrollPane();
	private JScrollPane editorIndexaciones = new JScrollPane();
	private JLabel labelFilas = new JLabel("Filas");
	private JLabel labelElementos = new JLabel("Elementos");
	private JLabel labelLogo = new JLabel();
	/**
	 * Combo editors for the element table's Tipo and Estilo columns; cargarElementos replaces both
	 * every time it rebuilds the table.
	 */
	private JComboBox tipos = new JComboBox();
	private JComboBox estilos = new JComboBox();
	/**
	 * Rows table (No., Tab, X, H, B, #) and elements table (No., Tipo, Texto, Estilo, Origen DB,
	 * X, Y, W, H, Z). Both are recreated by cargarFilas and cargarElementos, so any reference to
	 * an older instance goes stale.
	 */
	private JTable filas;
	private JTable elementos;
	/**
	 * Tables of the list dialogs; tablaValidaciones is set back to null whenever its dialog
	 * closes, which makes the next call rebuild the dialog.
	 */
	private JTable tablaValidaciones;
	private JTable tablaRequeridos;
	private JTable tablaIndexaciones;
	private JTable tablaIdentificadores;
	/**
	 * Form being edited. Each file button keeps its own Formulario and assigns it back here when
	 * clicked, so replacing this reference does not discard the other open files.
	 */
	private Formulario doc;
	/**
	 * Last subform read by abrirSubFormulario; generarHtml uses it right after a successful load
	 * to splice its rows into the copy being written.
	 */
	private Formulario subFormulario;
	/**
	 * Parsed stylesheet of doc, re-read whenever doc or its sheet changes; its names feed the
	 * Estilo combo and the style checks. When parsing fails, the previous value stays in place.
	 */
	private HojaEstilos docEstilos;
	/**
	 * Used by both the open and the save dialogs; clicking a file button points its selected file
	 * at that button's path.
	 */
	private JFileChooser fc = new JFileChooser();
	/**
	 * Zero-based cursor into doc. Nearly every edit works on doc.getFila(filaActual) and
	 * doc.getElemento(filaActual, elementoActual), and the table selection listeners keep both
	 * values in step with the tables.
	 */
	private int filaActual;
	private int elementoActual;
	/**
	 * Vertical scroll value saved just before a table is rebuilt and restored on the new one.
	 */
	private int desplazar;
	/**
	 * Number of names carried by more than one field, as left by the most recent agruparNames
	 * call.
	 */
	private int sameNameCount;
	/**
	 * Number of unnamed fields; nameCampos resets and counts it, and probarNombres resets it.
	 */
	private int sinName;
	/**
	 * Number of invalid origins counted by the most recent origenDB call.
	 */
	private int badOrigen;
	/**
	 * Search counters for labels, names, origins and styles. A value below 1 makes the next search
	 * ask for a new term; otherwise it is the 1-based number of the match to show.
	 */
	private int numEtiBusq = -1;
	private int numNomBusq = -1;
	private int numOrgBusq = -1;
	private int numEstBusq = -1;
	/**
	 * Last search terms; nombreBusq and etiqueBusq are stored in lower case, while estiloBusq and
	 * origenBusq keep the case as typed.
	 */
	private String nombreBusq = "";
	private String estiloBusq = "";
	private String etiqueBusq = "";
	private String origenBusq = "";
	/**
	 * Full path of the active file; an empty string means the form has never been saved, so saving
	 * asks for a name.
	 */
	private String archivoActual = "";
	/**
	 * Directory of the active file with a trailing separator; it is joined with file names to
	 * match button tooltips and to build the technical file name.
	 */
	private String ruta = "";
	/**
	 * XML snapshot of doc taken after a save or a file switch; the list editors compare
	 * doc.toXml() against it to decide whether to set cambiosFlag.
	 */
	private String docFlag = "";
	/**
	 * Random suffix of this window's RMI binding name, also written as the form id into generated
	 * HTML.
	 */
	private String nombreUnico;
	/**
	 * True once any form has been loaded; many actions do nothing, or only post a status hint,
	 * while it is false.
	 */
	private boolean abierto = false;
	/**
	 * When false, actualizarElemento skips copying element cells into the model; borrarFila clears
	 * it while the element table still shows the deleted row.
	 */
	private boolean borrarFlag = true;
	/**
	 * True when doc has unsaved changes. It is saved into the active button's background when
	 * switching files and restored from that color when switching back.
	 */
	private boolean cambiosFlag = false;	
	/**
	 * Modal dialogs for validation results, label identifiers, required fields and navigation
	 * order, each created on first use.
	 */
	private JDialog dialogoValidaciones;
	private JDialog dialogoIdentificadores;
	private JDialog dialogoRequeridos;
	private JDialog dialogoIndexaciones;
	/**
	 * Static so that the static publicar methods can reach them: the label shows the latest
	 * message and the text area keeps a running log.
	 */
	private static JLabel barraEstado = new JLabel();
	private static JTextArea barraEstados = new JTextArea();
	private JSplitPane split = new JSplitPane();

	/**
	 * Toolbar panel; its state supplies relative or absolute positioning, div drawing, editable
	 * HTML mode and mouse-position marking, and it shows which actions are currently available.
	 */
	private BarraDeTareas barraTareas;
	/**
	 * Callback of the connected RMI client, set by conectar and cleared when a call fails or when
	 * actualizarBarra reports it gone. It is volatile because RMI and background threads write it
	 * while the event thread reads it.
	 */
	private volatile ConectorCliente cc;
	/**
	 * Preferences node holding the recent-files list under the key recientes.
	 */
	private Preferences preferencias;
	/**
	 * Viewer for queryable-field codes, created on demand and dropped when the field set changes.
	 */
	private CodigoCampo presentarCC;
	/**
	 * Notes window, created on the first request and only shown again afterwards.
	 */
	private EditorLibre editorLibre;
	/**
	 * Stylesheet editor window, created once and then reused.
	 */
	private iSG editorEstilos;

	// Construir el marco.

	public iFG() {

		// Any failure while binding or building the window is only logged, so the frame may end up
		// partly built.
		try 
        {
			try
			{
				LocateRegistry.createRegistry(10999);
			}
			catch (RemoteException e)
			{
				LocateRegistry.getRegistry(10999);
			}
			// A random suffix lets several editor instances bind distinct names in the same
			// registry.
			nombreUnico = String.valueOf(Math.random());
			// Naming.rebind replaces whatever is already bound under this name; the proxy is built
			// around this frame, which implements ConectorServidor.
			Naming.rebind("rmi://localhost:10999/ConectorServidor" + nombreUnico,
		                       new ConectorServidorProxy(this));
			preferencias=Preferences.userNodeForPackage(iFG.class);
			// jbInit needs preferencias already set because it rebuilds the Recientes menu from
			// it.
			jbInit();
			// Refresca la barra de estado cada segundo mientras actualizarBarra() lo pida
			new Thread() {
				public void run() {
					try {
						// wait(1000) on the anonymous thread object, which no other code
						// references, works as a one-second pause; the loop ends once
						// actualizarBarra reports the frame hidden.
						while (actualizarBarra())
							synchronized (this) {
								wait(1000);
							}
					} catch (InterruptedException e) {
						Debug.imprimirError(e);
					}

				}
			}.start();
		} 
        catch (Exception e) 
        {
			Debug.imprimirError(e);
		}

	}

	/**
	 * Starts the editor. EXIT_ON_CLOSE is set after construction, and salir reads this setting to
	 * choose between System.exit and dispose.
	 */
	public static void main(String args[]) {
		iFG iFG = new iFG();
		iFG.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

    /**
     * Builds the whole window: shortcuts, menus, listeners, help, buttons and layout, and then
     * shows the frame with the logo in the rows pane. The third argument of each getKeyStroke call
     * selects whether the shortcut fires on key release (true) or on key press (false).
     */
    private void jbInit ( ) throws Exception {
        this.setLocation(25, 100);
        this.setSize(940, 450);
        ponerTitulo("");
        // Closing from the title bar calls salir(false), whose question offers Yes and No but no
        // Cancel.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                salir(false);
            }
        });

        SwingUtilities.updateComponentTreeUI(this);
        this.setJMenuBar(barraDeMenu);

        nuevo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK, true));
        abrir.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK, false));
        guardar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, true));
        generar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK, true));
        // Alt+F4 also reaches salir, but through the menu item, which offers Cancel.
        salir.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.ALT_MASK, true));

        editarFormato.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, ActionEvent.ALT_MASK, true));
        editarCalculos.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.ALT_MASK, true));
        editarIndex.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.ALT_MASK, false));
        editarRequerido.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.ALT_MASK, false));
        editarIdentificador.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.ALT_MASK, false));
        editarElemento.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.ALT_MASK, true));
        editarFila.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.ALT_MASK, true));
        todos.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.ALT_MASK, false));
        secuencia.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, ActionEvent.CTRL_MASK, false));
        // F3 finds an element by exact name, F4 lists elements by type; the F7 to F9 groups below
        // drive the four search-and-replace families.
        buscarNombreX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false));
        buscarTipoX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, false));
        fijarValor.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
        agregarValor.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, ActionEvent.ALT_MASK, false));
        buscarNombX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0, false));
        anteriorNombX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, false));
        siguienteNombX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0, false));
        buscarEstX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, ActionEvent.CTRL_MASK, false));
        anteriorEstX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, ActionEvent.CTRL_MASK, false));
        siguienteEstX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, ActionEvent.CTRL_MASK, false));
        buscarEtiqX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, ActionEvent.ALT_MASK, false));
        anteriorEtiqX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, ActionEvent.ALT_MASK, false));
        siguienteEtiqX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, ActionEvent.ALT_MASK, false));
        buscarOrigenDB.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, ActionEvent.SHIFT_MASK, false));
        anteriorOrg.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, ActionEvent.SHIFT_MASK, false));
        siguienteOrg.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, ActionEvent.SHIFT_MASK, false));

        // Menu structure: Archivo; Editar; Validar with Nombres, RadioBoton and Estilos submenus;
        // Herramientas with four search submenus and column tools; Opciones with theme and
        // field-set choices; Ayuda; and the version label.
        barraDeMenu.add(archivo);
        archivo.add(nuevo);
        archivo.add(wizard);
        archivo.add(abrir);
        archivo.add(recientes);
        archivo.addSeparator();
        archivo.add(cerrar);
        archivo.add(cerrartodo);
        archivo.addSeparator();
        archivo.add(guardar);
        archivo.add(guardartodo);
        archivo.add(guardarcomo);
        archivo.addSeparator();
        archivo.add(generar);
        archivo.addSeparator();
        archivo.add(salir);

        barraDeMenu.add(editar);
        editar.add(editarCalculos);
        editar.add(editarElemento);
        editar.add(editarFila);
        editar.add(editarFormato);
        editar.add(editarIndex);
        editar.add(editarRequerido);
        editar.add(editarIdentificador);

        barraDeMenu.add(validar);
        validar.add(valFormulas);
        validar.add(campoNombres);
        campoNombres.add(valSinNombre);
        campoNombres.add(valRepetidos);
        campoNombres.add(valNoValidos);
        validar.add(campoRadioBoton);
        campoRadioBoton.add(valRBGrupos);
        campoRadioBoton.add(valRBRepetidos);
        campoRadioBoton.add(valRBSeleccionados);
        validar.add(campoEstilos);
        campoEstilos.add(valSinEstilo);
        campoEstilos.add(valNoCreados);
        campoEstilos.add(valNoAplica);
        validar.add(valOrigenDB);
        validar.addSeparator();
        validar.add(todos);
        barraDeMenu.add(herramientas);
        herramientas.add(secuencia);
        herramientas.addSeparator();
        herramientas.add(buscarNombreX);
        herramientas.add(buscarTipoX);
        herramientas.addSeparator();
        herramientas.add(buscarNombresX);
        buscarNombresX.add(buscarNombX);
        buscarNombresX.addSeparator();
        buscarNombresX.add(anteriorNombX);
        buscarNombresX.add(siguienteNombX);
        herramientas.add(buscarEstilosX);
        buscarEstilosX.add(buscarEstX);
        buscarEstilosX.addSeparator();
        buscarEstilosX.add(anteriorEstX);
        buscarEstilosX.add(siguienteEstX);
        herramientas.add(buscarEtiquetaX);
        buscarEtiquetaX.add(buscarEtiqX);
        buscarEtiquetaX.addSeparator();
        buscarEtiquetaX.add(anteriorEtiqX);
        buscarEtiquetaX.add(siguienteEtiqX);
        herramientas.add(buscarOrg);
        buscarOrg.add(buscarOrigenDB);
        buscarOrg.addSeparator();
        buscarOrg.add(anteriorOrg);
        buscarOrg.add(siguienteOrg);
        herramientas.addSeparator();
        herramientas.add(fijarValor);
        herramientas.add(agregarValor);
        herramientas.add(ajustarX);
        herramientas.addSeparator();
        herramientas.add(limpiarEstilo);

        barraDeMenu.add(opciones);
        opciones.add(juegos);
        juegos.add(juegoBlue);
        juegos.add(juegoGray);
        juegos.add(juegoGreen);
        juegos.add(juegoRed);
        opciones.add(islas);
        islas.add(islaTorraVio);
        islas.add(islaFitCoop);
        islas.add(islaFitDos);
        islas.add(islaSimic);
        islas.add(islaOtro);
        barraDeMenu.add(ayuda);
        ayuda.add(help);
        ayuda.add(acercade);

        barraDeMenu.add(version);

        // These items share actionPerformed and are told apart by the action commands set below;
        // all the remaining items get their own listeners.
        nuevo.addActionListener(this);
        wizard.addActionListener(this);
        abrir.addActionListener(this);
        cerrar.addActionListener(this);
        cerrartodo.addActionListener(this);
        guardar.addActionListener(this);
        guardartodo.addActionListener(this);
        guardarcomo.addActionListener(this);
        generar.addActionListener(this);

        nuevo.setActionCommand("nuevo");
        wizard.setActionCommand("wiz");
        abrir.setActionCommand("abrir");
        cerrar.setActionCommand("cerrar");
        cerrartodo.setActionCommand("cerrartodo");
        guardar.setActionCommand("guardar");
        guardartodo.setActionCommand("guardartodo");
        guardarcomo.setActionCommand("guardarComo");
        generar.setActionCommand("generar");

        // The menu exit offers Cancel, unlike closing the window.
        salir.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    salir(true);
                }
        });

        editarFormato.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    editarFormulario();
                }
        });

        editarCalculos.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    editarCalculos();
                }
        });

        editarElemento.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    editarElemento();
                }
        });

        editarFila.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    editarFila();
                }
        });

        editarIndex.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    editarIndexaciones();
                }
        });

        editarRequerido.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    editarRequeridos();
                }
        });

        editarIdentificador.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    editarIdentificadores();
                }
        });

        secuencia.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    filaSecuencia();
                }
        });

        buscarNombreX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    buscarNombre();
                }
        });

        buscarTipoX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    buscarPorTipo(true);
                }
        });

        // Starting a search sets the counter to 0, so buscarOrigenDB asks for a new code and,
        // because of the true argument, for its replacement.
        buscarOrigenDB.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    numOrgBusq = 0;
                    buscarOrigenDB(true);
                }
        });

        // Previous steps the counter back only while it is above 1; at 1 the same match is shown
        // again, and below 1 the search prompts for a new term.
        anteriorOrg.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (numOrgBusq > 1)
                        numOrgBusq--;

                    buscarOrigenDB(false);
                }
        });

        // Next advances the counter; from the starting value -1 it only reaches 0, which still
        // makes the search prompt for a term.
        siguienteOrg.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    numOrgBusq++;
                    buscarOrigenDB(false);
                }
        });

        // The name, style and label search items below follow the same counter protocol as the
        // origin search above, each with its own counter.
        buscarNombX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    numNomBusq = 0;
                    buscarNombres(true);
                }
        });

        anteriorNombX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (numNomBusq > 1)
                        numNomBusq--;

                    buscarNombres(false);
                }
        });

        siguienteNombX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    numNomBusq++;
                    buscarNombres(false);
                }
        });

        buscarEstX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    numEstBusq = 0;
                    buscarEstilos(true);
                }
        });

        anteriorEstX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (numEstBusq > 1)
                        numEstBusq--;

                    buscarEstilos(false);
                }
        });

        siguienteEstX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    numEstBusq++;
                    buscarEstilos(false);
                }
        });

        buscarEtiqX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    numEtiBusq = 0;
                    buscarEtiqueta(true);
                }
        });

        anteriorEtiqX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (numEtiBusq > 1)
                        numEtiBusq--;

                    buscarEtiqueta(false);
                }
        });

        siguienteEtiqX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    numEtiBusq++;
                    buscarEtiqueta(false);
                }
        });

        // Both F5 items share agregarValor: false replaces the column value and true adds to it.
        fijarValor.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    agregarValor(false);
                }
        });

        agregarValor.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    agregarValor(true);
                }
        });

        ajustarX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    ajustarX();
                }
        });

        limpiarEstilo.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    limpiarEstilo();
                }
        });

        // Applies a theme only while a form is open. The stylesheet copy must succeed before the
        // tab images are copied, and only after both succeed does the menu mark this theme as
        // current.
        juegoBlue.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (abierto)
                        if (cambiarHojaEstilos("Blue"))
                            if (cambiarImagenes("Blue"))
                                {
                                habilitaMenuTab();
                                juegoBlue.setEnabled(false);
                                }
                }
        });

        juegoGray.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (abierto)
                        if (cambiarHojaEstilos("Gray"))
                            if (cambiarImagenes("Gray"))
                                {
                                habilitaMenuTab();
                                juegoGray.setEnabled(false);
                                }
                }
        });

        juegoRed.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (abierto)
                        if (cambiarHojaEstilos("Red"))
                            if (cambiarImagenes("Red"))
                                {
                                habilitaMenuTab();
                                juegoRed.setEnabled(false);
                                }
                }
        });

        juegoGreen.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (abierto)
                        if (cambiarHojaEstilos("Green"))
                            if (cambiarImagenes("Green"))
                                {
                                habilitaMenuTab();
                                juegoGreen.setEnabled(false);
                                }
                }
        });

        // Switches the queryable-field set when a form is open; on success every set item is
        // re-enabled and this one disabled to mark it as current.
        islaTorraVio.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (abierto)
                        if (cambiarIslasCC("TORRAVIO"))
                            {
                            habilitaMenuIslas();
                            islaTorraVio.setEnabled(false);
                            }
                }
        });

        islaFitCoop.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (abierto)
                        if (cambiarIslasCC("FITCOOP"))
                            {
                            habilitaMenuIslas();
                            islaFitCoop.setEnabled(false);
                            }
                }
        });

        islaFitDos.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (abierto)
                        if (cambiarIslasCC("FITDOS"))
                            {
                            habilitaMenuIslas();
                            islaFitDos.setEnabled(false);
                            }
                }
        });

        islaSimic.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (abierto)
                        if (cambiarIslasCC("SIMIC"))
                            {
                            habilitaMenuIslas();
                            islaSimic.setEnabled(false);
                            }
                }
        });

        islaOtro.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (abierto)
                        if (cambiarIslasCC("OTRO"))
                            {
                            habilitaMenuIslas();
                            islaOtro.setEnabled(false);
                            }
                }
        });

        // Each validation item posts a start message, runs its check with avisar true (so a clean
        // result shows an information box) and logs the outcome; a failing check has already
        // opened its list dialog by then.
        valFormulas.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando Fórmulas en Formulario . . .");

                    if (valFormulas(true))
                        publicar(" - Formulario ha sido validado para Fórmulas", true, true);
                    else
                        publicar(" - Formulario NO validado para Fórmulas", false);
                }
        });

        valSinNombre.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando Campos sin Nombre en Formulario . . .");

                    if (valSinNombre(true))
                        publicar(" - Formulario ha sido validado para Campos sin Nombre", true);
                    else
                        publicar(" - Formulario NO validado para Campos sin Nombre", false);
                }
        });

        valRepetidos.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando Nombres Repetidos en Formulario . . .");

                    if (valRepetidos(true))
                        publicar(" - Formulario ha sido validado para Nombres Repetidos", true);
                    else
                        publicar(" - Formulario NO validado para Nombres Repetidos", false);
                }
        });

        valNoValidos.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando Nombres No válidos en Formulario . . .");

                    if (valNoValidos(true))
                        publicar(" - Formulario ha sido validado para Nombres No Válidos", true);
                    else
                        publicar(" - Formulario NO validado para Nombres No Válidos", false);
                }
        });

        valRBGrupos.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando Grupos de RadioBoton en Formulario . . .");

                    if (valRBGrupos(true))
                        publicar(" - Formulario ha sido validado para Grupos de RadioBoton", true);
                    else
                        publicar(" - Formulario NO validado para Grupos de RadioBoton", false);
                }
        });

        valRBRepetidos.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando Nombres de RadioBoton Repetidos en Formulario . . .");

                    if (valRBRepetidos(true))
                        publicar(" - Formulario ha sido validado para Nombres de RadioBoton Repetidos", true);
                    else
                        publicar(" - Formulario NO validado para Nombres de RadioBoton Repetidos", false);
                }
        });

        valRBSeleccionados.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando RadioBotones Seleccionados en Formulario . . .");

                    if (valRBSeleccionados(true))
                        publicar(" - Formulario ha sido validado para RadioBotones Seleccionados", true);
                    else
                        publicar(" - Formulario NO validado para RadioBotones Seleccionados", false);
                }
        });

        // Here the closing message does not depend on the result of valSinEstilo; the dialog that
        // method opens is what lists the unstyled fields.
        valSinEstilo.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando Sin Estilo en Formulario . . .");
                    valSinEstilo(true);
                    publicar(" - Formulario ha sido validado para Campos sin Estilo", true);
                }
        });

        valNoCreados.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando No Creados en Formulario . . .");

                    if (valNoCreados(true))
                        publicar(" - Formulario ha sido validado para Estilos No Creados", true);
                    else
                        publicar(" - Formulario NO validado para Estilos No Creados", false);
                }
        });

        valNoAplica.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando No Aplica en Formulario . . .");

                    if (valNoAplica(true))
                        publicar(" - Formulario ha sido validado para Estilo No Aplica", true);
                    else
                        publicar(" - Formulario NO validado para Estilo No Aplica", false);
                }
        });

        valOrigenDB.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando Origen DB en Formulario . . .");

                    if (valOrigenDB(true))
                        publicar(" - Formulario ha sido validado para Origen DB", true);
                    else
                        publicar(" - Formulario NO validado para Origen DB", false);
                }
        });

        todos.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando Formulario . . .");
                    String noValido = todos();

                    if (noValido.equals(""))
                        publicar(" - Formulario ha sido validado para todas las pruebas", true);
                    else
                        publicar(" - Formulario NO validado para " + noValido, false);
                }
        });
        // Cargar texto de ayuda
        String helpHS = Configuracion.LeerDatos()[1] + File.separator + "ayuda"  + File.separator + "AyudaGenerador.hs";
        // The help set path is <base dir>/ayuda/AyudaGenerador.hs, where the base directory is
        // element 1 of Configuracion.LeerDatos(), as in every other path here. If the help set
        // cannot be loaded, the whole Ayuda menu is disabled, Acerca de included.
        try {
            URL hsURL = new File(helpHS).toURI().toURL();
            HelpBroker hb = new HelpSet(null,hsURL).createHelpBroker();
            help.addActionListener(new CSH.DisplayHelpFromSource(hb));
        }catch (Exception e){
            Debug.imprimirError(e);
            ayuda.setEnabled(false);
        }
        acercade.setActionCommand("acercade");
        acercade.addActionListener(this);

        // A null file rebuilds the Recientes menu from the stored preferences without adding an
        // entry.
        actualizarRecientes(null);

        // Row and element buttons also go through actionPerformed, where they act only while a
        // form is open.
        aumentarFila.addActionListener(this);
        borrarFila.addActionListener(this);
        subirFila.addActionListener(this);
        bajarFila.addActionListener(this);

        aumentarFila.setActionCommand("aumentarFila");
        borrarFila.setActionCommand("borrarFila");
        subirFila.setActionCommand("SubirFila");
        bajarFila.setActionCommand("bajarFila");

        aumentarFila.setToolTipText("Agregar Fila");
        borrarFila.setToolTipText("Eliminar Fila");
        subirFila.setToolTipText("Subir Fila");
        bajarFila.setToolTipText("Bajar Fila");

        aumentarElemento.addActionListener(this);
        borrarElemento.addActionListener(this);
        subirElemento.addActionListener(this);
        bajarElemento.addActionListener(this);

        aumentarElemento.setActionCommand("aumentarElemento");
        borrarElemento.setActionCommand("borrarElemento");
        subirElemento.setActionCommand("subirElemento");
        bajarElemento.setActionCommand("bajarElemento");

        aumentarElemento.setToolTipText("Agregar Elemento");
        borrarElemento.setToolTipText("Eliminar Elemento");
        subirElemento.setToolTipText("Subir Elemento");
        bajarElemento.setToolTipText("Bajar Elemento");

        // The toolbar receives this frame; actualizarBarra later asks it to refresh which actions
        // are enabled.
        barraTareas = new BarraDeTareas(this);
        labelElementos.setHorizontalAlignment(SwingConstants.RIGHT);
        // Replaces the label created in the field initializer; the logo image is read from <base
        // dir>/imagenes/logo.png.
        labelLogo = new JLabel(new ImageIcon(Configuracion.LeerDatos()[1] + "/imagenes/logo.png"), SwingConstants.CENTER);

        barraEstado.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        barraEstado.setForeground(new Color (50,70,120));
        barraEstados.setForeground(new Color (50,70,120));
        barraEstados.setBackground(new Color (235,235,235));
        barraEstados.setEditable(false);

        split.setDividerSize(3);
        // The divider starts 180 pixels from the left, which leaves the rows table narrow and the
        // elements table wide.
        split.setDividerLocation(180);
        split.setBorder(BorderFactory.createEmptyBorder(7 ,7 ,2 ,7));
        labelFilas.setBorder(BorderFactory.createEmptyBorder(5 ,10 ,0 ,10));
        labelElementos.setBorder(BorderFactory.createEmptyBorder(5 ,10 ,0 ,10));

        getContentPane().setLayout(new BorderLayout());
        panelCentral.setLayout(new BorderLayout());
        panelTitulos.setLayout(new BorderLayout());
        panelEstatus.setLayout(new BorderLayout());
        panelBotonesFila.setLayout(new FlowLayout());
        panelBotonesElemento.setLayout(new FlowLayout());
        panelBarraEstado.setLayout(new BorderLayout());

        // Status area: a one-line label above a scrollable, read-only log, both filled by
        // publicar.
        panelBarraEstado.add(barraEstado, BorderLayout.NORTH);
        contenedorBarraEstado.getViewport().add(barraEstados);

        panelBarraEstado.add(contenedorBarraEstado, BorderLayout.CENTER);
        contenedorBarraEstado.setAutoscrolls(true);
        contenedorBarraEstado.setPreferredSize(new Dimension(500, 70));

        // Layout: toolbar on top, the two tables in the center, and at the bottom the row buttons,
        // the open-file strip, the element buttons and the status area.
        getContentPane().add(barraTareas, BorderLayout.NORTH);
        getContentPane().add(panelEstatus, BorderLayout.SOUTH);
        getContentPane().add(panelCentral, BorderLayout.CENTER);

        panelEstatus.add(panelBarraEstado, BorderLayout.SOUTH);
        panelEstatus.add(panelBotonesFila, BorderLayout.WEST);
        panelEstatus.add(contenedorArchivos, BorderLayout.CENTER);
        panelEstatus.add(panelBotonesElemento, BorderLayout.EAST);

        panelBotonesFila.add(bajarFila);
        panelBotonesFila.add(subirFila);
        panelBotonesFila.add(borrarFila);
        panelBotonesFila.add(aumentarFila);

        panelBotonesElemento.add(bajarElemento);
        panelBotonesElemento.add(subirElemento);
        panelBotonesElemento.add(borrarElemento);

        contenedorArchivos.getViewport().add(panelBotonesArchivos);
        contenedorArchivos.setAutoscrolls(true);
        // The file strip scrolls only sideways; its vertical value is pinned to 9 whenever a
        // button is created or activated.
        contenedorArchivos.getVerticalScrollBar().setEnabled(false);
        contenedorArchivos.setPreferredSize(new Dimension(500, 30));

        panelBotonesElemento.add(aumentarElemento);

        panelCentral.add(split, BorderLayout.CENTER);
        panelCentral.add(panelTitulos, BorderLayout.NORTH);
        panelTitulos.add(labelFilas, BorderLayout.WEST);
        panelTitulos.add(labelElementos, BorderLayout.EAST);
        split.add(contenedorFilas, JSplitPane.LEFT);
        split.add(contenedorElementos, JSplitPane.RIGHT);


        // The logo fills the rows pane until cargarFilas places the first table there.
        contenedorFilas.getViewport().add( labelLogo, null );

        SwingUtilities.updateComponentTreeUI(this);

        // The frame is shown before actualizarBarra runs, so the first refresh already sees it
        // visible.
        this.setVisible(true);
        this.actualizarBarra();

        // The chooser lists only .xml files and starts in <base dir>/xml.
        fc.setFileFilter(new Filtro("xml", "iFG - Archivos XML"));
        fc.setCurrentDirectory(new File(Configuracion.LeerDatos()[1] + File.separator + "xml" + File.separator));
        publicar(" Abra un archivo o cree uno nuevo para empezar . . .");
    }

    /**
     * Periodic refresh, run every second by the background thread and also after file switches.
     * The toolbar updates its enabled actions from the open, changed and connection state, and a
     * false answer makes the frame forget the client. The current row and element are then stored
     * in the active file button. The returned visibility is what keeps the refresh loop alive.
     */
    private boolean actualizarBarra()
    {
        if (!barraTareas.actualizarActivos(this.abierto, this.cambiosFlag, this.cc))
            this.cc = null;

        grabarPosFilaElem(filaActual, elementoActual);

        return this.isVisible();
    }

    /**
     * Handles menu and button commands. The three file-opening commands run in a ThreadStatus
     * whatever the state; every other command first syncs the tables into the model and is ignored
     * unless a form is open, except the notes and about windows at the end.
     */
    public void actionPerformed(ActionEvent e)
    {
        String s = e.getActionCommand();
        // Events from components without an action command are ignored.
        if (s == null)
            return;

        if (s.equals("nuevo"))
        {
            publicar(" Creando Archivo . . .");

            // ThreadStatus codes: 11 new file, 12 wizard, 13 open, 14 save, 15 save as, 16
            // generate HTML.
            new ThreadStatus(11).start();
        }
        else if (s.equals("wiz"))
        {
            publicar(" Generando Archivo . . .");

            new ThreadStatus(12).start();
        }
        else if (s.equals("abrir"))
        {
            publicar(" Abriendo archivo . . .");

            new ThreadStatus(13).start();
        }

        // The file commands above also pass through this block; no branch below matches them, but
        // the sync and the column check still run for them.
        if (abierto)
        {
            // Pulls pending cell edits into the model before acting, so the command works on
            // current values.
            actualizarElemento();

            //actualizando columnas si se arrastró los bordes del JTable Filas
            if (!filas.getColumnName(0).equalsIgnoreCase("No.")
                || filas.getColumnModel().getColumn(0).getPreferredWidth() != 40
                || !filas.getColumnName(1).equalsIgnoreCase("Tab")
                || filas.getColumnModel().getColumn(1).getPreferredWidth() != 30
                || !filas.getColumnName(2).equalsIgnoreCase("X")
                || filas.getColumnModel().getColumn(2).getPreferredWidth() != 40
                || !filas.getColumnName(3).equalsIgnoreCase("H")
                || filas.getColumnModel().getColumn(3).getPreferredWidth() != 40
                || !filas.getColumnName(4).equalsIgnoreCase("B")
                || filas.getColumnModel().getColumn(4).getPreferredWidth() != 25
                || !filas.getColumnName(5).equalsIgnoreCase("#")
                || filas.getColumnModel().getColumn(5).getPreferredWidth() != 20
                )
            {
                // Reached when a column of the rows table was moved or resized, for example X
                // dragged to the front so that column 0 is named X. Rebuilding restores the fixed
                // order and widths, and the saved index reselects the same row.
                int auxF = filaActual;
                cargarFilas();
                filas.setRowSelectionInterval(auxF, auxF);
            }

            // Dispatch on the action command; row and element buttons, clipboard commands, closing
            // files and clearing the log all require an open form.
            if (s.equals("aumentarFila"))
                nuevaFila();
            else if (s.equals("borrarFila"))
                borrarFila(false);
            else if (s.equals("SubirFila"))
                moverFila( -1);
            else if (s.equals("bajarFila"))
                moverFila(+1);
            else if (s.equals("editarEstilos"))
                abrirEstilos();
            else if (s.equals("camposCons"))
                camposConsultables();

            // Copiar Elemento o Fila
            else if (s.equals("copiarElemento"))
                copiarElemento();
            else if (s.equals("cortarElemento"))
                cortarElemento();
            else if (s.equals("pegarElemento"))
                pegarElemento();

            else if (s.equals("copiarFila"))
                copiarFila();
            else if (s.equals("cortarFila"))
                cortarFila();
            else if (s.equals("pegarFila"))
                pegarFila();

            else if (s.equals("aumentarElemento"))
                nuevoElemento();
            else if (s.equals("borrarElemento"))
                borrarElemento();
            else if (s.equals("subirElemento"))
                moverElemento( -1);
            else if (s.equals("bajarElemento"))
                moverElemento(+1);
            else if (s.equals("cerrar"))
                cerrarBoton();
            else if (s.equals("cerrartodo"))
                cerrarBotones(true);
            else if (s.equals("limpiarLog"))
            {
                // Clearing the log leaves it empty, so the next publicar call writes only the log
                // header.
                barraEstados.setText("");
                publicarLISTO();
            }
            else if (s.equals("guardartodo"))
                guardartodo();
            else if (s.equals("guardar"))
            {
                publicar(" Guardando . . .");

                // Saving is handed to ThreadStatus, so it runs on its own thread after a 140 ms
                // pause rather than on the event thread.
                new ThreadStatus(14).start();
            }
            else if (s.equals("guardarComo"))
            {
                publicar(" Guardando . . .");

                new ThreadStatus(15).start();
            }
            else if (s.equals("generar"))
            {
                publicar(" Generando HTML . . .");

                new ThreadStatus(16).start();
            }
            else if (s.equals("abrirnav"))
                abrirNavegador();
        }

        // Available with or without an open form.
        if (s.equals("editorLibre"))
        {
            if (editorLibre == null)
                editorLibre = new EditorLibre(this, "Notas de Usuario", false);
            editorLibre.setVisible(true);
        }
        else if (s.equals("acercade"))
        {
            new AcercaDe(this).setVisible(true);
        }
    }

    /**
     * Rebuilds the rows table over a new TablaFilas model built from doc, attaching fresh edit,
     * column and selection listeners while keeping the scroll position. The new JTable takes the
     * place of any previous one in the viewport. It always returns true.
     */
    private boolean cargarFilas()
    {
        // Scroll value saved so the rebuilt table opens at the same place.
        desplazar = contenedorFilas.getVerticalScrollBar().getValue();

        TablaFilas tablaFilas = new TablaFilas(doc);

        tablaFilas.addTableModelListener(new TableModelListener()
        {
            public void tableChanged(TableModelEvent e)
            {
                // Copies an edited cell into the current Fila only while no change is pending;
                // once cambiosFlag is set, the write-back is left to actualizarElemento, which
                // copies all the row cells.
                if (!cambiosFlag)
                {
                    Fila actual = doc.getFila(filaActual);
                    // XML snapshot taken before the edit; the flag is set only if the XML really
                    // differs, so retyping the same X value leaves it clear.
                    String bkActual = actual.toXml();

                    // Columns 1 to 4 map to Tab, X, H and Bloque; column 0 (No.) and column 5 (#)
                    // are never written back.
                    switch (e.getColumn())
                    {
                    case 1: // Tab
                        actual.setTab(filas.getValueAt(filaActual, 1).
                            toString());
                        break;
                    case 2: // X
                        actual.setX(filas.getValueAt(filaActual, 2).toString());
                        break;
                    case 3: // H
                        actual.setH(filas.getValueAt(filaActual, 3).toString());
                        break;
                    case 4: // B
                        actual.setBloque(filas.getValueAt(filaActual, 4).
                            toString());
                    }
                    cambiosFlag |= !bkActual.equals(actual.toXml());
                }
            }
        });

        filas = new JTable(tablaFilas);

        filas.setMinimumSize(new Dimension(170, 0));

        // These exact widths are what actionPerformed and the row selection listener compare
        // against to detect a resize; changing one here means changing those checks as well.
        filas.getColumnModel().getColumn(0).setPreferredWidth(40); // No.
        filas.getColumnModel().getColumn(1).setPreferredWidth(30); // Tab
        filas.getColumnModel().getColumn(2).setPreferredWidth(40); // X
        filas.getColumnModel().getColumn(3).setPreferredWidth(40); // H
        filas.getColumnModel().getColumn(4).setPreferredWidth(25); // Bloque
        filas.getColumnModel().getColumn(5).setPreferredWidth(20); // #

        contenedorFilas.getViewport().add(filas, null);

        contenedorFilas.setAutoscrolls(true);

        // Restores the scroll position saved at the start on the new table.
        contenedorFilas.getVerticalScrollBar().setValue(0);
        contenedorFilas.getVerticalScrollBar().setValue(desplazar);

        TableColumnModel rowCM1 = filas.getColumnModel();
        // Selecting column 0 (No.) of the rows table opens the row properties dialog, after the
        // cells have been synced and any change noted.
        rowCM1.addColumnModelListener(new TableColumnModelListener()
        {
            public void columnSelectionChanged(ListSelectionEvent x)
            {
                Fila actual = doc.getFila(filaActual);
                String bkActual = actual.toXml();
                actualizarElemento();
                if (!cambiosFlag)
                    cambiosFlag |= !bkActual.equals(actual.toXml());

                // Intermediate events of a drag are ignored once the sync has run.
                if (x.getValueIsAdjusting())
                    return;

                ListSelectionModel lsm = (ListSelectionModel) x.getSource();

                if (lsm.getMinSelectionIndex() == 0) // Columna No.
                    editarFila();
            }

            public void columnMarginChanged(ChangeEvent x)
            {
            }

            public void columnMoved(TableColumnModelEvent x)
            {
            }

            public void columnRemoved(TableColumnModelEvent x)
            {
            }

            public void columnAdded(TableColumnModelEvent x)
            {
            }
        });

        ListSelectionModel rowSM1 = filas.getSelectionModel();
        // Row selection change: syncs the previous row's cells, clears a TEXTO status message,
        // then loads the selected row's elements and scrolls them to the top.
        rowSM1.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                Fila actual = doc.getFila(filaActual);
                String bkActual = actual.toXml();

                actualizarElemento();
                // The index must be above 0 rather than at least 0 because publicar messages start
                // with a space, so the marker text sits at index 1.
                if (barraEstado.getText().indexOf("TEXTO:  ") > 0)
                    publicarLISTO();

                if (!cambiosFlag)
                    cambiosFlag |= !bkActual.equals(actual.toXml());

                if (e.getValueIsAdjusting())
                    return;

                ListSelectionModel lsm = (ListSelectionModel) e.getSource();

                if (!lsm.isSelectionEmpty())
                {
                    // cargarElementos also makes this index the current row.
                    cargarElementos(lsm.getMinSelectionIndex());

                    contenedorElementos.getVerticalScrollBar().setValue(0);

                    // Same width check as in actionPerformed: a resized rows table is rebuilt and
                    // the row reselected.
                    if (filas.getColumnModel().getColumn(0).getPreferredWidth() !=
                        40
                        || filas.getColumnModel().getColumn(1).
                        getPreferredWidth() != 30
                        || filas.getColumnModel().getColumn(2).
                        getPreferredWidth() != 40
                        || filas.getColumnModel().getColumn(3).
                        getPreferredWidth() != 40
                        || filas.getColumnModel().getColumn(4).
                        getPreferredWidth() != 25
                        || filas.getColumnModel().getColumn(5).
                        getPreferredWidth() != 20
                        )
                    {
                        int auxF = filaActual;
                        cargarFilas();
                        filas.setRowSelectionInterval(auxF, auxF);
                    }
                }
            }
        });

        // Header shows the row count, for example Filas:  12.
        labelFilas.setText("Filas:  " + doc.size());

        return true;
    }

    /**
     * Makes queFila the current row, resets the element cursor to 0 and rebuilds the elements
     * table over a new TablaElementos with fresh Tipo, Estilo and Origen DB editors and listeners.
     * doc and docEstilos must already be set. It returns true.
     */
    private boolean cargarElementos(int queFila)
    {
        filaActual = queFila;
        elementoActual = 0;
        // The dependency list reads filaActual, which has just been set to queFila.
        Vector<String> dependencias = getListaDependencias(filaActual);
        
        desplazar = contenedorElementos.getVerticalScrollBar().getValue();

        TablaElementos tablaElementos = new TablaElementos(doc, queFila);

        // Like the rows listener, this writes an edited column back only while no change is
        // pending. Columns 2 to 9 map to Texto, Estilo, Origen DB, X, Y, W, H and Z; Tipo (column
        // 1) is handled through the tipos combo.
        tablaElementos.addTableModelListener(new TableModelListener()
        {
            public void tableChanged(TableModelEvent e)
            {
                if (!cambiosFlag)
                {
                    Elemento actual = doc.getElemento(filaActual,
                        elementoActual);
                    String bkActual = actual.toXml();

                    switch (e.getColumn())
                    {
                    case 2: // texto
                        actual.setTexto(getValor(2));
                        break;
                    case 3: // estilo
                        actual.setEstilo(getValor(3));
                        break;
                    case 4: // origen db
                        actual.setOrigen(new Origen(getValor(4)));
                        break;
                    case 5: // x
                        actual.setX(getValor(5));
                        break;
                    case 6: // y
                        actual.setY(getValor(6));
                        break;
                    case 7: // w
                        actual.setW(getValor(7));
                        break;
                    case 8: // h
                        actual.setH(getValor(8));
                        break;
                    case 9: // z
                        actual.setZ(getValor(9));
                    }
                    // Flag set only when the element's XML actually changed.
                    cambiosFlag |= !bkActual.equals(actual.toXml());
                }
            }
        });

        elementos = new JTable(tablaElementos);
        elementos.setMinimumSize(new Dimension(625, 0));

        elementos.getColumnModel().getColumn(0).setPreferredWidth(15); // No.
        elementos.getColumnModel().getColumn(1).
            setPreferredWidth(90); // Tipo
        elementos.getColumnModel().getColumn(2).
            setPreferredWidth(110); // Texto
        elementos.getColumnModel().getColumn(3).
            setPreferredWidth(75); // Estilo
        elementos.getColumnModel().getColumn(4).
            setPreferredWidth(200); // Origen BD
        elementos.getColumnModel().getColumn(5).
            setPreferredWidth(30); // X
        elementos.getColumnModel().getColumn(6).
            setPreferredWidth(30); // Y
        elementos.getColumnModel().getColumn(7).
            setPreferredWidth(30); // W
        elementos.getColumnModel().getColumn(8).
            setPreferredWidth(30); // H
        elementos.getColumnModel().getColumn(9).
            setPreferredWidth(10); // Z

        // Style names of the current stylesheet; picking one triggers a sync, so the element takes
        // the style at once.
        estilos = new JComboBox(docEstilos.getEstilosX());
        estilos.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                Elemento actual = doc.getElemento(filaActual, elementoActual);
                String bkActual = actual.toXml();

                actualizarElemento();
                if (!cambiosFlag)
                    cambiosFlag |= !bkActual.equals(actual.toXml());
            }
        });

        // Element type choices come from Elemento.getHijos(); a change triggers
        // actualizarElemento, which may replace the element with a new instance of the chosen
        // class.
        tipos = new JComboBox(Elemento.getHijos());
        tipos.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                actualizarElemento();
            }
        });

        elementos.getColumnModel().getColumn(1).setCellEditor(new
            DefaultCellEditor(tipos));
        elementos.getColumnModel().getColumn(3).setCellEditor(new
            DefaultCellEditor(estilos));

        // The Origen DB editor receives the dependency codes computed above for this row.
        elementos.getColumnModel().getColumn(4).setCellEditor(new
            EditorCeldaOrigenDB(this, dependencias));

        contenedorElementos.getViewport().add(elementos, null);

        contenedorElementos.setAutoscrolls(true);

        contenedorElementos.getVerticalScrollBar().setValue(0);
        contenedorElementos.getVerticalScrollBar().setValue(desplazar);
        // Selecting the first element keeps elementoActual and the table selection in agreement.
        elementos.setRowSelectionInterval(0, 0);

        TableColumnModel rowCM2 = elementos.getColumnModel();
        rowCM2.addColumnModelListener(new TableColumnModelListener()
        {
            // Column selection in the elements table: after syncing, column 2 of a label, tab list
            // or form list shows the full text in the status bar, and column 4 of a data field
            // with an origin shows that origin decoded by islasCC. Any other column clears such a
            // message.
            public void columnSelectionChanged(ListSelectionEvent x)
            {
                Fila actual = doc.getFila(filaActual);
                String bkActual = actual.toXml();

                actualizarElemento();
                if (!cambiosFlag)
                    cambiosFlag |= !bkActual.equals(actual.toXml());

                if (x.getValueIsAdjusting())
                    return;

                if (elementos.getSelectedColumn() == 2) // Texto
                {
                    bkActual = elementos.getValueAt(elementoActual, 1).
                        toString();

                    // Only these three types show their text in the status bar.
                    if (bkActual.matches("Etiqueta|ListaTabs|ListaForms"))
                        publicar(" TEXTO:  " +
                                 elementos.getValueAt(elementoActual, 2).
                                 toString());
                    else if (barraEstado.getText().indexOf("TEXTO:  ") > 0 ||
                             barraEstado.getText().indexOf("Origen DB:  ") > 0)
                        publicarLISTO();

                }
                else if (elementos.getSelectedColumn() == 4) // Origen DB
                {
                    bkActual = elementos.getValueAt(elementoActual, 1).
                        toString();

                    // Only these field types with a non-empty origin get the decoded origin,
                    // through convertirOrigenDB called with true.
                    if (bkActual.matches(
                        "Datos|AreaTexto|Oculto|Password|CheckBox|Combo|RadioBoton") &&
                        !elementos.getValueAt(elementoActual, 4).toString().
                        equals(""))
                        publicar(" Origen DB:  " +
                                 islasCC.convertirOrigenDB( elementos.getValueAt(elementoActual, 4).
                                 toString(),true));
                    else if (barraEstado.getText().indexOf("TEXTO:  ") > 0 ||
                             barraEstado.getText().indexOf("Origen DB:  ") > 0)
                        publicarLISTO();
                } else if (barraEstado.getText().indexOf("TEXTO:  ") > 0 ||
                             barraEstado.getText().indexOf("Origen DB:  ") > 0)
                        publicarLISTO();

                ListSelectionModel lsm = (ListSelectionModel) x.getSource();

                // Selecting column 0 (No.) opens the element properties dialog.
                if (lsm.getMinSelectionIndex() == 0) // Columna No.
                    editarElemento();
            }

            public void columnMarginChanged(ChangeEvent x)
            {
            }

            public void columnMoved(TableColumnModelEvent x)
            {
            }

            public void columnRemoved(TableColumnModelEvent x)
            {
            }

            public void columnAdded(TableColumnModelEvent x)
            {
            }
        });

        ListSelectionModel rowSM2 = elementos.getSelectionModel();
        rowSM2.addListSelectionListener(new ListSelectionListener()
        {
            // Row selection in the elements table: syncs the previous element, then moves
            // elementoActual to the new row and updates the status text in the same way as the
            // column listener.
            public void valueChanged(ListSelectionEvent e)
            {
                Fila actual = doc.getFila(filaActual);
                String bkActual = actual.toXml();

                // antes de cambiar de elemento
                // hay que guardar el elemento actual
                actualizarElemento();
                if (!cambiosFlag)
                    cambiosFlag |= !bkActual.equals(actual.toXml());

                if (e.getValueIsAdjusting())
                    return;

                ListSelectionModel lsm = (ListSelectionModel) e.getSource();

                if (!lsm.isSelectionEmpty())
                {
                    // With several rows selected, the cursor follows the lowest selected index.
                    elementoActual = lsm.getMinSelectionIndex();
                }


                if (elementos.getSelectedColumn() == 2) // Texto
                {
                    bkActual = elementos.getValueAt(elementoActual, 1).
                        toString();

                    if (bkActual.matches("Etiqueta|ListaTabs|ListaForms"))
                        publicar(" TEXTO:  " +
                                 elementos.getValueAt(elementoActual, 2).
                                 toString());
                    else if (barraEstado.getText().indexOf("TEXTO:  ") > 0 ||
                             barraEstado.getText().indexOf("Origen DB:  ") > 0)
                        publicarLISTO();

                }
                else if (elementos.getSelectedColumn() == 4) // Origen DB
                {
                    bkActual = elementos.getValueAt(elementoActual, 1).
                        toString();

                    if (bkActual.matches(
                        "Datos|AreaTexto|Oculto|Password|CheckBox|Combo|RadioBoton") &&
                        !elementos.getValueAt(elementoActual, 4).toString().
                        equals(""))
                        publicar(" Origen DB:  " +
                                 islasCC.convertirOrigenDB( elementos.getValueAt(elementoActual, 4).
                                 toString(),true));
                    else if (barraEstado.getText().indexOf("TEXTO:  ") > 0 ||
                             barraEstado.getText().indexOf("Origen DB:  ") > 0)
                        publicarLISTO();
                } else if (barraEstado.getText().indexOf("TEXTO:  ") > 0 ||
                             barraEstado.getText().indexOf("Origen DB:  ") > 0)
                        publicarLISTO();

            }
        });

        // Keeps the rows table highlighting the row whose elements are shown, when a rows table
        // exists.
        if (filas != null)
            filas.setRowSelectionInterval(filaActual, filaActual);

        return true;
    }

    /**
     * Collects, from rows whose block is not above the current row's block, the codes of valid
     * non-empty origins on data fields as code-block pairs, converts them through islasCC and
     * returns them without duplicates. The queFila argument is not read; the current row comes
     * from filaActual, which the caller sets first.
     */
    private Vector<String> getListaDependencias( int queFila )
    {
        Vector<String> dependencias =new Vector<String>();
        String listaDep="";
        Elemento actual=doc.getElemento( filaActual, 0 );
        // Block of the current row, read through the parent row of its first element.
        int bloqueActual=actual.getFilaMadre().getBloque();
        for(int a=0;a<doc.size(); a++)
          for( int b=0;  b<doc.getFila( a ).size(); b++ )
            {
                actual=doc.getElemento( a, b );
                // This break leaves only the element loop of this row; the outer loop still visits
                // the later rows and stops on their first element too.
                if(actual.getFilaMadre().getBloque()>bloqueActual)
                    break;
                if(actual instanceof DatoHttp)
                  if(!actual.getOrigen().toString().equals( "" ))
                      if(validaOrigen(actual.getOrigen().toString()))
                      {
                          // Origins have the form code[:second[:dependencies]]; entries whose
                          // second part is O are left out. Example: code ABC.DEF with second part
                          // C in block 2 gives ABC.DEF-2.
                          String[] auxOrigen=actual.getOrigen().toString().split( ":" );
                          if(auxOrigen.length<2 || !auxOrigen[1].equals("O"))
                              if(listaDep.indexOf( auxOrigen[0]+"-"+actual.getFilaMadre().getBloque() )<0)
                                  listaDep+="*"+auxOrigen[0]+"-"+actual.getFilaMadre().getBloque();
                      }
            }
           if(listaDep.length()>0)
           {
               // Drops the leading * before the string is split into entries.
               listaDep=listaDep.substring( 1 );
               
               // The converted codes are then added only if no equal string is already in the
               // list.
               String[]temp=islasCC.convertirCodigo(listaDep.split( "\\*" ),true);
               boolean esIgual=false;
              for(String element:temp)
              {
                  esIgual=false;
                  for(int j=0; j<dependencias.size();j++)
                      if(dependencias.get(j).toString().equals(element)) 
                          {
                            esIgual=true;
                            break;
                          }
                        
                  if(!esIgual)
                     dependencias.addElement(element);
              }
            }
           return dependencias;
    }
         
    /**
     * Menu open: offers to save pending changes first (Cancel aborts), then lets the user pick a
     * file and loads it. Returns true only when a file was chosen.
     */
    private boolean abrirFile()
    {
	if(!guardarAntes(false,false))
	{
	    publicar( " Guardando archivo . . .  Orden Cancelada");
	    return false;
	}

	if(fc.showOpenDialog( this ) == JFileChooser.APPROVE_OPTION )
	{
	    abrirFile( fc.getSelectedFile() );
	    return true;
	}
	else
	    publicar( " Abriendo archivo . . .  Orden Cancelada");
	return false;
    }

    /**Carga un subformulario desde la carpeta xml/sub de la configuracion*/
    private boolean abrirSubFormulario(String nombreForma)
    {
        try
        {
            // The path is <base dir>/xml/sub/<name>.xml; a subform whose first base element is an
            // FBloque is flattened with removerBloques, just like a main file.
            subFormulario = ParserFormulario.parse( Configuracion.LeerDatos()[1] +File.separator +"xml"+File.separator+"sub"+File.separator+nombreForma+".xml" );
            if( subFormulario.getBaseFormas( 0 ) instanceof FBloque )
                subFormulario = ParserBloques.removerBloques( subFormulario );
           return true;
        }
        catch( ExcepcionParser e )
        {
            Debug.imprimirError(e);
            // Only the text after the first colon of the exception string is shown, which drops
            // the exception class name.
            publicar( "  ARCHIVO DE SUBFORMULARIO: "+nombreForma+".xml NO SE PUDO ABRIR :   "+e.toString().substring(e.toString().indexOf(":")+1),false );
        }
        catch( Exception e )
        {
            Debug.imprimirError(e);
            publicar( "  ARCHIVO DE SUBFORMULARIO: "+nombreForma+" NO SE PUDO ABRIR :   "+e.toString(),false );
        }
        return false;
    }


    /**
     * Loads a form file into doc and makes it active. Path, directory and title are set before
     * parsing; on a parse failure doc becomes a blank one-row, one-element form and no button or
     * recent entry is created. The form's stylesheet is then parsed, both tables rebuilt with row
     * 0 and element 0 selected, and for a good file any earlier button for the same path is
     * replaced by a new one.
     */
    public void abrirFile(File file)
    {
        boolean flagOpen=true;
	archivoActual = file.getPath();
	ruta = file.getParent().toString() + File.separator;
	ponerTitulo( file.getName() );
        // Placeholder that the parse result below replaces.
        doc=new Formulario( );
        doc.setTipoMen( "" );
        try
        {
            doc = ParserFormulario.parse( archivoActual );
            if( doc.getBaseFormas( 0 ) instanceof FBloque )
                doc = ParserBloques.removerBloques( doc );
        }
        catch( ExcepcionParser e )
        {
            Debug.imprimirError(e);
            publicar( "  ARCHIVO SELECCIONADO NO SE PUDO ABRIR :   "+e.toString().substring(e.toString().indexOf(":")+1),false );
            doc = new Formulario();
            Fila temp2 = new Fila();
            temp2.add( new Elemento() );
            doc.add( temp2 );
            doc.setTipoMen( "" );
            flagOpen=false;
        }
        catch( Exception e )
        {
            Debug.imprimirError(e);
            publicar( "  ARCHIVO SELECCIONADO NO SE PUDO ABRIR :   "+e.toString(),false );
            doc = new Formulario();
            Fila temp2 = new Fila();
            temp2.add( new Elemento() );
            doc.add( temp2 );
            doc.setTipoMen( "" );
            flagOpen=false;
        }
        try
        {
            // A stylesheet failure is only logged, and docEstilos keeps its previous value.
            docEstilos=ParserCSS.ParseArchivo( Configuracion.LeerDatos()[1] +File.separator +"estilos"+File.separator+doc.getHojaEstilos() );
        }catch(Exception ex){Debug.imprimirError(ex);}
	filaActual = 0;
        elementoActual = 0;

	cargarFilas();
	cargarElementos( 0 );
	// Set only after both tables exist; while it is true, actualizarElemento and the listeners
	// read both tables.
	abierto = true;

	filas.setRowSelectionInterval( 0,0 );
	elementos.setRowSelectionInterval( 0,0 );

	contenedorFilas.getVerticalScrollBar().setValue( 0 );
	contenedorElementos.getVerticalScrollBar().setValue( 0 );
        if(flagOpen)
        {
            publicar( " - Archivo abierto",true);
            actualizarRecientes( file );
            // Removes the button left by an earlier opening of the same path so the file is not
            // listed twice.
            for(int i=0;i<panelBotonesArchivos.getComponentCount();i++)
                if(((JButton)panelBotonesArchivos.getComponent( i )).getToolTipText().equals( archivoActual ))
                    panelBotonesArchivos.remove(i );

            crearBotonArchivo( file.getName(),false );
            // (!posAbsRel()) == getPosRelative() holds exactly when the toolbar and the form
            // disagree; for example toolbar true and form false gives false == false, and the
            // toggle brings the toolbar in line with the file.
            if(!barraTareas.posAbsRel()==doc.getPosRelative() )
                barraTareas.cambiarEstadoPosRel();
        }
    }

    /**
     * Re-enables the active (disabled) button before another one becomes active and records the
     * current change flag in its background: lavender 153,153,255 for unsaved, white for saved.
     * The button's own listener reads this color back into cambiosFlag.
     */
    private void habilitaBotones()
    {
        for(int i=0;i<panelBotonesArchivos.getComponentCount();i++)
            if(panelBotonesArchivos.getComponent( i ).isEnabled()==false)
            {
                panelBotonesArchivos.getComponent( i ).setEnabled( true );
                if(cambiosFlag)
                    panelBotonesArchivos.getComponent( i ).setBackground(new java.awt.Color(153, 153, 255));
                else
                    panelBotonesArchivos.getComponent( i ).setBackground(new java.awt.Color(255, 255, 255));

            }
    }

    private void ponerTitulo(String archivoX)
    {
        // guardarFile later recovers the file name as the text two characters after the first
        // hyphen of this title, so the fixed prefix contains no hyphen; with an empty name the
        // title has none at all.
        if(archivoX.equals(""))
             setTitle(" iFG  internet Form Generator");
        else
        setTitle(" iFG  internet Form Generator - "+archivoX);
    }

    // La posicion de fila y elemento se guarda en el color de texto del boton activo
    private void grabarPosFilaElem(int fila,int elem)
    {
        // Only the active (disabled) button is written. The row goes into the red channel and the
        // element into the green one, for example row 12 and element 3 become Color(12, 3, 0).
        // Color accepts 0 to 255, so an index above 255 makes the constructor throw
        // IllegalArgumentException.
        for(int i=0;i<panelBotonesArchivos.getComponentCount();i++)
            if(panelBotonesArchivos.getComponent( i ).isEnabled()==false)
            {
                panelBotonesArchivos.getComponent( i ).setForeground(new java.awt.Color(fila, elem, 0));
                fila=panelBotonesArchivos.getComponent( i ).getForeground().getRed();
                elem=panelBotonesArchivos.getComponent( i ).getForeground().getGreen();
            }
    }

    private void borrarBoton()
    {
        // Removes the active file button; the caller then activates another or starts a blank
        // form.
        for(int i=0;i<panelBotonesArchivos.getComponentCount();i++)
            if(panelBotonesArchivos.getComponent( i ).isEnabled()==false)
                panelBotonesArchivos.remove(i );
    }

    private boolean chequearAbiertos(String archivoX)
    {
           // Returns false after switching to an existing button whose tooltip equals ruta plus
           // this name, so no second button is added; returns true when the file has no button
           // yet.
           for(int i=0;i<panelBotonesArchivos.getComponentCount();i++)
            if(((JButton)panelBotonesArchivos.getComponent( i )).getToolTipText().equals(ruta+archivoX))
            {
                ((JButton)panelBotonesArchivos.getComponent( i )).doClick();
                return false;
            }
           return true;
    }

    private boolean chequeaNuevoNoGuardado()
    {
        // Applies only to a changed form that has never been saved. Yes saves with a name prompt
        // and returns true, No returns false, and Cancel or closing the dialog returns true; the
        // file buttons treat true as a reason not to switch away.
        if(cambiosFlag==true && archivoActual.equals(""))
        {
            int guardar=0;
            if(cambiosFlag)
                guardar = JOptionPane.showConfirmDialog( this, "\u00bf Guarda el archivo nuevo antes de continuar ?","Guardar",JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE );
            if (guardar == JOptionPane.YES_OPTION )
                            guardarFile(true );
            else if(guardar == JOptionPane.NO_OPTION)
                return false;
                return true;
        }
        return false;
    }

    /**
     * Selects a row and an element, scrolls the rows pane, loads the row's elements, and shortly
     * afterwards (ThreadScroll) scrolls both panes again to the same cursor.
     */
    private void ubicaFilaElem(int fila,int elem)
    {
        // Ubica la fila y el elemento guardados en el boton
        filas.setRowSelectionInterval( fila,fila );
        ajustarScroll( 1,fila);
        cargarElementos( fila );
        elementos.setRowSelectionInterval( elem,elem );
        new ThreadScroll().start();
    }

    private void crearBotonArchivo(String archivoX,boolean borrarActual)
    {
        // A save under a new name passes true, so the old button is replaced instead of kept.
        if(borrarActual)
            borrarBoton();
        // Builds a button only when none exists for ruta plus this name; otherwise
        // chequearAbiertos has already switched to the existing one.
        if(chequearAbiertos(archivoX)){

            final JButton archivoB=new JButton(archivoX);
            final String archivoN=archivoX;
            // The listener keeps this Formulario; clicking the button later restores exactly this
            // object as doc, unsaved edits included.
            final Formulario docX=doc;
            archivoB.addActionListener( new ActionListener(){
                public void actionPerformed( ActionEvent ae )
                {
                    // Switching is refused when an unsaved new form was kept or cancelled (Yes or
                    // Cancel).
                    if(!chequeaNuevoNoGuardado())
                    {
                        // Order matters: the previously active button is re-enabled and colored
                        // with the current cambiosFlag before cambiosFlag is reloaded from this
                        // button's color.
                        habilitaBotones();
                        archivoB.setEnabled( false );
                        doc=docX;
                        try
                        {
                            docEstilos=ParserCSS.ParseArchivo( Configuracion.LeerDatos()[1] +File.separator +"estilos"+File.separator+doc.getHojaEstilos() );
                        }catch(Exception ex){Debug.imprimirError(ex);}
                        // Same toolbar alignment as in abrirFile: the toggle runs only when
                        // toolbar and form disagree.
                        if(!barraTareas.posAbsRel()==doc.getPosRelative() )
                            barraTareas.cambiarEstadoPosRel();
                        cargarFilas();cargarElementos( 0 );
                        ponerTitulo(archivoN);
                        // Restores the change flag that habilitaBotones recorded when this button
                        // was deactivated.
                        cambiosFlag=archivoB.getBackground().equals( new java.awt.Color(153, 153, 255) );
                        // A gray background marks the active button.
                        archivoB.setBackground(new java.awt.Color(204, 204, 204));
                        // Restores the cursor stored in the red and green channels of the text
                        // color.
                        ubicaFilaElem( archivoB.getForeground().getRed(),archivoB.getForeground().getGreen() );
                        actualizarBarra();
                        archivoActual=archivoB.getToolTipText();
                        ruta=archivoActual.substring( 0,archivoActual.lastIndexOf( File.separator )+1);
                        fc.setSelectedFile( new File(archivoActual) );
                        // Scrolls the strip to keep this button in view with a 200 pixel margin: a
                        // button at x 350 scrolls to 150, one at x 120 to 0.
                        contenedorArchivos.getHorizontalScrollBar().setValue( (archivoB.getX()>200) ? (archivoB.getX()-200) : 0 );
                        contenedorArchivos.getVerticalScrollBar().setValue( 9 );
                        // Fresh snapshot for the change checks of the list editors.
                        docFlag=doc.toXml();
                        publicarLISTO();
                    }
                }
            });
            // Deactivates the previous button, recording its flag, before the new one becomes
            // active.
            habilitaBotones();
            archivoB.setEnabled( false );
            archivoB.setBackground(new java.awt.Color(204, 204, 204));
            // The tooltip holds the full path and serves as the file's identity for
            // chequearAbiertos, abrirFile and the listener above.
            archivoB.setToolTipText(ruta+archivoX);
            // Index 0 puts the newest file first in the strip.
            panelBotonesArchivos.add( archivoB,0 );
            // The new button starts out holding the current cursor.
            grabarPosFilaElem(filaActual, elementoActual);
            // A new button means the file was just opened or saved, so nothing is pending.
            cambiosFlag=false;
            docFlag=doc.toXml();
            contenedorArchivos.getVerticalScrollBar().setValue( 9 );
            contenedorArchivos.getHorizontalScrollBar().setValue( 0 );
            panelBotonesArchivos.repaint();
            setVisible( true );
            contenedorArchivos.getVerticalScrollBar().setValue( 9 );
        }
    }

    /**
     * Closes the active file. With pending changes, guardarAntes runs unless
     * chequeaNuevoNoGuardado returned true, in which case it is skipped; a cancelled save stops
     * the close. Then the first remaining file becomes active, or a blank form is created when
     * none remain.
     */
    private void cerrarBoton()
    {
        if(cambiosFlag)
            if(!guardarAntes(false,chequeaNuevoNoGuardado()))
            {
                publicar( " Cerrando bot\u00f3n . . .  Orden Cancelada");
                return;
            }

        borrarBoton();
        if(panelBotonesArchivos.getComponentCount()>0)
            ((JButton)panelBotonesArchivos.getComponent( 0 )).doClick();
        else
            nuevoFormulario();

        panelBotonesArchivos.repaint();
	publicarLISTO();
    }
   
    /**
     * Closes every file: each first button is activated, saved with a name prompt if it has
     * changes, and removed. A failed or cancelled save stops and returns false with the remaining
     * files still open; otherwise it returns crearNuevo after starting a blank form when that is
     * true. salir relies on remaining buttons to detect that exiting must stop.
     */
    private boolean cerrarBotones(boolean crearNuevo)
    {
        chequeaNuevoNoGuardado();
        while(panelBotonesArchivos.getComponentCount()>0)
        {
            ((JButton)panelBotonesArchivos.getComponent( 0 )).doClick();
            if(cambiosFlag && !guardarFile(true ))
                return false;
        borrarBoton();
        }
        if(crearNuevo)
            nuevoFormulario();
        return crearNuevo;
    }

    /**
     * Saves every changed file: remembers the active button, activates each button in turn and
     * saves it without a name prompt when it has changes (a form without a path still gets the
     * chooser), then reactivates the original button.
     */
    private void guardartodo()
    {
        chequeaNuevoNoGuardado();
        int posBoton=-1;
        for(int i=0;i<panelBotonesArchivos.getComponentCount();i++)
            if(panelBotonesArchivos.getComponent( i ).isEnabled()==false)
                posBoton=i;

        for(int i=0;i<panelBotonesArchivos.getComponentCount();i++)
        {
            ((JButton)panelBotonesArchivos.getComponent( i )).doClick();
            if(cambiosFlag)
                guardarFile( false );
        }
        if(posBoton>=0)
            ((JButton)panelBotonesArchivos.getComponent( posBoton )).doClick();

    }

    /**
     * Installs a blank one-row form with no file name, used when the last file is closed. It
     * forces relative positioning on in both toolbar and form and clears the change flag.
     */
    private void nuevoFormulario()
    {
	filaActual = 0;
        elementoActual = 0;
	archivoActual = "";
	ponerTitulo("");
        doc=new Formulario( );
        
        try
        {
            docEstilos=ParserCSS.ParseArchivo( Configuracion.LeerDatos()[1] +File.separator +"estilos"+File.separator+doc.getHojaEstilos() );
        }catch(Exception e){Debug.imprimirError(e);}

	Fila temp2 = new Fila();
	temp2.add( new Elemento() );
	doc.add( temp2 );

	cargarFilas();
	cargarElementos( 0 );

	filas.setRowSelectionInterval( 0,0 );
	elementos.setRowSelectionInterval( 0,0 );

	contenedorFilas.getVerticalScrollBar().setValue(0);
	contenedorElementos.getVerticalScrollBar().setValue(0);
        doc.setTipoMen( "" );
        if(!barraTareas.posAbsRel())
        {
            barraTareas.cambiarEstadoPosRel(  );
            doc.setPosRelative( true );
        }
        cambiosFlag=false;
    }
    
    /**
     * Keeps the recent-files list in preferences as absolute paths each followed by ;, most recent
     * first. Opening a file removes all its earlier occurrences and puts it in front, so b;a;
     * becomes a;b; after opening a. The Recientes menu is then rebuilt with at most 7 numbered
     * entries, and the stored string is trimmed to those.
     */
    private void actualizarRecientes( File file )
    {
	String rec = preferencias.get("recientes","");
	String calledFile = "";
	int len =0;


        if( file != null )
        {
            calledFile = file.getAbsolutePath() + ";";

	    // Every occurrence is cut, so the path appears only once after it is prepended.
	    while( rec.indexOf( calledFile )>=0 )
            {
		len = calledFile.length();
		rec = rec.substring(0,rec.indexOf( calledFile ) )+rec.substring( rec.indexOf( calledFile ) + len );
	    }
  
            rec = calledFile + rec;
	    preferencias.put( "recientes",rec );
	}

	String [] reca = rec.split( ";" );
	recientes.removeAll();
	rec = "" ;
	// Limit of 7 entries; the rewritten preference string drops the older ones.
	for(int a=0;a < reca.length && a < 7;a++)
        {
	    final String nombre=reca[a];
            JMenuItem archivo = new JMenuItem( a+1+": "+nombre );
	    archivo.addActionListener(new ActionListener(){
                public void actionPerformed( ActionEvent ae )
                {
		    // A recent entry also offers to save pending changes first; Cancel keeps the current
		    // file open.
		    if(guardarAntes(false,false))
                    {
                        abrirFile( new File(nombre) );
                        fc.setSelectedFile( new File(nombre) );
                    }
                    else
                        publicar( " Orden Cancelada");
                }
            });
            recientes.add( archivo );
	    rec += nombre+";";
	}
	preferencias.put( "recientes",rec );
    }

	/**
	 * Saves doc, asking for a file name when pedirName is true or the form has none. It first runs
	 * the validation checks and builds a warning suffix, may offer the technical file name and a
	 * positioning choice, writes the XML with blocks restored, and finally posts a summary naming
	 * each problem found. Returns false when cancelled or on a write error, otherwise true,
	 * including when no form is open.
	 */
	private boolean guardarFile(boolean pedirName) {
		if(abierto) {
			// File name taken from the title (see ponerTitulo), used to restore the title if the
			// save is cancelled.
			String archivoMEM = getTitle().substring(getTitle().indexOf("-")+2);
			int temp = 0;
			String val = "";
			Calculos actual = doc.getCalculos();
			Vector<String> X = new Vector<String>();
			Vector<String> tempNames = new Vector<String>();
			actualizarElemento();
// **** Codigo de Validacion ****
// Nombres de los campos del formulario
			tempNames = agruparNames(ordenar(nameCampos("AreaTexto,Boton,CheckBox,Combo,Datos,Imagen,Oculto,Password,RadioBoton", true, false)));
			for(int i=0;i<tempNames.size();i++) val += tempNames.get(i).toString()+",";
			val+="qLV1,qFun,qTpM,qCCM";
			String[] nombres = Servicios.split(val,",");
			String[] calNames = actual.revisarNames();
// Atrape calculos con names no existentes
			val="";
			int countNames = 0;
			// Counts names used in the calculations that no field carries; a trailing chx is
			// stripped first, so a reference like abcchx matches a field named abc.
			for(int i=0;i<calNames.length;i++) {
				boolean flagName = true;
				for(int j=0;j<nombres.length;j++) if (calNames[i].replaceAll("chx$","").equals(Servicios.split(nombres[j],":")[0])) {
					flagName = false;
					break;
				}
				if(flagName) countNames++;
			}
			// Called for its side effects: nameCampos recounts sinName and agruparNames recounts
			// sameNameCount for this type list; the vector itself is replaced a few statements
			// later.
			X = agruparNames(ordenar(nameCampos("AreaTexto,Boton,CheckBox,Combo,Datos,Imagen,IFrame,ListaMenu,Oculto,Password,Tabla", true, false)));
			// Builds the warning suffix, with the leading con only on the first item. Example: 2
			// unnamed fields and one repeated name give " con 2 campos sin nombre, un nombre
			// repetido,".
			if(sinName==1) val+=" con un campo sin nombre,";
			else if(sinName>1) val+=" con " + sinName + " campos sin nombre,";
		    if(sameNameCount==1) val+=(val==""?" con":"") +" un nombre repetido,";
			else if(sameNameCount>1) val+=(val==""?" con ":" ")+sameNameCount + " nombres repetidos,";
			if(countNames==1) val+=(val==""?" con":"") +" un nombre no reconocido,";
			else if(countNames>1) val+=(val==""?" con ":" ")+countNames + " nombres no reconocidos,";
		    // Invalid names are those containing a character rejected by testChar.
		    X = probarNombres();
			if(X.size()==1) val+=(val==""?" con":"") +" un nombre no válido,";
			else if(X.size()>1) val+=(val==""?" con ":" ")+X.size() + " nombres no válidos,";
		    // Radio tests 1 to 3: groups with a single member, non-radio fields sharing a radio
		    // name, and groups with no selected button.
		    X = validaRadioboton(1);
			if(X.size()==1) val+=(val==""?" con":"") +" un grupo RB no válido,";
			else if(X.size()>1) val+=(val==""?" con ":" ")+X.size() + " grupos RB no válidos,";
		    X = validaRadioboton(2);
			if(X.size()==1) val+=(val==""?" con":"") +" un nombre RB repetido,";
			else if(X.size()>1) val+=(val==""?" con ":" ")+X.size() + " nombres RB repetidos,";
		    X = validaRadioboton(3);
			if(X.size()==1) val+=(val==""?" con":"") +" un RB no seleccionado,";
			else if(X.size()>1) val+=(val==""?" con ":" ")+X.size() + " RB's no seleccionados,";
			if(badOrigen==1) val+=(val==""?" con":"") +" un Origen DB errado,";
			else if(badOrigen>1) val+=(val==""?" con ":" ")+badOrigen + " Origenes DB errados,";
			// Formulario.validacion is static and records whether this save passed every check.
			if(val!="") Formulario.validacion = false;
			else Formulario.validacion = true;
			
// **** Fin Codigo de Validacion ****
			String actualX = archivoActual;
			// The chooser is skipped when the form already has a path and no prompt was asked for.
			if(pedirName || archivoActual=="") {
				temp = fc.showSaveDialog(iFG.this);
				if(temp==JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					ruta = file.getParent().toString()+File.separator;
					archivoActual = file.getPath();
					String archivo = file.getName();
					// The .xml extension is added here only for the title; archivoActual receives
					// it just before writing.
					if(!archivo.toLowerCase().endsWith(".xml")) archivo+=".xml";
					ponerTitulo(archivo);
					if(archivoActual != "") fc.ensureFileIsVisible(new File(archivoActual));
				} else if(temp==JFileChooser.CANCEL_OPTION) {
					publicar(" Guardando archivo . . .  Orden Cancelada");
					return false;
				}
			}
		    try {
				// Writes when no prompt was asked for, or when the chooser was approved.
				if(!pedirName || temp==JFileChooser.APPROVE_OPTION) {
					if(archivoActual != "" && abierto) {
						if(!archivoActual.toLowerCase().endsWith(".xml")) archivoActual+=".xml";
						actualizarElemento();
						// Technical name: ruta plus subs, tran and version plus .xml, so subs 01,
						// tran 23 and version 4 give 01234.xml in the same directory. It is
						// offered only when all three are set and it differs from the current
						// path; No switches to it and Cancel aborts with the old title restored.
						String archivoX = ruta+doc.getSubs()+doc.getTran()+doc.getVersion()+".xml";
						if(!doc.getSubs().equals("") && !doc.getTran().equals("") && !doc.getVersion().equals("") && !archivoX.equals(archivoActual)) {
							temp = JOptionPane.showConfirmDialog(iFG.this, "¿ Guarda con el nombre actual ?\n            "+archivoActual+"\n\nNota:  Si selecciona \"NO\" se guardará con el nombre técnico:\n            "+archivoX+"\n\n\n", "Cambiar nombre", JOptionPane.YES_NO_CANCEL_OPTION);
							if(temp==JOptionPane.NO_OPTION) {
								archivoActual = archivoX;
								ponerTitulo(doc.getSubs()+doc.getTran()+doc.getVersion()+".xml");
							} else if(temp==JOptionPane.CANCEL_OPTION) {
								publicar(" Guardando archivo . . .  Orden Cancelada");
								ponerTitulo(archivoMEM);
								return false;
							}
						}
						// Drops navigation entries whose fields no longer exist before the file is
						// written.
						arreglaMarcados();
						// When toolbar and form disagree on positioning, the user decides: Yes
						// stores relative, No or Cancel stores absolute, and the toolbar is then
						// brought in line with the choice.
						if(barraTareas.posAbsRel()!=doc.getPosRelative()) {
							temp = JOptionPane.showConfirmDialog(iFG.this, "¿ Guarda con Posición Relativa de Elementos ?\n            \n\nNota:  Si selecciona \"NO\" o \"Cancela\" se guardará con Posición Absoluta", "Posición Relativa", JOptionPane.YES_NO_CANCEL_OPTION);
							if(temp!=JOptionPane.NO_OPTION && temp!=JOptionPane.CANCEL_OPTION) { doc.setPosRelative(true); }
							else { doc.setPosRelative(false); }
							if(barraTareas.posAbsRel()!=doc.getPosRelative()) barraTareas.cambiarEstadoPosRel();
						}
						// Blocks are re-added to the flattened model for writing.
						// DataOutputStream.writeBytes keeps only the low eight bits of each char,
						// so the XML text is written one byte per character.
						try (FileOutputStream fos = new FileOutputStream(archivoActual)) {
						DataOutputStream out = new DataOutputStream(fos);
						out.writeBytes(ParserBloques.agregarBloques(doc).toXml());
						out.close();
						}
						// temp equal to 0 selects the guardado wording below;
						// JFileChooser.APPROVE_OPTION and JOptionPane.YES_OPTION are also 0.
						temp = 0;
						cambiosFlag = false;
						docFlag = doc.toXml();
						// A save to a different path, after an earlier non-empty one, replaces the
						// old button; otherwise a button is created only if none exists for the
						// file.
						crearBotonArchivo(archivoActual.substring(archivoActual.lastIndexOf(File.separator)+1), !actualX.equals("") && !actualX.equals(archivoActual));
					}
				}
			} catch (FileNotFoundException e) {
				Debug.imprimirError(e);
				publicar("  NO SE PUDO GUARDAR :  Archivo de \"sólo lectura\": "+e.toString(),false);
				return false;
			} catch (Exception e) {
				Debug.imprimirError(e);
				publicar("  E R R O R :  Formulario con problemas: "+e.toString(),false);
				return false;
			}
			// estiloCampos counts, through doc.incSinEstilo, the elements that have no style after
			// this reset.
			doc.resetSinEstilo();
// **** Codigo de Validacion ****
			estiloCampos("AreaTexto,Boton,CheckBox,ClonarFila,Combo,Cuadrado,Datos,Etiqueta,IFrame,Imagen,ListaForms,ListaTabs,Password,RadioBoton,Tabla", false);
	        if(doc.getSinEstilo()==1) val+=(val==""?" con":" ")+" un elemento sin estilo";
	        else if(doc.getSinEstilo()>1) val+=(val==""?" con ":" ") + doc.getSinEstilo()+" elementos sin estilo";
			else if(val!="") val = val.substring(0,val.length()-1);
			if(!Formulario.validacion) val+=".    ¡NO VALIDADO!";
			if(temp==0) {
				if(val!="") val = " ADVERTENCIA:  Archivo guardado"+val;
				else val = " - Archivo guardado";
			} else {
				if(val!="") val = " ADVERTENCIA:  Archivo NO guardado"+val;
				else val = " - Archivo NO guardado";
			}
			// Shown in the normal color only when the form validated; red with a beep otherwise.
			publicar(val, Formulario.validacion);
// **** Fin Codigo de Validacion ****
		}
        return true;
    } // fin guardarFile

	private boolean nuevoFile() { return nuevoFile(false); }
	/**
	 * Creates a new form after offering to save the current one. From the menu it asks for the
	 * number of rows and, for each row, the number of elements; desdeGenGraf true, as sent over
	 * RMI, uses one row of one element without asking. Afterwards the form properties dialog
	 * opens, positioning is set to relative and the change flag is cleared.
	 */
	private boolean nuevoFile(Boolean desdeGenGraf) {
		if(!guardarAntes(false,false)) { publicar(" Guardando archivo . . .  Orden Cancelada"); return false; }
		String temp;
		if(!desdeGenGraf) temp = JOptionPane.showInputDialog(iFG.this, "¿ Cuántas Filas ?", "Nuevo Documento", JOptionPane.QUESTION_MESSAGE);
		else temp = "1";
		if(temp!=null) {
			habilitaBotones();
			// abierto is false while the form is built, so nuevaFila appends rows at the end
			// instead of after filaActual.
			abierto = false; archivoActual = "";
			ponerTitulo("");
			doc = new Formulario();
			try {
				docEstilos = ParserCSS.ParseArchivo(Configuracion.LeerDatos()[1] + File.separator + "estilos" +File.separator + doc.getHojaEstilos());
			} catch (Exception e) {
				Debug.imprimirError(e);
			}
			int cuantos = 1; 
			try {
				// Prefixing 0 turns an empty answer into 0; "3" parses as 3, and text that is not
				// a number leaves the default 1.
				cuantos = Integer.parseInt("0"+temp,10);
			} catch(Exception e) {
				Debug.imprimirError(e);
			}
			filaActual=0; elementoActual=0;
			if(cuantos<1) cuantos=1;
			// Each added row continues the loop; if the first row's prompt is cancelled, a default
			// one-element row is added instead, and a later cancel simply stops with the rows made
			// so far.
			for(int a=0; a<cuantos; a++) { if(nuevaFila(desdeGenGraf)) continue; if(a==0) { Fila temp2 = new Fila(); temp2.add(new Elemento()); doc.add(temp2);} break;	}
			cargarFilas(); cargarElementos(0); abierto = true;
			filas.setRowSelectionInterval(0, 0); elementos.setRowSelectionInterval(0, 0);
			contenedorFilas.getVerticalScrollBar().setValue(0); contenedorElementos.getVerticalScrollBar().setValue(0);
			doc.setTipoMen(""); doc.setPosRelative(true);
			EditarPropiedades ep = new EditarPropiedades(this,doc);
			ep.setVisible(true);
			// Because doc was just set relative, this toggles the toolbar exactly when it is not
			// in relative mode.
			if(!barraTareas.posAbsRel() || barraTareas.posAbsRel()!=doc.getPosRelative()) barraTareas.cambiarEstadoPosRel();
			publicar(" - Archivo nuevo",true);
			cambiosFlag = false;			
		} else { publicar(" Abriendo archivo nuevo . . .  Orden Cancelada"); return false; }
		return true;
	} // fin nuevoFile

	/**
	 * Builds a form with GeneradorAutomatico (null means the wizard was cancelled) and installs it
	 * like a new file, then asks right away for a file name. The form properties dialog follows,
	 * and the snapshot is refreshed at the end.
	 */
	private boolean generarFormulario() {
		if(!guardarAntes(false,false)) { publicar(" Guardando archivo . . .  Orden Cancelada"); return false; }
		Formulario doc2 = new GeneradorAutomatico().generarFormulario();
		if(doc2!=null) {
			abierto=false; filaActual=0; elementoActual=0; archivoActual = ""; ponerTitulo("");
			doc=doc2;
			try {
				docEstilos = ParserCSS.ParseArchivo(Configuracion.LeerDatos()[1] + File.separator + "estilos" +File.separator + doc.getHojaEstilos());
			} catch (Exception ex) {
				Debug.imprimirError(ex);
			}      
			cargarFilas(); cargarElementos(0);
			filaActual=0; elementoActual=0;
			abierto=true;
			filas.setRowSelectionInterval(0, 0); elementos.setRowSelectionInterval(0, 0);
			contenedorFilas.getVerticalScrollBar().setValue(0); contenedorElementos.getVerticalScrollBar().setValue(0);
			doc.setTipoMen("");
			habilitaBotones();
			publicar(" - Archivo generado con Wizard.   Esperando nombre para archivo . . .");
			// cambiosFlag is the inverse of the save result, so a cancelled save leaves the form
			// marked as changed.
			cambiosFlag = !guardarFile(true);
			editarFormulario();
			docFlag = doc.toXml();
			publicar(" - Archivo generado con Wizard.",true);
		} else { publicar(" Generando formulario . . .  Orden Cancelada"); return false; }
		return true;
	} // fin generarFormulario

	/**
	 * Copies the current element's and the current row's table cells into doc; most actions run
	 * this sync first. A reordered table is rebuilt before reading, since cells are read by
	 * position. If the Tipo cell differs from the element's type, the element is replaced by a
	 * fresh instance of that class after confirmation (none is asked when the old type is empty)
	 * and its other cells are reset; otherwise Texto through Z are copied. Always returns true.
	 */
	private boolean actualizarElemento() {
		int cambiarTipo=-1;
		if(abierto) {
			// Column names are checked in order; a drag that changed them forces a rebuild that
			// keeps the same element selected.
			if(!elementos.getColumnName(0).equals("No.") || !elementos.getColumnName(1).equals("Tipo") || !elementos.getColumnName(2).equals("Texto") || !elementos.getColumnName(3).equals("Estilo") || !elementos.getColumnName(4).equals("Origen DB") || !elementos.getColumnName(5).equals("X") || !elementos.getColumnName(6).equals("Y") || !elementos.getColumnName(7).equals("W") || !elementos.getColumnName(8).equals("H") || !elementos.getColumnName(9).equals("Z")) {
				int auxE=elementoActual;
				cargarElementos(filaActual);
				elementos.setRowSelectionInterval(auxE, auxE);
			}
			if(!filas.getColumnName(0).equals("No.") || !filas.getColumnName(1).equals("Tab") || !filas.getColumnName(2).equals("X") || !filas.getColumnName(3).equals("H") || !filas.getColumnName(4).equals("B") || !filas.getColumnName(5).equals("#")) {
				int auxF=filaActual;
				cargarFilas();
				filas.setRowSelectionInterval(auxF, auxF);
			}
			estilos = new JComboBox<String>(docEstilos.getEstilosX());
			Elemento temp = doc.getElemento(filaActual, elementoActual);
			String tipo = getValor(1);
			String tipoOld = temp.getTipo();
			if(borrarFlag && !tipoOld.equalsIgnoreCase(tipo)) {			
				cambiarTipo = tipoOld.equalsIgnoreCase("") ? JOptionPane.YES_OPTION : JOptionPane.showConfirmDialog(this, "Se borrarán los atributos de este elemento. ¿ Desea continuar ?", "Advertencia", JOptionPane.YES_NO_OPTION);
				if(cambiarTipo == JOptionPane.YES_OPTION) {
					try {
						// The Tipo cell must name a class of the Formas model package with a
						// no-argument constructor; if instantiation fails, the old element stays
						// and the error is only logged.
						temp = (Elemento) Class.forName("com.TorraVio.xml.Formas."+tipo, true, iFG.class.getClassLoader()).newInstance();
					} catch (Exception e) {
						Debug.imprimirError(e);
					}
					doc.getFila(filaActual).set(elementoActual, temp);
					// Resets Texto, Estilo and Origen DB to empty and X through Z to 0 for the new
					// element.
					elementos.setValueAt("", elementoActual, 2);
					elementos.setValueAt("", elementoActual, 3);
					elementos.setValueAt("", elementoActual, 4);
					elementos.setValueAt(new Integer(0), elementoActual, 5);
					elementos.setValueAt(new Integer(0), elementoActual, 6);
					elementos.setValueAt(new Integer(0), elementoActual, 7);
					elementos.setValueAt(new Integer(0), elementoActual, 8);
					elementos.setValueAt(new Integer(0), elementoActual, 9);					
					cambiosFlag = true;
				} else {
					// On No, the Tipo cell is set back to the old type.
					tipo = tipoOld;
					elementos.setValueAt(tipo, elementoActual, 1);
				}
			} else if(borrarFlag) {
				// Skipped while borrarFlag is false, so cells of a deleted row are not written
				// into the row that takes its index.
				temp.setTexto(getValor(2));
				temp.setEstilo(getValor(3));
				temp.setOrigen(new Origen(getValor(4)));
				temp.setX(getValor(5));
				temp.setY(getValor(6));
				temp.setW(getValor(7));
				temp.setH(getValor(8));
				temp.setZ(getValor(9));
			}
			// editCellAt first stops any editor active in the rows table, which commits a value
			// still being typed before the row cells are read below.
			filas.editCellAt(0, 0);
			Fila temp2 = doc.getFila(filaActual);
			// Row cells 1 to 4 (Tab, X, H, B) are copied to the current Fila as strings.
			temp2.setTab(filas.getValueAt(filaActual, 1).toString());
			temp2.setX(filas.getValueAt(filaActual, 2).toString());
			temp2.setH(filas.getValueAt(filaActual, 3).toString());
			temp2.setBloque(filas.getValueAt(filaActual, 4).toString());
		}
		return true;
	} // fin actualizarElemento

	/**
	 * Cell of the current element row as text; an empty cell gives an empty string.
	 */
	private String getValor(int columna) {
		Object temp = elementos.getValueAt(elementoActual, columna);
		return temp != null ? temp.toString() : "";
	} //fin getValor

	private boolean ajustarScroll(int contenedor, int linea) {
		switch(contenedor) {
			case 1 : contenedorFilas.getVerticalScrollBar().setValue(0);
					 if (16*doc.size() > contenedorFilas.getVerticalScrollBar().getVisibleAmount()) contenedorFilas.getVerticalScrollBar().setValue(16*(linea-(contenedorFilas.getVerticalScrollBar().getVisibleAmount()/32)));
					 filaActual = linea;
					 filas.repaint();
					 grabarPosFilaElem(filaActual, elementoActual);
					 return true;
			case 2 : contenedorElementos.getVerticalScrollBar().setValue(0);
					 if (16*doc.getFila(filaActual).size() > contenedorElementos.getVerticalScrollBar().getVisibleAmount()) contenedorElementos.getVerticalScrollBar().setValue(16*(linea-(contenedorElementos.getVerticalScrollBar().getVisibleAmount()/32)));
					 elementoActual = linea;
					 elementos.repaint();
					 grabarPosFilaElem(filaActual, elementoActual);
					 return true;
			default: return false;
		} // fin switch
	} // fin ajustarScroll

	private boolean nuevaFila() { return nuevaFila(false); }
	/**
	 * Adds a row of empty elements: after the current row when a form is open, otherwise at the
	 * end. The prompt shows the new row's 1-based number and asks how many elements it gets;
	 * desdeGenGr true uses one without asking. Cancel returns false.
	 */
	private boolean nuevaFila(Boolean desdeGenGr) {
		publicar(" Creando Fila . . .");
		String temp;
		if(!desdeGenGr) temp = JOptionPane.showInputDialog(iFG.this, "Fila: " + (abierto?(filaActual+2):(doc.size()+1)) + "\n¿ Cuántos Elementos ?", "Añadir Fila", JOptionPane.QUESTION_MESSAGE); else temp="1";
		if(temp!=null) {
			int cuantos=1;
			try {
				// Same parsing as in nuevoFile: an empty answer gives 0, which is raised to 1
				// below.
				cuantos=Integer.parseInt("0"+temp,10);
			} catch (Exception e) {
				Debug.imprimirError(e);
			}
			if(cuantos<1) cuantos = 1;
			Fila temp2 = new Fila();
			for(int a=0; a<cuantos; a++) temp2.add(new Elemento());
			// When no form is open, the row goes to the end but the selection stays on filaActual.
			int filaNueva = abierto?(filaActual+1):filaActual;
			if(abierto) doc.add(filaNueva,temp2); else doc.add(doc.size(), temp2);
			cargarFilas(); cargarElementos(filaNueva);
			filas.setRowSelectionInterval(filaNueva, filaNueva);
			ajustarScroll(1, filaNueva);
			cambiosFlag = true;
			publicar(" - Fila nueva",true);
		} else { publicar(" Creando Fila . . .  Orden Cancelada"); return false; }
		return true;
	} // fin nuevaFila

	/**
	 * Deletes the current row after confirmation, or without it when borrar is true, as
	 * filaSecuencia does to undo a copy. The last remaining row can never be deleted.
	 */
	private boolean borrarFila(boolean borrar) {
		int cuantosHay = doc.size();
		if(cuantosHay==1) { publicar(" No puede borrar la última fila",false); return false; }
		publicar(" Borrando Fila . . .");
		if (borrar || JOptionPane.showConfirmDialog(iFG.this, "¿ Borrar la fila " + (filaActual+1) + " ?", "Borrar Fila", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			int cual;
			// Disables the element write-back while the tables reload, because the element table
			// still holds the deleted row's cells.
			borrarFlag = false;
			elementoActual = 0;
			doc.remove(filaActual);
			// Deleting the final row moves the cursor up: with 5 rows, deleting index 4 leaves
			// filaActual at 3.
			if(filaActual >= (cuantosHay-1)) filaActual--;
			cargarFilas(); filas.setRowSelectionInterval((cual=filaActual), filaActual);
			ajustarScroll(1, cual);
			cargarElementos(filaActual);
			borrarFlag = true;
			cambiosFlag = true;
			publicar(" - Fila " + (filaActual+1) + " borrada",true);
		} else { publicar(" Borrando Fila " + (filaActual+1) + "  . . .  Orden Cancelada"); return false; }
		return true;
	} // fin borrarFila

    /**
     * Mueve la fila actual dentro del formulario
     */
    private boolean moverFila(final int cuanto)
    {
        final int cuantosHay = doc.size();
        // Moves only when the target index stays within 0 to size-1, so row 0 cannot move by -1;
        // the method returns true either way.
        if ((cuantosHay - 1 >= filaActual + cuanto) && (filaActual + cuanto >= 0))
        {
            doc.moverObjeto(filaActual, cuanto);
            filaActual = filaActual + cuanto;
            cargarFilas();
            filas.setRowSelectionInterval(filaActual, filaActual);
            ajustarScroll(1, filaActual);
            cambiosFlag = true;
            publicar(" - Fila " + (filaActual + 1) + " desplazada", true);
        }
        return true;
    }

    /**
     * Crea un nuevo elemento en el caret y formulario actual
     */
    private boolean nuevoElemento()
    {
        publicar(" Creando Elemento . . .");
        // The new empty element goes right after the current one; cargarFilas refreshes the row's
        // element count.
        final int elmtoNuevo = elementoActual + 1;
        doc.getFila(filaActual).add(elmtoNuevo, new Elemento());
        cargarFilas();
        cargarElementos(filaActual);
        elementos.setRowSelectionInterval(elmtoNuevo, elmtoNuevo);
        ajustarScroll(2, elmtoNuevo);
        cambiosFlag = true;
        publicar(" - Elemento nuevo", true);
        return true;
    }

    /**
     * Crea un nuevo elemento del tipo elegido
     */
    private boolean nuevoElemento(final String tipoElmto)
    {
        Elemento o;
        final int elmtoNuevo = elementoActual + 1;
        // Only these type names create an element; any other name adds nothing. The matching
        // subclass replaces the plain Elemento created first.
        if (tipoElmto.matches("AreaTexto|Boton|CheckBox|Combo|Cuadrado|Datos|Etiqueta|Imagen|ListaForms|ListaTabs|ListaValores|Oculto|Password|RadioBoton"))
        {
            o = new Elemento();
            if (tipoElmto.equals("AreaTexto"))
            {
                o = new AreaTexto();
            }
            else if (tipoElmto.equals("Boton"))
            {
                o = new Boton();
            }
            else if (tipoElmto.equals("CheckBox"))
            {
                o = new CheckBox();
            }
            else if (tipoElmto.equals("Combo"))
            {
                o = new Combo();
            }
            else if (tipoElmto.equals("Cuadrado"))
            {
                o = new Cuadrado();
            }
            else if (tipoElmto.equals("Datos"))
            {
                o = new Datos();
            }
            else if (tipoElmto.equals("Etiqueta"))
            {
                o = new Etiqueta();
            }
            else if (tipoElmto.equals("Imagen"))
            {
                o = new Imagen();
            }
            else if (tipoElmto.equals("ListaForms"))
            {
                o = new ListaForms();
            }
            else if (tipoElmto.equals("ListaTabs"))
            {
                o = new ListaTabs();
            }
            else if (tipoElmto.equals("ListaValores"))
            {
                o = new ListaValores();
            }
            else if (tipoElmto.equals("Oculto"))
            {
                o = new Oculto();
            }
            else if (tipoElmto.equals("Password"))
            {
                o = new Password();
            }
            else if (tipoElmto.equals("RadioBoton"))
            {
                o = new RadioBoton();
            }
            // Default name is the type plus the 1-based row plus the 1-based position, so a Datos
            // added as element 3 of row 2 is named Datos23.
            o.setTexto(tipoElmto + (filaActual + 1) + (elmtoNuevo + 1));
            o.setX(100);
            o.setY(30);
            // Boxes and images start at 100 x 100 with a default line style or image; tab and form
            // lists start at 100 x 25 with style LTabs and a fixed initial url value; a button
            // gets a default caption.
            if (tipoElmto.matches("Cuadrado|Imagen"))
            {
                o.setW(100);
                o.setH("100");
                if (tipoElmto.equals("Cuadrado"))
                {
                    o.setEstilo("Linea");
                }
                if (tipoElmto.equals("Imagen"))
                {
                    ((Imagen) o).setSrc("logo.png");
                }
            }
            else if (tipoElmto.matches("ListaForms|ListaTabs"))
            {
                o.setW(100);
                o.setH("25");
                o.setEstilo("LTabs");
                if (tipoElmto.equals("ListaForms"))
                {
                    ((ListaForms) o).setUrl("00000101");
                }
                if (tipoElmto.equals("ListaTabs"))
                {
                    ((ListaTabs) o).setUrl("1");
                }
            }
            else if (tipoElmto.matches("Boton"))
            {
                ((Boton) o).setDatos("rótulo");
            }
            doc.getFila(filaActual).add(elmtoNuevo, o);
        }
        // This method does not set cambiosFlag itself; enviarMensaje, which calls it, does.
        cargarFilas();
        cargarElementos(filaActual);
        elementos.setRowSelectionInterval(elmtoNuevo, elmtoNuevo);
        elementos.setValueAt(tipoElmto, elmtoNuevo, 1);
        ajustarScroll(2, elmtoNuevo);
        return true;
    }

    /**
     * Copia el elemento seleccionado al Portapapeles
     */
    private boolean copiarElemento()
    {
        // Clipboard contents are merged: a row already on the clipboard is kept alongside the new
        // element. With no row there, reading it throws or yields null, and a null row makes
        // setFila fail on clone, so either way the catch stores the element alone.
        if (noAbierto())
            return false;
        Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this);
        try
        {
            t = new DatosPortaPapeles((Fila) t.getTransferData(DATAFLAVOR_FILA), doc.getElemento(filaActual, elementoActual));
        }
        catch (final Exception e)
        {
            t = new DatosPortaPapeles(doc.getElemento(filaActual, elementoActual));
        }
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(t, this);
        publicar(" - Elemento " + (elementoActual + 1) + " copiado", true);
        return true;
    }

    /**
     * Corta el elemento seleccionado al Portapapeles
     */
    private boolean cortarElemento()
    {
        // Copies first; borrarElemento then asks for confirmation, and refusing leaves the copy on
        // the clipboard without deleting.
        copiarElemento();
        if (borrarElemento())
        {
            publicar(" - Elemento " + (elementoActual + 1) + " cortado y copiado", true);
        }
        else
        {
            publicar(" - Elemento " + (elementoActual + 1) + " copiado y no cortado", true);
        }
        return true;
    }

    /**
     * Pega un elemento del Portapapeles
     */
    private boolean pegarElemento()
    {
        if (noAbierto())
            return false;
        // Pastes after the current element; any failure, such as a clipboard without an element,
        // is reported and changes nothing.
        final int elmtoNuevo = elementoActual + 1;
        Transferable e;
        try
        {
            e = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this);
            doc.getFila(filaActual).add(elmtoNuevo, e.getTransferData(DATAFLAVOR_ELEMENTO));
        }
        catch (final Exception exc)
        {
            publicar(" - Error al pegar", false);
            return false;
        }
        cargarFilas();
        cargarElementos(filaActual);
        elementos.setRowSelectionInterval(elmtoNuevo, elmtoNuevo);
        ajustarScroll(2, elmtoNuevo);
        cambiosFlag = true;
        publicar(" - Elemento pegado", true);
        return true;
    }

    /**
     * Copia la fila seleccionada al Portapapeles
     */
    private boolean copiarFila()
    {
        if (noAbierto())
            return false;
        // Keeps an element already on the clipboard next to the copied row, mirroring
        // copiarElemento.
        Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this);
        try
        {
            t = new DatosPortaPapeles(doc.getFila(filaActual), (Elemento) t.getTransferData(DATAFLAVOR_ELEMENTO));
        }
        catch (final Exception e)
        {
            t = new DatosPortaPapeles(doc.getFila(filaActual));
        }
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(t, this);
        publicar(" - Fila " + (filaActual + 1) + " copiada", true);
        return true;
    }

    /**
     * Corta la fila seleccionada al Portapapeles
     */
    private boolean cortarFila()
    {
        copiarFila();
        // borrarFila(false) asks for confirmation and refuses to delete the only row.
        if (borrarFila(false))
        {
            publicar(" - Fila " + (filaActual + 1) + " cortada y copiada", true);
        }
        else
        {
            publicar(" - Fila " + (filaActual + 1) + " copiada y no cortada", true);
        }
        return true;
    }

    /**
     * Pega una fila del Portapapeles a continuacion de la fila actual
     */
    private boolean pegarFila()
    {
        if (noAbierto())
            return false;
        // Inserts after the current row; selecting the new row makes the row listener load its
        // elements.
        final int filaNueva = (filaActual + 1);
        Transferable e;
        try
        {
            e = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this);
            doc.add(filaNueva, e.getTransferData(DATAFLAVOR_FILA));
        }
        catch (final Exception exc)
        {
            publicar(" - Error al pegar", false);
            return false;
        }
        cargarFilas();
        cargarElementos(filaActual);
        filas.setRowSelectionInterval(filaNueva, filaNueva);
        ajustarScroll(1, filaNueva);
        cambiosFlag = true;
        publicar(" - Fila pegada", true);
        return true;
    }

    /**
     * Borra un elemento del caret y formulario actual
     */
    private void borrarElemento(final int fila, final int elmto)
    {
        // Delete requested over RMI, with no confirmation. The row size is read through
        // filaActual, which enviarMensaje sets equal to fila beforehand. A one-element row first
        // gets a new empty element so it never ends up empty.
        final int cuantosHay = doc.getFila(filaActual).size();
        if (cuantosHay == 1)
        {
            nuevoElemento();
        }
        doc.getFila(fila).borrarObjeto(elmto);
        // The selection moves up one when the deleted element was the last one.
        final int cual = (elementoActual >= (cuantosHay - 1)) ? (elementoActual - 1) : elementoActual;
        cargarElementos(filaActual);
        cargarFilas();
        filas.setRowSelectionInterval(filaActual, filaActual);
        elementos.setRowSelectionInterval(cual, cual);
        ajustarScroll(2, cual);
        cambiosFlag = true;
        return;
    }

    /**
     * Borra el elemento en el caret o los elementos seleccionados
     */
    private boolean borrarElemento()
    {
        // Refuses when the row would become empty: a single element, or every element selected.
        final int cuantosHay = doc.getFila(filaActual).size();
        if (cuantosHay == 1 || elementos.getSelectedRowCount() == cuantosHay)
        {
            publicar(" No puede borrar el último elemento", false);
            return false;
        }
        if (elementos.getSelectedRowCount() > 1)
        {
            if (JOptionPane.showConfirmDialog(this, "Borrar " + elementos.getSelectedRowCount() + " elementos de la fila " + (filaActual + 1) + "?", "Borrar Elemento", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            {
                publicar(" Borrando elementos  . . . Orden Cancelada");
                return false;
            }
            final int numF = elementos.getSelectedRowCount() - 1;
            final int[] queF = elementos.getSelectedRows();
            // Deletes from the highest selected index down, so the lower indexes stay valid; a
            // selection {1, 3} removes 3 and then 1.
            for (int i = numF; i >= 0; i--)
            {
                elementoActual = queF[i];
                doc.getFila(filaActual).borrarObjeto(elementoActual);
            }
            publicar(" - " + (numF + 1) + " elementos de la fila " + (filaActual + 1) + " han sido borrados", true);
        }
        else
        {
            if (JOptionPane.showConfirmDialog(this, "Borrar el elemento " + (elementoActual + 1) + " de la fila " + (filaActual + 1) + "?", "Borrar Elemento", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            {
                publicar(" Borrando elemento " + (elementoActual + 1) + " . . . Orden Cancelada");
                return false;
            }
            doc.getFila(filaActual).borrarObjeto(elementoActual);
            publicar(" - Elemento " + (elementoActual + 1) + " borrado", true);
        }
        // If the cursor now points past the end, it steps back one.
        final int cual = (elementoActual >= doc.getFila(filaActual).size()) ? (elementoActual - 1) : elementoActual;
        cargarElementos(filaActual);
        cargarFilas();
        filas.setRowSelectionInterval(filaActual, filaActual);
        elementos.setRowSelectionInterval(cual, cual);
        ajustarScroll(2, cual);
        cambiosFlag = true;
        return true;
    }

    /**
     * Mueve el elemento (o elementos seleccionados) en el caret a la izquierda o derecha del formulario actual
     */
    private boolean moverElemento(int cuanto)
    {
        // A zero step moves nothing.
        if (cuanto == 0)
        {
            return true;
        }
        final int cuantosHay = doc.getFila(filaActual).size();
        int cual = 0;
        if (elementos.getSelectedRowCount() > 1)
        {
            final int numF = elementos.getSelectedRowCount();
            final int[] queF = elementos.getSelectedRows();
            // Moving down starts from the last selected element so moved elements never overtake
            // each other, and is refused when the last selected one is already at the end.
            // Example: {2, 3} down by one moves 3 to 4, then 2 to 3.
            if (cuanto > 0 && queF[numF - 1] != cuantosHay - 1)
            {
                for (int i = numF - 1; i >= 0; i--)
                {
                    doc.getFila(filaActual).moverObjeto(queF[i], cuanto);
                }
                cambiosFlag = true;
                publicar(" - " + numF + " Elementos desplazados", true);
            }
            else if (cuanto < 0 && queF[0] != 0)
            {
                // Moving up starts from the first selected element and is refused when it is
                // already at index 0.
                for (int i = 0; i < numF; i++)
                {
                    doc.getFila(filaActual).moverObjeto(queF[i], cuanto);
                }
                cambiosFlag = true;
                publicar(" - " + numF + " Elementos desplazados", true);
            }
            else
            {
                publicar(" Grupo de Elementos seleccionado no admite desplazamiento");
                return false;
            }
            cargarElementos(filaActual);
            // Reselects the same group at its shifted positions.
            cual = queF[0] + cuanto;
            elementos.setRowSelectionInterval(cual, cual);
            for (int i = 1; i < numF; i++)
            {
                cual = queF[i] + cuanto;
                elementos.addRowSelectionInterval(cual, cual);
            }
        }
        else
        {
            // Single element: moves only when the target stays within the row.
            if ((cuantosHay - 1 >= elementoActual + cuanto) && (elementoActual + cuanto >= 0))
            {
                doc.getFila(filaActual).moverObjeto(elementoActual, cuanto);
                cual = elementoActual + cuanto;
                cargarElementos(filaActual);
                elementos.setRowSelectionInterval(cual, cual);
                cambiosFlag = true;
                publicar(" - Elemento " + (elementoActual + 1) + " desplazado", true);
            }
        }
        ajustarScroll(2, cual);
        return true;
    }

    /**
     * Abre el Editor de Estilos
     */
    private boolean abrirEstilos()
    {
        // Needs a stylesheet name in the form. The editor is created once, and closing it
        // re-parses the sheet into docEstilos and reloads the element table; a hidden editor
        // reloads the current sheet before it is shown again.
        if (!doc.getHojaEstilos().equals(""))
        {
            publicar(" Editando Estilos . . .");
            if (editorEstilos == null)
            {
                editorEstilos = new iSG(false);
                editorEstilos.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                editorEstilos.CargarURL(doc.getHojaEstilos());
                editorEstilos.addWindowListener(new WindowAdapter() {

                    @Override
                    public void windowClosed(WindowEvent e)
                    {
                        requestFocus();
                        if (!doc.getHojaEstilos().equals(""))
                        {
                            actualizarEstilos();
                        }
                        publicar(" - Estilo editado", true);
                    }

                });
            }
            else
            {
                if (editorEstilos.isVisible())
                {
                    editorEstilos.setVisible(true);
                }
                else
                {
                    editorEstilos.CargarURL(doc.getHojaEstilos());
                    editorEstilos.setVisible(true);
                }
            }
        }
        else
        {
            publicar(" No hay hoja de estilos definida. Ingrese a 'Editar' > 'Editar Formulario' . . .", false, false);
        }
        return true;
    }

    /**
     * Abre el Presentador de Campos Consultables
     */
    private boolean camposConsultables()
    {

        // Created on demand; cambiarIslasCC drops it so that the next opening builds one for the
        // new field set.
        if (presentarCC == null)
        {
            presentarCC = new CodigoCampo();
        }
        presentarCC.setVisible(true);
        return true;
    }

    /**
     * Habilita las opciones de menu de los juegos de Tabs
     */
    private void habilitaMenuTab()
    {
        juegoBlue.setEnabled(true);
        juegoGray.setEnabled(true);
        juegoRed.setEnabled(true);
        juegoGreen.setEnabled(true);
    }

    /**
     * Copia la hoja de estilos del juego elegido sobre la hoja de estilos del formulario
     */
    private boolean cambiarHojaEstilos(final String juego)
    {
        FileInputStream fis;
        FileOutputStream fos;
        String ruta;
        try
        {
            // Overwrites the form's stylesheet with the theme's copy:
            // <base>/estilos/Hoja<theme>/<sheet> is copied over <base>/estilos/<sheet>, so theme
            // Blue and sheet f.css copy estilos/HojaBlue/f.css to estilos/f.css. The sheet is then
            // re-parsed; an IOException is reported and returns false.
            ruta = Configuracion.LeerDatos()[1] + File.separator + "estilos" + File.separator;
            fis = new FileInputStream(ruta + "Hoja" + juego + File.separator + doc.getHojaEstilos());
            fos = new FileOutputStream(ruta + doc.getHojaEstilos());
            final FileChannel sourceFileChannel = fis.getChannel();
            final FileChannel destinationFileChannel = fos.getChannel();
            sourceFileChannel.transferTo(0, sourceFileChannel.size(), destinationFileChannel);
            fis.close();
            fos.close();
            actualizarEstilos();
            return true;
        }
        catch (final IOException ioe)
        {
            Debug.imprimirError(ioe);
            publicar(" Error al Generar Copia de Hoja de Estilos", false, true);
            return false;
        }
    }

    /**
     * Copia las imagenes de Tabs del juego elegido al directorio de imagenes
     */
    private boolean cambiarImagenes(final String juego)
    {
        String ruta;
        FileInputStream fis;
        FileOutputStream fos;
        FileChannel sourceFileChannel;
        FileChannel destinationFileChannel;

        // The 14 tab image names; each is copied from <base>/imagenes/Tabs<theme>/ to
        // <base>/imagenes/ with the .PNG extension. A failure part way through leaves the earlier
        // images already replaced, which the error message states.
        final String imagenes[] =
            { "tab_a_izq", "tab_a_cen", "tab_a_der", "tabV_a_izq", "tabV_a_cen", "tabV_a_der", "tab_i_izq", "tab_i_cen", "tab_i_der", "tabV_i_izq", "tabV_i_cen", "tabV_i_der", "tab_i_fin", "tabV_i_fin" };
        try
        {
            ruta = Configuracion.LeerDatos()[1] + File.separator + "imagenes" + File.separator;
            for (int i = 0; i < imagenes.length; i++)
            {
                fis = new FileInputStream(ruta + "Tabs" + juego + File.separator + imagenes[i] + ".PNG");
                fos = new FileOutputStream(ruta + imagenes[i] + ".PNG");
                sourceFileChannel = fis.getChannel();
                destinationFileChannel = fos.getChannel();
                sourceFileChannel.transferTo(0, sourceFileChannel.size(), destinationFileChannel);
                fis.close();
                fos.close();
            }
            publicar(" - Juego de Hoja de Estilos e Imágenes de Tabs cambió a opción [" + juego + "]", true, true);
            return true;
        }
        catch (final IOException ioe)
        {
            Debug.imprimirError(ioe);
            publicar(" Error al Generar Copia de Imagenes, cambio de Imágenes incompleto", false, true);
            return false;
        }
    }

    /**
     * Habilita las opciones de menu de las islas de Campos Consultables
     */
    private void habilitaMenuIslas()
    {
        islaFitCoop.setEnabled(true);
        islaTorraVio.setEnabled(true);
        islaFitDos.setEnabled(true);
        islaSimic.setEnabled(true);
        islaOtro.setEnabled(true);
    }

    /**
     * Cambia el juego de Campos Consultables, copia el archivos seleccionado en directorio para ser leído por CC
     */
    private boolean cambiarIslasCC(final String juego)
    {
        FileInputStream fis;
        FileOutputStream fos;
        String ruta;
        try
        {
            // Copies <base>/Campos Consultables/isla<set>/islasCC.xml over <base>/Campos
            // Consultables/islasCC.xml, then replaces the shared helper with a new instance and
            // drops the cached viewer.
            ruta = Configuracion.LeerDatos()[1] + File.separator + "Campos Consultables" + File.separator;
            fis = new FileInputStream(ruta + "isla" + juego + File.separator + "islasCC.xml");
            fos = new FileOutputStream(ruta + "islasCC.xml");
            final FileChannel sourceFileChannel = fis.getChannel();
            final FileChannel destinationFileChannel = fos.getChannel();
            sourceFileChannel.transferTo(0, sourceFileChannel.size(), destinationFileChannel);
            fis.close();
            fos.close();
            islasCC = new IslasCCHelper();

            presentarCC = null;
            publicar(" - Campos Consultables cambió a opción [" + juego + "]", true, true);
            return true;
        }
        catch (final IOException ioe)
        {
            Debug.imprimirError(ioe);
            publicar(" Error al Generar Copia de Campos Consultables", false, true);
            return false;
        }
    }

    /**
     * Actualizar los datos de estilos del documento
     */
    private boolean actualizarEstilos()
    {
        try
        {
            // Re-reads the sheet and reloads the element table so the Estilo combo lists the new
            // names; errors are only logged, and the method always returns true.
            docEstilos = ParserCSS.ParseArchivo(Configuracion.LeerDatos()[1] + File.separator + "estilos" + File.separator + doc.getHojaEstilos());
            cargarElementos(filaActual);
        }
        catch (final Exception ex)
        {
            Debug.imprimirError(ex);
        }
        return true;
    }

    /**
     * Editar Propiedades del Elemento en caret
     */
    private boolean editarPropiedadesElemento()
    {
        if (noAbierto())
        {
            return false;
        }
        // Opens the modal properties dialog on the current element and sets the change flag only
        // when the dialog reports changes and the element's XML differs. Returns whether the
        // dialog reported changes, after reselecting the element.
        final int temp = elementoActual;
        final Elemento actual = doc.getElemento(filaActual, elementoActual);
        final String bkActual = actual.toXml();
        final EditarPropiedades ep = new EditarPropiedades(this, actual);
        ep.setVisible(true);
        if (ep.hayCambios() && !cambiosFlag)
            cambiosFlag |= !bkActual.equals(actual.toXml());
        elementos.setRowSelectionInterval(temp, temp);
        return ep.hayCambios();
    }

  private boolean editarPropiedadesFila() {
    if (noAbierto())
      return false;
    // Same pattern for the current row, followed by the subform placeholder handling and a rebuild
    // of the rows table.
    int temp = filaActual;
    Fila actual = doc.getFila(filaActual);
    String bkActual = actual.toXml();
    EditarPropiedades ep = new EditarPropiedades(this, actual);
    ep.setVisible(true);
    if (ep.hayCambios() && !cambiosFlag)
      cambiosFlag |= !bkActual.equals(actual.toXml());
    // When the form uses subforms and this row now names one, the row is turned into a placeholder
    // whose first element must be an Etiqueta.
    if (doc.esSubFormulario() && !actual.getSubFormulario().equals("")
            && ep.hayCambios()) {
      Etiqueta etiqueta;
      if (!actual.getElemento(0).getTipo().equalsIgnoreCase("Etiqueta")) {
        etiqueta = new Etiqueta();
        // Appends a new Etiqueta and then removes the row's first element.
        actual.add(etiqueta);
        cargarElementos(temp);

        actual.removeFirst();
      } else
        etiqueta = (Etiqueta) actual.getElemento(0);
      // Placeholder text with style fondo at 30,5; the row becomes 30 high at X 0 with no clone
      // type.
      etiqueta.setTexto("SubFormulario: " + actual.getSubFormulario()
              + " - (Espacio destinado para cargar este subFormulario)");
      etiqueta.setEstilo("fondo");
      etiqueta.setX(30);
      etiqueta.setY(5);
      actual.setH(30);
      actual.setX(0);
      actual.setClon("");
      cargarElementos(temp);
    }
    cargarFilas();
    filas.setRowSelectionInterval(temp, temp);

    return ep.hayCambios();
  }
  private boolean editarFormulario() {
    if (noAbierto())
      return false;
    // Before the dialog, the form takes the toolbar's positioning mode when they differ, which
    // counts as a change.
    if (!barraTareas.posAbsRel() == doc.getPosRelative()) {
      doc.setPosRelative(barraTareas.posAbsRel());
      cambiosFlag = true;
    }
    publicar(" Editando Formulario . . .");
    EditarPropiedades ep = new EditarPropiedades(this, doc);
    ep.setVisible(true);
    // The dialog may change the stylesheet, so it is re-parsed.
    actualizarEstilos();
    // After the dialog the toolbar follows the form, using the same comparison as in abrirFile.
    if (!barraTareas.posAbsRel() == doc.getPosRelative())
      barraTareas.cambiarEstadoPosRel();
    if (ep.hayCambios() && !cambiosFlag)
      cambiosFlag |= !docFlag.equals(doc.toXml());
    if (ep.hayCambios())
      publicar(" - Formulario editado", true);
    else
      publicar(" Editando Formulario . . .  Orden Cancelada");
    return ep.hayCambios();
  }
  private boolean editarElemento() {
    if (noAbierto())
      return false;
    publicar(" Editando Elemento . . .");
    actualizarElemento();
    Elemento actual = doc.getElemento(filaActual, elementoActual);
    int temp = elementoActual;
    // The trailing | in the pattern also matches an empty type, so an element without type is
    // treated like Cuadrado and ClonarFila, with nothing extra to edit.
    if (actual.getTipo().matches("Cuadrado|ClonarFila|"))
      publicar(" N O T A:  Elemento '" + actual.getTipo()
              + "' no tiene parámetros adicionales para editar", false, false);
    else if (editarPropiedadesElemento())
      publicar(" - Elemento " + (elementoActual + 1) + " (F"
              + (filaActual + 1) + ") editado", true);
    else
      publicar(" Editando Elemento . . .  Orden Cancelada");
    // Reload and reselect, since the dialog may have changed what the table shows.
    cargarElementos(filaActual);
    elementos.setRowSelectionInterval(temp, temp);
    return true;
  }
  private boolean editarFila() {
    if (noAbierto())
      return false;
    publicar(" Editando Fila . . .");
    actualizarElemento();
    if (editarPropiedadesFila())
      publicar(" - Fila " + (filaActual + 1) + " editada", true);
    else
      publicar(" Editando Fila . . .  Orden Cancelada");

    return true;
  }
  /**
   * Copies the current row after itself a given number of times, renumbering each copy: names and
   * label identifiers get an F prefix with the new row's number, and origin record numbers advance
   * by one. Each copy becomes the current row, so the next copy is made from it.
   */
  private boolean filaSecuencia() {
    int cuantos, aa, filaNueva, numFilaOrg;
    String temp;
    if (noAbierto())
      return false;
    publicar(" Copiando Fila en secuencia . . .");
    temp = JOptionPane.showInputDialog(this, "Fila: " + (filaActual + 1)
            + "\n¿ Cuántas Filas ?", "Copiar Fila en secuencia",
              JOptionPane.QUESTION_MESSAGE);
    if (temp != null) {
      cuantos = 1;
      try {
        // Same count parsing as nuevaFila: empty input ends up as 1.
        cuantos = Integer.parseInt("0" + temp, 10);
      } catch (Exception e) {
        Debug.imprimirError(e);
      }
      if (cuantos < 1)
        cuantos = 1;
      for (int ii = 0; ii < cuantos; ii++) {
        actualizarElemento();
        Fila filaDup = new Fila();
        try {
          // The row is cloned, and the clone is cloned again on insertion; if cloning fails, an
          // empty Fila is used.
          filaDup = (Fila) doc.getFila(filaActual).clone();
        } catch (Exception e) {
          Debug.imprimirError(e);
        }
        filaNueva = filaActual + 1;
        try {
          doc.add(filaNueva, filaDup.clone());
        } catch (Exception e) {
          Debug.imprimirError(e);
        }
        cargarFilas();
        cargarElementos(filaActual);
        // Selecting the new row, through the row listener and ajustarScroll, makes it filaActual.
        filas.setRowSelectionInterval(filaNueva, filaNueva);
        ajustarScroll(1, filaNueva);

        // The record number comes from the source row: the first element with an origin code gives
        // its number plus one.
        Fila tempF = doc.getFila(filaNueva - 1);
        numFilaOrg = 0;
        for (int i = 0; i < tempF.size(); i++) {
          Elemento tempE = tempF.getElemento(i);
          if (!tempE.getOrigen().getCodigo().equals("")) {
            numFilaOrg = tempE.getOrigen().getNumeroRegistro() + 1;
            if (numFilaOrg != 0)
              break;
          }
        }
        // A source row without a usable origin code undoes the copy, since borrarFila(true)
        // removes the new current row, and the method stops with an error.
        if (numFilaOrg == 0) {
          borrarFila(true);
          aa = filaActual - 1;
          filas.setRowSelectionInterval(aa, aa);
          ajustarScroll(1, aa);
          filaActual = aa;
          publicar(
                  "ERROR:  Fila no tiene parámetros de Origen DB para copiar en secuencia",
                  false);
          return false;
        }

        Fila temp1 = doc.getFila(filaNueva);
        Elemento temp2;
        // lonFila is the length of F plus the source row's 1-based number, the prefix a name
        // carries from an earlier copy: row number 5 gives 2 (F5), 10 gives 3 (F10), 100 gives 4
        // (F100).
        int lonFila = (filaNueva > 99) ? 4 : (filaNueva > 9) ? 3 : 2;

        for (int i = 0; i < temp1.size(); i++) {
          temp2 = temp1.getElemento(i);
          if (!temp2.getTipo().matches(
                  "Etiqueta|ClonarFila|ListaForms|ListaMenu|"
                          + "ListaTabs|Cuadrado")) {
            // Example, copying row 5 (index 4) to row 6: the name F5total becomes F6total, and a
            // name total without prefix also becomes F6total.
            if (temp2.getTexto().length() > lonFila
                    && temp2.getTexto().substring(0, 1).equals("F"))
              temp2
                      .setTexto("F" + (filaNueva + 1)
                              + temp2.getTexto().substring(lonFila));
            else if (temp2.getTexto().length() > 0)
              temp2.setTexto("F" + (filaNueva + 1) + temp2.getTexto());
          } else if (temp2.getTipo().equals("Etiqueta")) {
            // Labels keep their text; their identifier is renumbered in the same way.
            if (((Etiqueta) temp2).getIdentificador().length() > lonFila
                    && ((Etiqueta) temp2).getIdentificador().substring(0, 1)
                    .equals("F"))
              ((Etiqueta) temp2).setIdentificador("F" + (filaNueva + 1)
                      + ((Etiqueta) temp2).getIdentificador().substring(
                              lonFila));
            else if (((Etiqueta) temp2).getIdentificador().length() > 0)
              ((Etiqueta) temp2).setIdentificador("F" + (filaNueva + 1)
                      + ((Etiqueta) temp2).getIdentificador());
          }
          if (!temp2.getOrigen().getCodigo().equals("")) {
            // The origin is cloned before its record number changes, so the copy's record number
            // is set on its own Origen; every origin in the new row gets the same number.
            temp2.setOrigen((Origen) temp2.getOrigen().clone());
            temp2.getOrigen().setNumeroRegistro(numFilaOrg);
          }
        }
        cargarElementos(filaActual);
      }
      publicar(" - Fila copiada en secuencia", true);
      cambiosFlag = true;
    } else
      publicar(" Copiando Fila en secuencia . . .  Orden Cancelada");
    return true;
  }
  /**
   * Sorts the entry vector in place, ignoring case, and returns it. The first pass is an insertion
   * sort on whole strings; the second moves each name ahead of longer names it prefixes, comparing
   * only the part before ;. Example: ab1;Datos sorts before ab;Datos on whole strings because 1
   * comes before ;, and the second pass puts ab;... first so equal names end up adjacent for
   * agruparNames.
   */
  private Vector<String> ordenar(Vector<String> temp) {
    int count;
    for (int i = 0; i < temp.size() - 1; i++) {
      if (temp.get(i).toString().compareToIgnoreCase(
              temp.get(i + 1).toString()) > 0) {
        // Counts how many earlier entries are greater than entry i+1, then moves that entry back
        // by that many places.
        count = 0;
        for (int j = i; j >= 0; j--)
          if (temp.get(i + 1).toString().compareToIgnoreCase(
                  temp.get(j).toString()) < 0) {
            count++;
            continue;
          } else
            break;
        String tempY = temp.get(i + 1);
        temp.removeElementAt(i + 1);
        temp.insertElementAt(tempY, i + 1 - count);
      }
    }
    String nombreX = "";
    String nombreY = "";
    for (int i = 1; i < temp.size(); i++) {
      if (temp.get(i).toString().indexOf(";") >= 0)
        nombreY = temp.get(i).toString().substring(0,
                temp.get(i).toString().indexOf(";"));
      else
        nombreY = temp.get(i).toString();
      count = 0;
      for (int j = i - 1; j >= 0; j--) {
        if (temp.get(j).toString().indexOf(";") >= 0)
          nombreX = temp.get(j).toString().substring(0,
                  temp.get(j).toString().indexOf(";"));
        else
          nombreX = temp.get(j).toString();
        if (nombreY.length() < nombreX.length()
                && nombreY.compareToIgnoreCase(nombreX.substring(0, nombreY
                .length())) <= 0) {
          count++;
          continue;
        } else
          break;
      }
      if (count > 0) {
        String tempY = temp.get(i);
        temp.removeElementAt(i);
        temp.insertElementAt(tempY, i - count);
      }
    }
    return temp;
  }

  /**
   * Expects a sorted vector and collapses it in place: a run of entries with the same name,
   * ignoring case, becomes one "name: (n campos)" entry and adds one to sameNameCount,
   * unnamed-field entries are removed, and every other entry keeps just its name. Example:
   * [ab;Datos;..., AB;Combo;..., x;Datos;...] becomes [ab: (2 campos), x] with sameNameCount 1.
   */
  private Vector<String> agruparNames(Vector<String> temp) {
    int count = 1;
    sameNameCount = 0;
    for (int i = 1; i < temp.size(); i++) {
      count = 1;
      while (i < temp.size()
              && temp.get(i - 1).toString().split(";")[0]
              .compareToIgnoreCase(temp.get(i).toString().split(";")[0]) == 0) {
        temp.removeElementAt(i);
        count++;
      }
      if (temp.get(i - 1).toString().split(";")[0].equalsIgnoreCase(
              " Campo sin nombre")) {
        temp.removeElementAt(i - 1);
        if (temp.size() > 0)
          temp.setElementAt(temp.get(i - 1).toString().split(";")[0], i - 1);
      } else if (count > 1) {
        temp.setElementAt((temp.get(i - 1).toString().split(";")[0] + ": ("
                + count + " campos)"), i - 1);
        sameNameCount++;
      } else
        temp.setElementAt(temp.get(i - 1).toString().split(";")[0], i - 1);
    }
    // The last entry is cut to its name here, because the loop only trims entries before index i.
    if (temp.size() > 0)
      temp.setElementAt(temp.get(temp.size() - 1).toString().split(";")[0],
              temp.size() - 1);
    return temp;
  }
  /**
   * Lists named fields whose names contain a character rejected by testChar, as
   * name;type;row;element. Row and element are 1-based and padded with a leading space below 10,
   * so row index 2 and element index 11 give " 3;12" and text order follows number order up to 99.
   * It also resets sinName to 0.
   */
  private Vector<String> probarNombres() {
    Vector<String> temp = new Vector<String>();
    sinName = 0;
    String auxab = "";
    actualizarElemento();
    Elemento actual2;
    for (int a = 0; a < doc.size(); a++)
      for (int b = 0; b < doc.getFila(a).size(); b++) {
        auxab = (a < 9 ? " " : "") + (a + 1) + ";" + (b < 9 ? " " : "")
                + (b + 1);
        actual2 = doc.getElemento(a, b);
        if (actual2 instanceof DatoHttp) {
          if (!actual2.getTexto().equals(""))
            if (testChar(actual2.getTexto()))
              temp.addElement(actual2.getTexto() + ";" + actual2.getTipo()
                      + ";" + auxab);
        } else if (actual2.getTipo().matches("IFrame|ListaMenu|Tabla")) {
          if (!actual2.getTexto().equals(""))
            if (testChar(actual2.getTexto()))
              temp.addElement(actual2.getTexto() + ";" + actual2.getTipo()
                      + ";" + auxab);
        }
      }

    return temp;
  }
  /**
   * Lists elements whose type is in choiceCampos as name;type;row;element, plus ;tab when
   * paraIndex is set. The comma list becomes a regex alternation, so Datos,Combo gives Datos|Combo
   * and a caller may pass a pattern too. With paraIndex, rows of clone type T contribute only
   * named Tabla elements, prefixed qt, and CheckBox names get a chx suffix. With incluirSinNombre,
   * unnamed elements of the chosen types appear as " Campo sin nombre" and are counted in sinName.
   */
  private Vector<String> nameCampos(String choiceCampos, boolean incluirSinNombre,
          boolean paraIndex) {
    String auxab = "";
    Elemento actual2;
    actualizarElemento();
    choiceCampos = choiceCampos.replaceAll(",", "|");
    Vector<String> temp = new Vector<String>();
    sinName = 0;
    for (int a = 0; a < doc.size(); a++) {
      if (paraIndex && doc.getFila(a).getClon().equals("T")) {

        for (int b = 0; b < doc.getFila(a).size(); b++) {
          auxab = (a < 9 ? " " : "") + (a + 1) + ";" + (b < 9 ? " " : "")
                  + (b + 1) + (paraIndex ? ";" + doc.getFila(a).getTab() : "");
          actual2 = doc.getElemento(a, b);
          // indexOf on the pattern string only tests that the word Tabla appears in the chosen
          // list.
          if (actual2.getTipo().equals("Tabla")
                  && !actual2.getTexto().equals("")
                  && choiceCampos.indexOf("Tabla") >= 0)
            temp.addElement("qt" + actual2.getTexto() + ";Tabla;" + auxab);
        }
      } else
        for (int b = 0; b < doc.getFila(a).size(); b++) {
          auxab = (a < 9 ? " " : "") + (a + 1) + ";" + (b < 9 ? " " : "")
                  + (b + 1) + (paraIndex ? ";" + doc.getFila(a).getTab() : "");
          actual2 = doc.getElemento(a, b);
          if (incluirSinNombre && actual2.getTipo().matches(choiceCampos)
                  && actual2.getTexto().equals("")) {
            sinName++;
            temp.addElement(" Campo sin nombre" + ";" + actual2.getTipo()
                    + ";" + auxab);
          }
          // ClonarFila and Cuadrado are listed even without a name.
          if (!actual2.getTexto().equals("")
                  || actual2.getTipo().matches("ClonarFila|Cuadrado"))
            if (actual2.getTipo().equals("CheckBox")
                    && choiceCampos.indexOf("CheckBox") >= 0)
              temp.addElement(actual2.getTexto() + (paraIndex ? "chx" : "")
                      + ";" + actual2.getTipo() + ";" + auxab);
            else if (actual2.getTipo().matches(choiceCampos))
              temp.addElement(actual2.getTexto() + ";" + actual2.getTipo()
                      + ";" + auxab);
        }

    }
    return temp;
  }
  /**
   * Lists elements by style as style;type;row;element. With soloDatosOc only Oculto elements that
   * have a style are listed, and choiceCampos is not used. Otherwise ListaMenu and Oculto are
   * skipped, styled elements of the chosen types are listed, and every unstyled element of any
   * type is listed as " Campo sin estilo" and counted through doc.incSinEstilo after a reset.
   */
  private Vector<String> estiloCampos(String choiceCampos, boolean soloDatosOc) {
    Elemento actual2;
    choiceCampos = choiceCampos.replaceAll(",", "|");
    Vector<String> temp = new Vector<String>();
    doc.resetSinEstilo();
    String auxab = "";
    for (int a = 0; a < doc.size(); a++)
      for (int b = 0; b < doc.getFila(a).size(); b++) {
        auxab = (a < 9 ? " " : "") + (a + 1) + ";" + (b < 9 ? " " : "")
                + (b + 1);
        actual2 = doc.getElemento(a, b);
        if (soloDatosOc) {
          if (actual2.getTipo().matches("Oculto")
                  && !actual2.getEstilo().equals(""))
            temp.addElement(actual2.getEstilo() + ";Oculto;" + auxab);
        } else // para el estilo especial
        if (!actual2.getTipo().matches("ListaMenu|Oculto"))
          if (!actual2.getEstilo().equals("")) {
            if (actual2.getTipo().matches(choiceCampos))
              temp.addElement(actual2.getEstilo() + ";" + actual2.getTipo()
                      + ";" + auxab);
          } else {
            doc.incSinEstilo();
            temp.addElement(" Campo sin estilo" + ";" + actual2.getTipo()
                    + ";" + auxab);
          }
      }

    return temp;
  }
  /**
   * Lists data fields whose non-empty origin fails validaOrigen, as origin;type;row;element, and
   * counts them in badOrigen.
   */
  private Vector<String> origenDB() {
    String auxab;
    Vector<String> temp = new Vector<String>();
    badOrigen = 0;
    auxab = "";
    Elemento actual2;
    for (int a = 0; a < doc.size(); a++) {
      for (int b = 0; b < doc.getFila(a).size(); b++) {
        actual2 = doc.getElemento(a, b);
        if (actual2 instanceof DatoHttp)
          if (!actual2.getOrigen().toString().equals(""))
            if (!validaOrigen(actual2.getOrigen().toString())) {
              auxab = (a < 9 ? " " : "") + (a + 1) + ";" + (b < 9 ? " " : "")
                      + (b + 1);
              temp.addElement(actual2.getOrigen() + ";" + actual2.getTipo()
                      + ";" + auxab);
              badOrigen++;
            }
      }
    }
    return temp;
  }
  /**
   * True when the name contains a space or any of the listed punctuation characters; "mi campo"
   * and "a.b" fail, while "campo_1" passes.
   */
  private boolean testChar(String nameX) {
    for (int c = 0; c < nameX.length(); c++) {
      String charX = nameX.substring(c, c + 1);
      if (charX.equals(" ") || charX.equals("*") || charX.equals("-")
              || charX.equals("+") || charX.equals("@") || charX.equals("<")
              || charX.equals(">") || charX.equals("#") || charX.equals("$")
              || charX.equals("%") || charX.equals("&") || charX.equals("/")
              || charX.equals("\\") || charX.equals("=") || charX.equals("¿")
              || charX.equals("?") || charX.equals("(") || charX.equals(")")
              || charX.equals("!") || charX.equals("{") || charX.equals("}")
              || charX.equals("[") || charX.equals("]") || charX.equals("°")
              || charX.equals("|") || charX.equals("\"") || charX.equals("'")
              || charX.equals("¡") || charX.equals(";") || charX.equals(",")
              || charX.equals(".") || charX.equals(":") || charX.equals("~")
              || charX.equals("^") || charX.equals("`") || charX.equals("¨")
              || charX.equals("\ufffd") || charX.equals("\ufffd"))
        return true;

    }
    return false;
  }

    /**
     * Radio button checks selected by prueba; each returns the entries to list, empty when there
     * are none.
     */
    private Vector<String> validaRadioboton(int prueba) {
        Vector<String> X = new Vector<String>();
        Vector<String> Y = new Vector<String>();
        switch (prueba) {
            case 1:
                // Test 1: X keeps the radio names that occur once, since grouped names contain ':'
                // and are dropped. Each pass over X then removes from Y every radio entry whose
                // name differs from that X entry, and Y is returned.
                X = agruparNames(nameCampos("RadioBoton", false, false));
                Y = ordenar(nameCampos("RadioBoton", false, false));
                for (int i = 0; i < X.size(); i++) {
                    if (X.get(i).toString().split(":").length > 1) {
                        X.removeElementAt(i);
                        i--;
                    }
                }
                if (X.size() > 0) {
                    for (int j = 0; j < X.size(); j++) {
                        for (int k = 0; k < Y.size(); k++) {
                            if (!X.get(j).toString().split(":")[0].equals(Y.get(k).toString().split(";")[0])) {
                                Y.removeElementAt(k);
                                k--;
                            }
                        }
                    }
                    return Y;
                }
                return X;
            case 2:
                // Test 2: among all named fields, keeps only runs of two or more entries with the
                // same name, then drops the radio entries from them.
                int i = 1;
                boolean flagRep = false;
                X = ordenar(nameCampos("AreaTexto,Boton,CheckBox,Combo,Datos,IFrame,Imagen,ListaMenu,"
                        + "Oculto,Password,RadioBoton,Tabla", false, false));
                Y = ordenar(nameCampos("RadioBoton", false, false));
                // flagRep tells whether the current run already has a repeat; a run of one entry
                // is removed, a longer run is kept whole.
                while (i < X.size()) {
                    if (X.get(i).toString().split(";")[0].compareToIgnoreCase(X.get(i - 1).toString().split(";")[0]) == 0
                            && !X.get(i).toString().split(";")[0].equalsIgnoreCase(" Campo sin nombre")) {
                        i++;
                        flagRep = true;
                    } else {
                        if (!flagRep) {
                            X.removeElementAt(i - 1);
                        } else {
                            i++;
                        }
                        flagRep = false;
                    }
                }

                // A final run of one entry is removed after the loop.
                if (!flagRep) {
                    if (X.size() > 0) {
                        X.removeElementAt(X.size() - 1);
                    }
                }
                for (int j = 0; j < X.size(); j++) {
                    if (X.get(j).toString().split(";")[1].equalsIgnoreCase("RadioBoton")) {
                        X.removeElementAt(j);
                        j--;
                    }
                }
                //Si el X esta vacio
                if (X.size() == 0) {
                    X = new Vector<String>();
                } else {
                    boolean flagRB[] = new boolean[Y.size()];
                    for (int k = 0; k < Y.size(); k++) {
                        flagRB[k] = false;
                    }

                    // Keeps the non-radio entries whose name matches some radio button, marks
                    // those radios and adds the marked radios back. Example: a Datos named sexo
                    // plus two RadioBoton named sexo give all three entries; two Datos named x
                    // with no radio x give none.
                    for (int j = 0; j < X.size(); j++) {
                        flagRep = false;
                        for (int k = 0; k < Y.size(); k++) {
                            if (X.get(j).toString().split(";")[0].compareToIgnoreCase(Y.get(k).toString().split(";")[0]) == 0) {
                                flagRB[k] = true;
                                flagRep = true;
                            }
                        }
                        if (!flagRep) {
                            //No hay el RadioBoton Especifico
                            if (X.size() > 0) {
                                X.removeElementAt(j);
                                j--;
                            }
                        }
                    }

                    for (int k = 0; k < Y.size(); k++) {
                        if (flagRB[k]) {
                            X.add(Y.get(k));
                        }
                    }
                    X = ordenar(X);
                }
                break;
            case 3:
                // Test 3: X lists every radio; for each group (the name before ':' in Y) where any
                // member reports estaSeleccionadoFilaActual, all of its entries are removed,
                // leaving groups without a selection.
                X = ordenar(nameCampos("RadioBoton", false, false));
                Y = agruparNames(ordenar(nameCampos("RadioBoton", false, false)));

                String auxName = "";
                int numF;
                int numE;
                boolean flagSel[] = new boolean[Y.size()];
                for (int k = 0; k < Y.size(); k++) {
                    auxName = Y.get(k).toString().split(":")[0];
                    flagSel[k] = false;
                    for (int j = 0; j < X.size(); j++) {
                        if (X.get(j).toString().split(";")[0].compareToIgnoreCase(auxName) == 0) {
                            // Fields 2 and 3 are the padded 1-based row and element, trimmed and
                            // turned back into indexes.
                            numF = Integer.parseInt(X.get(j).toString().split(";")[2].trim(), 10) - 1;
                            numE = Integer.parseInt(X.get(j).toString().split(";")[3].trim(), 10) - 1;
                            Elemento actual = doc.getElemento(numF, numE);
                            if (((RadioBoton) actual).estaSeleccionadoFilaActual()) {
                                flagSel[k] = true;
                                break;
                            }
                        }
                    }
                    if (flagSel[k]) {
                        for (int j = 0; j < X.size(); j++) {
                            if (X.get(j).toString().split(";")[0].compareToIgnoreCase(auxName) == 0) {
                                X.removeElementAt(j);
                                j--;
                            }
                        }
                    }
                }

        }
        return X;
    }

    private boolean validaOrigen(String origenCampo) {
        String auxDep[];
        String auxD[];
        // Checks an origin of the form code[:second[:dependencies]] split on ':'. The cases have
        // no break, so three parts check the dependencies, then the second part, then the code.
        // More than three parts match no case and pass.
        String auxOrigen[] = Servicios.split(origenCampo, ":");
        String tabla1;
        String tabla2;
        String campo2;

        switch (auxOrigen.length) {
            case 3:
                // Dependencies are *-separated code-number pairs: each code must exist in islasCC
                // and each number must be an integer of 0 or more, for example ABC.DEF-2.
                auxDep = Servicios.split(auxOrigen[2], "*");
                for (String element : auxDep) {
                    auxD = Servicios.split(element.toString(), "-");
                    if (auxD.length != 2) {
                        return false;
                    } else {
                        try {
                            if (!islasCC.existeCodigoDB(auxD[0]) || Integer.parseInt(auxD[1], 10) < 0) {
                                return false;
                            }
                        } catch (Exception er) {
                            return false;
                        }
                    }
                }
            case 2:
                // The second part is C, O or D in either case, or a positive integer; 0 or other
                // text fails.
                if (!auxOrigen[1].equalsIgnoreCase("C") && !auxOrigen[1].equalsIgnoreCase("O") && !auxOrigen[1].equalsIgnoreCase("D")) {
                    try {
                        if (Integer.parseInt(auxOrigen[1], 10) <= 0) {
                            return false;
                        }
                    } catch (Exception er) {
                        return false;
                    }
                }
            case 1:
                // Four-character codes starting and ending with D need middle characters that
                // parse to 1 or more: D05D passes, while D00D and DXYD fail.
                if (auxOrigen[0].length() == 4 && auxOrigen[0].matches("([D][\\w\\d][\\w\\d][D])")) {
                    try {
                        if (Integer.parseInt(auxOrigen[0].substring(1, 3), 10) >= 1) {
                            return true;
                        } else {
                            return false;
                        }
                    } catch (Exception ee) {
                        return false;
                    }
                } else if (auxOrigen[0].matches("([\\w]+)([\\.])([\\w]+)([+])([\\w]+)")) {
                    tabla1 = auxOrigen[0].substring(0, auxOrigen[0].indexOf("."));
                    tabla2 = auxOrigen[0].substring(auxOrigen[0].indexOf(".") + 1, auxOrigen[0].indexOf("+"));
                    campo2 = auxOrigen[0].substring(auxOrigen[0].indexOf("+") + 1);
                    if (!islasCC.existeTabla(tabla1) || !islasCC.existeCodigoDB(tabla2 + "." + campo2)) {
                        return false;
                    }
                } else if (auxOrigen[0].matches("([\\w]+)([\\.])([\\w]+)")) {
                    if (!islasCC.existeCodigoDB(auxOrigen[0])) {
                        return false;
                    }
                } else if (auxOrigen[0].matches("([-]?)([\\d]+)")) {
                    try {
                        if (Integer.parseInt(auxOrigen[0], 10) < 0) {
                            return false;
                        }
                        if (!islasCC.existeCodigoDB(auxOrigen[0])) {
                            return false;
                        }
                    } catch (Exception er) {
                        return false;
                    }
                }
        }
        // A code that matches none of the patterns above passes.
        return true;
    }

    /**
     * Finds the next field whose name equals the input, ignoring case, scanning forward from the
     * element after the cursor to the end of the form without wrapping; names of data fields,
     * ListaMenu, IFrame and Tabla count. On a match the cursor moves there and true is returned.
     */
    private boolean buscarNombre() {
        publicar(" Buscando posici\u00F3n de elemento . . .");
        String nombreX = JOptionPane.showInputDialog(this, "\u00BF Nombre del elemento a buscar ?", "Buscar posici\u00F3n de elemento", JOptionPane.QUESTION_MESSAGE);
        if (nombreX != null) {
            int numElem = elementoActual + 1;
            for (int fila = filaActual; fila < doc.size(); fila++) {
                for (int elem = numElem; elem < doc.getFila(fila).size(); elem++) {
                    Elemento actual = doc.getElemento(fila, elem);
                    if ((actual instanceof DatoHttp) || actual.getTipo().matches("ListaMenu|IFrame|Tabla")) {
                        if (actual.getTexto().equalsIgnoreCase(nombreX)) {
                            publicar("   P O S I C I O N   D E :  \"" + nombreX + "\"   =   F I L A :  " + (fila + 1) + "    E L E M E N T O :  " + (elem + 1), true);
                            ubicaFilaElem(fila, elem);
                            return true;
                        }
                    }
                }
                // Rows after the first one are scanned from element 0.
                numElem = 0;
            }
            publicar("   E L E M E N T O:   \"" + nombreX + "\"   \u00A1 N O   E X I S T E !   desde la Fila: " + (filaActual + 1) + "   Elemento: " + (elementoActual + 1), true);
        } else {
            publicar(" Buscando posici\u00F3n de elemento . . .  Orden Cancelada");
        }
        return false;
    }

    /**
     * Search and replace over label texts by case-insensitive substring. numEtiBusq below 1 asks
     * for a new term (and, when cambiar, a replacement); otherwise the stored term is reused and
     * the match numbered numEtiBusq is shown. Without replacement it stops at that match; with
     * replacement it asks about each match from there on in one pass. Next and Previous pass
     * false, so replacing happens only in the call that asked for the term.
     */
    private boolean buscarEtiqueta(boolean cambiar) {
        String nombreX = null;
        String nombreY;
        String cambio = "";
        int opcion;
        if (numEtiBusq < 1) {
            publicar(" Buscando posici\u00F3n de Etiqueta . . .");
            nombreX = JOptionPane.showInputDialog(this, "\u00BF Contenido de la etiqueta a buscar ?", "Buscar posici\u00F3n de Etiqueta", JOptionPane.QUESTION_MESSAGE);
            if (nombreX != null && !nombreX.equals("")) {
                numEtiBusq = 1;
                if (cambiar) {
                    cambio = JOptionPane.showInputDialog(this, "Reemplazar contenido de la etiqueta con:",
                            "Reemplazo de contenido en Etiqueta", JOptionPane.QUESTION_MESSAGE);
                    if (cambio == null || cambio.equals("")) {
                        // An empty or cancelled replacement turns the call into a plain search.
                        cambiar = false;
                    }
                }
            }
        } else {
            nombreX = etiqueBusq;
        }
        int contBusq = 1;
        if (nombreX != null && !nombreX.equals("")) {
            etiqueBusq = nombreX.toLowerCase();
            for (int fila = 0; fila < doc.size(); fila++) {
                for (int elem = 0; elem < doc.getFila(fila).size(); elem++) {
                    Elemento actual = doc.getElemento(fila, elem);
                    if (actual.getTipo().equals("Etiqueta")) {
                        if (actual.getTexto().toLowerCase().indexOf(nombreX.toLowerCase()) != -1) {
                            // contBusq counts matches in form order; only the one equal to
                            // numEtiBusq is acted on.
                            if (contBusq == numEtiBusq) {
                                nombreY = actual.getTexto();
                                publicar("  P O S I C I O N ( " + numEtiBusq + " )   =   F I L A :  " + (fila + 1) + "    E L E M E N T O :  "
                                        + (elem + 1) + "    T E X T O :   \"" + nombreY + "\"", true);
                                ubicaFilaElem(fila, elem);
                                if (!cambiar) {
                                    return true;
                                }
                                opcion = JOptionPane.showConfirmDialog(this, "\u00BF Cambia esta Etiqueta ?\n", "Reemplazar", JOptionPane.YES_NO_OPTION);
                                // Closing the confirmation dialog ends the whole replace pass.
                                if (opcion == JOptionPane.CLOSED_OPTION) {
                                    return false;
                                }
                                if (opcion == JOptionPane.YES_OPTION) {
                                    // Replaces the first occurrence: the whole text when it has
                                    // the term's length, otherwise the part before it plus the
                                    // replacement plus the rest. Example: "Nombre del cliente"
                                    // with del replaced by de gives "Nombre de cliente".
                                    if (nombreY.length() == etiqueBusq.length()) {
                                        actual.setTexto(cambio);
                                    } else {
                                        if (nombreY.toLowerCase().indexOf(etiqueBusq) == 0) {
                                            actual.setTexto(cambio + nombreY.substring(nombreY.toLowerCase().indexOf(etiqueBusq) + etiqueBusq.length()));
                                        } else {
                                            actual.setTexto(nombreY.substring(0, nombreY.toLowerCase().indexOf(etiqueBusq)) + cambio
                                                    + nombreY.substring(nombreY.toLowerCase().indexOf(etiqueBusq) + etiqueBusq.length()));
                                        }
                                    }
                                    cargarElementos(fila);
                                    actualizarElemento();
                                    elementos.setRowSelectionInterval(elem, elem);
                                    cambiosFlag = true;
                                }
                                // Advancing both counters makes the loop act on the next match
                                // within the same pass.
                                contBusq++;
                                numEtiBusq++;
                            } else {
                                contBusq++;
                            }
                        }
                    }
                }
            }
            // Running past the last match sets the counter one beyond it, so Previous goes back to
            // the last match: asking for match 3 when there are 2 leaves 3, and Previous shows 2.
            // No match at all resets it to 0, so the next use prompts again.
            if (numEtiBusq > 1) {
                numEtiBusq = contBusq;
                publicar("  ( " + numEtiBusq + " )   E T I Q U E T A   C O N:   \"" + etiqueBusq
                        + "\"   \u00A1 N O   S E   E N C U E N T R A   M A S !   en este Formulario", true);
            } else {
                numEtiBusq = 0;
                publicar("   E T I Q U E T A   C O N:   \"" + etiqueBusq + "\"   \u00A1 N O   E X I S T E !   en este Formulario", true);
            }
        } else {
            publicar(" Buscando posici\u00F3n de Etiqueta . . .  Orden Cancelada", true);
        }
        return false;
    }

    /**
     * Same protocol as buscarEtiqueta, over the names of data fields, ListaMenu, IFrame and Tabla;
     * the stored term is in lower case and matching ignores case.
     */
    private boolean buscarNombres(boolean cambiar) {
        String nombreX = null;
        String nombreY;
        String cambio = "";
        int opcion;
        if (numNomBusq < 1) {
            publicar(" Buscando posici\u00F3n de Nombres . . .");
            nombreX = JOptionPane.showInputDialog(this, "\u00BF Contenido del nombre a buscar ?", "Buscar posici\u00F3n de Nombre", JOptionPane.QUESTION_MESSAGE);
            if (nombreX != null && !nombreX.equals("")) {
                numNomBusq = 1;
                if (cambiar) {
                    cambio = JOptionPane.showInputDialog(this, "Reemplazar contenido del nombre con:",
                            "Reemplazo de contenido en Nombre", JOptionPane.QUESTION_MESSAGE);
                    if (cambio == null || cambio.equals("")) {
                        cambiar = false;
                    }
                }
            }
        } else {
            nombreX = nombreBusq;
        }
        int contBusq = 1;
        if (nombreX != null && !nombreX.equals("")) {
            nombreBusq = nombreX.toLowerCase();
            for (int fila = 0; fila < doc.size(); fila++) {
                for (int elem = 0; elem < doc.getFila(fila).size(); elem++) {
                    Elemento actual = doc.getElemento(fila, elem);
                    if ((actual instanceof DatoHttp) || actual.getTipo().matches("ListaMenu|IFrame|Tabla")) {
                        if (actual.getTexto().toLowerCase().indexOf(nombreBusq) >= 0) {
                            if (contBusq == numNomBusq) {
                                nombreY = actual.getTexto();
                                publicar("  P O S I C I O N ( " + numNomBusq + " )   =   F I L A :  " + (fila + 1) + "    E L E M E N T O :  "
                                        + (elem + 1) + "    N O M B R E :   \"" + nombreY + "\"", true);
                                ubicaFilaElem(fila, elem);
                                if (!cambiar) {
                                    return true;
                                }
                                opcion = JOptionPane.showConfirmDialog(this, "\u00BF Cambia este Nombre ?\n", "Reemplazar", JOptionPane.YES_NO_OPTION);
                                if (opcion == JOptionPane.CLOSED_OPTION) {
                                    return false;
                                }
                                if (opcion == JOptionPane.YES_OPTION) {
                                    if (nombreY.length() == nombreBusq.length()) {
                                        actual.setTexto(cambio);
                                    } else {
                                        if (nombreY.indexOf(nombreBusq) == 0) {
                                            actual.setTexto(cambio + nombreY.substring(nombreY.toLowerCase().indexOf(nombreBusq) + nombreBusq.length()));
                                        } else {
                                            actual.setTexto(nombreY.substring(0, nombreY.toLowerCase().indexOf(nombreBusq)) + cambio
                                                    + nombreY.substring(nombreY.toLowerCase().indexOf(nombreBusq) + nombreBusq.length()));
                                        }
                                    }
                                    cargarElementos(fila);
                                    actualizarElemento();
                                    elementos.setRowSelectionInterval(elem, elem);
                                    cambiosFlag = true;
                                }
                                contBusq++;
                                numNomBusq++;
                            } else {
                                contBusq++;
                            }
                        }
                    }
                }
            }
            if (numNomBusq > 1) {
                numNomBusq = contBusq;
                publicar("  ( " + numNomBusq + " )   E L E M E N T O   C O N   N O M B R E:   \"" + nombreBusq
                        + "\"   \u00A1 N O   S E   E N C U E N T R A   M A S !   en este Formulario", true);
            } else {
                numNomBusq = 0;
                publicar("   E L E M E N T O   C O N   N O M B R E:   \"" + nombreBusq + "\"   \u00A1 N O   E X I S T E !   en este Formulario", true);
            }
        } else {
            publicar(" Buscando posici\u00F3n de Nombres . . .  Orden Cancelada");
        }
        return false;
    }

    /**
     * Same protocol over every element's style, but case-sensitive, because the term is stored as
     * typed.
     */
    private boolean buscarEstilos(boolean cambiar) {
        String estiloX = null;
        String estiloY;
        String cambio = "";
        int opcion;
        if (numEstBusq < 1) {
            publicar(" Buscando posici\u00F3n de Nombres . . .");
            estiloX = JOptionPane.showInputDialog(this, "\u00BF Contenido del estilo a buscar ?", "Buscar posici\u00F3n de Estilo", JOptionPane.QUESTION_MESSAGE);
            if (estiloX != null && !estiloX.equals("")) {
                numEstBusq = 1;
                if (cambiar) {
                    cambio = JOptionPane.showInputDialog(this, "Reemplazar contenido del estilo con:",
                            "Reemplazo de contenido en Estilo", JOptionPane.QUESTION_MESSAGE);
                    if (cambio == null || cambio.equals("")) {
                        cambiar = false;
                    }
                }
            }
        } else {
            estiloX = estiloBusq;
        }
        int contBusq = 1;
        if (estiloX != null && !estiloX.equals("")) {
            estiloBusq = estiloX;
            for (int fila = 0; fila < doc.size(); fila++) {
                for (int elem = 0; elem < doc.getFila(fila).size(); elem++) {
                    Elemento actual = doc.getElemento(fila, elem);
                    if (actual.getEstilo().indexOf(estiloBusq) >= 0) {
                        if (contBusq == numEstBusq) {
                            estiloY = actual.getEstilo();
                            publicar("  P O S I C I O N ( " + numEstBusq + " )   =   F I L A :  " + (fila + 1) + "    E L E M E N T O :  "
                                    + (elem + 1) + "    N O M B R E :   \"" + estiloY + "\"", true);
                            ubicaFilaElem(fila, elem);
                            if (!cambiar) {
                                return true;
                            }
                            opcion = JOptionPane.showConfirmDialog(this, "\u00BF Cambia este Nombre ?\n", "Reemplazar", JOptionPane.YES_NO_OPTION);
                            if (opcion == JOptionPane.CLOSED_OPTION) {
                                return false;
                            }
                            if (opcion == JOptionPane.YES_OPTION) {
                                if (estiloY.length() == estiloBusq.length()) {
                                    actual.setEstilo(cambio);
                                } else {
                                    if (estiloY.indexOf(estiloBusq) == 0) {
                                        actual.setEstilo(cambio + estiloY.substring(estiloY.indexOf(estiloBusq) + estiloBusq.length()));
                                    } else {
                                        actual.setEstilo(estiloY.substring(0, estiloY.indexOf(estiloBusq))
                                                + cambio + estiloY.substring(estiloY.indexOf(estiloBusq) + estiloBusq.length()));
                                    }
                                }
                                cargarElementos(fila);
                                actualizarElemento();
                                elementos.setRowSelectionInterval(elem, elem);
                                cambiosFlag = true;
                            }
                            contBusq++;
                            numEstBusq++;
                        } else {
                            contBusq++;
                        }
                    }
                }
            }
            if (numEstBusq > 1) {
                numEstBusq = contBusq;
                publicar("  ( " + numEstBusq + " )   E L E M E N T O   C O N   E S T I L O:   \"" + estiloBusq
                        + "\"   \u00A1 N O   S E   E N C U E N T R A   M A S !   en este Formulario", true);
            } else {
                numEstBusq = 0;
                publicar("   E L E M E N T O   C O N   E S T I L O:   \"" + estiloBusq + "\"   \u00A1 N O   E X I S T E !   en este Formulario", true);
            }
        } else {
            publicar(" Buscando posici\u00F3n de Nombres . . .  Orden Cancelada");
        }
        return false;
    }

    /**
     * Lists the elements of a typed type in the validation dialog in navigation mode, where the
     * button jumps to the chosen element. The input defaults to the current element's type and
     * goes to nameCampos as a pattern, so Datos,Combo lists both types. When none are found, an
     * information box appears only if showNoHayCampos.
     */
    private boolean buscarPorTipo(boolean showNoHayCampos) {
        if (abierto) {
            publicar(" Buscando Tipo de Elemento . . .");
            String tipo = JOptionPane.showInputDialog(this, "\u00BF Tipo de Elemento a buscar ?", getValor(1));
            if (tipo != null) {
                Vector<String> X = nameCampos(tipo, false, false);
                if (X.size() > 0) {
                    editarValidaciones(this, X, "Nombres o Textos", "Campos del Tipo " + tipo, 0);
                } else {
                    if (showNoHayCampos) {
                        JOptionPane.showMessageDialog(this, "No hay Campos del Tipo " + tipo, "Informaci\u00F3n", JOptionPane.INFORMATION_MESSAGE);
                    }
                }
                // The found message is posted whether or not any elements were listed.
                publicar(" - Tipo de Elemento encontrado", true);
                return true;
            } else {
                publicar(" Buscando Tipo de Elemento . . .  Orden Cancelada");
            }
        }
        return false;
    }

	/**
	 * Same search protocol over origin strings, case-sensitive, with the prompt prefilled from the
	 * current element's origin code.
	 */
	private boolean buscarOrigenDB(boolean cambiar){
		String codigoX=null, cambio="";
		// a new search starts only when no previous search is pending
		if (numOrgBusq<1) {
			publicar(" Buscando Código de Origen DB . . .");
			// The prefill is the part before ':' and is used only when ':' appears after the first
			// character.
			codigoX=JOptionPane.showInputDialog(this,"¿ Código de Origen DB a buscar ?",
					(getValor(4).indexOf(":")>0 ? getValor(4).split(":")[0] : ""));
			if (codigoX!=null && !codigoX.equals("")) {
				numOrgBusq=1;
				if (cambiar) cambio=JOptionPane.showInputDialog(this,"Reemplazar contenido del nombre con:",
						"Reemplazo de contenido en Nombre", JOptionPane.QUESTION_MESSAGE);
				if (cambio==null||cambio.equals("")) cambiar = false;
			}
		} else codigoX=origenBusq;
		
	    int contBusq=1;
		if (codigoX!=null && !codigoX.equals("")){
			String codigoY;
			origenBusq=codigoX;
			for (int a=0;a<doc.size();a++){
				for (int b=0;b<doc.getFila(a).size();b++){
					Elemento actual2=doc.getElemento(a,b);
					if (actual2.getOrigen().toString().indexOf(codigoX)>=0) {
						if (contBusq==numOrgBusq) {
						    codigoY=actual2.getOrigen().toString();
						    publicar("  P O S I C I O N ( "+numOrgBusq+" )   =   F I L A :  "+(a+1)+"    E L E M E N T O :  "+(b+1)+"    O R I G E N   D B :   "+"\""+codigoY+"\"",true);
						    ubicaFilaElem(a,b);
						    if (!cambiar) return true;
						    int opcion=JOptionPane.showConfirmDialog(this, "¿ Cambia este Código ?\n", "Reemplazar", JOptionPane.YES_NO_OPTION);
							if (opcion==JOptionPane.CLOSED_OPTION) return false;
							else if (opcion==JOptionPane.YES_OPTION) {
								// The replacement builds a new Origen from the edited string, with
								// the same first-occurrence rule as the other searches.
								if (codigoY.length()==origenBusq.length())
									actual2.setOrigen(new Origen(cambio));
								else if (codigoY.indexOf(origenBusq)==0)
									actual2.setOrigen(new Origen(cambio+codigoY.substring(codigoY.indexOf(origenBusq)+origenBusq.length())));
								else 
									actual2.setOrigen(new Origen(codigoY.substring(0,codigoY.indexOf(origenBusq))+cambio+codigoY.substring(codigoY.indexOf(origenBusq)+origenBusq.length())));
								cargarElementos(a);
								actualizarElemento();
								elementos.setRowSelectionInterval(b, b);
								cambiosFlag=true;
						    }
						    contBusq++;
						    numOrgBusq++;
						} else contBusq++;
					}
				}
			}
			if (numOrgBusq>1) {
				numOrgBusq=contBusq;
			    publicar("  ( "+numOrgBusq+" )   E L E M E N T O   C O N   O R I G E N   D B:   "+"\""+origenBusq+"\""+"   ¡ N O   S E   E N C U E N T R A   M A S !   en este Formulario",true);
			}else{
				numOrgBusq=0;
				publicar("   E L E M E N T O   C O N   O R I G E N   D B:   "+"\""+origenBusq+"\""+"   ¡ N O   E X I S T E !   en este Formulario",true);
			}
		}else publicar(" Buscando Código de Origen DB . . .  Orden Cancelada",true);
		return false;
	}

	/**
	 * Sets (agregar false) or adds to (agregar true) the selected X, Y, W or H column for every
	 * element of the current row, not only the selected one. Example: X values 20 and 35 with 10
	 * added become 30 and 45; with 10 set, both become 10. Hidden fields (Oculto, or Datos of data
	 * type O) instead get zero position and size and no style.
	 */
	private boolean agregarValor(boolean agregar){
		if (abierto){
			publicar(" "+(agregar?"Agreg":"Fij")+"ando valor a columna . . .");	
			int columna=elementos.getSelectedColumn();
			// Rows of clone type T keep X and Y (columns 5 and 6) fixed.
			if (doc.getFila(filaActual).getClon().equalsIgnoreCase("T") && (columna>4 && columna<7)) {
		    	publicar(" Columnas X y Y no están habilitadas para "+(agregar?"agregar":"fijar")+" valor cuando hay un elemento Tabla", false, false);
		    	return false;
		    }
		    int fila=elementos.getSelectedRow();
			// Only columns 5 to 8 of the elements table are accepted.
			if (columna>4 && columna<9){
			    String valor=JOptionPane.showInputDialog(this,
						"Valor a "+(agregar?"agregar":"fijar")+" a columna:  "+elementos.getColumnName(columna));	
			    if (valor != null && !valor.equals("")){
			    	int cuantos=0;
			    	try{
			    	    // A value that is not an integer ends in the catch with an error message
			    	    // and no change.
			    	    cuantos=Integer.parseInt(valor,10);
			    	    Elemento actual;
			    	    for (int i=0;i<elementos.getRowCount();i++){
			    		    actual=doc.getElemento(filaActual,i);
			    		    if (actual.getTipo().equals("Oculto")||(actual.getTipo().equals("Datos")&&((Datos)actual).getTipoDato().equalsIgnoreCase("O"))) {
			    		    	actual.setX(0);actual.setY(0);actual.setW(0);actual.setH(0);actual.setEstilo("");
			    		    	continue;
			    		    }
			    		    switch (columna) {
			    		       case 5: actual.setX((agregar?actual.getX():0)+cuantos);break;
			    		       case 6: actual.setY((agregar?actual.getY():0)+cuantos);break;
							   case 7: actual.setW((agregar?actual.getW():0)+cuantos);break;
							   case 8: actual.setH((agregar?actual.getH():0)+cuantos);break;
							   default: break;
			    		    }
			    	    }
					    cambiosFlag=true;
			    	    cargarElementos(filaActual);
			    	    // Restores the column and row selection that rebuilding the table cleared.
			    	    elementos.setColumnSelectionInterval(columna, columna);
			            elementos.setRowSelectionInterval(fila, fila);
			    	    publicar(" - Valor:  "+valor+"  "+(agregar?"agreg":"fij")+"ado a columna:  "+elementos.getColumnName(columna),true); 		    
			    	}catch(Exception e){
			    		Debug.imprimirError(e);
						publicar(" Error:  Valor:  \" "+valor+" \"  no es válido para "+(agregar?"agregar":"fijar")+" a Columna",false,false);
						return false;
					}
				}else publicar(" "+(agregar?"Agreg":"Fij")+"ando valor a columna . . .  Orden Cancelada");
			}else publicar(" Para "+(agregar?"agregar":"fijar")+" un valor debe seleccionar una columna del panel de Elementos:  X,  Y,  W  o  H  . . .");
		}else return false;
		return true;
	}
	
	/**
	 * Shifts the current row's elements so the leftmost lands at X 0 and adds the same amount to
	 * the row's X, keeping absolute positions. Example: element X 40, 25 and 60 with row X 10
	 * become 15, 0 and 35 with row X 35; X -5 and 20 with row X 10 shift by -5 to 0 and 25, with
	 * row X 5. Hidden fields are zeroed and left out.
	 */
	private boolean ajustarX(){
		if (abierto) {
		    if (doc.getFila(filaActual).getClon().equalsIgnoreCase("T")) {
		    	publicar(" Columna X no está habilitada para ajustar valor cuando hay un elemento Tabla",false, false);
		    	return false;
		    }
			publicar(" Ajustando valor a columna X  . . .");	
			int valor=0, valorPos=10000, valorNeg=0;
			Elemento actual;
			for (int i=0;i<elementos.getRowCount();i++){
    		    actual=doc.getElemento(filaActual,i);
    		    if (actual.getTipo().equals("Oculto")||(actual.getTipo().equals("Datos")&&((Datos)actual).getTipoDato().equalsIgnoreCase("O"))) {
		    		actual.setX(0);actual.setY(0);actual.setW(0);actual.setH(0);actual.setEstilo("");
		    		continue;
		    	}
    		    // valorNeg tracks the most negative X and valorPos the smallest non-negative X;
    		    // 10000 means none was seen.
    		    valorNeg = ( actual.getX() < 0 && actual.getX() < valorNeg ) ? actual.getX() : valorNeg;
    		    valorPos = ( valorPos > 0 && actual.getX() >= 0 && actual.getX() < valorPos ) ? actual.getX() : valorPos;
    		} 
    	    // A negative X takes priority; when the smallest X is already 0, nothing shifts.
    	    valor = ( valorNeg < 0 ) ? valorNeg : (valorPos > 0 && valorPos != 10000 ? valorPos : 0);
    	    for (int i=0;i<elementos.getRowCount();i++){
    		    actual=doc.getElemento(filaActual,i);
    		    if (actual.getTipo().equals("Oculto")||(actual.getTipo().equals("Datos")&&((Datos)actual).getTipoDato().equalsIgnoreCase("O"))) continue;
    		    actual.setX(actual.getX()-valor);    		    
    	    }
    	    Fila fila=doc.getFila(filaActual);
    	    try{
    	    	// The row's X comes from the rows table cell rather than from the model.
    	    	fila.setX(Integer.parseInt(filas.getValueAt(filaActual,2).toString(),10)+valor);
	    	    cargarFilas();
	    	    cargarElementos(filaActual);
	    	    if (valor!=0) cambiosFlag=true;
			    publicar(" - Valor:  "+valor+"  ajustado a Columna  X  de la Fila y de Elementos",true);
	    	}catch(Exception e){
	    		Debug.imprimirError(e);
	    		publicar(" Error:  Valor:  \" "+valor+" \"  no se pudo agregar a Columna  X  de la Fila",false);
	    		return false;
	    	}
		}
		return true;
	}
	
	/**
	 * Clears position, size and style of every Oculto element in the form, counting only those
	 * that had something to clear, and sets the change flag when any did.
	 */
	private boolean limpiarEstilo(){
		if (abierto) {			
			Elemento actual;
			int cuentaL=0;
			for (int a=0;a<doc.size();a++){
    			for (int b=0;b<doc.getFila(a).size();b++){
    			    actual=doc.getElemento(a,b);
    			    if (actual.getTipo().equals("Oculto")) {
    			    	if (actual.getX()!=0 || actual.getY()!=0 || actual.getW()!=0 || actual.getH()!=0 || !actual.getEstilo().equals(""))
    			    	    cuentaL++;
    				    actual.setX(0);actual.setY(0);actual.setW(0);actual.setH(0);actual.setEstilo("");    			    	
    			    }
    			}
    	    }
			cargarFilas();
	    	cargarElementos(filaActual);
	    	cambiosFlag|=cuentaL>0;
	    	if (cuentaL==1) publicar(" - Estilo y Valores se limpió en un campo oculto",true);
	    	else if (cuentaL>1) publicar(" - Estilo y Valores se limpió en "+cuentaL+" campos ocultos",true);
			else publicar(" - No se encontró campos ocultos para limpiar Estilo y Valores",true,false);
		}
		return true;
	}
	
	/**
	 * Opens the calculations editor with the grouped field names and, for each field type, a list
	 * headed by a descriptive line. After changes it warns about repeated field names and about
	 * names in the calculations that match no field.
	 */
	private boolean editarCalculos() {
		if (abierto) { 
			publicar(" Editando Cálculos . . .");
			Calculos actual=doc.getCalculos();
			String bkActual=actual.getCalculos();
			Vector<String> temp=new Vector<String>();
			actualizarElemento();
			String nomCampos;
			nomCampos="AreaTexto,Boton,CheckBox,Combo,Datos,Imagen,Oculto,Password,RadioBoton";
			temp=agruparNames(ordenar(nameCampos(nomCampos,false,false)));
			String[] nombresCampos=new String[temp.size()];
			temp.copyInto(nombresCampos);
			Vector<Object> camposPorTipo= new Vector<Object>();
			String[] nombCamp = Servicios.split(nomCampos,",");
			for (int i=0;i<nombCamp.length;i++){
			    temp=agruparNames(ordenar(nameCampos(nombCamp[i].toString(),false,false)));
			    temp.insertElementAt(" Campos del elemento:  "+nombCamp[i]+" . . . ", 0);
			    camposPorTipo.insertElementAt(temp,i);
			}
			EditorCalculos editorCalculos= new EditorCalculos(this,actual,nombresCampos,camposPorTipo);
			editorCalculos.setVisible(true);
			if (editorCalculos.hayCambios()) {
				if (!cambiosFlag) cambiosFlag |= !bkActual.equals(actual.getCalculos());
			}
			if (editorCalculos.hayCambios()) {
				// Repeats among radio buttons are counted first and subtracted from the total, so
				// only other repeated names are warned about; one radio group plus one other
				// repeated name give a total of 2, reported as 1.
				temp = agruparNames(ordenar(nameCampos("RadioBoton",false,false)));
				int countRB=sameNameCount;
				temp = agruparNames(ordenar(nameCampos(nomCampos,false,false)));
				sameNameCount-=countRB;
				// Four fixed names are always accepted in the calculations.
				temp.insertElementAt("qLV1",0);
				temp.insertElementAt("qFun",0);
				temp.insertElementAt("qTpM",0);
				temp.insertElementAt("qCCM",0);
				String[] nombres=actual.revisarNames();
				int countNames=0;
				for (String nombre2: nombres) {
					boolean flagName=true;
				    for (int j=0; j<temp.size();j++) {
				        // The chx suffix is stripped, and grouped "name: (n campos)" entries are
				        // compared by the part before ':'.
				        if (nombre2.replaceAll("chx$","").equals(temp.get(j).toString().split(":")[0])) {
				            flagName=false;
				        }
				    }
				    if (flagName) countNames++;
				}
				String status=" - Cálculos editado";
				if (sameNameCount==1) status+=",    ADVERTENCIA: hay un nombre de campo repetido";
				else if (sameNameCount>1) status+=",    ADVERTENCIA: hay "+(sameNameCount)+" nombres de campo repetidos";
				if (countNames==1) status+=",    PRECAUCION: hay un nombre de campo no reconocido";
				else if (countNames>1) status+=",    PRECAUCION: hay "+(countNames)+" nombres de campo no reconocidos";
				if (sameNameCount<1 && countNames<1) publicar(status,true);
				else publicar(status,false);
				
			}else publicar(" Editando Cálculos . . .  Orden Cancelada");
				
		} return true;
	}
	
	public void abrirNavegador() {
	  generarHtml();
	  if (archivoActual.equals("")) return;
	  String url;
	  String osName = System.getProperty("os.name");
      String nombre=new File(archivoActual).getName();
      url=(Configuracion.LeerDatos())[1]+File.separator+nombre.substring(0,nombre.length()-3)+"htm";
      try {
         if (osName.startsWith("Mac OS")) {
            Runtime.getRuntime().exec(new String[] {"open", url});
         }else if (osName.startsWith("Windows")) {
            Runtime.getRuntime().exec(new String[] {"rundll32","url.dll,FileProtocolHandler", url});
         }else {
            Runtime.getRuntime().exec(new String[] {"xdg-open", url});
         }
      } catch (IOException e) {
         Debug.imprimirError(e);
      }
 }
	
	/**
	 * Writes <base dir>/<name>.htm for the open, already saved form and then asks the connected
	 * client to reload it. Toolbar settings go into static Formulario flags and into the form, and
	 * a change of positioning mode counts as a change. In editable mode doc itself is written with
	 * positioning markup; otherwise a clone has its subform rows expanded and its blocks restored
	 * before toHtml. Returns false on errors, true otherwise.
	 */
	private boolean generarHtml() {
		if (abierto) {
		    if (archivoActual!="") {
			  try{
			   actualizarElemento();
			   arreglaMarcados();
			   Formulario.setDibujarDivs(barraTareas.dibujarDivs());
               Formulario.setHtmlGenerador(true);
			   doc.setPosicionMouse(barraTareas.marcarPosicion());
			   boolean cambioPosicion=false;
			   // The toolbar's positioning mode overrides the form's here.
			   if (barraTareas.posAbsRel()!=doc.getPosRelative()) {
			       doc.setPosRelative(barraTareas.posAbsRel());
			       cambioPosicion=true;
			   }
			   cambiosFlag|=cambioPosicion;
			   // Every .xml in the file name becomes .htm; the file is written to the base
			   // directory, not next to the form.
			   String nombre=new File(archivoActual).getName().replaceAll("\\.xml","\\.htm");
			   try (FileOutputStream fos = new FileOutputStream(Configuracion.LeerDatos()[1]+File.separator+nombre)) {
			   // The clone is what receives subforms and blocks, so doc stays flattened for
			   // editing.
			   Formulario docB = (Formulario) doc.clone();
			   if (barraTareas.editable()){
				   // Editable mode writes doc itself, with its id set to nombreUnico.
				   doc.setId(nombreUnico);	  
			       fos.write(doc.toHtmlPosicionamiento().toString().getBytes());
			   } else {
				   docB.setId(nombreUnico);
				   
				   if (docB.esSubFormulario()) {
				     // Each row that names a subform is replaced by the subform's rows, which take
				     // the row's block, tab and X margin. i steps past the inserted rows and back
				     // one so the loop continues right after them: a row at 2 replaced by 3 rows
				     // fills 2 to 4, and the next row checked is 5.
				     for (int i=0;i<docB.size();i++) {
					   if (!docB.getFila(i).getSubFormulario().equals("")) 
					      if (abrirSubFormulario(docB.getFila(i).getSubFormulario())) {
                            int bloque=docB.getFila(i).getBloque();
					   	    String tab=docB.getFila(i).getTab();
							int margen=docB.getFila(i).getX();
							docB.remove(i);
							for (int j=0;j<subFormulario.size();j++) {							
							    subFormulario.getFila(j).setBloque(bloque);
							    subFormulario.getFila(j).setTab(tab);
							    subFormulario.getFila(j).setX(margen);
							    docB.add(i,subFormulario.getFila(j));
							    i++;
							}
							i--;
	                   }
                     }
                   }
					docB=ParserBloques.agregarBloques(docB);
					// String.getBytes uses the platform's default charset.
					fos.write(docB.toHtml().toString().getBytes());
				}
			   }
			   // Read once into a local because cc can be cleared from another thread.
			   ConectorCliente c=cc;
			   if (c!=null) c.recargar(nombre); 				
			  }catch (ConnectException e){ cc=null;
			  }catch (IOException e) {
				 // java.rmi.ConnectException is itself an IOException, so it is caught first and
				 // only makes the frame forget the client; the success message still follows.
				 System.out.println("Error: El directorio de trabajo no está seteado o es inválido ---------");
				 Debug.imprimirError(e);
				 publicar(" Error: El directorio de trabajo no está seteado o es inválido. El mismo HTML ha sido abierto en otro Navegador.",false); 
				 return false; 
			  }catch (Exception e){ 
					 Debug.imprimirError(e);
					 publicar(" Error: "+e,false); 
					 return false;
			  }
			  publicar(" - HTML Generado",true);
			}else {
				publicar(" El formulario no tiene nombre asignado, debe guardarlo antes de generarlo",false,false);
				JOptionPane.showMessageDialog(this, "Guarde primero el archivo","Advertencia",JOptionPane.WARNING_MESSAGE);
			}
		}else {
			publicar(" Abra un archivo o cree uno nuevo para empezar . . .",false,false);
			JOptionPane.showMessageDialog(this, "Debe crear o abrir primero un archivo", "Advertencia",JOptionPane.WARNING_MESSAGE);
		}
		return true;
	}
	
	/**
	 * Exit path for the menu (cancelar true offers Cancel) and for the window close button
	 * (false). It asks about saving when more than one file is open or there are unsaved changes,
	 * and otherwise proceeds as if No had been chosen. Yes saves and closes every file; if any
	 * remain open, exiting stops.
	 */
	private boolean salir(boolean cancelar){
		int temp=(cancelar?JOptionPane.YES_NO_CANCEL_OPTION:JOptionPane.YES_NO_OPTION);
        int salir=(panelBotonesArchivos.getComponentCount()>1||cambiosFlag) ?
			JOptionPane.showConfirmDialog(this,"¿ Desea guardar los cambios al salir del Generador ?",
					      "Guardar y Salir",temp,JOptionPane.QUESTION_MESSAGE)
				: (panelBotonesArchivos.getComponentCount()<2?JOptionPane.NO_OPTION:JOptionPane.CANCEL_OPTION);
		if (salir==JOptionPane.YES_OPTION) {
	    	actualizarElemento();
	    	cerrarBotones(false);
	    	if (panelBotonesArchivos.getComponentCount()>0) {
	    		//no se guardo: con la X tampoco se cierra
	    		final int cerrar = getDefaultCloseOperation();
	    		// Switching to DO_NOTHING_ON_CLOSE during the close event being handled keeps the
	    		// window open; invokeLater restores the original operation afterwards.
	    		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	    		SwingUtilities.invokeLater(() -> setDefaultCloseOperation(cerrar));
	    		return false;
	    	}
	    }else if (salir==JOptionPane.CANCEL_OPTION)return false;
	    actualizarBarra();
	    try {
			ConectorCliente c=cc;
			// A connected client is asked to close after a modal notice; a dead connection is
			// simply forgotten.
			if (c!=null) {
				publicar("Si no se cierra el Generador revise un posible mensaje requerido para cerrar el Navegador.",false);
			    JOptionPane.showConfirmDialog(this,"Cierre por favor este mensaje\n... y si no se cierra el Generador revise el Navegador.","ATENCION",JOptionPane.YES_NO_OPTION);
			    c.cerrar();
			}
		} catch (ConnectException e) {
		    cc=null;		
		} catch (RemoteException e) {
		    cc=null;
		}
	    try {
	       // main sets EXIT_ON_CLOSE, which ends the JVM; any other setting only disposes the
	       // frame.
	       if (getDefaultCloseOperation()==JFrame.EXIT_ON_CLOSE)
		       System.exit(0); 
	       else dispose();
	    }catch (Exception e) {
		    System.exit(1);
	    }
	    return true;
	}
	
	/**
	 * Offers to save before an action that replaces the current form. Returns true to go on when
	 * no form is open, when control is true, when nothing changed, or after Yes and a successful
	 * save; Cancel or a failed save returns false. sinCancel true leaves out the Cancel button.
	 */
	private boolean guardarAntes(boolean sinCancel,boolean control) {
		if (abierto) {
			if (control) return true;
			actualizarElemento();
		    int temp=(sinCancel?JOptionPane.YES_NO_OPTION:JOptionPane.YES_NO_CANCEL_OPTION);
		    int guardar = ( cambiosFlag ?
				JOptionPane.showConfirmDialog(this,"¿ Desea guardar el archivo antes de continuar ?",
						                      "Guardar",temp,JOptionPane.QUESTION_MESSAGE) :JOptionPane.NO_OPTION);
			if (guardar==JOptionPane.YES_OPTION) {
			    if (!guardarFile(false)) return false;
			}else if (guardar==JOptionPane.CANCEL_OPTION) {return false;} 
		} return true;
	}

  /**
   * Collects every label as identificador,-,texto,-,block,-,row,-,element joined with ;-; (row and
   * element 1-based), for example T1,-,Título,-,0,-,1,-,2. The multi-character separators let
   * texts contain plain commas and semicolons. The editor opens only when there is at least one
   * label.
   */
  private void editarIdentificadores()
  {
    if (abierto)
    {
      publicar(" Editando Lista de Identificadores de Etiqueta . . .");
      String listaId = "";
      for (int i=0;i<doc.size();i++)
      for (int j=0;j<doc.getFila(i).size();j++)
      if (doc.getElemento(i, j).getTipo().equalsIgnoreCase("Etiqueta"))
      listaId += ";-;" + ((Etiqueta)doc.getElemento(i, j)).getIdentificador()+",-,"+doc.getElemento(i, j).getTexto()+",-," + doc.getFila(i).getBloque() + ",-," + (doc.getFila(i).getPosicion() + 1) + ",-," + (doc.getElemento(i, j).getPosicion() + 1);
      if (listaId.length() > 0)
      {
        listaId = listaId.substring(3);
        editarIdentificadores(this, listaId.split(";-;"));
      }
      else
      publicar(" - Lista de Identificadores de Etiqueta vac\u00eda");
    }
  }

  /**
   * Builds the modal editor on first use and afterwards only swaps in a new table; the Accept and
   * Cancel listeners read the field tablaIdentificadores, so they always work on the current
   * table.
   */
  private void editarIdentificadores(JFrame cual, String[] listaIdentificadores)
  {
    if (tablaIdentificadores == null)
    {
      JPanel botonesIdentificadores = new JPanel(new GridLayout(1, 2, 10, 10));
      JButton aceptarIdentificadores = new JButton("Aceptar");
      JButton salirIdentificadores = new JButton("Cancelar");
      aceptarIdentificadores.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          // Writes the identifier (column 0) and text (column 1) back to the label at the 1-based
          // row and element held in columns 3 and 4.
          for (int i = 0; i < tablaIdentificadores.getRowCount(); i++)
          {
            int fila = Integer.parseInt(tablaIdentificadores.getValueAt(i, 3).toString().trim(), 10) - 1;
            int elemento = Integer.parseInt(tablaIdentificadores.getValueAt(i, 4).toString().trim(), 10) - 1;
            ((Etiqueta)doc.getElemento(fila, elemento)).setIdentificador(String.valueOf(tablaIdentificadores.getValueAt(i, 0)));
            doc.getElemento(fila, elemento).setTexto(String.valueOf(tablaIdentificadores.getValueAt(i, 1)));
          }
          cargarElementos(filaActual);
          if (!cambiosFlag)
          cambiosFlag |= (docFlag.equals(doc.toXml())) ? false : true;
          dialogoIdentificadores.setVisible(false);
          publicar(" - Lista de Identificadores de Etiqueta editada", true);
        }
      });
      salirIdentificadores.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          dialogoIdentificadores.setVisible(false);
          publicar(" Editando Lista de Identificadores de Etiqueta . . .  Orden Cancelada");
        }
      });
      botonesIdentificadores.add(aceptarIdentificadores);
      botonesIdentificadores.add(salirIdentificadores);
      dialogoIdentificadores = new JDialog(cual, "Editor de Identificadores de Etiqueta", true);
      valoresIdentificadores = new JPanel(new GridLayout(1,1,10,10));
      BorderLayout border = new BorderLayout();
      border.setVgap(10);
      border.setHgap(10);
      dialogoIdentificadores.getContentPane().setLayout(border);
      tablaIdentificadores = new JTable(new TablaIdentificadores(listaIdentificadores));
      tablaIdentificadores.getColumnModel().getColumn(0).setPreferredWidth(150);
      tablaIdentificadores.getColumnModel().getColumn(1).setPreferredWidth(300);
      tablaIdentificadores.getColumnModel().getColumn(2).setPreferredWidth(20);
      tablaIdentificadores.getColumnModel().getColumn(3).setPreferredWidth(20);
      tablaIdentificadores.getColumnModel().getColumn(4).setPreferredWidth(25);
      editorIdentificadores = new JScrollPane();
      editorIdentificadores.getViewport().add(tablaIdentificadores);
      valoresIdentificadores.add(editorIdentificadores);
      editorIdentificadores.setAutoscrolls(true);
      dialogoIdentificadores.setBounds(85, 120, 650, 398);
      dialogoIdentificadores.getContentPane().add(valoresIdentificadores, BorderLayout.CENTER);
      dialogoIdentificadores.getContentPane().add(botonesIdentificadores, BorderLayout.SOUTH);
      dialogoIdentificadores.getContentPane().add(new JLabel(" "), BorderLayout.NORTH);
    }
    else
    {
      tablaIdentificadores = new JTable(new TablaIdentificadores(listaIdentificadores));
      tablaIdentificadores.getColumnModel().getColumn(0).setPreferredWidth(150);
      tablaIdentificadores.getColumnModel().getColumn(1).setPreferredWidth(300);
      tablaIdentificadores.getColumnModel().getColumn(2).setPreferredWidth(20);
      tablaIdentificadores.getColumnModel().getColumn(3).setPreferredWidth(20);
      tablaIdentificadores.getColumnModel().getColumn(4).setPreferredWidth(25);
      editorIdentificadores.getViewport().removeAll();
      editorIdentificadores.getViewport().add(tablaIdentificadores);
    }
    // Requires at least one row, which the caller guarantees.
    tablaIdentificadores.setRowSelectionInterval(0, 0);
    // Undo any column drag that breaks the fixed column order
    tablaIdentificadores.getColumnModel().addColumnModelListener(new TableColumnModelListener()
    {
      public void columnAdded(TableColumnModelEvent x)
      {
      }

      public void columnRemoved(TableColumnModelEvent x)
      {
      }

      public void columnMoved(TableColumnModelEvent x)
      {
        // moveColumn fires columnMoved again; once the order is back to normal the check finds
        // nothing to undo.
        if (x.getFromIndex() != x.getToIndex())
        if (!(tablaIdentificadores.getColumnName(0).equals("Identificador") &&
        tablaIdentificadores.getColumnName(1).equals("Texto") &&
        tablaIdentificadores.getColumnName(2).equals("Bloq.") &&
        tablaIdentificadores.getColumnName(3).equals("Fila") &&
        tablaIdentificadores.getColumnName(4).equals("Ele.")))
        tablaIdentificadores.moveColumn(x.getToIndex(), x.getFromIndex());
      }

      public void columnMarginChanged(ChangeEvent x)
      {
      }

      public void columnSelectionChanged(ListSelectionEvent x)
      {
      }
    });

    dialogoIdentificadores.setVisible(true);
  }

  /**
   * Collects AreaTexto, Combo, Datos, Oculto and Password fields that have an origin as
   * required,insertable,name,type,block,row,element,origin type joined by ;, and opens the editor
   * when any exist. These elements are read as DatoHttp.
   */
  private void editarRequeridos()
  {
    if (abierto)
    {
      publicar(" Editando Lista de Campos Requeridos . . .");
      String listaReq = "";
      for (int i = 0; i < doc.size(); i++)
      for (int j = 0; j < doc.getFila(i).size(); j++)
      if (!doc.getElemento(i, j).getOrigen().estaVacio() && doc.getElemento(i, j).getTipo().matches("AreaTexto|Combo|Datos|Oculto|Password"))
      listaReq += ";" + ((DatoHttp)doc.getElemento(i, j)).esRequerido() + "," + ((DatoHttp)doc.getElemento(i, j)).esInsertable() + "," + doc.getElemento(i, j).getTexto() + "," + doc.getElemento(i, j).getTipo() + "," + doc.getFila(i).getBloque() + "," + (doc.getFila(i).getPosicion() + 1) + "," + (doc.getElemento(i, j).getPosicion() + 1) + "," + doc.getElemento(i, j).getOrigen().getTipo();
      if (listaReq.length() > 0)
      {
        listaReq = listaReq.substring(1);
        editarRequeridos(this, Servicios.split(listaReq, ";"));
      }
      else
      publicar(" - Lista de Campos Requeridos vac\u00eda");
    }
  }

  /**
   * Same lifecycle as the identifier editor; Accept copies the two checkbox columns back as the
   * required and insertable flags.
   */
  private void editarRequeridos(JFrame cual, String[] listaRequeridos)
  {
    if (tablaRequeridos == null)
    {
      JPanel botonesRequeridos = new JPanel(new GridLayout(1, 2, 10, 10));
      JButton aceptarRequeridos = new JButton("Aceptar");
      JButton salirRequeridos = new JButton("Cancelar");
      aceptarRequeridos.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          for (int i = 0; i < tablaRequeridos.getRowCount(); i++)
          {
            // Columns 5 and 6 give the 1-based row and element.
            int fila = Integer.parseInt(tablaRequeridos.getValueAt(i, 5).toString().trim(), 10) - 1;
            int elemento = Integer.parseInt(tablaRequeridos.getValueAt(i, 6).toString().trim(), 10) - 1;
            if (tablaRequeridos.getValueAt(i, 0).equals(Boolean.TRUE))
            ((DatoHttp)doc.getElemento(fila, elemento)).setRequerido(true);
            else
            ((DatoHttp)doc.getElemento(fila, elemento)).setRequerido(false);
            if (tablaRequeridos.getValueAt(i, 1).equals(Boolean.TRUE))
            ((DatoHttp)doc.getElemento(fila, elemento)).setInsertable(true);
            else
            ((DatoHttp)doc.getElemento(fila, elemento)).setInsertable(false);
          }
          // Compared with the snapshot taken at the last save or file switch.
          if (!cambiosFlag)
          cambiosFlag |= (docFlag.equals(doc.toXml())) ? false : true;
          dialogoRequeridos.setVisible(false);
          publicar(" - Lista de Campos Requeridos editada", true);
        }
      });
      salirRequeridos.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          dialogoRequeridos.setVisible(false);
          publicar(" Editando Lista de Campos Requeridos . . .  Orden Cancelada");
        }
      });
      botonesRequeridos.add(aceptarRequeridos);
      botonesRequeridos.add(salirRequeridos);
      dialogoRequeridos = new JDialog(cual, "Editor de Campos Requeridos", true);
      valoresRequeridos = new JPanel(new GridLayout(1,1,10,10));
      BorderLayout border = new BorderLayout();
      border.setVgap(10);
      border.setHgap(10);
      dialogoRequeridos.getContentPane().setLayout(border);
      tablaRequeridos = new JTable(new TablaRequeridos(listaRequeridos));
      tablaRequeridos.getColumnModel().getColumn(0).setMaxWidth(30);
      tablaRequeridos.getColumnModel().getColumn(1).setMaxWidth(25);
      tablaRequeridos.getColumnModel().getColumn(2).setPreferredWidth(180);
      tablaRequeridos.getColumnModel().getColumn(3).setPreferredWidth(50);
      tablaRequeridos.getColumnModel().getColumn(4).setPreferredWidth(30);
      tablaRequeridos.getColumnModel().getColumn(5).setPreferredWidth(20);
      tablaRequeridos.getColumnModel().getColumn(6).setPreferredWidth(20);
      tablaRequeridos.getColumnModel().getColumn(7).setPreferredWidth(25);
      tablaRequeridos.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new JCheckBox()));
      tablaRequeridos.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JCheckBox()));
      editorRequeridos = new JScrollPane();
      editorRequeridos.getViewport().add(tablaRequeridos);
      valoresRequeridos.add(editorRequeridos);
      editorRequeridos.setAutoscrolls(true);
      dialogoRequeridos.setBounds(85, 120, 450, 398);
      dialogoRequeridos.getContentPane().add(valoresRequeridos, BorderLayout.CENTER);
      dialogoRequeridos.getContentPane().add(botonesRequeridos, BorderLayout.SOUTH);
      dialogoRequeridos.getContentPane().add(new JLabel(" "), BorderLayout.NORTH);
    }
    else
    {
      tablaRequeridos = new JTable(new TablaRequeridos(listaRequeridos));
      tablaRequeridos.getColumnModel().getColumn(0).setMaxWidth(30);
      tablaRequeridos.getColumnModel().getColumn(1).setMaxWidth(25);
      tablaRequeridos.getColumnModel().getColumn(2).setPreferredWidth(190);
      tablaRequeridos.getColumnModel().getColumn(3).setPreferredWidth(50);
      tablaRequeridos.getColumnModel().getColumn(4).setPreferredWidth(30);
      tablaRequeridos.getColumnModel().getColumn(5).setPreferredWidth(20);
      tablaRequeridos.getColumnModel().getColumn(6).setPreferredWidth(20);
      tablaRequeridos.getColumnModel().getColumn(7).setPreferredWidth(25);
      editorRequeridos.getViewport().removeAll();
      editorRequeridos.getViewport().add(tablaRequeridos);
    }
    tablaRequeridos.setRowSelectionInterval(0, 0);
    // Undo any column drag that breaks the fixed column order
    tablaRequeridos.getColumnModel().addColumnModelListener(new TableColumnModelListener()
    {
      public void columnAdded(TableColumnModelEvent x)
      {
      }

      public void columnRemoved(TableColumnModelEvent x)
      {
      }

      public void columnMoved(TableColumnModelEvent x)
      {
        if (x.getFromIndex() != x.getToIndex())
        if (!(tablaRequeridos.getColumnName(0).equals("Req") &&
        tablaRequeridos.getColumnName(1).equals("Ins") &&
        tablaRequeridos.getColumnName(2).equals("Campo") &&
        tablaRequeridos.getColumnName(3).equals("Tipo") &&
        tablaRequeridos.getColumnName(4).equals("Bloq.") &&
        tablaRequeridos.getColumnName(5).equals("Fila") &&
        tablaRequeridos.getColumnName(6).equals("Ele.") &&
        tablaRequeridos.getColumnName(7).equals("Crit.")))
        tablaRequeridos.moveColumn(x.getToIndex(), x.getFromIndex());
      }

      public void columnMarginChanged(ChangeEvent x)
      {
      }

      public void columnSelectionChanged(ListSelectionEvent x)
      {
      }
    });
    dialogoRequeridos.setVisible(true);
  }

  /**
   * Navigation marks are stored in doc as name,value pairs. This checks the names against the
   * current navigable fields and, when some are gone, rewrites the list without them, keeping
   * order and values, and sets the change flag. With no navigable field at all the list is
   * cleared. Example: a,1,b,2 with field b gone becomes a,1.
   */
  private void arreglaMarcados()
  {
    String[] marcadosLista = Servicios.split(doc.getMarcados(), ",");
    String listaNombres = "";
    String listaGrupos = "";
    for (int i = 0; i < marcadosLista.length; i += 2)
    {
      listaNombres += "," + marcadosLista[i];
      listaGrupos += "," + marcadosLista[i + 1];
    }
    if (listaNombres.length() > 0)
    {
      listaNombres = listaNombres.substring(1);
      listaGrupos = listaGrupos.substring(1);
    }
    String[] oldMarcados = Servicios.split(listaNombres, ",");
    Vector<String> nombres = nameCampos("AreaTexto,Boton,CheckBox,Combo,Datos,Password,Tabla", false, true);
    if (nombres.isEmpty())
    doc.setMarcados("");
    else
    {
      // chequearMarcados blanks missing names inside oldMarcados itself, and the matching loop
      // below relies on that.
      String[] newMarcados = chequearMarcados(nombres, oldMarcados);
      if (oldMarcados.length != newMarcados.length)
      {
        String[] grupos = Servicios.split(listaGrupos, ",");
        int numV = 0;
        listaNombres = "";
        // Walks the old and new lists together, keeping a pair only when its name is the next
        // surviving name.
        for (int i = 0; i < oldMarcados.length; i++)
        if ((numV < newMarcados.length) && (oldMarcados[i].equals(newMarcados[numV])))
        {
          listaNombres += "," + oldMarcados[i] + "," + grupos[i];
          numV++;
        }
        cambiosFlag = true;
        if (listaNombres.length() > 0)
        doc.setMarcados(listaNombres.substring(1));
        else
        doc.setMarcados("");
      }
    }
  }

  private void editarIndexaciones()
  {
    if (abierto)
    {
      publicar(" Editando Lista de Navegaci\u00f3n . . .");
      // Only the names, at even positions, of the stored pairs are passed to the editor.
      String[] marcadosLista = Servicios.split(doc.getMarcados(), ",");
      String listaNombres = "";
      for (int i = 0; i < marcadosLista.length; i += 2)
      listaNombres += "," + marcadosLista[i];
      if (listaNombres.length() > 0)
      listaNombres = listaNombres.substring(1);
      String[] marcados = Servicios.split(listaNombres, ",");
      editarIndexaciones(this, marcados);
    }
  }

//-----------------------------------------------
	// Método para generar la ventana de Indexaciones
	private void editarIndexaciones(JFrame cual, String[] marcados) {
		// Navigable fields are listed with their tab through nameCampos with paraIndex; with none,
		// only a status message is posted. The dialog is built once and later reused with a new
		// table.
		Vector<String> nombres = nameCampos("AreaTexto,Boton,CheckBox,Combo,Datos,Password,Tabla", false, true);
		if (nombres.isEmpty()) {
			com.TorraVio.iFG.iFG.publicar(" No existen campos para Lista de Navegación", false);
		}else if (tablaIndexaciones == null) {
			JPanel botonesIndexaciones = new JPanel(new GridLayout(1, 2, 10, 10));
			final JButton aceptarIndexaciones = new JButton("Aceptar");
			final JButton salirIndexaciones = new JButton("Cancelar");
			JButton subirIndex = new JButton("/\\");
			JButton bajarIndex = new JButton("\\/");
			aceptarIndexaciones.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					// Saves the checked rows as name,tab pairs in table order, so the order set
					// with the arrow buttons is the navigation order.
					String marcados = "";
					for (int i = 0; i < tablaIndexaciones.getRowCount(); i++) {
						if (tablaIndexaciones.getValueAt(i, 0).equals(new Boolean(true)))
							marcados += "," + tablaIndexaciones.getValueAt(i, 1).toString() + "," + tablaIndexaciones.getValueAt(i, 5).toString();
					}
					if (!marcados.equals(""))
						marcados = marcados.substring(1);
					doc.setMarcados(marcados);
					if (!cambiosFlag)
						cambiosFlag |= (docFlag.equals(doc.toXml())) ? false : true;
					dialogoIndexaciones.setVisible(false);
					com.TorraVio.iFG.iFG.publicar(" - Lista de Navegación editada", true);
				}
			});
			salirIndexaciones.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					dialogoIndexaciones.setVisible(false);
					com.TorraVio.iFG.iFG.publicar(" Editando Lista de Navegación . . .  Orden Cancelada");
				}
			});
			subirIndex.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					// Swaps all six cells with the row above and keeps the moved row selected.
					Object[] selectedRow = {false, "", "", "", "", ""};
					int row = tablaIndexaciones.getSelectedRow();
					if (row > 0) {
						for (int i = 0; i < 6; i++) {
							selectedRow[i] = tablaIndexaciones.getValueAt(row, i);
							tablaIndexaciones.setValueAt(tablaIndexaciones.getValueAt(row - 1, i), row, i);
							tablaIndexaciones.setValueAt(selectedRow[i], row - 1, i);
						}
						tablaIndexaciones.setRowSelectionInterval(row - 1, row - 1);
						// Scrolls so the row sits near the middle: a 320-pixel view holds 20 rows,
						// so moving row 15 up scrolls to (14 - 10) x 16 = 64, while rows in the
						// top half scroll to 0.
						int winrows = editorIndexaciones.getVerticalScrollBar().getVisibleAmount() / 16;
						row = (row < (winrows / 2)) ? 0 : (row - 1 - (winrows / 2)) * 16;
						editorIndexaciones.getVerticalScrollBar().setValue(row);
					}
					tablaIndexaciones.requestFocus();
				}
			});
			bajarIndex.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					Object[] selectedRow = {false, "", "", "", "", ""};
					int row = tablaIndexaciones.getSelectedRow();
					if (row < tablaIndexaciones.getRowCount() - 1) {
						for (int i = 0; i < 6; i++) {
							selectedRow[i] = tablaIndexaciones.getValueAt(row, i);
							tablaIndexaciones.setValueAt(tablaIndexaciones.getValueAt(row + 1, i), row, i);
							tablaIndexaciones.setValueAt(selectedRow[i], row + 1, i);
						}
						tablaIndexaciones.setRowSelectionInterval(row + 1, row + 1);
						int winrows = editorIndexaciones.getVerticalScrollBar().getVisibleAmount() / 16;
						row = (row < (winrows / 2)) ? 0 : (row + 1 - (winrows / 2)) * 16;
						editorIndexaciones.getVerticalScrollBar().setValue(row);
					}
					tablaIndexaciones.requestFocus();
				}
			});
			botonesIndexaciones.add(aceptarIndexaciones);
			botonesIndexaciones.add(subirIndex);
			botonesIndexaciones.add(bajarIndex);
			botonesIndexaciones.add(salirIndexaciones);
			dialogoIndexaciones = new JDialog(cual, "Editor de Indexaciones para navegación en HTML", true);
			valoresIndexaciones = new JPanel(new GridLayout(1, 1, 10, 10));
			BorderLayout border = new BorderLayout();
			border.setVgap(10);
			border.setHgap(10);
			dialogoIndexaciones.getContentPane().setLayout(border);
			// Stored marks are checked against the current fields before the table shows them.
			tablaIndexaciones = new JTable(new TablaIndexaciones(nombres, chequearMarcados(nombres, marcados)));
			tablaIndexaciones.getColumnModel().getColumn(0).setMaxWidth(20);
			tablaIndexaciones.getColumnModel().getColumn(1).setPreferredWidth(200);
			tablaIndexaciones.getColumnModel().getColumn(2).setPreferredWidth(60);
			tablaIndexaciones.getColumnModel().getColumn(3).setPreferredWidth(20);
			tablaIndexaciones.getColumnModel().getColumn(4).setPreferredWidth(20);
			tablaIndexaciones.getColumnModel().getColumn(5).setPreferredWidth(20);
			tablaIndexaciones.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new JCheckBox()));
			editorIndexaciones = new JScrollPane();
			editorIndexaciones.getViewport().add(tablaIndexaciones);
			valoresIndexaciones.add(editorIndexaciones);
			editorIndexaciones.setAutoscrolls(true);
			dialogoIndexaciones.setBounds(85, 120, 450, 398);
			dialogoIndexaciones.getContentPane().add(valoresIndexaciones, "Center");
			dialogoIndexaciones.getContentPane().add(botonesIndexaciones, "South");
			dialogoIndexaciones.getContentPane().add(new JLabel(" "), "North");
		} else {
			tablaIndexaciones = new JTable(new TablaIndexaciones(nombres, chequearMarcados(nombres, marcados)));
			tablaIndexaciones.getColumnModel().getColumn(0).setMaxWidth(20);
			tablaIndexaciones.getColumnModel().getColumn(1).setPreferredWidth(200);
			tablaIndexaciones.getColumnModel().getColumn(2).setPreferredWidth(60);
			tablaIndexaciones.getColumnModel().getColumn(3).setPreferredWidth(20);
			tablaIndexaciones.getColumnModel().getColumn(4).setPreferredWidth(20);
			tablaIndexaciones.getColumnModel().getColumn(5).setPreferredWidth(20);
			editorIndexaciones.getViewport().removeAll();
			editorIndexaciones.getViewport().add(tablaIndexaciones);
		}
		if (!nombres.isEmpty()) {		
			tablaIndexaciones.setRowSelectionInterval(0, 0);
			tablaIndexaciones.getColumnModel().addColumnModelListener(new TableColumnModelListener() {
				public void columnMoved(TableColumnModelEvent x) {
					if (x.getFromIndex() != x.getToIndex() && (!tablaIndexaciones.getColumnName(0).equals("") || !tablaIndexaciones.getColumnName(1).equals("Campo") || !tablaIndexaciones.getColumnName(2).equals("Tipo") || !tablaIndexaciones.getColumnName(3).equals("Fila") || !tablaIndexaciones.getColumnName(4).equals("Elem.") || !tablaIndexaciones.getColumnName(5).equals("Tab")))
						tablaIndexaciones.moveColumn(x.getToIndex(), x.getFromIndex());
				}
				public void columnAdded(TableColumnModelEvent x) {}
				public void columnRemoved(TableColumnModelEvent x) {}
				public void columnMarginChanged(ChangeEvent x) {}
				public void columnSelectionChanged(ListSelectionEvent x) {}
			});
			dialogoIndexaciones.setVisible(true);
		}
	}

//--------------------------------------------------------------------------------------------------
	// Método para chequear que los campos seleccionados para indexaciones existan
	private String[] chequearMarcados(Vector<String> indexaciones, String[] oldMarcados) {
		// Returns the marked names that still exist among the navigation entries (entries of five
		// fields, compared by name). Missing names are blanked inside oldMarcados; if any were
		// missing a compact new array is returned, otherwise the same array.
		int numNoMarcados = 0;
		int newCount = 0;
		boolean marcadoExiste = false;
		String[] newMarcados, aux;
		if (oldMarcados.length > 0) {
			// Ver si existen campos marcados para indexaciones
			for (int j = 0; j < oldMarcados.length; j++) {
				marcadoExiste = false;
				for (int a = 0; a < indexaciones.size(); a++) {
					aux = Servicios.split(indexaciones.get(a).toString(), ";");
					if (aux.length == 5) {
						if (oldMarcados[j].equals(aux[0]))
							marcadoExiste = true;
					}
				}
				if (marcadoExiste == true)
					marcadoExiste = false;
				else {
					oldMarcados[j] = "";
					numNoMarcados++;
				}
			}
			// Se formatean Marcados con los campos que existen para indexacion
			if (numNoMarcados > 0) {
				newMarcados = new String[oldMarcados.length - numNoMarcados];
				for (int j = 0; j < oldMarcados.length; j++) {
					if (!oldMarcados[j].equals("")) {
						newMarcados[newCount] = oldMarcados[j];
						newCount++;
					}
				}
				return newMarcados;
			}
		}
		return oldMarcados;
	}

//-----------------------------------------------------------------------------------------------------
	// Método para generar la ventana para Validaciones
	private void editarValidaciones(JFrame cual, Vector<String> nombres, String nombreCol, String titulo, final int que) {
		// Shared modal dialog for validation results. que selects what Accept does: 0 jumps to the
		// selected element; 1 renames field references in the calculations; 2, 3, 7, 8 and 9 write
		// edited names back; 4, 5 and 11 write chosen styles back; 6 writes origins. Rows come
		// from name;type;row;element strings.
		if (tablaValidaciones == null) {
			JPanel botonesValidaciones = new JPanel(new GridLayout(1, 2, 10, 10));
			// Every exit sets tablaValidaciones to null, so each call builds a new dialog and
			// these listeners capture the current que.
			aceptarValidaciones = new JButton(((que == 0) ? "Ir a elemento" : "Actualizar Cambios"));
			salirValidaciones = new JButton("Salir");
			aceptarValidaciones.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					Vector<String> campName = new Vector<String>();
					// Rebuilds each table row as a semicolon string, reading the possibly edited
					// cells.
					for (int i = 0; i < tablaValidaciones.getRowCount(); i++)
						campName.addElement(tablaValidaciones.getValueAt(i, 0).toString() + ";" + tablaValidaciones.getValueAt(i, 1).toString() + ";" + tablaValidaciones.getValueAt(i, 2).toString() + ";" + tablaValidaciones.getValueAt(i, 3).toString());
					switch (que) {
						case 0:
							try {
								// Without a selected row the lookup fails and is only logged.
								int fila = Integer.parseInt(tablaValidaciones.getValueAt(tablaValidaciones.getSelectedRow(), 2).toString().trim(), 10) - 1;
								int columna = Integer.parseInt(tablaValidaciones.getValueAt(tablaValidaciones.getSelectedRow(), 3).toString().trim(), 10) - 1;
								ubicaFilaElem(fila, columna);
							} catch (Exception e) {
								Debug.imprimirError(e);
							}
						break;
						case 2:
						case 3:
						case 7:
						case 8:
						case 9:
							int a, b;
							Elemento actual2;
							for (int i = 0; i < campName.size(); i++) {
								// Unnamed-field rows are skipped; other names are written only
								// when they changed.
								if (!campName.get(i).toString().split(";")[0].equalsIgnoreCase(" Campo sin nombre")) {
									a = Integer.parseInt(campName.get(i).toString().split(";")[2].trim(), 10) - 1;
									b = Integer.parseInt(campName.get(i).toString().split(";")[3].trim(), 10) - 1;
									actual2 = doc.getElemento(a, b);
									if (!campName.get(i).toString().split(";")[0].equals(actual2.getTexto())) {
										actual2.setTexto(campName.get(i).toString().split(";")[0]);
										cambiosFlag = true;
									}
								}
							}
						break;
						case 4:
						case 5:
						case 11:
							for (int i = 0; i < campName.size(); i++) {
								if (!campName.get(i).toString().split(";")[0].equalsIgnoreCase(" Campo sin estilo")) {
									a = Integer.parseInt(campName.get(i).toString().split(";")[2].trim(), 10) - 1;
									b = Integer.parseInt(campName.get(i).toString().split(";")[3].trim(), 10) - 1;
									actual2 = doc.getElemento(a, b);
									if (!campName.get(i).toString().split(";")[0].equals(actual2.getEstilo())) {
										actual2.setEstilo(campName.get(i).toString().split(";")[0]);
										cambiosFlag = true;
									}
								}
							}
						break;
						case 6:
							for (int i = 0; i < campName.size(); i++) {
								a = Integer.parseInt(campName.get(i).toString().split(";")[2].trim(), 10) - 1;
								b = Integer.parseInt(campName.get(i).toString().split(";")[3].trim(), 10) - 1;
								actual2 = doc.getElemento(a, b);
								// Builds an Origen from column 0 and assigns it when column 0
								// differs from the element's texto.
								Origen origen = new Origen(campName.get(i).toString().split(";")[0]);
								if (!campName.get(i).toString().split(";")[0].equals(actual2.getTexto())) {
									actual2.setOrigen(origen);
									cambiosFlag = true;
								}
							}
						break;
						case 1:
							Calculos actual = doc.getCalculos();
							String contenido = actual.getCalculos();
							// Matches field references starting with document.forms or qdf, then
							// an optional .fb., ['fb']. or ., an optional opening bracket with
							// quote, and the name in group 4.
							Pattern p1 = Pattern.compile("(document.forms|qdf)(\\.fb\\.?|\\[[\"']fb[\"']\\]\\.?|\\.)?(\\[[\"']?)?([^F[\"'] \\+][\\w\\d ]+)([\"']?\\])?");
							Matcher m = p1.matcher(contenido);
							int numName = 0;
							int posicion = 1;
							int pos = 0;
							int compensar = 0;
							String name = "";
							// posicion counts accepted matches in script order, 1-based. Rows from
							// valFormulas carry their position in column 1 as " N° k", from which
							// substring(4) takes k; when posicion reaches it, group 4 is replaced
							// by the edited name.
							while (m.find() && numName < campName.size()) {
								if ((m.group(3) != null && m.group(3).equals("[")) || (m.group(2) == null && m.group(3) == null && m.group(5) == null) || m.group(4).equals("F")) {} else {
									pos = Integer.parseInt(campName.get(numName).toString().split(";")[1].substring(4), 10);
									name = campName.get(numName).toString().split(";")[0];
									if (posicion == pos) {
										if (!(name.equals(m.group(4))) && !name.equals("")) {
											// The matcher still runs over the original text, so
											// each replacement shifts later offsets; compensar
											// holds the accumulated length difference, so
											// replacing abc with abcde makes it -2 and later cuts
											// move two characters right.
											contenido = contenido.substring(0, m.start(4) - compensar) + name + contenido.substring(m.end(4) - compensar);
											compensar += m.group(4).length() - name.length();
											cambiosFlag = true;
										}
										numName++;
									}
									posicion++;
								}
							}
							actual.setCalculos(contenido);
						break;
					}
					if (que != 0)
						cargarElementos(filaActual);
					dialogoValidaciones.setVisible(false);
					tablaValidaciones = null;
				}
			});
			salirValidaciones.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					dialogoValidaciones.setVisible(false);
					tablaValidaciones = null;
				}
			});
			botonesValidaciones.add(aceptarValidaciones);
			botonesValidaciones.add(salirValidaciones);
			titulo = ((que != 0) ? "Editor de Validaciones para " : "Resultado de ") + titulo;
			dialogoValidaciones = new JDialog(cual, titulo + "   ( " + nombres.size() + " )", true);
			dialogoValidaciones.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we) {
					tablaValidaciones = null;
				}
			});
			valoresValidaciones = new JPanel(new GridLayout(1, 1, 10, 10));
			BorderLayout border = new BorderLayout();
			border.setVgap(10);
			border.setHgap(10);
			dialogoValidaciones.getContentPane().setLayout(border);
			tablaValidaciones = new JTable(new TablaValidaciones(nombres, nombreCol));
			tablaValidaciones.getColumnModel().getColumn(0).setPreferredWidth(300);
			tablaValidaciones.getColumnModel().getColumn(1).setPreferredWidth(50);
			tablaValidaciones.getColumnModel().getColumn(2).setPreferredWidth(5);
			tablaValidaciones.getColumnModel().getColumn(3).setPreferredWidth(25);
			// The style modes edit column 0 through a combo of the stylesheet's names.
			if (que == 4 || que == 5 || que == 11) {
				JComboBox estilosVal = new JComboBox(docEstilos.getEstilosX());
				tablaValidaciones.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(estilosVal));
			}
			editorValidaciones = new JScrollPane();
			editorValidaciones.getViewport().add(tablaValidaciones);
			valoresValidaciones.add(editorValidaciones);
			dialogoValidaciones.setBounds(85, 120, 550, 398);
			dialogoValidaciones.getContentPane().add(valoresValidaciones, "Center");
			dialogoValidaciones.getContentPane().add(botonesValidaciones, "South");
			dialogoValidaciones.getContentPane().add(new JLabel(" "), "North");
		} else {
			titulo = ((que != 0) ? "Editor de Validaciones para " : "Resultado de ") + titulo;
			dialogoValidaciones.setTitle(titulo + "   ( " + nombres.size() + " )");
			dialogoValidaciones.setBounds(85, 120, 550, 398);
			tablaValidaciones = new JTable(new TablaValidaciones(nombres, nombreCol));
			tablaValidaciones.getColumnModel().getColumn(0).setPreferredWidth(300);
			tablaValidaciones.getColumnModel().getColumn(1).setPreferredWidth(50);
			tablaValidaciones.getColumnModel().getColumn(2).setPreferredWidth(5);
			tablaValidaciones.getColumnModel().getColumn(3).setPreferredWidth(25);
			if (que == 4 || que == 5 || que == 11) {
				JComboBox estilosVal = new JComboBox(docEstilos.getEstilosX());
				tablaValidaciones.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(estilosVal));
			}
			editorValidaciones.getViewport().removeAll();
			editorValidaciones.getViewport().add(tablaValidaciones);
		}
		tablaValidaciones.getColumnModel().addColumnModelListener(new TableColumnModelListener() {
			public void columnMoved(TableColumnModelEvent x) {
				if (x.getFromIndex() != x.getToIndex() && (!tablaValidaciones.getColumnName(0).equals("No Reconocidos") && (!tablaValidaciones.getColumnName(1).equals("Tipo") || !tablaValidaciones.getColumnName(2).equals("Fila") || !tablaValidaciones.getColumnName(3).equals("Elemento")) || tablaValidaciones.getColumnName(0).equals("No Reconocidos") && (!tablaValidaciones.getColumnName(1).equals("Posición") || !tablaValidaciones.getColumnName(2).equals("") || !tablaValidaciones.getColumnName(3).equals(""))))
					tablaValidaciones.moveColumn(x.getToIndex(), x.getFromIndex());
			}
			public void columnAdded(TableColumnModelEvent x) {}
			public void columnRemoved(TableColumnModelEvent x) {}
			public void columnMarginChanged(ChangeEvent x) {}
			public void columnSelectionChanged(ListSelectionEvent x) {}
		});
		dialogoValidaciones.setVisible(true);
		Toolkit.getDefaultToolkit().beep();
	}

  // Validar Formulas
  private boolean valFormulas(boolean avisar) {
    if (abierto) {
      String val = "";
      Calculos actual = doc.getCalculos();
      actualizarElemento();
      Vector<String> X = agruparNames(ordenar(nameCampos("AreaTexto,Boton,CheckBox,Combo,Datos,Imagen,Oculto,Password,RadioBoton", false, false)));
      for (int i = 0; i < X.size(); i++) {
        val += X.get(i).toString() + ",";
      }
      val += "qLV1,qFun,qTpM,qCCM";
      String nombres[] = Servicios.split(val, ",");
      String calNames[] = actual.revisarNames();
      boolean flagName;
      val = "";
      for (int j = 0; j < calNames.length; j++) {
        flagName = true;
        for (String nombre2 : nombres) {
           String[] split = Servicios.split(nombre2, ":");
           if (calNames[j].replaceAll("chx$", "").equals(split[0])) {
            flagName = false;
            break;
          }
        }
        if (flagName) {
          val += calNames[j] + "; N\u00B0 " + (j + 1) + ";;,";
        }
      }
      if (!val.equals("")) {
        val = val.substring(0, val.length() - 1);
        calNames = Servicios.split(val, ",");
        X = new Vector<>();
        for (String calName : calNames) {
          X.addElement(calName);
        }
        editarValidaciones(this, X, "No Reconocidos", "Campos no Reconocidos en C\u00E1lculos", 1);
        return false;
      }
      if (avisar) {
        JOptionPane.showMessageDialog(this, "No hay Campos no Reconocidos en C\u00E1lculos", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }

    return false;
  }

  // Validar Sin Nombre

  private boolean valSinNombre(boolean avisar) {
    if (abierto) {
      int i = 0;
      Vector<String> X = ordenar(nameCampos("AreaTexto,Boton,CheckBox,Combo,Datos,IFrame,Imagen,ListaMenu,Oculto,Password,RadioBoton,Tabla", true, false));
      while (i < X.size()) {
        if (!X.get(i).toString().split(";")[0].equalsIgnoreCase(" Campo sin nombre")) {
          X.remove(i);
        }
        else {
          i++;
        }
      }
      if (X.size() > 0) {
        editarValidaciones(this, X, "Nombres", "Campos sin Nombre", 2);
        return false;
      }
      if (avisar) {
        JOptionPane.showMessageDialog(this, "No hay Campos sin Nombre", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }

    return false;
  }

  // Validar Campos Repetidos

  private boolean valRepetidos(boolean avisar) {
    if (abierto) {
      int i = 1;
      boolean flagRep = false;
      Vector<String> X = ordenar(nameCampos("AreaTexto,Boton,CheckBox,Combo,Datos,IFrame,Imagen,Oculto,Password,Tabla", false, false));
      while (i < X.size()) {
        if (X.get(i).toString().split(";")[0].compareToIgnoreCase(X.get(i - 1).toString().split(";")[0]) == 0) {
          i++;
          flagRep = true;
        }
        else {
          if (!flagRep) {
            X.remove(i - 1);
          }
          else {
            i++;
          }
          flagRep = false;
        }
      }
      if (!flagRep && X.size() > 0) {
        X.remove(X.size() - 1);
      }
      if (X.size() > 0) {
        editarValidaciones(this, X, "Nombres", "Campos Repetidos", 3);
        return false;
      }
      if (avisar) {
        JOptionPane.showMessageDialog(this, "No hay Campos con nombres Repetidos", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }

    return false;
  }

  // Validar Campos sin Estilo

  private boolean valSinEstilo(boolean avisar) {
    if (abierto) {
      int i = 0;
      Vector<String> X = estiloCampos("AreaTexto,Boton,CheckBox,ClonarFila,Combo,Cuadrado,Datos,Etiqueta,IFrame,Imagen,ListaForms,ListaTabs,Password,RadioBoton,Tabla",false);
      while (i < X.size()) {
        if (!X.get(i).toString().split(";")[0].equalsIgnoreCase(" Campo sin estilo")) {
          X.remove(i);
        }
        else {
          i++;
        }
      }
      if (X.size() > 0) {
        editarValidaciones(this, X, "Estilos", "Campos sin Estilo", 4);
        return false;
      }
      else if (avisar) {
        JOptionPane.showMessageDialog(this, "No hay Campos sin Estilo", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }

    return false;
  }

  // Validar Campos con Estilos no Creados

  private boolean valNoCreados(boolean avisar) {
    if (abierto) {
      int i = 0;
      boolean flagRem = false;
      Vector<String> X = ordenar(estiloCampos("AreaTexto,Boton,CheckBox,ClonarFila,Combo,Cuadrado,Datos,Etiqueta,IFrame,Imagen,ListaForms,ListaTabs,Password,RadioBoton,Tabla",false));
      String Y[] = docEstilos.getEstilos();
      while (i < X.size()) {
        for (String element : Y) {
          if (X.get(i).toString().split(";")[0].equals(element.substring(2)) || X.get(i).toString().split(";")[0].equalsIgnoreCase(" Campo sin estilo")) {
            flagRem = true;
            break;
          }
        }
        if (flagRem) {
          X.remove(i);
          flagRem = false;
        }
        else {
          i++;
        }
      }
      if (X.size() > 0) {
        editarValidaciones(this, X, "Estilos", "Campos con Estilo no creado", 5);
        return false;
      }
      if (avisar) {
        JOptionPane.showMessageDialog(this, "No hay Campos con Estilo no creado", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }
    return false;
  }

  // Validar Estilos que No Aplican

  private boolean valNoAplica(boolean avisar) {
    if (abierto) {
      Vector<String> X = estiloCampos("Datos",true);
      if (X.size() > 0) {
        editarValidaciones(this, X, "Estilos", "Campos ocultos con Estilo que no aplica", 11);
        return false;
      }
      if (avisar) {
        JOptionPane.showMessageDialog(this, "No hay Campos con Estilo que no aplica", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }
    return false;
  }

  // Validar Campos No V\u00E1lidos

  private boolean valNoValidos(boolean avisar) {
    if (abierto) {
      Vector<String> X = ordenar(probarNombres());
      if (X.size() > 0) {
        editarValidaciones(this, X, "Nombres", "Campos con Nombre No V\u00E1lido", 7);
        return false;
      }
      if (avisar) {
        JOptionPane.showMessageDialog(this, "No hay Campos No V\u00E1lidos", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }

    return false;
  }

  // Validar RadioBoton Grupos

  private boolean valRBGrupos(boolean avisar) {
    if (abierto) {
      Vector<String> X = validaRadioboton(1);
      if (X.size() > 0) {
        editarValidaciones(this, X, "Nombres", "Campos de RadioBoton sin Grupo", 8);
        return false;
      }
      if (avisar) {
        JOptionPane.showMessageDialog(this, "No hay Campos RadioBoton sin Grupo", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }

    return false;
  }

  // Validar RadioBoton Repetidos

  private boolean valRBRepetidos(boolean avisar) {
    if (abierto) {
      Vector<String> X = validaRadioboton(2);
      if (X.size() > 0) {
        editarValidaciones(this, X, "Nombres", "Campos Repetidos con RadioBoton", 9);
        return false;
      }
      if (avisar) {
        JOptionPane.showMessageDialog(this, "No hay Campos con nombres Repetidos con los de RadioBoton", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }

    return false;
  }

  // Validar RadioBoton Seleccionados

  private boolean valRBSeleccionados(boolean avisar) {
    if (abierto) {
      Vector<String> X = validaRadioboton(3);
      if (X.size() > 0) {
        editarValidaciones(this, X, "Nombres", "Campos sin Selecci\u00F3n", 10);
        return false;
      }
      if (avisar) {
        JOptionPane.showMessageDialog(this, "No hay Campos de RadioBoton sin Selecci\u00F3n", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }

    return false;
  }

  // Validar Origen de Base de Datos

  private boolean valOrigenDB(boolean avisar) {
    if (abierto) {
      Vector<String> X = origenDB();
      if (X.size() > 0) {
        editarValidaciones(this, X, "Origen DB", "Campos con Error en Origen DB", 6);
        return false;
      }
      if (avisar) {
        JOptionPane.showMessageDialog(this, "No hay Campos con Error en Origen DB", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }

    return false;
  }

  // Todos los tests

  private String todos() {
    if (abierto) {
      String noValido = "";
      if (!valFormulas(false)) {
        noValido += ", F\u00F3rmulas";
      }
      if (!valSinNombre(false)) {
        noValido += ", Sin Nombre";
      }
      if (!valRepetidos(false)) {
        noValido += ", Repetidos";
      }
      if (!valNoValidos(false)) {
        noValido += ", No V\u00E1lidos";
      }
      if (!valRBGrupos(false)) {
        noValido += ", RB Grupos";
      }
      if (!valRBRepetidos(false)) {
        noValido += ", RB Repetidos";
      }
      if (!valRBSeleccionados(false)) {
        noValido += ", RB Seleccionados";
      }
      if (!valSinEstilo(false)) {
        noValido += ", Sin Estilo";
      }
      if (!valNoCreados(false)) {
        noValido += ", Estilos No Creados";
      }
      if (!valNoAplica(false)) {
        noValido += ", Estilo No Aplica";
      }
      if (!valOrigenDB(false)) {
        noValido += ", Origen DB";
      }
      return noValido.equals("") ? "" : noValido.substring(1);
    }
    return "";
  }

  private boolean noAbierto() {
    if (abierto) {
      return false;
    }
    publicar(" Abra un archivo o cree uno nuevo para empezar . . .", true);
    return true;
  }
  // Eventos Extras

  private class ThreadScroll extends Thread {

    int elem = 0;

    ThreadScroll() {
    }

    @Override
    public void run() {

      try {
        sleep(140);
      }
      catch (Exception e) {
        Debug.imprimirError(e);
      }
      elementos.revalidate();
      ajustarScroll(1, filaActual);
      ajustarScroll(2, elementoActual);

    }
  }

  private class ThreadStatus extends Thread {

    int men = 0;

    ThreadStatus() {
    }

    ThreadStatus(int newMen) {
      men = newMen;
    }

    @Override
    public void run() {

      try {
        sleep(140);
      }
      catch (Exception e) {
        Debug.imprimirError(e);
      }
      switch (men) {
        case 11:
        nuevoFile();
        break;
        case 12:
        generarFormulario();
        break;
        case 13:
        abrirFile();
        break;
        case 14:
        guardarFile(false);
        break;
        case 15:
        guardarFile(true);
        break;
        case 16:
        generarHtml();
        break;
      }
    }
  }

  public static void publicarLISTO(){
    publicar(" Listo",true,false);
  }

  public static void publicar(String men){
    publicar(men,true,false);
  }

  public static void publicar(String men,boolean color){
    publicar(men,color,true);
  }

  public static void publicar(String men,boolean color,boolean log){
    if (color){
      barraEstado.setForeground(new Color(50,70,120));
    } else {
      barraEstado.setForeground(new Color(255,0,0));
      Toolkit.getDefaultToolkit().beep();
    }
    barraEstado.setText(men);

    if (barraEstados.getText().equals("")) {
      barraEstados.setText(" *  Registro de los mensajes m\u00E1s relevantes:");
    }
    else if (log) {
      if (!men.equals(barraEstados.getText().substring(barraEstados.getText().lastIndexOf("\n") + 1))) {
          barraEstados.setText(barraEstados.getText() + "\n" + men);
      }
    }

  }

  private void newEtiquetaTitulo() {
    Etiqueta e = new Etiqueta(this.doc.getFila(0).getElemento(0));
    e.setTexto("Titulo del formulario");
    e.setEstilo("EtiqL");
    e.setX(450);
    e.setY(50);
    this.doc.getFila(0).borrarObjeto(0);
    this.doc.getFila(0).add(0, e);
    cargarFilas();
    cargarElementos(0);
    ubicaFilaElem(0, 0);
  }

  private void crearEtiqueta(int queFila) {
    Etiqueta e = new Etiqueta(this.doc.getFila(queFila).getElemento(0));
    e.setTexto("Etiqueta en Fila: " + (queFila + 1));
    e.setX(100);
    e.setY(30);
    this.doc.getFila(queFila).borrarObjeto(0);
    this.doc.getFila(queFila).add(0, e);
    cargarFilas();
    cargarElementos(queFila);
    ubicaFilaElem(queFila, 0);
  }

    public void enviarMensaje(Mensaje m) throws RemoteException
    {
        if (m.getBarraFija() != null)
        {
            Formulario.setBarraFija(m.getBarraFija());
        }

        if ((m.regenerarHtml() != null) && m.regenerarHtml())
        {
            this.generarHtml();

            return;
        }

        if (m.crearElmto() != null)
        {
            this.elementoActual = m.getElemento();
            this.filaActual = m.getNumeroFilaParaEditar();
            this.nuevoElemento(m.getTipoElmto());
            this.generarHtml();
            this.cambiosFlag = true;

            return;
        }

        if (m.borrarElmto() != null)
        {
            this.elementoActual = m.getElemento();
            this.filaActual = m.getNumeroFilaParaEditar();
            this.borrarElemento(this.filaActual, this.elementoActual);
            this.generarHtml();
           new ThreadStatus(16).start();
            this.cambiosFlag = true;

            return;
        }

        if ((m.getNuevaFila() != null) && m.desdeGenG())
        {
            this.filaActual = m.getNuevaFila().intValue() - 1;
            this.nuevaFila(Boolean.valueOf(true));
            this.crearEtiqueta(this.filaActual);
            this.generarHtml();
            this.cambiosFlag = true;

            return;
        }

        if ((m.getNuevoFormulario() != null) && m.getNuevoFormulario() && (m.desdeGenG() != null))
        {
            this.nuevoFile(m.getNuevoFormulario());
           this.guardarFile(true);
            this.newEtiquetaTitulo();
            this.generarHtml();

            return;
        }

        if ((m.getEditarFila() != null) && m.getEditarFila())
        {
            Fila fila = doc.getFila(m.getNumeroFilaParaEditar());
            String aux = "";
            int auxM = 0;

            if (m.getTabFila() != null)
            {
                aux = fila.getTab();
                fila.setTab(m.getTabFila());
                this.filas.setValueAt(m.getTabFila(), m.getNumeroFilaParaEditar(), 1);
                if (!cambiosFlag)
                {
                    cambiosFlag |= !fila.getTab().equals(aux);
                }
            }

            if (m.getXFila() != null)
            {
                auxM = fila.getX();
                fila.setX(m.getXFila().intValue());
                if (!cambiosFlag)
                {
                    cambiosFlag |= (fila.getX() != auxM);
                }
            }

            if (m.getHFila() != null)
            {
                auxM = fila.getH();
                fila.setH(m.getHFila().intValue());
                if (!cambiosFlag)
                {
                    cambiosFlag |= (fila.getH() != auxM);
                }
            }

            if (m.getBFila() != null)
            {
                auxM = fila.getBloque();
                fila.setBloque(m.getBFila().intValue());
                if (!cambiosFlag)
                {
                    cambiosFlag |= (fila.getBloque() != auxM);
                }
            }

            if (m.getTipoFila() != null)
            {
                aux = fila.getClon();
                fila.setClon(m.getTipoFila());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !fila.getClon().equals(aux);
                }
            }

            if (m.getClonMax() != null)
            {
                auxM = fila.getMaximoClon();
                fila.setMaximoClon(m.getClonMax());
                if (!cambiosFlag)
                {
                    cambiosFlag |= (fila.getMaximoClon() != auxM);
                }
            }

            if (m.getPresMax() != null)
            {
                auxM = fila.getVentanaClon();
                fila.setVentanaClon(m.getPresMax());
                if (!cambiosFlag)
                {
                    cambiosFlag |= (fila.getVentanaClon() != auxM);
                }
            }

            if (m.getPosBotones() != null)
            {
                aux = fila.getPosicionBotones();
                fila.setPosicionBotones(m.getPosBotones());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !fila.getPosicionBotones().equals(aux);
                }
            }

            if (m.getPosFlechas() != null)
            {
                aux = fila.getPosicionFlechas();
                fila.setPosicionFlechas(m.getPosFlechas());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !fila.getPosicionFlechas().equals(aux);
                }
            }

            if (m.getEstiloBotones() != null)
            {
                aux = fila.getEstiloBotones();
                fila.setEstiloBotones(m.getEstiloBotones());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !fila.getEstiloBotones().equals(aux);
                }
            }

            if (m.getAnchoFila() != null)
            {
                auxM = fila.getW();
                fila.setW(m.getAnchoFila());
                if (!cambiosFlag)
                {
                    cambiosFlag |= (fila.getW() != auxM);
                }
            }

            if (m.getColorFila() != null)
            {
                aux = fila.getColorActivo();
                fila.setColorActivo(m.getColorFila());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !fila.getColorActivo().equals(aux);
                }
            }

            if (m.getRegistroMD() != null)
            {
                Boolean auxBool = fila.esRegistroMD();
                fila.setRegistroMD(m.getRegistroMD());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !(fila.esRegistroMD() == auxBool.booleanValue());
                }
            }

            cargarFilas();
            cargarElementos(m.getNumeroFilaParaEditar());
            ubicaFilaElem(m.getNumeroFilaParaEditar(), 0);
            Formulario.setTabFila(m.getTabFila());
            this.generarHtml();

            return;
        }

        if ((m.editarForm() != null) && m.editarForm())
        {
            String aux = "";
            int auxM = 0;

            if (m.getTituloForm() != null)
            {
                aux = doc.getTexto();
                doc.setTexto(m.getTituloForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getTexto().equals(aux);
                }
            }

            if (m.getEstiloForm() != null)
            {
                aux = doc.getEstilo();
                doc.setEstilo(m.getEstiloForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getEstilo().equals(aux);
                }
            }

            if (m.getMargenIzqForm() != null)
            {
                auxM = doc.getX();
                doc.setX(m.getMargenIzqForm().intValue());
                if (!cambiosFlag)
                {
                    cambiosFlag |= (doc.getX() != auxM);
                }
            }

            if (m.getMargenSupForm() != null)
            {
                auxM = doc.getY();
                doc.setY(m.getMargenSupForm().intValue());
                if (!cambiosFlag)
                {
                    cambiosFlag |= (doc.getY() != auxM);
                }
            }

            if (m.getPosRelElmtosForm() != null)
            {
                Boolean auxBool = doc.getPosRelative();
                doc.setPosRelative(m.getPosRelElmtosForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !(doc.getPosRelative() == auxBool.booleanValue());
                }
            }

            if (m.getJvsInicialForm() != null)
            {
                aux = doc.getFunciones();
                doc.setFunciones(m.getJvsInicialForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getFunciones().equals(aux);
                }
            }

            if (m.getAccionForm() != null)
            {
                aux = doc.getAccion();
                doc.setAccion(m.getAccionForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getAccion().equals(aux);
                }
            }

            if (m.getTipoMensajeForm() != null)
            {
                aux = doc.getTipoMen();
                doc.setTipoMen(m.getTipoMensajeForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getTipoMen().equals(aux);
                }
            }

            if (m.getSubsForm() != null)
            {
                aux = doc.getSubs();
                doc.setSubs(m.getSubsForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getSubs().equals(aux);
                }
            }

            if (m.getTransForm() != null)
            {
                aux = doc.getTran();
                doc.setTran(m.getTransForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getTran().equals(aux);
                }
            }

            if (m.getIdiomaForm() != null)
            {
                aux = doc.getIdioma();
                doc.setIdioma(m.getIdiomaForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getIdioma().equals(aux);
                }
            }

            if (m.getVersionForm() != null)
            {
                aux = doc.getVersion();
                doc.setVersion(m.getVersionForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getVersion().equals(aux);
                }
            }

            if (m.esMaestroDetalleForm() != null)
            {
                Boolean auxBool = doc.esMaestroDetalle();
                doc.setMaestroDetalle(m.esMaestroDetalleForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !(doc.esMaestroDetalle() == auxBool.booleanValue());
                }
            }

            if (m.getConsPosF12Form() != null)
            {
                Boolean auxBool = doc.esConsultaPostF12();
                doc.setConsultaPostF12(m.getConsPosF12Form());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !(doc.esConsultaPostF12() == auxBool.booleanValue());
                }
            }

            if (m.getImpLibRecForm() != null)
            {
                Boolean auxBool = doc.getPrintReciboLibreta().equals("1");
                doc.setPrintReciboLibreta(m.getImpLibRecForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !(doc.esPrintReciboLibreta() == auxBool.booleanValue());
                }
            }

            if (m.getPaginacionF9() != null)
            {
                aux = doc.getPaginacion();
                doc.setPaginacion(m.getPaginacionF9());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getPaginacion().equals(aux);
                }
            }

            if (m.getControlCambioMan() != null)
            {
                aux = doc.getControlC();
                doc.setControlC(m.getControlCambioMan());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getControlC().equals(aux);
                }
            }

            this.generarHtml();

            return;
        }

        Elemento e = doc.getElemento(m.getNumeroFilaParaEditar(), m.getElemento());
        String aux = "";
        int auxM = 0;

        this.ubicaFilaElem(m.getNumeroFilaParaEditar(), m.getElemento());

        if ((m.getX() != -1) && !e.getFilaMadre().getTipoClonacion().equalsIgnoreCase("T"))
        {
            auxM = e.getX();
            e.setX(m.getX());
            if (!cambiosFlag)
            {
                cambiosFlag |= (e.getX() != auxM);
            }
        }

        if ((m.getY() != -1) && !e.getFilaMadre().getTipoClonacion().equalsIgnoreCase("T"))
        {
            auxM = e.getY();
            e.setY(m.getY());
            if (!cambiosFlag)
            {
                cambiosFlag |= (e.getY() != auxM);
            }
        }

        if (m.getW() != -1)
        {
            auxM = e.getW();
            e.setW(m.getW());
            if (!cambiosFlag)
            {
                cambiosFlag |= (e.getW() != auxM);
            }
        }

        if (m.getH() != -1)
        {
            auxM = e.getH();
            e.setH(m.getH());
            if (!cambiosFlag)
            {
                cambiosFlag |= (e.getH() != auxM);
            }
        }

        if (m.getEstilo() != null)
        {
            aux = e.getEstilo();
            e.setEstilo(m.getEstilo());
            if (!cambiosFlag)
            {
                cambiosFlag |= !e.getEstilo().equals(aux);
            }
        }

        if ((m.getTexto() != null) &&!e.getTipo().matches("ClonarFila|Imagen|ListaTabs|ListaForms") ){
        if (e instanceof DatoHttp)
        {
            aux = ((DatoHttp) e).getValueInicial(0);
            ((DatoHttp) e).setValuesIniciales(new String[] { m.getTexto() });
            if (!cambiosFlag)
            {
                cambiosFlag |= !((DatoHttp) e).getValueInicial(0).equals(aux);
            }
        }
        else if (e instanceof Etiqueta)
        {
            aux = e.getTexto();
            e.setTexto(m.getTexto());
            if (!cambiosFlag)
            {
                cambiosFlag |= !e.getTexto().equals(aux);
            }
        }
        }

        if (m.getGuia() != null)
        {
            if (e instanceof DatoHttp)
            {
                aux = ((DatoHttp) e).getGuia();
                ((DatoHttp) e).setGuia(m.getGuia());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((DatoHttp) e).getGuia().equals(aux);
                }
            }
            else
            {
                Propiedad[] valores = e.getValores();
                for (int i = 0; i < valores.length; i++)
                {
                    if (valores[i].getTag().equalsIgnoreCase("gia"))
                    {
                        aux = e.getValores()[i].getValor().toString();
                        e.setValor("gia", m.getGuia());
                        if (!cambiosFlag)
                        {
                            cambiosFlag |= !e.getValores()[i].getValor().toString().equals(aux);
                        }
                    }
                }
            }
        }

        if ((m.getLongitud() != null) && (e instanceof Datos))
        {
            aux = ((Datos) e).getLongitud();
            ((Datos) e).setLongitud(m.getLongitud());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((Datos) e).getLongitud().equals(aux);
            }
        }

        if ((m.esInsertable() != null) && (e instanceof DatoHttp))
        {
            Boolean auxBool = ((DatoHttp) e).esInsertable();
            ((DatoHttp) e).setInsertable(m.esInsertable());
            if (!cambiosFlag)
            {
                cambiosFlag |= !(((DatoHttp) e).esInsertable() == auxBool.booleanValue());
            }
        }

        if ((m.esRequerido() != null) && (e instanceof DatoHttp))
        {
            Boolean auxBool = ((DatoHttp) e).esRequerido();
            ((DatoHttp) e).setRequerido(m.esRequerido());
            if (!cambiosFlag)
            {
                cambiosFlag |= !(((DatoHttp) e).esRequerido() == auxBool.booleanValue());
            }
        }

        if ((m.getTipodato() != null) && e.getTipo().matches("Datos|Oculto|Password"))
        {
            aux = ((DatoHttp) e).getTipoDato();
            ((DatoHttp) e).setTipoDato(m.getTipodato());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((DatoHttp) e).getTipoDato().equals(aux);
            }
        }

        if ((m.getModificable() != null) && (e instanceof DatoHttp))
        {
            aux = ((DatoHttp) e).getModificable();
            ((DatoHttp) e).setModificable(m.getModificable());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((DatoHttp) e).getModificable().equals(aux);
            }
        }

        if ((m.getControlManual() != null) && (e instanceof DatoHttp))
        {
            Boolean auxBool = ((DatoHttp) e).getControlManual();
            ((DatoHttp) e).setControlManual(m.getControlManual());
            if (!cambiosFlag)
            {
                cambiosFlag |= !(((DatoHttp) e).getControlManual() == auxBool.booleanValue());
            }
        }

        if ((m.getAnchoChars() != null)
                && e.getTipo().matches("Datos|ListaValores|Password"))
        {
            if (e instanceof Datos)
            {
                aux = ((Datos) e).getAncho();
                ((Datos) e).setAncho(m.getAnchoChars());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Datos) e).getAncho().equals(aux);
                }
            }
            else if (e instanceof Password)
            {
                aux = ((Password) e).getAncho();
                ((Password) e).setAncho(m.getAnchoChars());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Password) e).getAncho().equals(aux);
                }
            }
            else
            {
                aux = ((ListaValores) e).getAnchoVent();
                ((ListaValores) e).setAnchoVent(m.getAnchoChars());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getAnchoVent().equals(aux);
                }
            }
        }

        if ((m.getTipoArchivo() != null) && e.getTipo().matches("Datos|Oculto"))
        {
            if (e instanceof Datos)
            {
                aux = ((Datos) e).getTipoArchivo();
                ((Datos) e).setTipoArchivo(m.getTipoArchivo());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Datos) e).getTipoArchivo().equals(aux);
                }
            }
            else if (e instanceof Oculto)
            {
                aux = ((Oculto) e).getTipoArchivo();
                ((Oculto) e).setTipoArchivo(m.getTipoArchivo());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Oculto) e).getTipoArchivo().equals(aux);
                }
            }
        }

        if ((m.getEditJS() != null) && (e instanceof Datos))
        {
            aux = ((Datos) e).getJavaScript();
            ((Datos) e).setJavaScript(m.getEditJS());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((Datos) e).getJavaScript().equals(aux);
            }
        }

        if ((m.getAlto() != null) && e.getTipo().matches("AreaTexto|ListaValores"))
        {
            if (e instanceof AreaTexto)
            {
                aux = ((AreaTexto) e).getAlto();
                ((AreaTexto) e).setAlto(m.getAlto());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((AreaTexto) e).getAlto().equals(aux);
                }
            }
            else
            {
                aux = ((ListaValores) e).getAltoVent();
                ((ListaValores) e).setAltoVent(m.getAlto());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getAltoVent().equals(aux);
                }
            }
        }

        if ((m.getCortarLn() != null) && (e instanceof AreaTexto))
        {
            aux = ((AreaTexto) e).getWrap();
            ((AreaTexto) e).setWrap(m.getCortarLn().booleanValue() ? "true" : "0");
            if (!cambiosFlag)
            {
                cambiosFlag |= !((AreaTexto) e).getWrap().equals(aux);
            }
        }

        if ((m.getEjecutar() != null) && (e instanceof Boton))
        {
            aux = ((Boton) e).getUrl();
            ((Boton) e).setUrl(m.getEjecutar());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((Boton) e).getUrl().equals(aux);
            }
        }

        if ((m.getAccion() != null) && (e instanceof Boton))
        {
            aux = ((Boton) e).getAccion();
            ((Boton) e).setAccion(m.getAccion());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((Boton) e).getAccion().equals(aux);
            }
        }

        if ((m.getEtiqueta() != null)
                && e.getTipo().matches("Boton|CheckBox|RadioBoton|ListaValores"))
        {
            if (e instanceof Boton)
            {
                aux = ((Boton) e).getDatos();
                ((Boton) e).setDatos(m.getEtiqueta());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Boton) e).getDatos().equals(aux);
                }
            }
            else if (e instanceof CheckBox)
            {
                aux = ((CheckBox) e).getEtiqueta();
                ((CheckBox) e).setEtiqueta(m.getEtiqueta());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((CheckBox) e).getEtiqueta().equals(aux);
                }
            }
            else if (e instanceof RadioBoton)
            {
                aux = ((RadioBoton) e).getEtiqueta();
                ((RadioBoton) e).setEtiqueta(m.getEtiqueta());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((RadioBoton) e).getEtiqueta().equals(aux);
                }
            }
            else if (e instanceof ListaValores)
            {
                aux = ((ListaValores) e).getDatos();
                ((ListaValores) e).setDatos(m.getEtiqueta());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getDatos().equals(aux);
                }
            }
        }

        if ((m.getImagen() != null) && (e instanceof Boton))
        {
            aux = ((Boton) e).getSrc();
            ((Boton) e).setSrc(m.getImagen());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((Boton) e).getSrc().equals(aux);
            }
        }

        if ((m.getPosetiq() != null) && (e instanceof Boton))
        {
            aux = ((Boton) e).getPosicionTexto();
            ((Boton) e).setPosicionTexto(m.getPosetiq());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((Boton) e).getPosicionTexto().equals(aux);
            }
        }

        if ((m.getEnlace() != null) && e.getTipo().matches("Etiqueta|Imagen"))
        {
            if (e instanceof Etiqueta)
            {
                aux = ((Etiqueta) e).getUrl();
                ((Etiqueta) e).setUrl(m.getEnlace());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Etiqueta) e).getUrl().equals(aux);
                }
            }
            else if (e instanceof Imagen)
            {
                aux = ((Imagen) e).getUrl();
                ((Imagen) e).setUrl(m.getEnlace());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Imagen) e).getUrl().equals(aux);
                }
            }
        }

        if ((m.getDestino() != null) && e.getTipo().matches("Etiqueta|Imagen"))
        {
            if (e instanceof Etiqueta)
            {
                aux = ((Etiqueta) e).getTarget();
                ((Etiqueta) e).setTarget(m.getDestino());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Etiqueta) e).getTarget().equals(aux);
                }
            }
            else if (e instanceof Imagen)
            {
                aux = ((Imagen) e).getTarget();
                ((Imagen) e).setTarget(m.getDestino());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Imagen) e).getTarget().equals(aux);
                }
            }
        }

        if ((m.getIde() != null) && (e instanceof Etiqueta))
        {
            aux = ((Etiqueta) e).getIdentificador();
            ((Etiqueta) e).setIdentificador(m.getIde());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((Etiqueta) e).getIdentificador().equals(aux);
            }
        }

        if (e instanceof Imagen)
        {
            if (m.getTipoimg() != null)
            {
                aux = ((Imagen) e).getTipoImagen();
                ((Imagen) e).setTipoImagen(m.getTipoimg());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Imagen) e).getTipoImagen().equals(aux);
                }
            }

            if (m.getBarsec() != null)
            {
                Boolean auxBool = ((Imagen) e).getBarraSecuencia();
                ((Imagen) e).setBarraSecuencia(m.getBarsec());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !(((Imagen) e).getBarraSecuencia() == auxBool.booleanValue());
                }
            }

            if (m.getExtension() != null)
            {
                aux = ((Imagen) e).getExtension();
                ((Imagen) e).setExtension(m.getExtension());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Imagen) e).getExtension().equals(aux);
                }
            }

            if (m.getCodper() != null)
            {
                aux = ((Imagen) e).getDatoPropietario();
                ((Imagen) e).setDatoPropietario(m.getCodper());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Imagen) e).getDatoPropietario().equals(aux);
                }
            }

            if (m.getCodtipper() != null)
            {
                aux = ((Imagen) e).getDatoPropTipPers();
                ((Imagen) e).setDatoPropTipPers(m.getCodtipper());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Imagen) e).getDatoPropTipPers().equals(aux);
                }
            }

            if (m.getCodtipdoc() != null)
            {
                aux = ((Imagen) e).getDatoPropTipDocu();
                ((Imagen) e).setDatoPropTipDocu(m.getCodtipdoc());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Imagen) e).getDatoPropTipDocu().equals(aux);
                }
            }

            if (m.getFuente() != null)
            {
                aux = ((Imagen) e).getSrc();
                ((Imagen) e).setSrc(m.getFuente());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Imagen) e).getSrc().equals(aux);
                }
            }
        }

        if (e instanceof Combo)
        {
            if (m.getSelini() != null)
            {
                aux = ((Combo) e).getValueFilaActual();
                e.setValor("val", m.getSelini());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Combo) e).getValueFilaActual().equals(aux);
                }
            }

            if (m.getValopts() != null)
            {
                aux = ((Combo) e).getChoice();
                ((Combo) e).setChoice(m.getValopts());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Combo) e).getChoice().equals(aux);
                }
            }

            if (m.getValtagopts() != null)
            {
                aux = ((Combo) e).getDatos();
                ((Combo) e).setDatos(m.getValtagopts());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Combo) e).getDatos().equals(aux);
                }
            }

            if (m.getAnchoChars() != null)
            {
                aux = ((Combo) e).getAncho();
                ((Combo) e).setAncho(m.getAnchoChars());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Combo) e).getAncho().equals(aux);
                }
            }

            if (m.getPrimopcvacia() != null)
            {
                aux = ((Combo) e).getOpcionVacia();
                ((Combo) e).setOpcionVacia(m.getPrimopcvacia());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Combo) e).getOpcionVacia().equals(aux);
                }
            }

            if (m.getNumlns() != null)
            {
                aux = ((Combo) e).getLineas();
                ((Combo) e).setLineas(m.getNumlns());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Combo) e).getLineas().equals(aux);
                }
            }

            if (m.getMultSel() != null)
            {
                Boolean auxBool = ((Combo) e).getMultiple();
                ((Combo) e).setMultiple(m.getMultSel());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !(((Combo) e).getMultiple() == auxBool.booleanValue());
                }
            }

            if (m.getEditJS() != null)
            {
                aux = ((Combo) e).getJavaScript();
                ((Combo) e).setJavaScript(m.getEditJS());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Combo) e).getJavaScript().equals(aux);
                }
            }
        }

        if (e.getTipo().matches("CheckBox|RadioBoton"))
        {
            if (m.getLadoetiq() != null)
            {
                if (e instanceof CheckBox)
                {
                    aux = ((CheckBox) e).getLado();
                    ((CheckBox) e).setLado(m.getLadoetiq());
                    if (!cambiosFlag)
                    {
                        cambiosFlag |= !((CheckBox) e).getLado().equals(aux);
                    }
                }
                else
                {
                    aux = ((RadioBoton) e).getLado();
                    ((RadioBoton) e).setLado(m.getLadoetiq());
                    if (!cambiosFlag)
                    {
                        cambiosFlag |= !((RadioBoton) e).getLado().equals(aux);
                    }
                }
            }

            if (m.getSeleccionado() != null)
            {
                if (e instanceof CheckBox)
                {
                    Boolean auxBool = ((CheckBox) e).estaSeleccionadoFilaActual();
                    ((CheckBox) e).setSeleccionado(m.getSeleccionado());
                    if (!cambiosFlag)
                    {
                        cambiosFlag |= !(((CheckBox) e).estaSeleccionadoFilaActual() == auxBool
                            .booleanValue());
                    }
                }
                else
                {
                    Boolean auxBool = ((RadioBoton) e).estaSeleccionadoFilaActual();
                    ((RadioBoton) e).setSeleccionado(m.getSeleccionado());
                    if (!cambiosFlag)
                    {
                        cambiosFlag |= !(((RadioBoton) e).estaSeleccionadoFilaActual() == auxBool
                            .booleanValue());
                    }
                }
            }

            if (m.getEspacios() != null)
            {
                if (e instanceof CheckBox)
                {
                    aux = String.valueOf(((CheckBox) e).getEspacios());
                    ((CheckBox) e).setEspacios(String.valueOf(m.getEspacios()));
                    if (!cambiosFlag)
                    {
                        cambiosFlag |= !String.valueOf(((CheckBox) e).getEspacios()).equals(aux);
                    }
                }
                else
                {
                    aux = String.valueOf(((RadioBoton) e).getEspacios());
                    ((RadioBoton) e).setEspacios(String.valueOf(m.getEspacios()));
                    if (!cambiosFlag)
                    {
                        cambiosFlag |= !String.valueOf(((RadioBoton) e).getEspacios()).equals(aux);
                    }
                }
            }

            if (m.getValorsel() != null)
            {
                if (e instanceof CheckBox)
                {
                    aux = ((CheckBox) e).getValueFilaActual();
                    e.setValor("val", m.getValorsel());
                    if (!cambiosFlag)
                    {
                        cambiosFlag |= !((CheckBox) e).getValueFilaActual().equals(aux);
                    }
                }
                else
                {
                    aux = ((RadioBoton) e).getValueFilaActual();
                    e.setValor("val", m.getValorsel());
                    if (!cambiosFlag)
                    {
                        cambiosFlag |= !((RadioBoton) e).getValueFilaActual().equals(aux);
                    }
                }
            }

            if (m.getEditJS() != null)
            {
                if (e instanceof CheckBox)
                {
                    aux = ((CheckBox) e).getJavaScript();
                    ((CheckBox) e).setJavaScript(m.getEditJS());
                    if (!cambiosFlag)
                    {
                        cambiosFlag |= !((CheckBox) e).getJavaScript().equals(aux);
                    }
                }
                else
                {
                    aux = ((RadioBoton) e).getJavaScript();
                    ((RadioBoton) e).setJavaScript(m.getEditJS());
                    if (!cambiosFlag)
                    {
                        cambiosFlag |= !((RadioBoton) e).getJavaScript().equals(aux);
                    }
                }
            }
        }

        if ((m.getEditJS() != null) && (e instanceof Etiqueta))
        {
            aux = ((Etiqueta) e).getJavaScript();
            ((Etiqueta) e).setJavaScript(m.getEditJS());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((Etiqueta) e).getJavaScript().equals(aux);
            }
        }

        if ((m.getOrigenes() != null)
                && e.getTipo().matches("Oculto|Datos|Password|CheckBox|RadioBoton|Combo|AreaTexto"))
        {
            aux = e.getOrigen().toString();
            e.setOrigen(new Origen(m.getOrigenes()));
            if (!cambiosFlag)
            {
                cambiosFlag |= !e.getOrigen().toString().equals(aux);
            }
        }

        if (e instanceof ListaValores)
        {
            if (m.getCampos() != null)
            {
                aux = ((ListaValores) e).getCampos();
                ((ListaValores) e).setCampos(m.getCampos());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getCampos().equals(aux);
                }
            }

            if (m.getOrigenes() != null)
            {
                aux = ((ListaValores) e).getOrgDB();
                ((ListaValores) e).setOrgDB(m.getOrigenes());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getOrgDB().equals(aux);
                }
            }

            if (m.getEvaluarqfun() != null)
            {
                aux = ((ListaValores) e).getQFun();
                ((ListaValores) e).setQFun(m.getEvaluarqfun());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getQFun().equals(aux);
                }
            }

            if (m.getQlv1() != null)
            {
                aux = ((ListaValores) e).getQLV1();
                ((ListaValores) e).setQLV1(m.getQlv1());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getQLV1().equals(aux);
                }
            }

            if (m.getSubsistema() != null)
            {
                aux = ((ListaValores) e).getSubLV();
                ((ListaValores) e).setSubLV(m.getSubsistema());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getSubLV().equals(aux);
                }
            }

            if (m.getTransaccion() != null)
            {
                aux = ((ListaValores) e).getTraLV();
                ((ListaValores) e).setTraLV(m.getTransaccion());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getTraLV().equals(aux);
                }
            }

            if (m.getNomventana() != null)
            {
                aux = ((ListaValores) e).getNombreVent();
                ((ListaValores) e).setNombreVent(m.getNomventana());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getNombreVent().equals(aux);
                }
            }

            if (m.getTipoventana() != null)
            {
                aux = ((ListaValores) e).getVentana();
                ((ListaValores) e).setVentana(m.getTipoventana());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getVentana().equals(aux);
                }
            }

            if (m.getJsalcerrar() != null)
            {
                Boolean auxBool = ((ListaValores) e).esEjecutable();
                ((ListaValores) e).setEjecutable(m.getJsalcerrar());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !(((ListaValores) e).esEjecutable() == auxBool.booleanValue());
                }
            }

            if (m.getParamimages() != null)
            {
                aux = ((ListaValores) e).getParamImages();
                ((ListaValores) e).setParamImages(m.getParamimages());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getParamImages().equals(aux);
                }
            }

            if (m.getTipodoc() != null)
            {
                aux = ((ListaValores) e).getTipoDoc();
                ((ListaValores) e).setTipoDoc(m.getTipodoc());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getTipoDoc().equals(aux);
                }
            }

            if (m.getTipoprs() != null)
            {
                aux = ((ListaValores) e).getTipoPrs();
                ((ListaValores) e).setTipoPrs(m.getTipoprs());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getTipoPrs().equals(aux);
                }
            }

            if (m.getBorrarcamposlv() != null)
            {
                Boolean auxBool = ((ListaValores) e).esBorrable();
                ((ListaValores) e).setBorrable(m.getBorrarcamposlv());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !(((ListaValores) e).esBorrable() == auxBool.booleanValue());
                }
            }

            if (m.getReflv() != null)
            {
                aux = ((ListaValores) e).getUrl();
                ((ListaValores) e).setUrl(m.getReflv());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getUrl().equals(aux);
                }
            }
        }

        if (e.getTipo().matches("ListaTabs"))
        {
            if (m.getTabs() != null)
            {
                aux = ((ListaTabs) e).getUrl();
                ((ListaTabs) e).setUrl(m.getTabs());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaTabs) e).getUrl().equals(aux);
                }
            }

            if (m.getTextosTabs() != null)
            {
                aux = e.getTexto();
                e.setTexto(m.getTextosTabs());
                elementos.setValueAt(m.getTextosTabs(), m.getElemento(), 2);
                if (!cambiosFlag)
                {
                    cambiosFlag |= !e.getTexto().equals(aux);
                }
            }

            if (m.getBajarTextos() != null)
            {
                aux = ((ListaTabs) e).getTarget();
                ((ListaTabs) e).setTarget(m.getBajarTextos());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaTabs) e).getTarget().equals(aux);
                }
            }

            if (m.getValidacion() != null)
            {
                aux = ((ListaTabs) e).getJavaScript();
                ((ListaTabs) e).setJavaScript(m.getValidacion());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaTabs) e).getJavaScript().equals(aux);
                }
            }

            if (m.getJuegoImgs() != null)
            {
                aux = ((ListaTabs) e).getTabImg();
                ((ListaTabs) e).setTabImg(m.getJuegoImgs());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaTabs) e).getTabImg().equals(aux);
                }
            }

            if (m.getAlignTexTabs() != null)
            {
                aux = ((ListaTabs) e).getPosicionTextos();
                ((ListaTabs) e).setPosicionTextos(m.getAlignTexTabs());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaTabs) e).getPosicionTextos().equals(aux);
                }
            }

            if (m.getUbicacionTabs() != null)
            {
                aux = ((ListaTabs) e).getOrientacion();
                ((ListaTabs) e).setOrientacion(m.getUbicacionTabs());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaTabs) e).getOrientacion().equals(aux);
                }
            }
        }

        if (e.getTipo().matches("ListaForms"))
        {
            if (m.getFormularios() != null)
            {
                aux = ((ListaForms) e).getUrl();
                ((ListaForms) e).setUrl(m.getFormularios());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaForms) e).getUrl().equals(aux);
                }
            }

            if (m.getTextosTabs() != null)
            {
                aux = e.getTexto();
                e.setTexto(m.getTextosTabs());
                elementos.setValueAt(m.getTextosTabs(), m.getElemento(), 2);
                if (!cambiosFlag)
                {
                    cambiosFlag |= !e.getTexto().equals(aux);
                }
            }

            if (m.getBajarTextos() != null)
            {
                aux = ((ListaForms) e).getTarget();
                ((ListaForms) e).setTarget(m.getBajarTextos());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaForms) e).getTarget().equals(aux);
                }
            }

            if (m.getValidacion() != null)
            {
                aux = ((ListaForms) e).getJavaScript();
                ((ListaForms) e).setJavaScript(m.getValidacion());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaForms) e).getJavaScript().equals(aux);
                }
            }

            if (m.getJuegoImgs() != null)
            {
                aux = ((ListaForms) e).getTabImg();
                ((ListaForms) e).setTabImg(m.getJuegoImgs());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaForms) e).getTabImg().equals(aux);
                }
            }

            if (m.getAlignTexTabs() != null)
            {
                aux = ((ListaForms) e).getPosicionTextos();
                ((ListaForms) e).setPosicionTextos(m.getAlignTexTabs());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaForms) e).getPosicionTextos().equals(aux);
                }
            }

            if (m.getUbicacionTabs() != null)
            {
                aux = ((ListaForms) e).getOrientacion();
                ((ListaForms) e).setOrientacion(m.getUbicacionTabs());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaForms) e).getOrientacion().equals(aux);
                }
            }

            if (m.getConsultaF7() != null)
            {
                aux = ((ListaForms) e).getF7A();
                ((ListaForms) e).setF7A(m.getConsultaF7());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaForms) e).getF7A().equals(aux);
                }
            }

            if (m.getCamComunes() != null)
            {
                aux = ((ListaForms) e).getCampos();
                ((ListaForms) e).setCampos(m.getCamComunes());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaForms) e).getCampos().equals(aux);
                }
            }
        }

        if ((((m.autoGenerarHtml() != null)) && m.autoGenerarHtml()) && ( m.getTabFila() != null))
        {
            Formulario.setTabFila(m.getTabFila());
            this.generarHtml();
        }

        this.ubicaFilaElem(m.getNumeroFilaParaEditar(), m.getElemento());
    }

    public void conectar(ConectorCliente c)
        throws RemoteException
    {
        this.cc = c;
    }

    public void lostOwnership(Clipboard clipboard, Transferable contents)
    {
    }

    /**
     * Clipboard content holding copies of a row and/or an element.
     */
    class DatosPortaPapeles implements Transferable
    {
        Fila f;
        Elemento e;

        public DatosPortaPapeles(Fila f, Elemento e)
        {
            this.setFila(f);
            this.setElemento(e);
        }

        public DatosPortaPapeles(Elemento e)
        {
            this.setElemento(e);
        }

        public DatosPortaPapeles(Fila f)
        {
            this.setFila(f);
        }

        public void setElemento(Elemento newE)
        {
            this.e = (Elemento) newE.clone();
        }

        public void setFila(Fila newF)
        {
            this.f = (Fila) newF.clone();
        }

        public DataFlavor[] getTransferDataFlavors()
        {
            return new DataFlavor[] { DATAFLAVOR_ELEMENTO, DATAFLAVOR_FILA };
        }

        public boolean isDataFlavorSupported(DataFlavor flavor)
        {
            return (flavor.equals(DATAFLAVOR_ELEMENTO) || flavor.equals(DATAFLAVOR_FILA));
        }

        public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException, IOException
        {
            if (flavor.equals(DATAFLAVOR_ELEMENTO))
            {
                return e;
            }
            else if (flavor.equals(DATAFLAVOR_FILA))
            {
                return f;
            }

            throw new UnsupportedFlavorException(flavor);
        }
    }

  
    public List<String> getEstilos() throws RemoteException{
        return Arrays.asList(this.docEstilos.getEstilosX());
        
    }
}
