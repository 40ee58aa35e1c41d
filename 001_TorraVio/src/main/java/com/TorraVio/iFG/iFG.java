package com.TorraVio.iFG;

import com.TorraVio.common.Debug;
import com.TorraVio.css.HojaEstilos;
import com.TorraVio.iFG.conector.ConectorCliente;
import com.TorraVio.iFG.conector.ConectorServidor;
import com.TorraVio.iFG.conector.ConectorServidorProxy;
import com.TorraVio.iSG.iSG;
import com.TorraVio.xml.Formas.Elemento;
import com.TorraVio.xml.Formas.Fila;
import com.TorraVio.xml.Formas.Formulario;
import com.TorraVio.xml.camposConsultables.CodigoCampo;
import com.TorraVio.xml.camposConsultables.IslasCCHelper;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionListener;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.prefs.Preferences;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

/**
 *
 *         INTERFASE GRAFICA
 */

public class iFG extends JFrame implements ActionListener, ConectorServidor,
		ClipboardOwner {

	private static final long serialVersionUID = 1L;
	public static final DataFlavor DATAFLAVOR_ELEMENTO = new DataFlavor(
			Elemento.class, "Elemento");
	public static final DataFlavor DATAFLAVOR_FILA = new DataFlavor(Fila.class,
			"Fila");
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
	private JMenu buscarNombresX = new JMenu("Buscar / Reemplazar  Nombres   ( F_ )");
	private JMenu buscarEstilosX = new JMenu("Buscar / Reemplazar  Estilos   ( Ctrl + F_ )");
	private JMenu buscarEtiquetaX = new JMenu("Buscar / Reemplazar  Etiquetas   ( Alt  +  F_ )");
	private JMenu buscarOrg = new JMenu("Buscar / Reemplazar  Origen DB  ( Shift + F_ )");
	private JMenu opciones = new JMenu("Opciones");
	private JMenu juegos = new JMenu("Estilos e Im\u00e1genes");
	private JMenu islas = new JMenu("Campos Consultables");

	private JMenu ayuda = new JMenu("Ayuda");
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

	private JMenuItem fijarValor = new JMenuItem("Fijar valor a columna:  X / Y / W / H");
	private JMenuItem agregarValor = new JMenuItem("Agregar valor a columna:  X / Y / W / H");
	private JMenuItem ajustarX = new JMenuItem("Ajustar columna  X");
	private JMenuItem limpiarEstilo = new JMenuItem("Limpiar Estilo y Valores de campos ocultos");
	private JMenuItem juegoBlue = new JMenuItem("- Blue");
	private JMenuItem juegoGray = new JMenuItem("- Gray");
	private JMenuItem juegoGreen = new JMenuItem("- Green");
	private JMenuItem juegoRed = new JMenuItem("- Red");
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
	private JPanel panelBotonesArchivos = new JPanel();
	private JPanel panelTitulos = new JPanel();
	private JPanel panelEstatus = new JPanel();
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
	private JButton salirValidaciones;
	private JButton aceptarValidaciones;

	// otros

	private JScrollPane contenedorArchivos = new JScrollPane();
	private JScrollPane contenedorBarraEstado = new JScrollPane();
	private JScrollPane contenedorFilas = new JScrollPane();
	private JScrollPane contenedorElementos = new JScrollPane();
	private JScrollPane editorValidaciones = new JScrollPane();
	private JScrollPane editorRequeridos = new JScrollPane();
	private JScrollPane editorIdentificadores = new JScrollPane();
	private JScrollPane editorIndexaciones = new JScrollPane();
	private JLabel labelFilas = new JLabel("Filas");
	private JLabel labelElementos = new JLabel("Elementos");
	private JLabel labelLogo = new JLabel();
	private JComboBox tipos = new JComboBox();
	private JComboBox estilos = new JComboBox();
	private JTable filas;
	private JTable elementos;
	private JTable tablaValidaciones;
	private JTable tablaRequeridos;
	private JTable tablaIndexaciones;
	private JTable tablaIdentificadores;
	private Formulario doc;
	private Formulario subFormulario;
	private HojaEstilos docEstilos;
	private JFileChooser fc = new JFileChooser();
	private int filaActual;
	private int elementoActual;
	private int desplazar;
	private int sameNameCount;
	private int sinName;
	private int badOrigen;
	private int numEtiBusq = -1;
	private int numNomBusq = -1;
	private int numOrgBusq = -1;
	private int numEstBusq = -1;
	private String nombreBusq = "";
	private String estiloBusq = "";
	private String etiqueBusq = "";
	private String origenBusq = "";
	private String archivoActual = "";
	private String ruta = "";
	private String docFlag = "";
	private String nombreUnico;
	private boolean abierto = false;
	private boolean borrarFlag = true;
	private boolean cambiosFlag = false;	
	private JDialog dialogoValidaciones;
	private JDialog dialogoIdentificadores;
	private JDialog dialogoRequeridos;
	private JDialog dialogoIndexaciones;
	private static JLabel barraEstado = new JLabel();
	private static JTextArea barraEstados = new JTextArea();
	private JSplitPane split = new JSplitPane();

	private BarraDeTareas barraTareas;
	private ConectorCliente cc;
	private Preferences preferencias;
	private CodigoCampo presentarCC;
	private EditorLibre editorLibre;
	private iSG editorEstilos;

	// Construir el marco.

	public iFG() {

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
			nombreUnico = String.valueOf(Math.random());
			Naming.rebind("rmi://localhost:10999/ConectorServidor" + nombreUnico,
		                       new ConectorServidorProxy(this));
			preferencias=Preferences.userNodeForPackage(iFG.class);
			jbInit();
			// Refresca la barra de estado cada segundo mientras actualizarBarra() lo pida
			new Thread() {
				public void run() {
					try {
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

	public static void main(String args[]) {
		iFG iFG = new iFG();
		iFG.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
