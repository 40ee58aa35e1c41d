/*
 * Shows the main window where the project settings are edited, saved to torravio.xml and used to
 * launch the form editor (iFG) or the style editor (iSG). Settings flow from Configuracion into
 * the text fields through CargarDatos, and back to disk through ActualizarDatos, which also
 * refreshes the Configuracion cache. Settings are saved before any other window opens and before
 * exit. Choosing a local directory checks for five resource subfolders, each holding a fixed list
 * of files, and offers to create the ones that are missing. When run with a single .xml or .css
 * argument, the program opens that file directly in the matching editor and skips this panel.
 */
package com.TorraVio.PanelPrincipal;

import com.TorraVio.common.Servicios;
import com.TorraVio.iFG.iFG;
import com.TorraVio.iSG.iSG;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Panel Principal de iFG el cual permite acceder a los demás servicios disponibles
 */
public class PanelPrincipal extends JFrame
{
	private static final long serialVersionUID = 1L;
	final JFileChooser fc   = new JFileChooser();
	/**
	 * Slots follow Configuracion's order, 0 project name through 7 web password; jbInit and
	 * CargarDatos replace this array with the shared cached array.
	 */
	String[] config = {"","","","","","","",""};	

	private JPanel jPanel1  = new JPanel();
	private JPanel jPanel2  = new JPanel();
	private JPanel jPanel3  = new JPanel();
	private JPanel jPanel4  = new JPanel();
	private JPanel jPanel5  = new JPanel();
	private JPanel jPanel6  = new JPanel();
	private JPanel jPanel11 = new JPanel();
	private JPanel jPanel15 = new JPanel();
	private JPanel jPanel16 = new JPanel();
	private JPanel jPanel17 = new JPanel();

	JLabel jLabel1  = new JLabel("Panel Principal");
	JLabel jLabel2  = new JLabel("Nombre del proyecto");
	JLabel jLabel3  = new JLabel("Directorio local");
	JLabel jLabel4  = new JLabel("Servidor remoto");
	JLabel jLabel5  = new JLabel("Usuario");
	JLabel jLabel6  = new JLabel("Contraseña");
	JLabel jLabel7  = new JLabel();
	JLabel jLabel8  = new JLabel();
	JLabel jLabel9  = new JLabel();

	/**
	 * This field initializer runs before jbInit, so it is what first loads the configuration, and
	 * the logo path depends on the local directory in slot 1.
	 */
	JLabel jLabel10 = new JLabel(new ImageIcon(Configuracion.LeerDatos()[1]+ "/imagenes/logo.png"), SwingConstants.CENTER);

	JTextField nombreProyecto  = new JTextField();
	JTextField directorioLocal = new JTextField();
	JTextField servidorRemoto  = new JTextField();
	JTextField servidorRemoto1 = new JTextField();
	JTextField usuario         = new JTextField();
	JTextField usuario1        = new JTextField();

	private BorderLayout borderLayout1  = new BorderLayout();
	private BorderLayout borderLayout2  = new BorderLayout();
	private BorderLayout borderLayout11 = new BorderLayout();

	private GridLayout gridLayout1 = new GridLayout();
	private GridLayout gridLayout3 = new GridLayout();

	JButton examinar = new JButton("...");
	JButton formularios = new JButton("Editar formularios");
	JButton estilos = new JButton("Editar estilos");

	JPasswordField contrasena  = new JPasswordField();
	JPasswordField contrasena1 = new JPasswordField();

	private FlowLayout flowLayout1 = new FlowLayout();
	/**
	 * Each row names a subfolder of the local directory first and then lists the files it must
	 * contain; the row index is the number passed to chequeaDirectorio.
	 */
	private String[][] vaListaDeDependenciasString = new String[][] {{"Campos Consultables", "islasCC.html", "islasCC.js", "islasCC.xml"},
		{"Estilos", "torravio.css" },
		{"Imagenes", "tab_a_cen.png", "tab_a_der.png", "tab_a_izq.png", "tab_i_cen.png", "tab_i_der.png", "tab_i_fin.png", "tab_i_izq.png", "logo.png"},
		{"JavaScripts", "funciones.js","mascara.js", "calendario.js"},
		{"xml", "Maestro.xml"} };
	/**
	 * ChequeaDependencias clears these two fields and chequeaDirectorio adds to them: the list of
	 * folders that are missing files, and how many there are.
	 */
	private String vsErrores = "";
	private int viDirDependFaltantes = 0;
	
