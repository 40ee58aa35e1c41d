package com.TorraVio.iFG;
import com.TorraVio.common.Servicios;
import com.TorraVio.iFG.conector.ConectorServidor;
import com.TorraVio.xml.Formas.DatoHttp;
import com.TorraVio.xml.Formas.Elemento;
import com.TorraVio.xml.Formas.Formulario;
import com.TorraVio.xml.Formas.RadioBoton;
import com.TorraVio.xml.camposConsultables.IslasCCHelper;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;

public class iFG
        extends JFrame
        implements ActionListener, ConectorServidor, ClipboardOwner {

    public static IslasCCHelper islasCC = new IslasCCHelper();

    private JTable elementos;
    private Formulario doc;

    private int filaActual;
    private int elementoActual;

    private int numEtiBusq = -1;
    private int numNomBusq = -1;
    private int numEstBusq = -1;
    private String nombreBusq = "";
    private String estiloBusq = "";
    private String etiqueBusq = "";

    private boolean abierto = false;
    private boolean cambiosFlag = false;

    private Vector<String> validaRadioboton(int prueba) {
        Vector<String> X = new Vector<String>();
        Vector<String> Y = new Vector<String>();
        switch (prueba) {
            case 1:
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
                int i = 1;
                boolean flagRep = false;
                X = ordenar(nameCampos("AreaTexto,Boton,CheckBox,Combo,Datos,IFrame,Imagen,ListaMenu,"
                        + "Oculto,Password,RadioBoton,Tabla", false, false));
                Y = ordenar(nameCampos("RadioBoton", false, false));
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
                            numF = Integer.parseInt(X.get(j).toString().split(";")[2].trim(), 10) - 1;
                            numE = Integer.parseInt(X.get(j).toString().split(";")[3].trim(), 10) - 1;
                            Elemento actual = doc.getElemento(numF, numE);
                            if (((RadioBoton) actual).getAncho().equals("1")) {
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
        String auxOrigen[] = Servicios.split(origenCampo, ":");
        String tabla1;
        String tabla2;
        String campo2;

        switch (auxOrigen.length) {
            case 3:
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
        return true;
    }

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
                numElem = 0;
            }
            publicar("   E L E M E N T O:   \"" + nombreX + "\"   \u00A1 N O   E X I S T E !   desde la Fila: " + (filaActual + 1) + "   Elemento: " + (elementoActual + 1), true);
        } else {
            publicar(" Buscando posici\u00F3n de elemento . . .  Orden Cancelada");
        }
        return false;
    }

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
                            if (contBusq == numEtiBusq) {
                                nombreY = actual.getTexto();
                                publicar("  P O S I C I O N ( " + numEtiBusq + " )   =   F I L A :  " + (fila + 1) + "    E L E M E N T O :  "
                                        + (elem + 1) + "    T E X T O :   \"" + nombreY + "\"", true);
                                ubicaFilaElem(fila, elem);
                                if (!cambiar) {
                                    return true;
                                }
                                opcion = JOptionPane.showConfirmDialog(this, "\u00BF Cambia esta Etiqueta ?\n", "Reemplazar", JOptionPane.YES_NO_OPTION);
                                if (opcion == JOptionPane.CLOSED_OPTION) {
                                    return false;
                                }
                                if (opcion == JOptionPane.YES_OPTION) {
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
                                contBusq++;
                                numEtiBusq++;
                            } else {
                                contBusq++;
                            }
                        }
                    }
                }
            }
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
                publicar(" - Tipo de Elemento encontrado", true);
                return true;
            } else {
                publicar(" Buscando Tipo de Elemento . . .  Orden Cancelada");
            }
        }
        return false;
    }

}
