package com.TorraVio.iFG;
import com.TorraVio.common.Debug;
import com.TorraVio.common.Servicios;
import com.TorraVio.css.HojaEstilos;
import com.TorraVio.iFG.conector.ConectorServidor;
import com.TorraVio.xml.Formas.Calculos;
import com.TorraVio.xml.Formas.Etiqueta;
import com.TorraVio.xml.Formas.Formulario;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

public class iFG extends JFrame implements ActionListener, ConectorServidor, ClipboardOwner {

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

  private JTable elementos;

  private Formulario doc;
  private HojaEstilos docEstilos;

  private int filaActual;
  private int elementoActual;
  private boolean abierto = false;

  private static JLabel barraEstado = new JLabel();
  private static JTextArea barraEstados = new JTextArea();
  // Validar Formulas
  private boolean valFormulas(boolean b) {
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
      if (b) {
        JOptionPane.showMessageDialog(this, "No hay Campos no Reconocidos en C\u00E1lculos", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }

    return false;
  }

  // Validar Sin Nombre

  private boolean valSinNombre(boolean b) {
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
      if (b) {
        JOptionPane.showMessageDialog(this, "No hay Campos sin Nombre", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }

    return false;
  }

  // Validar Campos Repetidos

  private boolean valRepetidos(boolean b) {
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
      if (b) {
        JOptionPane.showMessageDialog(this, "No hay Campos con nombres Repetidos", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }

    return false;
  }

  // Validar Campos sin Estilo

  private boolean valSinEstilo(boolean b) {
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
      else if (b) {
        JOptionPane.showMessageDialog(this, "No hay Campos sin Estilo", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }

    return false;
  }

  // Validar Campos con Estilos no Creados

  private boolean valNoCreados(boolean b) {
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
      if (b) {
        JOptionPane.showMessageDialog(this, "No hay Campos con Estilo no creado", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }
    return false;
  }

  // Validar Estilos que No Aplican

  private boolean valNoAplica(boolean b) {
    if (abierto) {
      Vector<String> X = estiloCampos("Datos",true);
      if (X.size() > 0) {
        editarValidaciones(this, X, "Estilos", "Campos ocultos con Estilo que no aplica", 11);
        return false;
      }
      if (b) {
        JOptionPane.showMessageDialog(this, "No hay Campos con Estilo que no aplica", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }
    return false;
  }

  // Validar Campos No V\u00E1lidos

  private boolean valNoValidos(boolean b) {
    if (abierto) {
      Vector<String> X = ordenar(probarNombres());
      if (X.size() > 0) {
        editarValidaciones(this, X, "Nombres", "Campos con Nombre No V\u00E1lido", 7);
        return false;
      }
      if (b) {
        JOptionPane.showMessageDialog(this, "No hay Campos No V\u00E1lidos", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }

    return false;
  }

  // Validar RadioBoton Grupos

  private boolean valRBGrupos(boolean b) {
    if (abierto) {
      Vector<String> X = validaRadioboton(1);
      if (X.size() > 0) {
        editarValidaciones(this, X, "Nombres", "Campos de RadioBoton sin Grupo", 8);
        return false;
      }
      if (b) {
        JOptionPane.showMessageDialog(this, "No hay Campos RadioBoton sin Grupo", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }

    return false;
  }

  // Validar RadioBoton Repetidos

  private boolean valRBRepetidos(boolean b) {
    if (abierto) {
      Vector<String> X = validaRadioboton(2);
      if (X.size() > 0) {
        editarValidaciones(this, X, "Nombres", "Campos Repetidos con RadioBoton", 9);
        return false;
      }
      if (b) {
        JOptionPane.showMessageDialog(this, "No hay Campos con nombres Repetidos con los de RadioBoton", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }

    return false;
  }

  // Validar RadioBoton Seleccionados

  private boolean valRBSeleccionados(boolean b) {
    if (abierto) {
      Vector<String> X = validaRadioboton(3);
      if (X.size() > 0) {
        editarValidaciones(this, X, "Nombres", "Campos sin Selecci\u00F3n", 10);
        return false;
      }
      if (b) {
        JOptionPane.showMessageDialog(this, "No hay Campos de RadioBoton sin Selecci\u00F3n", "Informaci\u00F3n",JOptionPane.INFORMATION_MESSAGE);
      }
      return true;
    }

    return false;
  }

  // Validar Origen de Base de Datos

  private boolean valOrigenDB(boolean b) {
    if (abierto) {
      Vector<String> X = origenDB();
      if (X.size() > 0) {
        editarValidaciones(this, X, "Origen DB", "Campos con Error en Origen DB", 6);
        return false;
      }
      if (b) {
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

}
