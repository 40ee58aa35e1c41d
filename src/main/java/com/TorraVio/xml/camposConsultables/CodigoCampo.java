/*
 * Shows a non-modal lookup dialog over the consultable-field catalogue held by iFG.islasCC. The
 * user picks a table and one of its fields by name, by number, or from two free-text search tabs.
 * The dialog then shows their descriptions, data type, initial value, primary and mandatory flags,
 * related parent and child tables, and a combined code. The constructors first build the two main
 * combo boxes from the catalogue and fill the display, then lay out the three tabs and attach
 * listeners. Every selection path ends in a change to comboTablas or comboCampos, whose item
 * listeners reload the field list, update the number boxes and call cargaDatos. The bloqueo flag,
 * the tablaActual string and the name property of each number box are state shared by these
 * listeners.
 */
package com.TorraVio.xml.camposConsultables;

import com.TorraVio.iFG.iFG;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class CodigoCampo extends JDialog
{
	private static final long serialVersionUID = 1L;

	private JTabbedPane 	panelCentral = new JTabbedPane();
	
	private JPanel 		tabPrincipalCC = new JPanel();
	private JPanel 		tabBuscaTablas = new JPanel();
	private JPanel 		tabBuscaCampos = new JPanel();
	private JPanel 		panelTablas = new JPanel();
	private JPanel 		panelCampos = new JPanel();
	private JPanel 		panelPadreHija = new JPanel();
	private JPanel 		panelCodigoCampo = new JPanel();
	
	/**
	 * Name of the table whose fields are currently loaded in comboCampos; cargarCampos compares
	 * the selected table against it to skip a reload when nothing changed.
	 */
	private String 		tablaActual = "";		// Tabla Activa
	private String 		campoActual = "";		// Campo Activo
	private String 		textoBT = "";				// Texto en Buscar Tabla
	private String 		textoBC = "";				// Texto en Buscar Campo
	
	/**
	 * AWT boxes for the table and field numbers. Their name property is reused to hold the last
	 * value that resolved to a table or field, so a failed lookup can put it back.
	 */
	private TextField 	numTabla = new TextField("");
	private TextField 	numCampo = new TextField("");
	private JTextField 	buscaTabla = new JTextField("");
	private JTextField 	buscaCampo = new JTextField("");
	private JTextField 	codigoCampo = new JTextField("");
	
	/**
	 * comboTablas is always replaced in cargaInicial, and comboCampos is replaced only when the
	 * catalogue lists at least one table; otherwise the empty combo created here stays in the
	 * layout.
	 */
	private JComboBox 	comboTablas = new JComboBox();
	private JComboBox 	comboCampos = new JComboBox();
	private JComboBox 	comboTablasPadres = new JComboBox();
	private JComboBox 	comboTablasHijas = new JComboBox();
	
	private JButton 	traduceTabla = new JButton(">>");
	private JButton 	traduceCampo = new JButton(">>");
	private JButton 	cargaPadres = new JButton(">>");
	private JButton 	cargaHijas = new JButton(">>");
	private JButton 	salir = new JButton("Salir");
	
	private JScrollPane scrollDescTabla = new JScrollPane();
	private JScrollPane scrollDescCampo = new JScrollPane();
	private JScrollPane scrollValorIni = new JScrollPane();
	private JScrollPane scrollTabla = new JScrollPane();
	private JScrollPane scrollCampo = new JScrollPane();
	
	private JEditorPane 	descripcionTabla = new JEditorPane();
	private JEditorPane 	descripcionCampo = new JEditorPane();
	private JEditorPane 	tipoDato = new JEditorPane();
	private JEditorPane 	descripcionValor = new JEditorPane();
	
	private JCheckBox 		primary = new JCheckBox("Primary  ");
	private JCheckBox 		mandatory = new JCheckBox("Mandatory");
	
	private JTextPane 		buscaTablas = new JTextPane();
	private JTextPane 		buscaCampos = new JTextPane();
	
	private Border			blackline;
	private Border 			etched;
    private TitledBorder 	title1;
    private TitledBorder 	title2;
    /**
     * Set true by cargarCampos while it empties and refills comboCampos, so the field combo's item
     * listener skips the catalogue lookup and cargaDatos, which would otherwise run against a
     * partly loaded list.
     */
    private boolean			bloqueo = false;
    
    /**
     * Caret offsets of the last click in each result pane; zero means there is nothing to
     * highlight, and the focus handlers reset them to zero after highlighting once.
     */
    private int 			posBT = 0;
    private int 			posBC = 0;

  //Construct the application
  public CodigoCampo()
  {
  	// Loading must come before jbInit, because jbInit adds comboTablas and comboCampos to the
  	// layout and attaches their listeners, so the combos built in cargaInicial have to exist
  	// first. Any exception is printed and swallowed, leaving the dialog built only as far as it
  	// got.
  	try 
    {
  		cargaInicial("");
  		jbInit();
    }
    catch(Exception e) 
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Opens on the given table when the catalogue knows it; an unknown or empty name shows the first
   * table instead.
   */
  public CodigoCampo(String tabla)
  {
  	try 
    {
  		cargaInicial(tabla);
  		jbInit();
    }
    catch(Exception e) 
    {
      e.printStackTrace();
    }
  }
  
  // Carga inicial del JComboBox y llamada al proceso de carga de datos
  private void cargaInicial(String tabla)
  {
  	comboTablas = new JComboBox(iFG.islasCC.getTablasCC());
  	
  	// With no tables, comboCampos keeps its empty initializer and cargaDatos is skipped, since
  	// cargaDatos calls toString on the selected items of both combos.
  	if(comboTablas.getItemCount() > 0)
    {
  		// When the requested table is selected, the local tabla already names it; otherwise tabla
  		// is rebound to the first item, which a new JComboBox selects by default, so the field
  		// list built below always matches the selected table.
  		if(!tabla.equals("") && iFG.islasCC.existeTabla(tabla))
      	comboTablas.setSelectedItem(tabla);
      else
      	tabla = comboTablas.getItemAt(0).toString();
  		
  		comboCampos = new JComboBox(iFG.islasCC.getCamposCC(tabla));
  		cargaDatos();
    }
  }
  
  // Carga de todos los datos descriptivos de los campos graficos
  private void cargaDatos()
  {
  	// Requires a selection in both combos; tablaActual is refreshed here as well as in
  	// cargarCampos.
  	tablaActual = comboTablas.getSelectedItem().toString();
  	campoActual = comboCampos.getSelectedItem().toString();
  	
  	// The code comes from the catalogue under the key table.field, so a table T with field F is
  	// looked up as T.F.
  	codigoCampo.setText(iFG.islasCC.getNumTablaCampo(tablaActual + "." + campoActual));
  	
  	numTabla.setText(iFG.islasCC.getNumeroTabla(tablaActual));
  	numCampo.setText(iFG.islasCC.getNumeroCampo(tablaActual, campoActual));
    
  	// Descriptions go through wrapText at width 56, which becomes 54 for texts longer than 216
  	// characters.
  	descripcionTabla.setText(wrapText(iFG.islasCC.getDescripcionTabla(tablaActual), 56));
    descripcionCampo.setText(wrapText(iFG.islasCC.getDescripcionCampo(tablaActual, campoActual), 56));
    tipoDato.setText(iFG.islasCC.getTipoDato(tablaActual, campoActual));
    descripcionValor.setText(iFG.islasCC.getValorInicial(tablaActual, campoActual));
    
    primary.setSelected(iFG.islasCC.getPrimary(tablaActual, campoActual));
    mandatory.setSelected(iFG.islasCC.getMandatory(tablaActual, campoActual));
    
    cargarTablasPadresHijas(tablaActual, campoActual);
    // Resetting the carets after setText keeps each scroll pane showing the start of its text
    // rather than wherever the caret was left.
    descripcionTabla.setCaretPosition(0);
    descripcionCampo.setCaretPosition(0);
    descripcionValor.setCaretPosition(0);
  }
  
  //Component initialization
  private void jbInit() throws Exception  
  {
  	// The two borders are created first because every layout helper called below uses them.
  	blackline = BorderFactory.createLineBorder(Color.black);
  	etched = BorderFactory.createEtchedBorder();
	  setModal(false);
	  getContentPane().setLayout(new BorderLayout());
	  setBounds(140, 70, 530, 635);
	  String titulo = "C A M P O S    C O N S U L T A B L E S   - internet Form Generator -   F I T B A N K";
	  setTitle("           " + titulo);
	  setResizable(false);
	  panelCentral.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
	  panelCentral.setTabPlacement(JTabbedPane.TOP);
	  panelCentral.setBorder(etched);
	  // Tabs are added in this order so the main tab is index 0, which both result-pane click
	  // handlers select to return the user to the details.
	  jbInitTabPrincipalCC();
	  panelCentral.addTab("  Código de Campo  ", tabPrincipalCC);
	  jbInitTabBuscaTablas();
	  panelCentral.addTab("  Buscar Tablas  ", tabBuscaTablas);
	  jbInitTabBuscaCampos();
	  panelCentral.addTab("  Buscar Campos  ", tabBuscaCampos);
	  getContentPane().add(panelCentral, BorderLayout.CENTER);
	  jbInitCodigoCampo();
	  getContentPane().add(panelCodigoCampo, BorderLayout.SOUTH);
  }

  private void jbInitTabPrincipalCC()
  {
  	// Panel Base
  	tabPrincipalCC.setBorder(etched);
  	tabPrincipalCC.setLayout(new BorderLayout());
  	
  	// Panel Tabla
  	title1 = BorderFactory.createTitledBorder(blackline, "|   T A B L A    B A S E   |");
  	title1.setTitleJustification(TitledBorder.CENTER);
  	panelTablas.setBorder(title1);
  	panelTablas.setBackground(new Color(180, 210, 220));
  	
  	scrollDescTabla.setPreferredSize(new Dimension(460, 80));
  	scrollDescTabla.setMaximumSize(new Dimension(460, 80));
  	scrollDescTabla.setMinimumSize(new Dimension(460, 80));
  	scrollDescTabla.setBorder(etched);
  	scrollDescTabla.getViewport().add(descripcionTabla);
  	descripcionTabla.setEditable(false);
  	descripcionTabla.setFont(new Font("Verdana", Font.BOLD, 14));
    
  	scrollDescTabla.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    
  	// Cajas de taxto
  	JPanel pasaA = new JPanel();
	  JPanel panelNumTabla = new JPanel();
	  JPanel panelNombreTabla = new JPanel();
	  JPanel panelDescTabla = new JPanel();
	  JPanel lineaTabla = new JPanel();
	  JPanel lineaDescTabla = new JPanel();
    
	  pasaA.setLayout(new BorderLayout());
		pasaA.add(new JLabel(" "), BorderLayout.NORTH);
		pasaA.add(traduceTabla, BorderLayout.CENTER);
    
    panelNumTabla.setLayout(new BorderLayout());
    panelNumTabla.add(new JLabel(" Número"), BorderLayout.NORTH);
    numTabla.setFont(new Font("Verdana", Font.BOLD, 18));
    numTabla.setPreferredSize(new Dimension(70, 25));
    numTabla.setMaximumSize(new Dimension(70, 25));
    numTabla.setMinimumSize(new Dimension(70, 25));
    panelNumTabla.add(numTabla, BorderLayout.CENTER);
    
    panelNombreTabla.setLayout(new BorderLayout());
    panelNombreTabla.add(new JLabel(" Nombre"), BorderLayout.NORTH);
    comboTablas.setPreferredSize(new Dimension(310, 25));
    comboTablas.setMaximumSize(new Dimension(310, 25));
    comboTablas.setMinimumSize(new Dimension(310, 25));
    // Besides the item listener attached later by comandoJComboBox, an action on this combo
    // reloads the field list with check false, so comboCampos is rebuilt even when the table name
    // already matches tablaActual.
    comboTablas.addActionListener(new ActionListener()
    {
    	public void actionPerformed(ActionEvent e)
    	{
    		cargarCampos(false);
    	}
    });
    panelNombreTabla.add(comboTablas, BorderLayout.CENTER);
    
    panelDescTabla.setLayout(new BorderLayout());
    panelDescTabla.add(new JLabel(" Descripción"), BorderLayout.NORTH);
    panelDescTabla.add(scrollDescTabla, BorderLayout.CENTER);
    
    lineaTabla.add(new JLabel("  "));
    lineaTabla.add(panelNumTabla);
    lineaTabla.add(new JLabel("  "));
    lineaTabla.add(pasaA);
    lineaTabla.add(new JLabel("  "));
    lineaTabla.add(panelNombreTabla);
    lineaTabla.add(new JLabel("  "));
    
    lineaDescTabla.add(new JLabel("  "));
    lineaDescTabla.add(panelDescTabla);
    lineaDescTabla.add(new JLabel("  "));
    
    panelTablas.setLayout(new BorderLayout());
    panelTablas.add(lineaTabla, BorderLayout.NORTH);
    panelTablas.add(lineaDescTabla, BorderLayout.CENTER);
    tabPrincipalCC.add(panelTablas, BorderLayout.NORTH);
    
    // Panel Campo
    title2 = BorderFactory.createTitledBorder(blackline, "|   C A M P O    B A S E   |");
  	title2.setTitleJustification(TitledBorder.CENTER);
  	panelCampos.setBorder(title2);
  	panelCampos.setBackground(new Color(180, 210, 220));
  	
  	scrollDescCampo.setPreferredSize(new Dimension(460, 80));
  	scrollDescCampo.setMaximumSize(new Dimension(460, 80));
  	scrollDescCampo.setMinimumSize(new Dimension(460, 80));
  	scrollDescCampo.setBorder(etched);
  	scrollDescCampo.getViewport().add(descripcionCampo);
  	descripcionCampo.setEditable(false);
  	descripcionCampo.setFont(new Font("Verdana", Font.BOLD, 14));
                                             
  	scrollDescCampo.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
  	
  	// Cajas de Texto
  	JPanel pasaB = new JPanel();
	  JPanel panelNumCampo = new JPanel();
	  JPanel panelNombreCampo = new JPanel();
	  JPanel panelDescCampo = new JPanel();
	  JPanel lineaCampo = new JPanel();
	  JPanel lineaDescCampo = new JPanel();
	  JPanel tipo = new JPanel();
	  JPanel lineaValorIni = new JPanel();
	  JPanel panelValorIni = new JPanel();
	  JPanel lineaTipoDato = new JPanel();
    
	  pasaB.setLayout(new BorderLayout());
		pasaB.add(new JLabel(" "), BorderLayout.NORTH);
		pasaB.add(traduceCampo, BorderLayout.CENTER);
    
    panelNumCampo.setLayout(new BorderLayout());
    panelNumCampo.add(new JLabel(" Número"), BorderLayout.NORTH);
    numCampo.setFont(new Font("Verdana", Font.BOLD, 18));
    numCampo.setPreferredSize(new Dimension(70, 25));
    numCampo.setMaximumSize(new Dimension(70, 25));
    numCampo.setMinimumSize(new Dimension(70, 25));
    panelNumCampo.add(numCampo, BorderLayout.CENTER);
    
    panelNombreCampo.setLayout(new BorderLayout());
    panelNombreCampo.add(new JLabel(" Nombre"), BorderLayout.NORTH);
    comboCampos.setPreferredSize(new Dimension(310, 25));
    comboCampos.setMaximumSize(new Dimension(310, 25));
    comboCampos.setMinimumSize(new Dimension(310, 25));
    panelNombreCampo.add(comboCampos, BorderLayout.CENTER);
    
    panelDescCampo.setLayout(new BorderLayout());
    panelDescCampo.add(new JLabel(" Descripción"), BorderLayout.NORTH);
    panelDescCampo.add(scrollDescCampo, BorderLayout.CENTER);
    
    lineaCampo.add(new JLabel("  "));
    lineaCampo.add(panelNumCampo);
    lineaCampo.add(new JLabel("  "));
    lineaCampo.add(pasaB);
    lineaCampo.add(new JLabel("  "));
    lineaCampo.add(panelNombreCampo);
    lineaCampo.add(new JLabel("  "));
    
    lineaDescCampo.add(new JLabel("  "));
    lineaDescCampo.add(panelDescCampo);
    lineaDescCampo.add(new JLabel("  "));
     
    tipo.setLayout(new BorderLayout());
    lineaTipoDato.add(new JLabel("Tipo de Dato  "));
    tipoDato.setPreferredSize(new Dimension(255, 25));
    tipoDato.setMaximumSize(new Dimension(255, 25));
    tipoDato.setMinimumSize(new Dimension(255, 25));
    lineaTipoDato.add(tipoDato);
    tipoDato.setEditable(false);
    tipoDato.setBorder(etched);
    tipoDato.setFont(new Font("Verdana", Font.BOLD, 14));
    lineaTipoDato.add(new JLabel("  "));
    // The checkboxes are disabled so they only display the flags that cargaDatos loads.
    primary.setEnabled(false);
    primary.setFont(new Font("Verdana", Font.BOLD, 14));
    lineaTipoDato.add(primary);
    lineaTipoDato.add(new JLabel("  "));
    tipo.add(lineaTipoDato, BorderLayout.NORTH);
    
    panelValorIni.setLayout(new BorderLayout());
    panelValorIni.add(new JLabel(" Valor Inicial"), BorderLayout.NORTH);
    scrollValorIni.setPreferredSize(new Dimension(340, 38));
    scrollValorIni.setMaximumSize(new Dimension(340, 38));
    scrollValorIni.setMinimumSize(new Dimension(340, 38));
    scrollValorIni.setBorder(etched);
    scrollValorIni.getViewport().add(descripcionValor);
    descripcionValor.setEditable(false);
    descripcionValor.setFont(new Font("Verdana", Font.BOLD, 14));
    
    scrollValorIni.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    panelValorIni.add(scrollValorIni, BorderLayout.CENTER);
    lineaValorIni.add(panelValorIni);
    lineaValorIni.add(new JLabel("  "));
    mandatory.setEnabled(false);
    mandatory.setFont(new Font("Verdana", Font.BOLD, 14));
    lineaValorIni.add(mandatory);
    tipo.add(lineaValorIni, BorderLayout.CENTER);
    
    panelCampos.setLayout(new BorderLayout());
    panelCampos.add(lineaCampo, BorderLayout.NORTH);
    panelCampos.add(lineaDescCampo, BorderLayout.CENTER);
    panelCampos.add(tipo, BorderLayout.SOUTH);
    tabPrincipalCC.add(panelCampos, BorderLayout.CENTER);
    
    // Panel Tablas Padres - Hijas
    JPanel lineaPadres = new JPanel();
    JPanel lineaHijas = new JPanel();
    
    lineaPadres.add(new JLabel("   TABLAS PADRES"));
    lineaPadres.add(new JLabel(" "));
    comboTablasPadres.setPreferredSize(new Dimension(300, 25));
    comboTablasPadres.setMaximumSize(new Dimension(300, 25));
    comboTablasPadres.setMinimumSize(new Dimension(300, 25));
    lineaPadres.add(comboTablasPadres);
    lineaPadres.add(cargaPadres);
    lineaPadres.add(new JLabel("    "));
    
    lineaHijas.add(new JLabel("   TABLAS HIJAS"));
    lineaHijas.add(new JLabel("     "));
    comboTablasHijas.setPreferredSize(new Dimension(300, 25));
    comboTablasHijas.setMaximumSize(new Dimension(300, 25));
    comboTablasHijas.setMinimumSize(new Dimension(300, 25));
    lineaHijas.add(comboTablasHijas);
    lineaHijas.add(cargaHijas);
    lineaHijas.add(new JLabel("    "));
    
    panelPadreHija.setLayout(new BorderLayout());
    panelPadreHija.add(lineaPadres, BorderLayout.NORTH);
    panelPadreHija.add(lineaHijas, BorderLayout.CENTER);
    tabPrincipalCC.add(panelPadreHija, BorderLayout.SOUTH);
    
    // Bordes
    tabBuscaTablas.setBorder(etched);
    tabBuscaCampos.setBorder(etched);
    
    // Listeners are attached after layout; the name passed to each helper selects which branch of
    // the shared handler applies to that component.
    comandoTextField(numTabla, "numTabla");
    comandoTextField(numCampo, "numCampo");
    
    comandoJButton(traduceTabla, "Tabla");
    comandoJButton(traduceCampo, "Campo");
    comandoJButton(cargaPadres, "Padre");
    comandoJButton(cargaHijas, "Hija");
    
    comandoJComboBox(comboTablas, "Tabla");
    comandoJComboBox(comboCampos, "Campo");
    
    comboTablas.setBackground(Color.WHITE);
    comboCampos.setBackground(Color.WHITE);
    comboTablasPadres.setBackground(Color.WHITE);
    comboTablasHijas.setBackground(Color.WHITE);
    
    comboTablas.setFont(new Font("Verdana", Font.BOLD, 12));
    comboCampos.setFont(new Font("Verdana", Font.BOLD, 12));
    comboTablasPadres.setFont(new Font("Verdana", Font.BOLD, 12));
    comboTablasHijas.setFont(new Font("Verdana", Font.BOLD, 12));
  }
  
  private void jbInitTabBuscaTablas()
  {
  	tabBuscaTablas.setBorder(etched);
  	tabBuscaTablas.setLayout(new BorderLayout());
  	
  	buscaTabla.setFont(new Font("Verdana", Font.BOLD | Font.ITALIC, 14));
  	buscaTabla.setText(" Escriba mínimo tres caracteres de búsqueda y presione Enter");
  	tabBuscaTablas.add(buscaTabla, BorderLayout.NORTH);
  	
  	scrollTabla.setBorder(etched);
  	
  	buscaTablas.setEditable(false);
  	buscaTablas.setFont(new Font("Verdana", Font.BOLD, 14));
  	
  	scrollTabla.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
  	scrollTabla.getViewport().add(buscaTablas);
  	tabBuscaTablas.add(scrollTabla, BorderLayout.CENTER);
  	
  	buscaTabla.addKeyListener(new KeyAdapter()
    {
    	public void keyPressed(KeyEvent e)
      {
    		// Every key press first replaces the results with a prompt, and only Enter runs the
    		// search.
    		buscaTablas.setText("  * Presione Enter cuando esté listo");
    		if(e.getKeyCode() == KeyEvent.VK_ENTER)
    		{
    			buscaTablas.setText("");
    			// The query is trimmed and upper-cased and must have at least three characters, so
    			// typing cli searches for CLI. Each table whose name contains it is appended after
    			// a newline, so the result text begins with an empty line. A short query restores
    			// the placeholder in the input, and an empty result becomes a not-found message
    			// quoting the query.
    			String buscar = buscaTabla.getText().trim().toUpperCase();
    			if(buscar.length() > 2)
    			{
    				for(String tabla : iFG.islasCC.getTablasCC())
    				{
    					if(tabla.indexOf(buscar) >= 0)
    						buscaTablas.setText(buscaTablas.getText() + "\n" + tabla);
    				}
    				buscaTablas.setCaretPosition(0);
    			}
    			else
    				buscaTabla.setText(" Escriba mínimo tres caracteres de búsqueda y presione Enter"); 
    			
    			if(buscaTablas.getText().equals(""))
    				buscaTablas.setText("  - No se encontró resultados para: \"" + buscar + "\"");
    		}
    	}
    });
  	
  	buscaTabla.addFocusListener(new FocusListener()
  	{
  		public void focusGained(FocusEvent e)
  		{
  			// The placeholder begins with a space, so its marker text is found at index 1; any
  			// match past index 0 clears the box for typing.
  			if(buscaTabla.getText().indexOf("Escriba mínimo") > 0)
  				buscaTabla.setText("");
  			buscaTabla.setFont(new Font("Verdana", Font.BOLD, 14));
  			// After a click in the results (posBT above zero), and while the pane holds results
  			// rather than the prompt, focus moves to the pane. The clicked line is highlighted in
  			// yellow from its preceding newline to its end, and posBT is then cleared so this
  			// happens once per click.
  			if(buscaTablas.getText().indexOf("Presione") < 0 && posBT > 0)
  			{
  				textoBT = buscaTablas.getText();
  				buscaTablas.requestFocus();
  				buscaTablas.setSelectionStart(getCaretFirst(textoBT, posBT));
  				buscaTablas.setSelectionEnd(getCaretLast(textoBT, posBT));
  				buscaTablas.setSelectionColor(Color.YELLOW);
  				posBT = 0;
  			}
  		}
      public void focusLost(FocusEvent e)
      {
      	// An empty box on leaving gets the italic placeholder back.
      	if(buscaTabla.getText().equals(""))
      	{
      		buscaTabla.setText(" Escriba mínimo tres caracteres de búsqueda y presione Enter");
      	  buscaTabla.setFont(new Font("Verdana", Font.BOLD | Font.ITALIC, 14));
      	}
      }
  	});
  	
  	buscaTablas.addMouseListener(new MouseListener()
    {
    	public void mouseClicked(MouseEvent e) 
    	{
    		// Offset 0 lies on the empty first line that every result list starts with, so a click
    		// there is ignored. Otherwise the clicked line is taken as a table name and selected
    		// in comboTablas, which fires its listeners and reloads the display, and the main tab
    		// is shown.
    		if(buscaTablas.getCaretPosition() > 0)
    		{
    			textoBT = buscaTablas.getText();
    			posBT = buscaTablas.getCaretPosition();
    			comboTablas.setSelectedItem(getTextSelected(textoBT, posBT));
    			panelCentral.setSelectedIndex(0);
    		}
    	}
      public void mouseEntered(MouseEvent e) 
    	{
      }
      public void mouseExited(MouseEvent e) 
    	{
      }
      public void mousePressed(MouseEvent e) 
    	{
      }
      public void mouseReleased(MouseEvent e) 
    	{
      }
  	});
  }
  
  private void jbInitTabBuscaCampos()
  {
  	tabBuscaCampos.setBorder(etched);
  	tabBuscaCampos.setLayout(new BorderLayout());
  	
  	buscaCampo.setFont(new Font("Verdana", Font.BOLD | Font.ITALIC, 14));
  	buscaCampo.setText(" Escriba mínimo tres caracteres de búsqueda y presione Enter");
  	tabBuscaCampos.add(buscaCampo, BorderLayout.NORTH);
  	
  	scrollCampo.setBorder(etched);
  	scrollCampo.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
  	scrollCampo.getViewport().add(buscaCampos);
  	buscaCampos.setEditable(false);
  	buscaCampos.setFont(new Font("Verdana", Font.BOLD, 12));
  	tabBuscaCampos.add(scrollCampo, BorderLayout.CENTER);
  	
  	buscaCampo.addKeyListener(new KeyAdapter()
    {
    	public void keyPressed(KeyEvent e)
      {
    		buscaCampos.setText("  * Presione Enter cuando esté listo");
    		if(e.getKeyCode() == KeyEvent.VK_ENTER)
    		{
    			buscaCampos.setText("");
    			String buscar = buscaCampo.getText().trim().toUpperCase();
    			if(buscar.length() > 2)
    			{
    				// Every table's fields are scanned; each match is listed as field - table so a
    				// click can recover both names.
    				for(String tabla : iFG.islasCC.getTablasCC())
    				{
    					for(String campo : iFG.islasCC.getCamposCC(tabla))
    					{
    						if(campo.indexOf(buscar) >= 0)
    							buscaCampos.setText(buscaCampos.getText() + "\n" + campo + " - " + tabla);
    					}
    				}
    				buscaCampos.setCaretPosition(0);
    			}
    			else
    			{
    				buscaCampo.setText(" Escriba mínimo tres caracteres de búsqueda y presione Enter");
    				// Unlike the table search, a short query here also restores the italic font
    				// along with the placeholder.
    				buscaCampo.setFont(new Font("Verdana", Font.BOLD | Font.ITALIC, 14));
    			}
    			if(buscaCampos.getText().equals(""))
    				buscaCampos.setText("  - No se encontró resultados para: \"" + buscar + "\"");
    		}
    	}
    });
  	
  	buscaCampo.addFocusListener(new FocusListener()
  	{
  		public void focusGained(FocusEvent e)
  		{
  			if(buscaCampo.getText().indexOf("Escriba mínimo") > 0)
  				buscaCampo.setText("");
  			buscaCampo.setFont(new Font("Verdana", Font.BOLD, 14));
  			if(buscaCampos.getText().indexOf("Presione") < 0 && posBC > 0)
  			{
  				textoBC = buscaCampos.getText();
  				buscaCampos.requestFocus();
  				buscaCampos.setSelectionStart(getCaretFirst(textoBC, posBC));
  				buscaCampos.setSelectionEnd(getCaretLast(textoBC, posBC));
  				buscaCampos.setSelectionColor(Color.YELLOW);
  				posBC = 0;
  			}
  		}
      public void focusLost(FocusEvent e)
      {
      	if(buscaCampo.getText().equals(""))
      	{
      		buscaCampo.setText(" Escriba mínimo tres caracteres de búsqueda y presione Enter");
      	  buscaCampo.setFont(new Font("Verdana", Font.BOLD | Font.ITALIC, 14));
      	}
      }
  	});
  	
  	buscaCampos.addMouseListener(new MouseListener()
    {
    	public void mouseClicked(MouseEvent e) 
    	{
    		if(buscaCampos.getCaretPosition() > 0)
    		{
    			textoBC = buscaCampos.getText();
    			posBC = buscaCampos.getCaretPosition();
    			String tablaCampo = getTextSelected(textoBC, posBC);
    			// Lines without the separator, such as the prompt or the not-found message, only
    			// switch tabs. The table is selected before the field because selecting a table
    			// rebuilds comboCampos, which would discard an earlier field selection.
    			if(tablaCampo.indexOf(" - ") > 0)
    			{
    				comboTablas.setSelectedItem(tablaCampo.split(" - ")[1]);
    				comboCampos.setSelectedItem(tablaCampo.split(" - ")[0]);
    			}
    			panelCentral.setSelectedIndex(0);
    		}
    	}
      public void mouseEntered(MouseEvent e) 
    	{
      }
      public void mouseExited(MouseEvent e) 
    	{
      }
      public void mousePressed(MouseEvent e) 
    	{
      }
      public void mouseReleased(MouseEvent e) 
    	{
      }
  	});
  }
  
  private void jbInitCodigoCampo()
  {
  	JLabel codigo = new JLabel(" Código de Campo: "); 
  	codigo.setFont(new Font("Verdana", Font.BOLD, 18));
    panelCodigoCampo.add(codigo);
    codigoCampo.setPreferredSize(new Dimension(140, 25));
    codigoCampo.setMaximumSize(new Dimension(140, 25));
    codigoCampo.setMinimumSize(new Dimension(140, 25));
    codigoCampo.setFont(new Font("Verdana", Font.BOLD, 18));
    codigoCampo.setHorizontalAlignment(JTextField.CENTER);
    codigoCampo.setEditable(false);
    codigoCampo.setBorder(blackline);
    panelCodigoCampo.add(codigoCampo);
    panelCodigoCampo.add(new JLabel("                   "));
    panelCodigoCampo.add(salir);
    panelCodigoCampo.add(new JLabel("   "));
    panelCodigoCampo.setBackground(new Color(180, 210, 220));
    
    // Salir only hides the dialog without disposing it, so showing it again keeps its last
    // selection and search results.
    salir.addActionListener(new ActionListener()
    {
     public void actionPerformed(ActionEvent e)
     {
       setVisible(false);
     }
    });
  }
  
  // Obtiene el inicio de linea en el popup
  private int getCaretFirst(String texto, int pos)
  {
  	// Returns the offset of the newline before pos, not the character after it, or 0 when there is
  	// none; the line text therefore still carries that newline, which getTextSelected trims.
  	int first = texto.substring(0, pos).lastIndexOf("\n");
  	return (first < 0) ? 0 : first;
  }
  // Obtiene el fin de linea en el popup
  private int getCaretLast(String texto, int pos)
  {
  	// For a text made of a newline, ABC, a newline and DEF, and pos 6, getCaretFirst gives 4 and
  	// this gives 8, the text length, since no newline follows; getTextSelected then returns DEF.
  	int last = texto.substring(pos).indexOf("\n");
  	return (last < 0) ? texto.length() : (pos + last);
  }
  // Obtiene el contenido de la linea seleccionada en el popup
  private String getTextSelected(String texto, int pos)
  {
  	return texto.substring(getCaretFirst(texto, pos), getCaretLast(texto, pos)).trim();
  }
  
  // Carga campos de cada tabla dentro del comboCamepos
  private void cargarCampos(boolean check)
  {
  	// With check true, a repeated event for the table already loaded returns early; the item
  	// listener passes true, the action listener false.
  	if(check && tablaActual.equals(comboTablas.getSelectedItem().toString()))
			return;
  	
  	// removeAllItems and addItem fire item events on comboCampos; bloqueo keeps its listener from
  	// acting until the list is complete, and it is cleared on both exits below.
  	bloqueo = true;
  	comboCampos.removeAllItems();
  	tablaActual = comboTablas.getSelectedItem().toString();
  	// An empty table name leaves comboCampos empty.
  	if(tablaActual.equals(""))
  	{
  		bloqueo = false;
  		return;
  	}
  	// Fields come from the parsed table and are added in the order returned by ordenar; the first
  	// one added becomes the selection.
  	String[] campos = iFG.islasCC.getParserCC().getTabla(tablaActual).getArrayCampos();
  	campos = iFG.islasCC.ordenar(campos);
  	
  	for(String campo : campos)
    		comboCampos.addItem(campo);
  	bloqueo = false;
  }
  
  // Cargar Tablas Padres - Hijas (relacionadas)
  private void cargarTablasPadresHijas(String tabla, String campo)
  {
  	// Both related-table combos are cleared before refilling, so lists from the previous field do
  	// not remain, and each is filled in the order given by ordenar.
  	comboTablasPadres.removeAllItems();
  	String[] items = iFG.islasCC.getTablasPadres(tabla, campo);
  	items = iFG.islasCC.ordenar(items);
  	
  	for(String item : items)
    	comboTablasPadres.addItem(item);
  	
  	comboTablasHijas.removeAllItems();
  	items = iFG.islasCC.getTablasHijas(tabla, campo);
  	items = iFG.islasCC.ordenar(items);
  	
  	for(String item : items)
    	comboTablasHijas.addItem(item);
  }
  
  // Comandos de operación de campos de texto
  private void comandoTextField(final TextField comandante, final String nombre)
  {
  	comandante.addFocusListener(new FocusListener()
  	{
  		public void focusGained(FocusEvent e)
  		{
  			// The text present when the box gains focus is stored in its name property as the
  			// fallback that comandoJButton restores when a typed number does not resolve.
  			comandante.setName(comandante.getText());
  		}
      public void focusLost(FocusEvent e)
      {
      }
  	});
  	
  	comandante.addKeyListener(new KeyAdapter()
    {
    	public void keyPressed(KeyEvent e)
      {
    		// Enter triggers the matching >> button, which resolves the typed number.
    		if(e.getKeyCode() == KeyEvent.VK_ENTER)
    		{
    			 if(nombre.equals("numTabla"))
    					 traduceTabla.doClick();
    			 else if(nombre.equals("numCampo"))
    					 traduceCampo.doClick();
    		}
    		else if(e.isAltDown())
    		{
    			// Alt+Up and Alt+Down jump to the first and last item. Any other Alt combination
    			// reaches this branch and is neither handled nor consumed, so it skips the digit
    			// filter below.
    			int cuantos = 0;
    			if(nombre.equals("numTabla"))
    			{
    				cuantos = comboTablas.getItemCount();
    				if(e.getKeyCode() == KeyEvent.VK_UP)
    					comboTablas.setSelectedIndex(0);
    				else if(e.getKeyCode() == KeyEvent.VK_DOWN)
    					comboTablas.setSelectedIndex(cuantos - 1);
    			}
    			else if(nombre.equals("numCampo"))
    			{
    				cuantos = comboCampos.getItemCount();
    				if(e.getKeyCode() == KeyEvent.VK_UP)
    					comboCampos.setSelectedIndex(0);
    				else if(e.getKeyCode() == KeyEvent.VK_DOWN)
    					comboCampos.setSelectedIndex(cuantos - 1);
    			}
    		}
    		else if(e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)
    		{
    			// Plain Up and Down step one item, clamped at both ends; with 5 items at index 4,
    			// Down keeps index 4. The event is consumed after the step.
    			int indice = 0;
    			int cuantos = 0;
    			if(nombre.equals("numTabla"))
    			{
    				indice = comboTablas.getSelectedIndex();
    				cuantos = comboTablas.getItemCount();
    				if(e.getKeyCode() == KeyEvent.VK_UP)
    					comboTablas.setSelectedIndex((indice == 0) ? 0 : (indice - 1));
    				else if(e.getKeyCode() == KeyEvent.VK_DOWN)
    					comboTablas.setSelectedIndex((indice == cuantos - 1) ? (cuantos - 1) : (indice + 1));
    			}
    			else if(nombre.equals("numCampo"))
    			{
    				indice = comboCampos.getSelectedIndex();
    				cuantos = comboCampos.getItemCount();
    				if(e.getKeyCode() == KeyEvent.VK_UP)
    					comboCampos.setSelectedIndex((indice == 0) ? 0 : (indice - 1));
    				else if(e.getKeyCode() == KeyEvent.VK_DOWN)
    					comboCampos.setSelectedIndex((indice == cuantos - 1) ? (cuantos - 1) : (indice + 1));
    			}
    			// The selection change fires the combo's listeners, which rewrite the number boxes
    			// and reload the display.
    			e.consume();
    		}
    		else if(e.getKeyCode() == KeyEvent.VK_SPACE || 
    					(e.getKeyCode() < KeyEvent.VK_0 || e.getKeyCode() > KeyEvent.VK_9) && 
    					(e.getKeyCode() < KeyEvent.VK_NUMPAD0 || e.getKeyCode() > KeyEvent.VK_NUMPAD9) &&
    					e.getKeyCode() != KeyEvent.VK_DELETE && e.getKeyCode() != KeyEvent.VK_BACK_SPACE &&
    					e.getKeyCode() != KeyEvent.VK_LEFT && e.getKeyCode() != KeyEvent.VK_RIGHT &&
    					e.getKeyCode() != KeyEvent.VK_HOME && e.getKeyCode() != KeyEvent.VK_END)
    				e.consume();
    	}
    });
  }
  
  // Comandos de operación de botones pulsadores
  private void comandoJButton(JButton comandante, final String nombre)
  {
  	comandante.addActionListener(new ActionListener()
    {
    	public void actionPerformed(ActionEvent e)  
    	{
    		String valor = "";
    		if(nombre.equals("Tabla"))
    		{
    			// The button does nothing when the number box is empty. An unknown number makes
    			// getTextoTabla return an empty string, and the box reverts to the value saved in
    			// its name property. A known number selects the table, whose listeners load its
    			// fields, and becomes the new saved value. cargaDatos then refreshes the display
    			// in both cases.
    			if(!numTabla.getText().equals(""))
  				{
    				valor = iFG.islasCC.getTextoTabla(numTabla.getText());
    				if(valor.equals(""))
	    				numTabla.setText(numTabla.getName());
	  				else
	  				{
	    				comboTablas.setSelectedItem(valor);
	    				numTabla.setName(numTabla.getText());
	  				}
    				cargaDatos();
  				}
    		}
    		else if(nombre.equals("Campo"))
    		{
    			// Both numbers are required. On success the field box is rewritten with the number
    			// stored for the found field in the selected table, so it shows the catalogue's
    			// own form of the number before being saved as the fallback.
    			if(!numTabla.getText().equals("") && !numCampo.getText().equals(""))
    			{
    				valor = iFG.islasCC.getTextoCampo(numTabla.getText(), numCampo.getText());
  					if(valor.equals(""))
		    			numCampo.setText(numCampo.getName());
		  			else
		  			{
		    			comboCampos.setSelectedItem(valor);
		    			numCampo.setText(iFG.islasCC.getParserCC().getTabla(comboTablas.getSelectedItem().toString()).getCampo(valor).getNumero());
		    			numCampo.setName(numCampo.getText());
		  			}
  					cargaDatos();
    			}
    		}
    		else if(nombre.equals("Padre"))
    		{
    			// The current field name is kept, the related table is selected if the catalogue
    			// knows it, and the same field name is then selected there, so the user follows
    			// the relationship on that field. String.valueOf turns a missing selection into
    			// the text null rather than throwing.
    			valor = String.valueOf(comboCampos.getSelectedItem());
    			if(comboTablasPadres.getSelectedItem() != null && iFG.islasCC.existeTabla(comboTablasPadres.getSelectedItem().toString()))
    			{
    				comboTablas.setSelectedItem(comboTablasPadres.getSelectedItem().toString());
    				comboCampos.setSelectedItem(valor);
    			}
    		}
    		else if(nombre.equals("Hija"))
    		{
    			valor = String.valueOf(comboCampos.getSelectedItem());
    			if(comboTablasHijas.getSelectedItem() != null && iFG.islasCC.existeTabla(comboTablasHijas.getSelectedItem().toString()))
    			{
    				comboTablas.setSelectedItem(comboTablasHijas.getSelectedItem().toString());
    				comboCampos.setSelectedItem(valor);
    			}
    		}
    	}
  	});
  }
  
  // Comandos de operación de los JComboBox
  private void comandoJComboBox(JComboBox comandante, final String nombre)
  {
  	// The listener does not check the event's state change, so both the deselect and the select
  	// event of one change run it; cargarCampos's check stops the second from reloading fields. The
  	// Tabla branch shows the table number, reloads fields if needed, and shows the number of the
  	// field now selected.
  	comandante.addItemListener(new ItemListener()
    {
    	public void itemStateChanged(ItemEvent e) 
    	{
    		if(nombre.equals("Tabla"))
    		{
    			numTabla.setText(iFG.islasCC.getParserCC().getTabla(comboTablas.getSelectedItem().toString()).getNumero());
    			cargarCampos(true);
    			numCampo.setText(iFG.islasCC.getParserCC().getTabla(comboTablas.getSelectedItem().toString()).
    												getCampo(comboCampos.getSelectedItem().toString()).getNumero());
    		}
    		else if(nombre.equals("Campo") && !bloqueo)
    		{
    			numCampo.setText(iFG.islasCC.getParserCC().getTabla(comboTablas.getSelectedItem().toString()).
								getCampo(comboCampos.getSelectedItem().toString()).getNumero());
    		}
    		else if(nombre.equals("Padre") || nombre.equals("Hija"))
    		{
    		}
    		// The code box gets the two numbers concatenated, so 12 and 3 give 123. cargaDatos
    		// then overwrites it with the catalogue's code, unless bloqueo is set.
    		codigoCampo.setText(numTabla.getText() + numCampo.getText());
    		if(!bloqueo)
    			cargaDatos();
    }
  	});
  }
  
  // Divisor de palabras (para descripciones de campos)
  private String wrapText(String texto, int ancho)
  {
  	// Texts longer than four lines at width ancho-2 are wrapped two columns narrower; with ancho
  	// 56, more than 216 characters give 54-column lines.
  	if(texto.length() > (ancho - 2) * 4)
  		ancho = ancho - 2;
  	int pos = 0;
  	int old = 0;
  	// Each pass takes the window from the last break up to pos+ancho, breaks at its last space,
  	// and continues from that break. With ancho 10, hello world again breaks at index 5 and then
  	// at 11, giving hello, world and again on three lines.
  	while(texto.length() - pos > ancho)
  	{
  		old = pos;
  		pos = texto.substring(0, pos + ancho).lastIndexOf(" ");
  		// A space in the window's final column is passed over in favour of an earlier space, if
  		// the window has one.
  		if(pos == old + ancho - 1)
  			pos = texto.substring(0, old + ancho - 1).lastIndexOf(" ");
  		if(pos <= old)		// palabra más larga que el ancho: se parte en el ancho
  		{
  			// With ancho 10 and abcdefghijklmno there is no space, so one is inserted at index 9
  			// and then turned into a newline, giving abcdefghi and jklmno; long words are
  			// therefore cut every ancho-1 characters.
  			pos = old + ancho - 1;
  			texto = texto.substring(0, pos) + " " + texto.substring(pos);
  		}
  		// The character at pos is always a space here, found or inserted, and it is replaced
  		// rather than kept, so wrapped lines never begin with it.
  		texto = texto.substring(0, pos) + "\n" + texto.substring(pos + 1);
  	}
  	return texto;
  }
  
	public static void main(String[] args)
	{
	}
}
