package com.TorraVio.javascriptEditorKit;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.undo.UndoManager;

/**
 * Editor Javascript para JEditPane.
 *<p><b>Caracteristicas:</b>
 * <ul>
 *  <li>Indentacion Automatica</li>
 *  <li>Tabulacion de bloques</li>
 *  <li>Mostrado de colores</li>
 *  <li>Mostrado de parentesis/llaves/corchetes emparejados</li>
 *  <li>Menu contextual</li>
 *  <li>UnDo/ReDo</li>
 * </ul>
 * </p>
 * <p><b>Uso: </b></p>
 * <p>
 * <blockquote><pre>
 * JavascriptEditorPane jse=new JavascriptEditorPane();
 * jse.agregarSubMenu(...);
 * jse.formatear(true);
 * jse.buscar("expresionRegular");
 * </pre></blockquote>
 * </p>
 *
 *
 */
public class JavascriptEditorPane extends JEditorPane  {

	private static final long serialVersionUID = 1L;
	/**
	 * Indentation unit of two spaces. It is used by indent, unindent, Enter and the '}' handling.
	 */
	private static final String TAB = "  ";
  private Highlighter.HighlightPainter hpB = new DefaultHighlighter.DefaultHighlightPainter(new Color(119, 153, 255));
  private Highlighter.HighlightPainter hpE = new DefaultHighlighter.DefaultHighlightPainter(new Color(255, 119, 119));
  /**
   * Bracket-pair colours: the first pair found around the caret uses [0], and a second pair uses
   * [1].
   */
  private Highlighter.HighlightPainter hpP[] ={
         new DefaultHighlighter.DefaultHighlightPainter(new Color(204, 255, 153)),
         new DefaultHighlighter.DefaultHighlightPainter(new Color(153, 204, 51))
     };
  private DefaultHighlighter h = new DefaultHighlighter();
  /**
   * Separate stacks of highlight tags let pairs, searches and custom highlights be removed
   * independently.
   */
  private Stack highlights = new Stack();
  private Stack busquedas = new Stack();
  private Stack resaltados = new Stack();
  private JPopupMenu menu = new JPopupMenu("Menu Contextual");
  private UndoManager manejador = new UndoManager();
  private int cuenta = 0;
  private boolean cambiando = false;
  private boolean editarEventos=true;

  /**
   * Crea un nuevo editor javascript, sin texto inicial
   *
   */
  public JavascriptEditorPane() {
    jbInit();
  }

