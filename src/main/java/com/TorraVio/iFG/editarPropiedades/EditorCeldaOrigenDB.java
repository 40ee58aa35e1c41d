/*
 * Table cell editor for an "Origen DB" value. While a cell is edited it shows a text field and a
 * "..." button, and either the button or the Insert key opens a modal dialog. In that dialog the
 * user picks a table, a field and a criterion, and ticks and reorders dependency rows. Aceptar
 * builds a string of the form table.field:criterion[:marks], converts it through iFG.islasCC and
 * stores it in valor. When the dialog closes, the result is written to the text field and
 * committed. getTableCellEditorComponent must run first, because it sets valor and builds the
 * panel that the listeners and fireEditingStopped read by component index.
 */
package com.TorraVio.iFG.editarPropiedades;

import com.TorraVio.iFG.TablaDependencias;
import com.TorraVio.iFG.iFG;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/** 
 * Implementa el editor de celdas para abrir la ventana del Editor de Origen DB.
 */
public class EditorCeldaOrigenDB extends DefaultCellEditor
{
    private static final long serialVersionUID = 1L;
    /**
     * Current value. It is set when editing starts, replaced by Aceptar with the converted result
     * and by fireEditingStopped with the field's text, and returned by getCellEditorValue.
     */
    private Object  valor=null;
    private final JFrame  jframe;
    /**
     * Built on the first call of EditorOrigenDB and reused on later calls; only the dependency
     * table inside it is rebuilt each time.
     */
    private JDialog dialogoOrigenDB;
    /**
     * Name of the table whose fields are loaded in comboCampos; cargarCampos(true) compares
     * against it to skip reloading.
     */
    private String tablaActual="";
    private String campoActual="";
    /**
     * Rows handed to TablaDependencias and the list that earlier marks are checked against. The
     * vector is held by reference, so the caller's later changes show on the next opening.
     */
    private Vector dependencias;
    private JComboBox comboTablas=new JComboBox();
    private JComboBox comboCampos=new JComboBox();
    private JComboBox comboCriterios=new JComboBox();
    /**
     * Starts as "C" to match the first criterion item, Búsqueda.
     */
    private JTextField textoCriterios=new JTextField("C");
    private JTextArea  codigoOrigenDB;
    private JTable tablaDependencias;
    private JScrollPane editor=new JScrollPane();
    
