package com.TorraVio.iFG;
import com.TorraVio.common.Debug;
import com.TorraVio.iFG.conector.ConectorServidor;
import com.TorraVio.xml.Formas.DatoHttp;
import com.TorraVio.xml.Formas.Elemento;
import com.TorraVio.xml.Formas.Etiqueta;
import com.TorraVio.xml.Formas.Fila;
import com.TorraVio.xml.Formas.Formulario;
import com.TorraVio.xml.Formas.Origen;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class iFG extends JFrame implements ActionListener, ConectorServidor,
        ClipboardOwner   {

  private JMenuItem editarFila = new JMenuItem("Fila");

  private JMenuItem editarElemento = new JMenuItem("Elemento");

  private JButton borrarFila = new JButton("-");

  private JTable filas;

  private JTable elementos;

  private Formulario doc;

  private int filaActual;

  private int elementoActual;

  private int sameNameCount;

  private int sinName;

  private int badOrigen;

  private String docFlag = "";

  private boolean cambiosFlag = false;

  private BarraDeTareas barraTareas;

  private boolean editarPropiedadesFila() {
    if (noAbierto())
      return false;
    int temp = filaActual;
    Fila actual = doc.getFila(filaActual);
    String bkActual = actual.toXml();
    EditarPropiedades ep = new EditarPropiedades(this, actual);
    ep.setVisible(true);
    if (ep.hayCambios() && !cambiosFlag)
      cambiosFlag |= !bkActual.equals(actual.toXml());
    if (doc.esSubFormulario() && !actual.getSubFormulario().equals("")
            && ep.hayCambios()) {
      Etiqueta etiqueta;
      if (!actual.getElemento(0).getTipo().equalsIgnoreCase("Etiqueta")) {
        etiqueta = new Etiqueta();
        actual.add(etiqueta);
        cargarElementos(temp);

        actual.removeFirst();
      } else
        etiqueta = (Etiqueta) actual.getElemento(0);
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
    if (!barraTareas.posAbsRel() == doc.getPosRelative()) {
      doc.setPosRelative(barraTareas.posAbsRel());
      cambiosFlag = true;
    }
    publicar(" Editando Formulario . . .");
    EditarPropiedades ep = new EditarPropiedades(this, doc);
    ep.setVisible(true);
    actualizarEstilos();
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
    if (actual.getTipo().matches("Cuadrado|ClonarFila|"))
      publicar(" N O T A:  Elemento '" + actual.getTipo()
              + "' no tiene parámetros adicionales para editar", false, false);
    else if (editarPropiedadesElemento())
      publicar(" - Elemento " + (elementoActual + 1) + " (F"
              + (filaActual + 1) + ") editado", true);
    else
      publicar(" Editando Elemento . . .  Orden Cancelada");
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
        filas.setRowSelectionInterval(filaNueva, filaNueva);
        ajustarScroll(1, filaNueva);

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
        int lonFila = (filaNueva > 99) ? 4 : (filaNueva > 9) ? 3 : 2;

        for (int i = 0; i < temp1.size(); i++) {
          temp2 = temp1.getElemento(i);
          if (!temp2.getTipo().matches(
                  "Etiqueta|ClonarFila|ListaForms|ListaMenu|"
                          + "ListaTabs|Cuadrado")) {
            if (temp2.getTexto().length() > lonFila
                    && temp2.getTexto().substring(0, 1).equals("F"))
              temp2
                      .setTexto("F" + (filaNueva + 1)
                              + temp2.getTexto().substring(lonFila));
            else if (temp2.getTexto().length() > 0)
              temp2.setTexto("F" + (filaNueva + 1) + temp2.getTexto());
          } else if (temp2.getTipo().equals("Etiqueta")) {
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
  private Vector<String> ordenar(Vector<String> temp) {
    int count;
    for (int i = 0; i < temp.size() - 1; i++) {
      if (temp.get(i).toString().compareToIgnoreCase(
              temp.get(i + 1).toString()) > 0) {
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
    if (temp.size() > 0)
      temp.setElementAt(temp.get(temp.size() - 1).toString().split(";")[0],
              temp.size() - 1);
    return temp;
  }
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
}