  /**
   * Crea un nuevo editor Javascript con el texto especificado
   * @param contenido texto por defecto
   */
  public JavascriptEditorPane(String contenido) {
    jbInit();
    setText(contenido);
    setCaretPosition(0);
  }
  /**
   * Inicializa la clase, sirve como constructor de la clase, solo puede ser llamada una vez por
   * clase
   */
  public void jbInit() {
    JavascriptEditorKit kit=new JavascriptEditorKit();
    // The kit must be registered before setContentType. That makes the document a
    // JavascriptDocument, which every cast in this class relies on.
    setEditorKitForContentType("text/javascript", kit);
    setContentType("text/javascript");
    setFont(new Font("Courier", Font.PLAIN, 12));
    
    setEditable(true);
    setHighlighter(h);
    h.install(this);
    /*
      Accion de las opciones de menu contextual
    */
    ActionListener l = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
        menu_actionPerformed(e);
      }
    };
    

    /*
      Menu contextual
    */
    JMenuItem item;
    
    menu.add(item = new JMenuItem("Deshacer"));
    item.addActionListener(l);
    
    menu.add(item = new JMenuItem("Rehacer"));
    item.addActionListener(l);
    
    menu.addSeparator();
    
    menu.add(item = new JMenuItem("Cortar"));
    item.addActionListener(l);
    
    menu.add(item = new JMenuItem("Copiar"));
    item.addActionListener(l);

    menu.add(item = new JMenuItem("Pegar"));
    item.addActionListener(l);
    
    menu.add(item = new JMenuItem("Seleccionar Todo"));
    item.addActionListener(l);

    menu.addPopupMenuListener(new PopupMenuListener() {
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
          // Menu indexes follow the order added above: 0 Deshacer, 1 Rehacer, 2 separator, 3
          // Cortar, 4 Copiar, 5 Pegar. agregarSubMenu appends at the end, so these stay valid.
          if (getSelectionStart() != getSelectionEnd()) {
            (( JMenuItem) menu.getComponents()[3]).setEnabled(true);
            (( JMenuItem) menu.getComponents()[4]).setEnabled(true);
          }
          else {
            (( JMenuItem) menu.getComponents()[3]).setEnabled(false);
            (( JMenuItem) menu.getComponents()[4]).setEnabled(false);
          }
          Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this);
          if (t != null && t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            (( JMenuItem) menu.getComponents()[5]).setEnabled(true);
          }
          else
            (( JMenuItem) menu.getComponents()[5]).setEnabled(false);

          if (manejador.canUndo()) {
            (( JMenuItem) menu.getComponents()[0]).setEnabled(true);
          }
          else {
            (( JMenuItem) menu.getComponents()[0]).setEnabled(false);
          }

          if (manejador.canRedo()) {
            (( JMenuItem) menu.getComponents()[1]).setEnabled(true);
          }
          else {
            (( JMenuItem) menu.getComponents()[1]).setEnabled(false);
          }

        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        }

        public void popupMenuCanceled(PopupMenuEvent e) {
        }
      });

    add(menu);
    // Attached to the document that exists now. It must come after setContentType, which replaces
    // the document.
    getDocument().addUndoableEditListener(manejador);
  }

  public int getCuenta() {
    return cuenta;
  }

  /**
   * Es llamada cuando se hace click en una accion del menu contextual<br>
   * Es necesario redefinir este metodo para implementar nuevas acciones<br>
   * Realizar siempre el call super.menu_actionPerformed(e)<br>
   * Acciones pre-definidas: <br>
   * Deshacer: deshace las ultimas acciones de escritura en el editor<br>
   * Rehacer: rehace las ultimas acciones de edicion registradas<br>
   * Formatear: formatea el texto, con la opcion de multi-eventos
   * @param e evento que dispara la funcion
   */
  public void menu_actionPerformed(ActionEvent e) {
    // Action commands default to the item text, so these strings must match the labels.
    // "Formatear" is only reached through items added from outside.
    if (e.getActionCommand().equals("Deshacer")) {
      if (manejador.canUndo()) {
        manejador.undo();
      }
    }
    else if (e.getActionCommand().equals("Rehacer")) {
      if (manejador.canRedo()) {
        manejador.redo();
      }
    }
    else if (e.getActionCommand().equals("Formatear")) {
      formatear(editarEventos);
    }
    else if (e.getActionCommand().equals("Cortar")) {
      cut();
    }
    else if (e.getActionCommand().equals("Copiar")) {
      copy();
    }
    else if (e.getActionCommand().equals("Pegar")) {
      paste();
    }
    else if (e.getActionCommand().equals("Seleccionar Todo")) {
      selectAll();
    }
  }

  /**
   * Resalta en el editor los parentesis/llaves/corchetes emparejados con el
   * parentesis/llave/corchete donde se encuentra el cursor<br>
   * Es llamado cada vez que el cursor se mueve
   */
  protected void resaltarPares() {
    // Skipped while this class is editing, so pairs are not computed on intermediate caret moves.
    if(!cambiando){
      int pos=getCaretPosition();
      try {
        while(!highlights.empty())
          h.removeHighlight(highlights.pop());
        int b=0;
        // Checks the character before the caret and the one at it. For caret 5, that is offsets 4
        // and 5. c is -1 for an unmatched bracket, shown with hpE, and -2 for a non-bracket.
        for(int a=(pos>0)?pos-1:pos;a<=pos&&a>=0&&a<getText().length();a++){
          int c=-1;
          if(getText(a,1).equals("{"))
              c=buscarPareja("{","}",a);
          else if(getText(a,1).equals("["))
            c=buscarPareja("[","]",a);
          else if(getText(a,1).equals("("))
              c=buscarPareja("(",")",a);
            else if(getText(a,1).equals("}"))
                c=buscarParejaAnterior("{","}",a);
                else if(getText(a,1).equals("]"))
                  c=buscarParejaAnterior("[","]",a);
                  else if(getText(a,1).equals(")"))
                    c=buscarParejaAnterior("(",")",a);
                  else c=-2;
          if(c>-1){
            highlights.push(h.addHighlight(a, a+1, hpP[b]));
            highlights.push(h.addHighlight(c, c+1, hpP[b]));
            b=1;
          }
          else if(c==-1)
            highlights.push(h.addHighlight(a, a+1, hpE));
        }
      }
      catch(BadLocationException b){System.err.println("Error al resaltar pares");}
    }
  }

  /**
   * Metodo heredado de JEditPane, aqui actualizo los resaltados de parentesis/llaves de emparejamiento
   *
   * @param e CaretEvent
   */
  protected void fireCaretUpdate(CaretEvent e) {
    resaltarPares();
    super.fireCaretUpdate(e);
  }

  /**
   * Metodo que busca la cadena determinada y muestra el cuadro de dialogo de busqueda.<br>
   * Se puede pasar el parametro valorInicial como el valor con el que se llenara, por defecto, el
   * cuadro de dialogo de busqueda, o usar el metodo buscar(String valorInicial="", boolean mensaje)
   *
   * @param valorInicial valor que por defecto contendra el cuadro de dialogo de busqueda
   * @return la cadena de busqueda
   * @see #buscar(java.lang.String, boolean)
   */
  public String buscar(String valorInicial){
    return buscar(valorInicial, true);
  }

  /**
   * Metodo que busca la cadena determinada dependiendo del valor de mensaje (true o false)
   *
   * @param valorInicial valor por defecto del cuadro de dialogo de busqueda
   * @param mensaje si se muestra el cuadro de dialogo de busqueda o no
   * @return la cadena de busqueda
   */
  public String buscar(String valorInicial, boolean mensaje){
    String buscar=valorInicial;
    // The count and the old search highlights are reset even when the dialog is cancelled.
    cuenta=0;
    while(!busquedas.empty())
      h.removeHighlight(busquedas.pop());
    if(buscar!=null&&mensaje)
      buscar = JOptionPane.showInputDialog("Busqueda", valorInicial);
    if(buscar!=null){
      try{
        Pattern p=Pattern.compile(buscar);
        Matcher m=p.matcher(getText());
        // An empty pattern would match zero-length at every position, so it is excluded.
        while(buscar!=null&&(!buscar.equals(""))&&m.find()){
          busquedas.push(h.addHighlight(m.start(), m.end(), hpB));
          cuenta++;
        }
      }
      catch(BadLocationException b){System.err.println("Error al buscar");}
      catch(PatternSyntaxException s){} // expresion no valida: se informa como sin resultados
    }
    return buscar;
  }

  /**
   * Metodo que resalta la expresion regular dada<br>
   * Los resaltados se pueden quitar usando el metodo
   * <tt>quitarResaltados()</tt>
   * @param regex la expresion regular que se va a buscar
   * @param hp el Highlighter.HighlightPainter a utilizar
   * @see #quitarResaltados()
   */
  public void resaltar(String regex,Highlighter.HighlightPainter hp){
    // An invalid regex throws PatternSyntaxException here. cuenta is shared with buscar.
    Pattern p = Pattern.compile(regex);
    Matcher m = p.matcher(getText());
    cuenta = 0;
    try {
      while (m.find()) {
        resaltar(m.start(), m.end(), hp);
        cuenta++;
      }
    }
    catch (BadLocationException b) {
      System.err.println("Error al resaltar");
    }
  }

  /**
   * Metodo que resalta el rango de caracteres espesificado de color hp
   * @param offs la posicion donde inicia el resaltado
   * @param len la posicion donde termina el resaltado
   * @param hp el Highlighter.HighlightPainter a utilziar
   */
  public void resaltar(int offs, int len, Highlighter.HighlightPainter hp)
      throws BadLocationException {
    // len is passed as the end offset, not as a length. resaltar(3, 7, hp) covers offsets 3 to 7.
    resaltados.push(h.addHighlight(offs, len, hp));
  }

  /**
   * Metodo que quita todos los resaltados
   */
  public void quitarResaltados(){
    // Only highlights added through resaltar are removed. Search and bracket highlights stay.
    while(!resaltados.empty())
      h.removeHighlight(resaltados.pop());
  }

  /**
   * Metodo modificado de JTextComponent para no bloquear el editor<br>
   *
   * Preserva la posicion del cursor<br>
   * Inserta al modelo la cadena STR
   *
   * @param offs posicion en donde se insertara
   * @param str texto a insertar
   */
  public void insert(int offs, String str) {
    try {
      cambiando = true;
      // The caret moves only if it was at or after offs. For example, caret 10 with 2 characters
      // inserted at 4 becomes 12.
      int car=getCaretPosition()+str.length();
      ((JavascriptDocument) getDocument()).insert(offs, str);
      if(car-str.length()>=offs)
        setCaretPosition(car);
      cambiando = false;
    }
    catch (BadLocationException e) {
      System.err.println("Error al insertar");
    }
  }

  /**
   * Metodo modificado de JTextComponent para no bloquear el editor<br>
   *
   * Preserva la posicion del cursor<br>
   * Remueve del modelo el rango de caracteres espesificado
   *
   * @param offs la posicion inicial del rango
   * @param len el tamano del rango
   */
  public void remove(int offs, int len) {
    try {
      cambiando = true;
      // The caret moves only if it ends past offs. For example, caret 10 with 3 characters removed
      // at 2 becomes 7.
      int car=getCaretPosition()-len;
      ((JavascriptDocument) getDocument()).remove(offs, len);
      if(car>offs)
        setCaretPosition(car);
      cambiando = false;
    }
    catch (BadLocationException e) {
      System.err.println("Error al remover");
    }
  }

  /**
   * Metodo heredado de JComponent<br>
   * <br>
   * Se sobre-escribe para implementar la indentacion automatica...<br>
   * <br>
   * Con texto seleccionado, TAB indenta las lineas seleccionadas y Shift+TAB las desindenta<br>
   * Al escribir una llave de cierre se quitan los espacios de una tabulacion anteriores<br>
   * Al hacer newLine, si la linea anterior esta indentada, autoindenta la linea siguiente<br>
   * <br>
   * @param e KeyEvent
   */
  protected void processKeyEvent(KeyEvent e) {
    // Set so that caret moves during the edits below do not trigger resaltarPares.
    cambiando=true;
    if(e.getID()==KeyEvent.KEY_PRESSED){
      try{
        String doc=getText();
        int pos=getCaretPosition();
        if(getSelectionStart()==getSelectionEnd()){
          if(e.getKeyChar()=='}'){
            int a=0;
            // Typing '}' removes at most TAB.length() spaces directly before the caret.
            while(pos>0&&doc.charAt(--pos)==' '&&a++<TAB.length())
              remove(pos,1);
          }
          if(e.getModifiers()==0 && e.getKeyCode()==KeyEvent.VK_ENTER){
            // tabs starts at the beginning of the current line, or 0 when there is no earlier
            // newline. It then walks that line's leading spaces in doc, the snapshot taken before
            // these inserts.
            int tabs=getText(0,pos).lastIndexOf("\n")+1;
            if(pos!=0){
              while(tabs<doc.length()&&doc.charAt(tabs++)==' ')
                insert(pos," ");
              if(getText(pos-1,1).equals("{"))
                insert(pos,TAB);
            }
            // All inserts go at the same pos, so this newline, inserted last, ends up before the
            // copied indentation and the extra TAB. Because insert advances the caret, the caret
            // finishes after the indentation.
            insert(pos,"\n");
            // Consumed so the default Enter handling does not add a second newline.
            e.consume();
          }
        }
        else if(getSelectionStart()!=getSelectionEnd()&&e.getKeyCode()==KeyEvent.VK_TAB){
          int inicio;
          if(getText(getSelectionStart(),1).equals("\n"))
              inicio=getSelectionStart();
          else{
            inicio=getText(0,getSelectionStart()).lastIndexOf("\n");
            // lastIndexOf gives -1 when there is no earlier newline, so the block starts at 0.
            // Otherwise inicio points at a '\n'.
            inicio=(inicio>0)?inicio:0;
          }
          int fin=getSelectionEnd();
          // Extends fin to the end of the last selected line, or to the document end when no
          // newline follows.
          if(fin<getLength()&&(!getText(fin,1).equals("\n"))){
            int desp=getText(fin,getLength()-fin).indexOf("\n");
            if(desp>0)
              fin+=desp;
            else
              fin=getLength();
          }
          int tabs=0;
          // Plain TAB indents and Shift+TAB unindents. Other modifier combinations get no block
          // handling.
          if(e.getModifiers()==0){
            tabs=tab(inicio,fin);
            e.consume();
            setSelectionStart(inicio);
            // The selection is set to the whole lines and grows by the inserted spaces.
            setSelectionEnd(fin+tabs);
          }
          else if(e.getModifiers()==InputEvent.SHIFT_MASK){
            Pattern p=Pattern.compile("\\n"+TAB);
            // Each match is a newline followed by one TAB. Matches are found in the text before
            // removal, so tabs (negative) shifts each later offset back, and +1 skips the newline.
            Matcher m=p.matcher(getText(inicio,fin-1-inicio));
            // The first document line has no preceding newline, so it is unindented separately.
            if(inicio==0 &&getText(0,TAB.length()).equals(TAB)){
              remove(0,TAB.length());
              tabs-=TAB.length();
            }
            while(m.find()){
              remove(m.start()+inicio+tabs+1,TAB.length());
              tabs-=TAB.length();
            }
            e.consume();
            setSelectionStart(inicio);
            setSelectionEnd(fin+tabs);
          }
        }
      }
      catch(BadLocationException b){System.err.println("Error al procesar el teclado");}
    }
    cambiando=false;
    super.processKeyEvent(e);
    ((JavascriptDocument)getDocument()).pintar(getCaretPosition());
  }

  /**
   * Inserts TAB at 0 when inicio is 0, and after each newline in [inicio, fin-1). Returns the
   * characters added. For example, three lines starting at 0 give 6.
   */
  private int tab(int inicio,int fin) throws BadLocationException{
    int tabs=0;
    Pattern p=Pattern.compile("\\n");
    Matcher m=p.matcher(getText(inicio,fin-1-inicio));
    if(inicio==0){
      insert(0,TAB);
      tabs+=TAB.length();
    }
    while(m.find()){
      insert(m.start()+inicio+tabs+1,TAB);
      tabs+=TAB.length();
    }
    ((JavascriptDocument) getDocument()).pintar();
    return tabs;
  }

  /**
   * Returns the index of the matching closing string after inicio, or -1. Each opening found
   * before the current closing skips one closing. For example, "{{}}" from 0 gives 3. Strings and
   * comments are not skipped.
   */
  private int buscarPareja(String apertura, String cierre, int inicio) {
    int abre=inicio;
    int cierra=inicio;
    do{
      abre++;
      cierra++;
    }while((abre=getText().indexOf(apertura,abre))<(cierra=getText().indexOf(cierre,cierra))&&abre!=-1&&cierra!=-1);
    return cierra;
  }

  /**
   * Mirror of buscarPareja searching backwards. It returns the matching opening index, or -1.
   */
  private int buscarParejaAnterior(String apertura, String cierre, int inicio) {
    int abre=inicio;
    int cierra=inicio;
    do{
      abre--;
      cierra--;
    }while((abre=getText().lastIndexOf(apertura,abre))<(cierra=getText().lastIndexOf(cierre,cierra))&&abre!=-1&&cierra!=-1);
    return abre;
  }

  /**
   * Metodo que formatea el codigo que se muestra en el editor
   * @param multiEvento TRUE si se van a editar los eventos HTML de un documento, FALSE si no
   */
  public void formatear(boolean multiEvento){
    JavascriptFormater javascriptFormater = new JavascriptFormater(getText(), false, multiEvento);
    setText(javascriptFormater.formatear());
    editarEventos=multiEvento;
    setCaretPosition(0);
    // The formatted text replaces everything, so undo history from before formatting is discarded.
    limpiarHistorial();
    ((JavascriptDocument) getDocument()).pintarTodo();
  }

  /**
   * Asigna el texto <tt>t</tt> a todo el documento,  borrando cualquier
   * contenido previo
   */
  public void setText(String t){
    cambiando=true;
    // CRLF is reduced to LF so offsets agree with the "\n" searches in this class.
    t=t.replaceAll("\r\n","\n");
    super.setText(t);
    cambiando=false;
    ((JavascriptDocument) getDocument()).pintarTodo();
  }

  /**
   * Devuelve el tamaño del documento
   * @return el tamaño del documento (numero de caracteres)
   */
  public int getLength(){
    // Reads the whole text on each call.
    return getText().length();
  }

  /**
   * Metodo heredado de JComponent, sobre-escrito para enviar click derechos a
   * al menu contextual
   * @param e MouseEvent
   */
  protected void processMouseEvent(MouseEvent e) {
    if (e.isPopupTrigger()) {
      // Takes focus so the menu actions apply to this editor.
      requestFocus();
      menu.show(e.getComponent(), e.getX(), e.getY());
    }
    else{
      super.processMouseEvent(e);
    }
  }

  /**
   * Metodo que limpia el historial de deshacer/rehacer
   */
  public void limpiarHistorial(){
    manejador.discardAllEdits();
  }

  /**
   * Metodo de JComponent incluido para no bloquear el editor
   * al cortar texto
   */
  public void cut() {
    super.cut();
    ((JavascriptDocument) getDocument()).pintarTodo();
  }

  /**
   * Metodo de JComponent incluido para no bloquear el editor
   * al pegar texto
   */
  public void paste() {
    super.paste();
    ((JavascriptDocument) getDocument()).pintarTodo();
  }

  /**
   * Permite agregar un menu a las opciones del menu contextual
   * @param submenu un JMenu para ser agregado a las opciones del menu contextual
   */
  public void agregarSubMenu(JMenu submenu){
    menu.add(submenu);
  }

  /**
   * Remueve un menu de las opciones del menu contextual
   * @param submenu un JMenu previamente agregado a las opciones del menu contextual
   */
  public void quitarSubMenu(JMenu submenu){
    menu.remove(submenu);
  }

  /**
   * Libera los listeners agregados
   */
  public void dispose() {
    // Removes every caret listener, including ones added by other classes.
    CaretListener[] cl = getCaretListeners();
    for(CaretListener element : cl){
      removeCaretListener(element);
    }
    getDocument().removeUndoableEditListener(manejador);
  }
  
  public void setEditarEventos(boolean newEditarEventos) {
  	editarEventos = newEditarEventos;
  }
}