	public EditorCeldaOrigenDB(JFrame jframe, Vector listaDependencias)
    {
	    super(new JTextField());
        this.jframe=jframe;
        this.setClickCountToStart(1);
        
        comboCriterios.addItem("B\u00FAsqueda");
        comboCriterios.addItem("Orden");
        comboCriterios.addItem("Din\u00E1mico");
        comboCriterios.addItem("Registro");
        
        // Preferred, minimum and maximum sizes are fixed at 25x25 so layouts do not stretch the
        // field; it holds one letter, or the record text when Registro is chosen.
        textoCriterios.setSize(new Dimension(14,25));
        textoCriterios.setPreferredSize(new Dimension(25,25));
        textoCriterios.setMinimumSize(new Dimension(25,25));
        textoCriterios.setMaximumSize(new Dimension(25,25));
        textoCriterios.setFont(new Font("Courier New", Font.BOLD, 14));
        textoCriterios.setHorizontalAlignment(JTextField.CENTER);
        // Editable only while Registro is selected; comboCriterios_actionPerformed and
        // cargarCriterio toggle this.
        textoCriterios.setEditable(false);
        
        comboCriterios.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				comboCriterios_actionPerformed(e);
			}
		} );
        comboTablas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				comboTablas_actionPerformed(e);
			}
		} );
        
        // The width of the code preview in columns depends on the OS name: 80 on Windows, 48
        // otherwise.
        final String osName = System.getProperty("os.name");
        if(osName.startsWith("Mac OS"))
            codigoOrigenDB = new JTextArea(2,48);
        else if(osName.startsWith("Windows"))
            codigoOrigenDB = new JTextArea(2,80);  
        else codigoOrigenDB = new JTextArea(2,48);  
        
        codigoOrigenDB.setAutoscrolls(true);
        codigoOrigenDB.enableInputMethods(true);
        codigoOrigenDB.setLineWrap(true);
        // Read-only preview, filled by procesar when the dialog opens and by the Actualizar
        // button.
        codigoOrigenDB.setEditable(false);
        codigoOrigenDB.setFont(new Font("Courier New", Font.PLAIN, 14));
        codigoOrigenDB.setText("");
        dependencias=listaDependencias;
    }
    
    //Sobrecarga de Método
	protected void fireEditingStopped()
	{
        // Component 0 of the panel built in getTableCellEditorComponent is the text field, so the
        // committed value is whatever it shows, including text written there after the dialog.
        valor=((JTextField)editorComponent.getComponent(0)).getText();
	
        super.fireEditingStopped();
	}
	
    //Sobrecarga de Método
	public Object getCellEditorValue()
	{
	    // Returns valor, not the text of the JTextField passed to super, which is never displayed.
	    return valor;
	}
	
    //Sobrecarga de Método
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
	    valor=value;
        
	    // A new panel is built for every edit and replaces the inherited editorComponent. The text
	    // field sits at index 0 (center) and the button at index 1 (east); the listeners and
	    // fireEditingStopped depend on these indexes.
	    editorComponent=new JPanel(new BorderLayout());
	    // value must be non-null, since toString is called on it.
	    editorComponent.add(new JTextField(valor.toString()),BorderLayout.CENTER);
	    ((JTextField)editorComponent.getComponent(0)).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // Enter commits the text typed in the field.
                fireEditingStopped();
            }
        });

        ((JTextField)editorComponent.getComponent(0)).addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e)
            {
               // Insert opens the same dialog as the "..." button.
               if(e.getKeyCode()==KeyEvent.VK_INSERT)
               {
                   try
                   {
                       ((JTextField)editorComponent.getComponent(0)).setText(procesar(jframe,valor));
                       fireEditingStopped();
                   }
                   catch(Exception exc){ iFG.publicar(" Error: "+exc,false); }
               }
            }
        });
        
	    editorComponent.add(new JButton("..."),BorderLayout.EAST);
	    ((JButton)editorComponent.getComponent(1)).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    ((JTextField)editorComponent.getComponent(0)).setText(procesar(jframe,valor));
                    fireEditingStopped();
                }
                catch(Exception exc){ iFG.publicar(" Error: "+exc,false); }
		    }
	    });
        
	    ((JTextField)editorComponent.getComponent(0)).setEditable(true);

	    return editorComponent;
	}

	private String procesar(JFrame cual,Object value) throws Exception
	{
        // The preview shows the current value converted with convertirOrigenDB using flag true
        // before the dialog appears.
        codigoOrigenDB.setText(iFG.islasCC.convertirOrigenDB(value.toString(),true));
        // Blocks until Aceptar or Cancelar hides the modal dialog.
        EditorOrigenDB(cual,value);
        // Only Aceptar replaces valor; after Cancelar it still holds the value passed in, so the
        // cell keeps it.
        return valor.toString();
	}
    

    /**
     * Muestra la ventana donde se edita el Origen de la Base de datos
     * @param cual Inidica desde que Panel esta llamando al editor
     * @param value Valor actual del Origen DB en la celda
     * @throws Exception
     */
	private void EditorOrigenDB(JFrame cual, final Object value) throws Exception
    {
       
        // Stays empty unless the value has exactly three colon-separated parts.
        String[] checkMark=new String[0];
        
        if(dialogoOrigenDB == null)
        {
            JPanel botones= new JPanel(new BorderLayout());
            final JButton actualizarDB=new JButton("Actualizar ->");
            final JButton aceptarOrigenDB=new JButton("Aceptar");
            final JButton salirOrigenDB=new JButton("Cancelar");
            final JButton subirIndex=new JButton("/\\");
            final JButton bajarIndex=new JButton("\\/");

            // Shows the unconverted string built by actualizar, as a preview only.
            actualizarDB.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ae){
                    codigoOrigenDB.setText(actualizar());
                }});

            aceptarOrigenDB.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ae){
                	 // The string from actualizar is converted with flag false and stored in
                	 // valor, which procesar returns once the modal dialog closes.
                	 valor=iFG.islasCC.convertirOrigenDB(actualizar(),false);
                	 iFG.publicar(" - Lista de Or\u00EDgenes DB editada",true);
                 	dialogoOrigenDB.setVisible(false);
                }});
            
            // Cancel hides the dialog without touching valor.
            salirOrigenDB.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ae){
                    dialogoOrigenDB.setVisible(false);
                    iFG.publicar(" Editando Lista de Or\u00EDgenes DB . . .  Orden Cancelada");
                }});
          
            subirIndex.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ae){
                    // Holds one row's four cells during the swap.
                    Object[] selectedRow={new Boolean(false),"","",""};
                    int row=tablaDependencias.getSelectedRow();
                    // Row 0 cannot move up, and -1 (no selection) is excluded as well.
                    if(row>0)
                    {
                        // Swaps all four columns with the row above, then keeps the moved row
                        // selected.
                        for(int i=0; i<4; i++)
                        {
	                        	selectedRow[i]=tablaDependencias.getValueAt(row,i);
	                        	tablaDependencias.setValueAt(tablaDependencias.getValueAt(row-1,i),row,i);
	                        	tablaDependencias.setValueAt(selectedRow[i],row-1,i);
                        }
                        tablaDependencias.setRowSelectionInterval(row-1,row-1);
                        // Treats rows as 16 pixels high. winrows is the number of visible rows,
                        // and the scroll value places the moved row about mid-window. Example: a
                        // visible amount of 160 gives winrows 10; moving row 12 up sets
                        // (12-1-5)*16 = 96, while rows below 5 scroll to 0.
                        int winrows=editor.getVerticalScrollBar().getVisibleAmount()/16;
                        row=(row<(winrows/2))?0:(row-1-(winrows/2))*16;
                        editor.getVerticalScrollBar().setValue(row);
                    }
                    tablaDependencias.requestFocus();
             	}});

            bajarIndex.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent ae){
                    Object[] selectedRow={new Boolean(false),"","",""};
                    int row=tablaDependencias.getSelectedRow();
                    // The last row cannot move down.
                    if(row<(tablaDependencias.getRowCount()-1))
                    {
                        for(int i=0; i<4; i++)
                        {
                            selectedRow[i]=tablaDependencias.getValueAt(row,i);
                            tablaDependencias.setValueAt(tablaDependencias.getValueAt(row+1,i),row,i);
                            tablaDependencias.setValueAt(selectedRow[i],row+1,i);
                        }
                        tablaDependencias.setRowSelectionInterval(row+1,row+1);
                        int winrows=editor.getVerticalScrollBar().getVisibleAmount()/16;
                        // Same centring as moving up, but using the new index row+1.
                        row=(row<(winrows/2))?0:(row+1-(winrows/2))*16;
                        editor.getVerticalScrollBar().setValue(row);
                    }
                    tablaDependencias.requestFocus();
            }});
            
            JPanel arriba=new JPanel();
            JPanel abajo=new JPanel();

            arriba.add(actualizarDB);
            arriba.add(new JLabel(" "));
            arriba.add(codigoOrigenDB);

            JPanel indexUpDn=new JPanel();
            indexUpDn.add(subirIndex);
            indexUpDn.add(bajarIndex);
            
            abajo.add(new JLabel(" "));
            abajo.add(aceptarOrigenDB);
            abajo.add(new JLabel(" "));
            abajo.add(indexUpDn);
            abajo.add(new JLabel(" "));
            abajo.add(salirOrigenDB);
            abajo.add(new JLabel(" "));
            
            botones.add(arriba,BorderLayout.CENTER);
            botones.add(abajo,BorderLayout.SOUTH);
            
            // Modal and owned by the calling frame, so setVisible(true) at the end blocks the
            // caller until the dialog is hidden.
            dialogoOrigenDB= new JDialog(cual,"Editor de Origen DB",true);
            
            JPanel valoresValidaciones=new JPanel(new GridLayout(1,1,10,10));
            JPanel norte=new JPanel(new BorderLayout());
            JPanel combosCodigo=new JPanel();
            JPanel combosTipo=new JPanel();

            BorderLayout border=new BorderLayout();
            border.setVgap(10);
            border.setHgap(10);
            dialogoOrigenDB.getContentPane().setLayout(border);

            combosCodigo.add(new JLabel("  C\u00F3digo: "));
            combosCodigo.add(comboTablas);
            combosCodigo.add(new JLabel(" . "));
            combosCodigo.add(comboCampos);
            norte.add(combosCodigo,BorderLayout.CENTER);

            combosTipo.add(new JLabel(" Criterio: "));
            combosTipo.add(comboCriterios);
            combosTipo.add(new JLabel("  :"));
            combosTipo.add(textoCriterios);
            combosTipo.add(new JLabel("  "));
            norte.add(combosTipo,BorderLayout.EAST);
          	
            // Replaces the placeholder scroll pane created with the field; the up/down buttons
            // scroll this one.
            editor = new JScrollPane();
            valoresValidaciones.add(editor);
            editor.setAutoscrolls(true);
            dialogoOrigenDB.setBounds(85,120,850,400);
            dialogoOrigenDB.setResizable(false);
            dialogoOrigenDB.getContentPane().add(valoresValidaciones,BorderLayout.CENTER);
            dialogoOrigenDB.getContentPane().add(botones,BorderLayout.SOUTH);
            dialogoOrigenDB.getContentPane().add(norte,BorderLayout.NORTH);
            dialogoOrigenDB.getContentPane().add(new JLabel(" "),BorderLayout.WEST);
            dialogoOrigenDB.getContentPane().add(new JLabel(" "),BorderLayout.EAST);
        }
        
        // Marks exist only in three-part values. They are converted with convertirCodigo and
        // filtered against the current dependencias, so stale ones are not ticked.
        if(value.toString().split(":").length==3)
        {
            checkMark=chequearMarcados(dependencias,iFG.islasCC.convertirCodigo(getMarcados(value.toString()),true));
        }
        
        // Rebuilt on every opening, so ticks and reorderings from a cancelled session are
        // discarded.
        tablaDependencias=new JTable(new TablaDependencias(dependencias,checkMark));
        tablaDependencias.getColumnModel().getColumn(0).setMaxWidth(25);
        tablaDependencias.getColumnModel().getColumn(1).setPreferredWidth(340);
        tablaDependencias.getColumnModel().getColumn(2).setMaxWidth(70);
        tablaDependencias.getColumnModel().getColumn(3).setMaxWidth(50);
        // Column 0 holds the mark that actualizar tests; a checkbox editor toggles it.
        tablaDependencias.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new JCheckBox()));
        
        // Clears the previous table from the viewport before adding the new one.
        editor.getViewport().removeAll();
        editor.getViewport().add(tablaDependencias);
        
        // Preselects the first row so up/down have a row to move; skipped when the list is empty.
        if(dependencias.size()>0)
            tablaDependencias.setRowSelectionInterval(0,0);
        
        // Empty value: the blank table entry is selected, the field list is cleared and the
        // criterion is Búsqueda.
        if(value.toString().equals(""))
        {
            tablaActual="";
            cargarTablas();
            comboTablas.setSelectedIndex(0);
            cargarCampos(false);
            cargarCriterio("C");
        }
        else
        {
            // getTxtTablaCampo turns the first segment into "table.field" text. The table is
            // selected before cargarCampos so the field list belongs to it, and the field is
            // chosen only after that list is filled. Example: "Clientes.Nombre" gives tablaActual
            // "Clientes" and campoActual "Nombre"; text without a dot leaves the field blank.
            String numCodigo=iFG.islasCC.getTxtTablaCampo(value.toString().split(":")[0]);
            cargarTablas();
            tablaActual=numCodigo.split("\\.")[0];
            if(!tablaActual.equals("")) comboTablas.setSelectedItem(tablaActual);

            cargarCampos(false);
            campoActual=numCodigo.split("\\.").length>1?numCodigo.split("\\.")[1]:"";
            if(!campoActual.equals("")) comboCampos.setSelectedItem(campoActual);
            
            // The second segment is the criterion; a one-part value falls back to "C".
            cargarCriterio(value.toString().split(":").length>1?value.toString().split(":")[1]:"C");
        }
        
        iFG.publicar(" Editando Lista de Or\u00EDgenes DB . . .");
        dialogoOrigenDB.setVisible(true);
    }

    /**
     * Carga la lista de tablas de la capa de Configuracion C
     */
    private void cargarTablas()
    {
        // Tables are sorted with ordenar; the blank first item stands for no table, which makes
        // actualizar return "".
        String[] tablas=iFG.islasCC.getTablasCC();
        tablas=iFG.islasCC.ordenar(tablas);
        
        // A fresh model drops the earlier items, so repeated openings do not duplicate them.
        comboTablas.setModel(new DefaultComboBoxModel());
        comboTablas.addItem("");
        for(String tabla : tablas)
        {
            comboTablas.addItem(tabla);
        }
    }
    
    /**
     * Carga la lista de campos de la tabla seleccionada, de la capa de Configuracion C
     * @param check Si esta en true no recarga cuando la tabla seleccionada no ha cambiado
     */
    private void cargarCampos(boolean check)
    {
        // With check true, the method returns untouched when the selected table equals
        // tablaActual; every call shown passes false, so the list is reloaded.
        if(check && tablaActual.equals(comboTablas.getSelectedItem().toString()))
            return;
        
        comboCampos.removeAllItems();
        tablaActual=comboTablas.getSelectedItem().toString();
        
        
        // Blank table: the list stays empty and no lookup is made.
        if(tablaActual.equals(""))
            return;
        
        // Fields of the selected table come from the parser, then are sorted.
        String[] campos=iFG.islasCC.getParserCC().getTabla(tablaActual).getArrayCampos();
        
        campos=iFG.islasCC.ordenar(campos);
        
        for(String campo : campos)
        {
            comboCampos.addItem(campo);
        }
    }
    
    /**
	 * Selecciona en el combo el criterio indicado; cualquier otro valor se toma como Registro
	 * @param index Letra del criterio (C, O, D) o el texto del registro
	 */
	private void cargarCriterio(String index)
    {
        // setSelectedIndex fires comboCriterios_actionPerformed, which writes the letter or clears
        // the text for Registro. For Registro the text is therefore set after the selection, so
        // the listener cannot blank it. Example: "O" selects Orden and shows "O"; "12" selects
        // Registro and shows an editable "12".
        if(index.equals("C"))
        {
            comboCriterios.setSelectedIndex(0);
        }
        else if(index.equals("O"))
        { 
            comboCriterios.setSelectedIndex(1);
        }
        else if(index.equals("D"))
        { 
            comboCriterios.setSelectedIndex(2);
        }
	        else
        { 
            comboCriterios.setSelectedIndex(3);
            textoCriterios.setText(index);
            textoCriterios.setEditable(true);
        }          
    }
    
    /**
     * Cuando en el comboBox de criterios se selecciona la opcion Registro, permite editar esa casilla en un JTextField
     * @param e
     */
    private void comboCriterios_actionPerformed(ActionEvent e)
    {
        // Indexes 0 to 2 show the fixed letters C, O and D and lock the field; index 3 (Registro)
        // clears it for typing. This text becomes the criterion segment in actualizar.
        switch(comboCriterios.getSelectedIndex()){
			case 0:
			    textoCriterios.setText("C");
			    textoCriterios.setEditable(false);
			    break;
			case 1:
			    textoCriterios.setText("O");
			    textoCriterios.setEditable(false);
			    break;
			case 2:
			    textoCriterios.setText("D");
			    textoCriterios.setEditable(false);
			    break;
			default:
			    textoCriterios.setText("");
			    textoCriterios.setEditable(true);
			    break;
		}
    }
    
    /**
     * Cada cuando se selecciona otro item del combo de lista de tablas, entonces rellena la lista de campos correspondiente
     * @param e
     */
    private void comboTablas_actionPerformed(ActionEvent e)
    {
        // Runs both when the user changes the table and when setSelectedItem selects one in code,
        // so the field list follows the table.
        cargarCampos(false);
    }
    
    /**
     * Chequea los objetos que estaban marcados anteriormente en caso de que todavia existan en el dependencias actual
     * @param depende Vector con la lista actual de dependencias
     * @param oldMarcados Lista de los elementos que estaban marcados anteriormente
     * @return Regresa la nueva lista de elementos marcados filtrada y los que todavia existen en el nuevo listado
     */
    private String[] chequearMarcados(Vector depende, String[] oldMarcados)
    {
        // An empty array is returned as is. Otherwise, entries with no matching dependency are
        // blanked in place and counted, then the rest are copied to a shorter array. Example:
        // ["A","B","C"] against dependencies A and C gives ["A","C"].
        if(oldMarcados.length>0)
        {
            int numNoMarcados=0;
            boolean marcadoExiste=false;
            // - - -  verifica que todavi existen todos los item marcados anteriores
            for(int j=0; j<oldMarcados.length; j++)
            {
                marcadoExiste=false;
                for(int a=0; a<depende.size(); a++)
                {
                    // Matching is exact string equality against each dependency's toString.
                    if(oldMarcados[j].equals(depende.get(a).toString()))
                    {
                        marcadoExiste=true;
                        break;
                    }
                }
                    
                if(!marcadoExiste)
                {
                    oldMarcados[j]="";
                    numNoMarcados++;
                }
                else
                    marcadoExiste=false;
            }

            // - - -  chequea si se encontraron objetos marcados que ya no existen en el nuevo codigo
            if(numNoMarcados>0)
            {
                // The new length is the old length minus the entries blanked above; when none were
                // blanked, the same array comes back.
                String[] newMarcados=new String[oldMarcados.length-numNoMarcados];
                int newCount=0;
                for(int j=0; j<oldMarcados.length; j++)
                {
                    if(!oldMarcados[j].equals(""))
                    {
                        newMarcados[newCount]=oldMarcados[j];
                        newCount++;
                    }
                }
                return newMarcados;
            }
        }
        return oldMarcados;
    }
    
    /**
     * Obtiene la lista de los Marcados y los retorna en un arreglo
     * @param valor Elemento con los datos separados por "*" de la lista de Marcados
     * @return Regresa un arreglo con la lista de dependencias que fueron marcadas
     */
    private String[] getMarcados(String valor)
    {
        // Marks are the text after the last colon, split on "*". Any other part count gives null,
        // but the only caller checks for three parts first.
        if(valor.split(":").length==3)
            return valor.substring(valor.lastIndexOf(":")+1).split("\\*");
        else
            return null;
    }
    	    
    /**
     * Metodo que compila con los datos presentados en la ventana el codigo de Origen DB y lo devuelve como un String
     * @return Los datos ingresados en la ventana compilados en un codigo de Origen DB
     */
    private String actualizar()
    {	
        String marcados="";
        String tablacampo="";
        // Each ticked row adds "*" + table.field + "-" + the trimmed column 3 text.
        for (int i=0; i<tablaDependencias.getRowCount(); i++)
        {
            if(tablaDependencias.getValueAt(i,0).equals(new Boolean(true)))
            {
                tablacampo=tablaDependencias.getValueAt(i,1).toString();
                // Column 1 text such as "Clientes . Nombre" becomes "Clientes.Nombre": the text
                // before " .", then ".", then the text two characters after the dot. Text without
                // a dot is kept as is.
                tablacampo=tablacampo.indexOf(".")<0?tablacampo:tablacampo.substring(0,tablacampo.indexOf(" ."))+"."+tablacampo.substring(tablacampo.indexOf(".")+2);
                marcados=marcados+"*"+tablacampo+"-"+tablaDependencias.getValueAt(i,3).toString().trim();
            }
        }
        
        // Drops the leading "*" added with the first mark.
        if(!marcados.equals(""))
            marcados=marcados.substring(1);

        // With no table selected the result is empty, whatever is ticked.
        if((comboTablas.getSelectedItem().toString()).equals(""))
            return "";

        // Example: table "Clientes", field "Id", criterion "C" and one ticked row giving
        // "Pedidos.Cliente-2" return "Clientes.Id:C:Pedidos.Cliente-2"; with nothing ticked the
        // result is "Clientes.Id:C".
        return 
            comboTablas.getSelectedItem().toString()+"."+
            comboCampos.getSelectedItem().toString()+":"+
            textoCriterios.getText()+
            (marcados.length()>0?":"+marcados:"");
    }    
}