	//Construir el Main Frame.
	private PanelPrincipal()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Closing the window saves the current fields before the process exits.
		this.addWindowListener(
			new java.awt.event.WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				ActualizarDatos();
				System.exit(0);
			}
		});
	}

	//Principal
	public static void main(String[] args)
	{
		// A single argument is echoed to standard output.
		if(args.length==1)
			System.out.println(args[0]);
		// indexOf must be greater than 0, so the extension cannot start the argument; for example
		// "form.xml" gives 4 and opens the form editor.
		if(args.length==1 && args[0].indexOf(".xml")>0)
		{
			iFG iFG1 = new iFG();
			iFG1.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			while(!iFG1.isFocusable());
			// The loop runs only once, because this branch requires exactly one argument.
			for (String arg : args) iFG1.abrirFile(new File(arg));
		}
		else
		if(args.length==1 && args[0].indexOf(".css")>0)
		{
			iSG iSG1 = new iSG();
			iSG1.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			while(!iSG1.isFocusable());
				iSG1.abrirFile(new File(args[0]));
		}
		else
		{
			// The result of discriminar("") is discarded; the call happens only after the
			// constructor has built and shown the frame.
			new PanelPrincipal().discriminar("");
		}
	}

	//DEFINICIÓN DEL FRAME
	private void jbInit() throws Exception
	{
		getContentPane().setLayout(borderLayout11);
		this.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		this.setLocation(100,100);
		this.setTitle(" internet Form & Style Generator  -  Versión: 3.1416+g ( PI plus gráfica )");

		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		config = Configuracion.LeerDatos();

		jPanel16.setPreferredSize(new Dimension(455, 42));
		jPanel17.setLayout(borderLayout2);
		jPanel17.setBorder(BorderFactory.createEmptyBorder(12, 20, 11, 20));

		jLabel2.setText("Nombre del proyecto:     ");
		jLabel3.setText("Directorio local:");
		jPanel1.setLayout(borderLayout1);
		borderLayout1.setHgap(10);
		// Saving first stores any field edits before the directory dialog, and the selection
		// routine saves again once it has set the new path.
		examinar.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ActualizarDatos();
				SeleccionarDirectorio();
			}
		});

		jLabel4.setText("SID DB:");
		jLabel5.setText("Usuario DB:");
		jLabel6.setText("Contraseńa DB:");
		jLabel7.setText("Servidor WEB:");
		jLabel8.setText("Usuario WEB:");
		jLabel9.setText("Contraseńa WEB:");

		jPanel15.setLayout(flowLayout1);
		jPanel15.setBorder(BorderFactory.createEmptyBorder(0, 140, 0, 11));

		formularios.setText("Editar  Formularios");
		// Saves the settings, then hides and disables this panel while the form editor is open.
		formularios.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				 ActualizarDatos();
		         iFG iFG1 = new iFG();
		         iFG1.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		         setEnabled(false);
		         setVisible(false);
		         
		         //Asignar un Window Listener al menú principal del JFG
		         iFG1.addWindowListener
		         (
		        	new java.awt.event.WindowAdapter()
		        	{
		        		// With DISPOSE_ON_CLOSE the editor fires windowClosed when it closes, and
		        		// that event brings the panel back.
		        		public void windowClosed(WindowEvent e){ setVisible(true); setEnabled(true); requestFocus(); }
		        	}
		         );
			}
		});

		estilos.setText("Editar  Estilos");
		// Works the same way as the form-editor button, but opens the style editor.
		estilos.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				 ActualizarDatos();
		         iSG iSG1 = new iSG();

		         iSG1.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		         setEnabled(false);
		         setVisible(false);
		         
		         //Asignar un Window Listener al menú principal del iSG
		         iSG1.addWindowListener
		         (
		        	new java.awt.event.WindowAdapter()
		        	{
		        		public void windowClosed(WindowEvent e){ setVisible(true); setEnabled(true); requestFocus(); }
		        	}
		         );
			}
		});

		jLabel10.setPreferredSize(new Dimension(120, 40));
		jLabel10.setBounds(new Rectangle(14, 5, 180, 50));

		//JPANEL 16
		jLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 24));
		jLabel1.setPreferredSize(new Dimension(380, 32));
		jLabel1.setText("                 Panel Principal");

		jLabel1.setVerticalTextPosition(SwingConstants.TOP);

		flowLayout1.setHgap(35);
		flowLayout1.setVgap(10);

		jPanel2.setLayout(gridLayout1);
		jPanel11.setLayout(gridLayout3);
		// Zero rows with one column lets each grid stack any number of rows in a single column, so
		// the label grid and the field grid line up row by row.
		gridLayout1.setColumns(1);
		gridLayout1.setVgap(4);
		gridLayout1.setRows(0);
		gridLayout3.setColumns(1);
		gridLayout3.setVgap(4);
		gridLayout3.setRows(0);
		this.setResizable(false);
		this.setBounds(new Rectangle(10, 20, 400, 300));
		this.setSize(new Dimension(560, 366));
		this.setBackground(new Color(204, 204, 204));
		jPanel15.add(formularios, null);
		jPanel15.add(estilos, null);
		jPanel1.add(directorioLocal, BorderLayout.CENTER);
		jPanel1.add(examinar, BorderLayout.EAST);
		// Both grids have ten cells in matching order, and the empty jPanel3/jPanel4 and
		// jPanel5/jPanel6 cells are spacer rows kept level on both sides.
		jPanel2.add(jLabel2, null);
		jPanel2.add(jLabel3, null);
		jPanel2.add(jPanel3, null);
		jPanel2.add(jLabel4, null);
		jPanel2.add(jLabel5, null);
		jPanel2.add(jLabel6, null);
		jPanel2.add(jPanel5, null);
		jPanel2.add(jLabel7, null);
		jPanel2.add(jLabel8, null);
		jPanel2.add(jLabel9, null);
		jPanel17.add(jPanel2, BorderLayout.WEST);
		jPanel11.add(nombreProyecto, null);
		jPanel11.add(jPanel1, null);
		jPanel11.add(jPanel4, null);
		jPanel11.add(servidorRemoto, null);
		jPanel11.add(usuario, null);
		jPanel11.add(contrasena, null);
		jPanel11.add(jPanel6, null);
		jPanel11.add(servidorRemoto1, null);
		jPanel11.add(usuario1, null);
		jPanel11.add(contrasena1, null);
		jPanel17.add(jPanel11, BorderLayout.CENTER);
		jPanel16.add(jLabel10, null);
		jPanel16.add(jLabel1, null);
		this.getContentPane().add(jPanel16, BorderLayout.NORTH);
		this.getContentPane().add(jPanel17, BorderLayout.CENTER);
		this.getContentPane().add(jPanel15, BorderLayout.SOUTH);

		// Fields are filled before the frame becomes visible.
		CargarDatos();
		setVisible(true);
	}

	//Seleccionar un nuevo directorio
	private void SeleccionarDirectorio()
   {

		int returnVal=0;
      try
      {
          // Any exception while setting the start folder from the typed path is only printed, and
          // the dialog still opens.
          fc.setCurrentDirectory(new File(directorioLocal.getText()));
      }
      catch(Exception e){e.printStackTrace();}

      returnVal = fc.showOpenDialog(PanelPrincipal.this);

      if (returnVal == JFileChooser.APPROVE_OPTION)
      {
         File file = fc.getSelectedFile();
         String directorio = file.getAbsolutePath();
         // A null file list means the selection cannot be listed as a folder; the later dependency
         // check relies on that list not being null.
         if (file.listFiles() == null)
         	System.out.println("*** Carpeta sin referencia absoluta ***");
         else if(directorio.substring(0, 1).equals("C") || directorio.startsWith("/"))
         {

         	//Validar Directorios y sus Dependencias
         	if(ChequeaDependencias(file))
            {
            	// generar reloads the cache from the file saved earlier, and ActualizarDatos then
            	// writes the fields, including the new directory, and reloads it again.
            	directorioLocal.setText(directorio);
                Configuracion.generar();
                this.ActualizarDatos();
            }
         }
         else
            JOptionPane.showMessageDialog(null, "No es posible asignar la ruta seleccionada", "Fit-Bank", JOptionPane.WARNING_MESSAGE);
      }
   }

	/**
	 * Passes when every file listed for the given row exists directly inside that subfolder. Each
	 * child is compared case-insensitively with root/subfolder/name, and break keeps a child from
	 * counting more than once. For example, Estilos needs one file, so its folder passes only if
	 * torravio.css is among its children, and extra files do not matter. On failure it adds the
	 * folder name to vsErrores and increments the missing-folder counter.
	 */
	private boolean chequeaDirectorio(int directorio, File vaListaContenido, File pArchivoRaiz)
   {
   	boolean viDirFaltanteAqui = false;
   	String vsLD = this.vaListaDeDependenciasString[directorio][0];
   	File[] vsLC = vaListaContenido.listFiles();
   	int n = 1;

   	int viNumeroDeOcurrencias = 0;
   	for(File element : vsLC)
      {
      	for(n=1; n<this.vaListaDeDependenciasString[directorio].length; n++)
         {

         	if(element.toString().equalsIgnoreCase(pArchivoRaiz.getAbsolutePath()+File.separator+vsLD+File.separator+this.vaListaDeDependenciasString[directorio][n]))
            {
              viNumeroDeOcurrencias++;
              break;
            }
         }
      }
   	// A file count short of length-1 means at least one required file is missing.
   	if(viNumeroDeOcurrencias != this.vaListaDeDependenciasString[directorio].length-1)
      {
         this.vsErrores = this.vsErrores +"\n"+File.separator+vsLD;
         this.viDirDependFaltantes++;
         viDirFaltanteAqui = true;
      }
   	return !viDirFaltanteAqui;
   }

	/**
	 * Checks the five resource subfolders under the chosen root. It reports folders that are
	 * missing files, then asks whether to create the missing folders. A flag becomes true only
	 * when its folder exists and holds all of its files, so a folder that exists but lacks files
	 * is also offered for creation. The method returns true in every case.
	 */
	private boolean ChequeaDependencias(File pArchivoRaiz)
   {
      boolean vbCCEncontrado = false;
      boolean vbEstiloEncontrado = false;
      boolean vbImagenesEncontrado = false;
      boolean vbJavaScriptsEncontrado = false;
      boolean vbXmlEncontrado = false;

      boolean vbFallaCreacionDirectorios = false;

      this.vsErrores = "";
      this.viDirDependFaltantes = 0;

      File[] vaListaContenido = pArchivoRaiz.listFiles();
      String pathAbsoluto = pArchivoRaiz.getAbsolutePath()+File.separator;
      String pathElemento = "";
      String vsSubdirectoriosInvalidos="";
      int viNumeroDirectoriosFaltantes = 0;
      // Folder names are matched case-insensitively against root plus separator plus name, and
      // files directly under the root are ignored.
      for(File element : vaListaContenido)
      {
 		if(element.isDirectory())
          {
            pathElemento =  element.getAbsoluteFile().toString();
            if(pathElemento.equalsIgnoreCase(pathAbsoluto+ "Campos Consultables"))
                vbCCEncontrado = chequeaDirectorio(0, element, pArchivoRaiz);
            if(pathElemento.equalsIgnoreCase(pathAbsoluto+"Estilos"))
				   vbEstiloEncontrado = chequeaDirectorio(1, element, pArchivoRaiz);
            if(pathElemento.equalsIgnoreCase(pathAbsoluto+"Imagenes"))
				   vbImagenesEncontrado = chequeaDirectorio(2, element, pArchivoRaiz);
            if(pathElemento.equalsIgnoreCase(pathAbsoluto+"JavaScripts"))
				   vbJavaScriptsEncontrado = chequeaDirectorio(3, element, pArchivoRaiz);
            if(pathElemento.equalsIgnoreCase(pathAbsoluto+"xml"))
				   vbXmlEncontrado = chequeaDirectorio(4, element, pArchivoRaiz);
         }
      }
      // The counter and message collected by chequeaDirectorio are reported together in one
      // dialog.
      if(this.viDirDependFaltantes >=1)
         JOptionPane.showMessageDialog(null, "Las dependencias de los directorios "+ this.vsErrores+" \nno han sido encontradas.","Fit-Bank", JOptionPane.ERROR_MESSAGE);

      if(!vbCCEncontrado || !vbEstiloEncontrado || !vbImagenesEncontrado || !vbJavaScriptsEncontrado || !vbXmlEncontrado)
      {
         if(!vbCCEncontrado)
         {
            viNumeroDirectoriosFaltantes++;
            vsSubdirectoriosInvalidos = vsSubdirectoriosInvalidos+", Campos Consultables";
         }
         if(!vbEstiloEncontrado)
         {
            viNumeroDirectoriosFaltantes++;
            vsSubdirectoriosInvalidos = vsSubdirectoriosInvalidos+", Estilos";
         }
         if(!vbImagenesEncontrado)
         {
            viNumeroDirectoriosFaltantes++;
            vsSubdirectoriosInvalidos = vsSubdirectoriosInvalidos+", Imagenes";
         }
         if(!vbJavaScriptsEncontrado)
         {
            viNumeroDirectoriosFaltantes++;
            vsSubdirectoriosInvalidos = vsSubdirectoriosInvalidos+", JavaScripts";
         }
         if(!vbXmlEncontrado)
         {
            viNumeroDirectoriosFaltantes++;
            vsSubdirectoriosInvalidos = vsSubdirectoriosInvalidos+", Xml";
         }

      }
      if(viNumeroDirectoriosFaltantes>=1)
      {
         // Removes the leading ", " added before the first name.
         vsSubdirectoriosInvalidos = vsSubdirectoriosInvalidos.substring(2);
         if(viNumeroDirectoriosFaltantes == 1)
            vsSubdirectoriosInvalidos = "El subdirectorio "+vsSubdirectoriosInvalidos+" no ha sido encontrado, ¿ desea crearlo ?";
         else
         {
            // For example, ", Estilos, Imagenes, Xml" becomes "Estilos, Imagenes, Xml" after the
            // previous step, and this joins the text around the last comma as "Estilos, Imagenes y
            // Xml".
            int lastComa = vsSubdirectoriosInvalidos.lastIndexOf(", ");
            vsSubdirectoriosInvalidos = vsSubdirectoriosInvalidos.substring(0,lastComa)+" y"+vsSubdirectoriosInvalidos.substring(lastComa+1);
            vsSubdirectoriosInvalidos = "Los subdirectorios "+vsSubdirectoriosInvalidos+" no han sido encontrados, ¿ desea crearlos ?";
         }

         int dialogButton = JOptionPane.YES_NO_OPTION;
         if(JOptionPane.showConfirmDialog(null, vsSubdirectoriosInvalidos,"TorraVio - Panel Principal", dialogButton) == JOptionPane.YES_OPTION)
         {
            // crearDirectorio returns true on failure, so ORing the results gives one flag that is
            // set if any single creation failed.
            if(!vbCCEncontrado)
               vbFallaCreacionDirectorios |= crearDirectorio(pArchivoRaiz, "Campos Consultables");
            if(!vbEstiloEncontrado)
               vbFallaCreacionDirectorios |= crearDirectorio(pArchivoRaiz, "Estilos");
            if(!vbImagenesEncontrado)
               vbFallaCreacionDirectorios |= crearDirectorio(pArchivoRaiz, "Imagenes");
            if(!vbJavaScriptsEncontrado)
               vbFallaCreacionDirectorios |= crearDirectorio(pArchivoRaiz, "JavaScripts");
            if(!vbXmlEncontrado)
               vbFallaCreacionDirectorios |= crearDirectorio(pArchivoRaiz, "Xml");


            if(vbFallaCreacionDirectorios)
               JOptionPane.showMessageDialog(null, "No se logró crear el(los) subdirectorio(s) especificado(s)","Fit-Bank", JOptionPane.ERROR_MESSAGE);
            else
               JOptionPane.showMessageDialog(null, "Subdirectorios creados exitosamente.\nDebe agregar los archivos dependientes.","Fit-Bank", JOptionPane.INFORMATION_MESSAGE);
         }
      }
   	return true;
   }

	protected void CargarDatos() throws Exception
	{
		// This takes the shared cached array, so config and Configuracion point at the same array
		// until the next generar.
		config = Configuracion.LeerDatos();
		nombreProyecto.setText(config[0]);
		directorioLocal.setText(config[1]);
		servidorRemoto.setText(config[2]);
		usuario.setText(config[3]);
		contrasena.setText(config[4]);
		servidorRemoto1.setText(config[5]);
		usuario1.setText(config[6]);
		contrasena1.setText(config[7]);
	}

	/**
	 * Rebuilds torravio.xml from the ten fields with the same tag names Configuracion reads, and
	 * overwrites the whole file. The cache is reloaded afterwards, so LeerDatos returns the values
	 * just saved. Any failure is shown in a dialog instead of being thrown.
	 */
	private void ActualizarDatos()
	{
		String temp = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>";
		temp += "\n<configuracion>\n";
		temp += ponerTag(nombreProyecto.getText(),"nombre-del-proyecto");
		temp += ponerTag(directorioLocal.getText(),"directorio-local");
		temp += ponerTag(servidorRemoto.getText(),"servidor-remoto-db");
		temp += ponerTag(usuario.getText(),"usuario-servidor-db");
		// Passwords are written as plain element text, just like the other fields.
		temp += ponerTag(new String(contrasena.getPassword()),"contrasena-servidor-db");
		temp += ponerTag(servidorRemoto1.getText(),"servidor-remoto-web");
		temp += ponerTag(usuario1.getText(),"usuario-servidor-web");
		temp += ponerTag(new String(contrasena1.getPassword()),"contrasena-servidor-web");
		temp += "</configuracion>";

		try
		{
			File archivo = new File(System.getProperty("user.dir")+File.separator+"torravio.xml");
			FileOutputStream fos = new FileOutputStream(archivo);
			//Guarda las contraseñas: solo su dueño lee y escribe el archivo
			archivo.setReadable(false, false);
			archivo.setReadable(true, true);
			archivo.setWritable(false, false);
			archivo.setWritable(true, true);
			DataOutputStream out = new DataOutputStream(fos);
			// writeBytes keeps only the low eight bits of each char, which matches the ISO-8859-1
			// encoding declared in the header.
			out.writeBytes(temp);
			out.close();
			// Reloading here keeps the static cache in step with the file that was just written.
			Configuracion.generar();
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(null, "No se logró guardar la configuración.\n"+e, "Fit-Bank", JOptionPane.ERROR_MESSAGE);
		}
	}

	private String ponerTag(String texto, String tag)
	{
		// An empty value gives a self-closing tag with no trailing newline, and Configuracion then
		// skips it, which leaves that slot empty.
		if(texto.equals(""))
			return("<"+tag+" />");
		else
			return("<"+tag+">" + discriminar(texto) + "</"+tag+">\n");
	}

	/**
	 * Creates one subfolder under the root and shows an error dialog on failure. The result is
	 * inverted: true means mkdir failed, including when the folder already exists.
	 */
	private boolean crearDirectorio(File pArchivoRaiz, String directorio)
	{
		File vfDirectorioACrear = new File(pArchivoRaiz.getAbsolutePath().toString() + File.separator + directorio);

		if(!vfDirectorioACrear.mkdir())
		{
			JOptionPane.showMessageDialog(null, "No se logró crear el directorio " + vfDirectorioACrear.toString(),
			   "Fit-Bank", JOptionPane.ERROR_MESSAGE);
			return true;
		}
		return false;
	}

	
	/**
	 * Delegates to Servicios.discriminar; ponerTag passes every non-empty field value through it
	 * before writing.
	 */
	public static String discriminar(String que){return Servicios.discriminar(que);}
}
