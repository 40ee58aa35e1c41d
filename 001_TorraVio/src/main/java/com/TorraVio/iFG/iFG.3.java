package com.TorraVio.iFG;
import com.TorraVio.common.Debug;
import com.TorraVio.css.HojaEstilos;
import com.TorraVio.iFG.conector.ConectorCliente;
import com.TorraVio.iFG.conector.ConectorServidor;
import com.TorraVio.iFG.editarPropiedades.EditorCeldaOrigenDB;
import com.TorraVio.xml.Formas.Elemento;
import com.TorraVio.xml.Formas.Fila;
import com.TorraVio.xml.Formas.Formulario;
import com.TorraVio.xml.Formas.Origen;
import com.TorraVio.xml.camposConsultables.IslasCCHelper;
import java.awt.Dimension;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumnModel;

public class iFG
    extends JFrame
    implements ActionListener, ConectorServidor, ClipboardOwner
{
    public static IslasCCHelper islasCC = new IslasCCHelper();
    private JMenuItem guardartodo = new JMenuItem("Guardar todo");
    private JMenuItem editarFila = new JMenuItem("Fila");
    private JMenuItem editarElemento = new JMenuItem("Elemento");
    private JButton borrarFila = new JButton("-");
    private JButton borrarElemento = new JButton("-");
    private JScrollPane contenedorFilas = new JScrollPane();
    private JScrollPane contenedorElementos = new JScrollPane();
    private JLabel labelFilas = new JLabel("Filas");
    private JComboBox tipos = new JComboBox();
    private JComboBox estilos = new JComboBox();
    private JTable filas;
    private JTable elementos;
    private Formulario doc;
    private HojaEstilos docEstilos;
    private int filaActual;
    private int elementoActual;
    private int desplazar;
    private boolean abierto = false;
    private boolean cambiosFlag = false;
    private static JLabel barraEstado = new JLabel();
    private static JTextArea barraEstados = new JTextArea();
    private BarraDeTareas barraTareas;
    private ConectorCliente cc;
    private EditorLibre editorLibre;

    private class ThreadStatus
        extends Thread
    {
        int men = 0;

        ThreadStatus()
        {
        }

        ThreadStatus(int newMen)
        {
            men = newMen;
        }

        public void run()
        {
            try
            {
                sleep(140);
            }
            catch (Exception e)
            {
                Debug.imprimirError(e);
            }

            switch (men)
            {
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
            }
        }
    }

    private boolean actualizarBarra()
    {
        if (!barraTareas.actualizarActivos(this.abierto, this.cambiosFlag, this.cc))
            this.cc = null;

        grabarPosFilaElem(filaActual, elementoActual);

        return this.isVisible();
    }

    public void actionPerformed(ActionEvent e)
    {
        String s = e.getActionCommand();
        if (s == null)
            return;

        if (s.equals("nuevo"))
        {
            publicar(" Creando Archivo . . .");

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

        if (abierto)
        {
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
                int auxF = filaActual;
                cargarFilas();
                filas.setRowSelectionInterval(auxF, auxF);
            }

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
                barraEstados.setText("");
                publicarLISTO();
            }
            else if (s.equals("guardartodo"))
                guardartodo();
            else if (s.equals("guardar"))
            {
                publicar(" Guardando . . .");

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

    private boolean cargarFilas()
    {
        desplazar = contenedorFilas.getVerticalScrollBar().getValue();

        TablaFilas tablaFilas = new TablaFilas(doc);

        tablaFilas.addTableModelListener(new TableModelListener()
        {
            public void tableChanged(TableModelEvent e)
            {
                if (!cambiosFlag)
                {
                    Fila actual = doc.getFila(filaActual);
                    String bkActual = actual.toXml();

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

        filas.getColumnModel().getColumn(0).setPreferredWidth(40); // No.
        filas.getColumnModel().getColumn(1).setPreferredWidth(30); // Tab
        filas.getColumnModel().getColumn(2).setPreferredWidth(40); // X
        filas.getColumnModel().getColumn(3).setPreferredWidth(40); // H
        filas.getColumnModel().getColumn(4).setPreferredWidth(25); // Bloque
        filas.getColumnModel().getColumn(5).setPreferredWidth(20); // #

        contenedorFilas.getViewport().add(filas, null);

        contenedorFilas.setAutoscrolls(true);

        contenedorFilas.getVerticalScrollBar().setValue(0);
        contenedorFilas.getVerticalScrollBar().setValue(desplazar);

        TableColumnModel rowCM1 = filas.getColumnModel();
        rowCM1.addColumnModelListener(new TableColumnModelListener()
        {
            public void columnSelectionChanged(ListSelectionEvent x)
            {
                Fila actual = doc.getFila(filaActual);
                String bkActual = actual.toXml();
                actualizarElemento();
                if (!cambiosFlag)
                    cambiosFlag |= !bkActual.equals(actual.toXml());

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
        rowSM1.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                Fila actual = doc.getFila(filaActual);
                String bkActual = actual.toXml();

                actualizarElemento();
                if (barraEstado.getText().indexOf("TEXTO:  ") > 0)
                    publicarLISTO();

                if (!cambiosFlag)
                    cambiosFlag |= !bkActual.equals(actual.toXml());

                if (e.getValueIsAdjusting())
                    return;

                ListSelectionModel lsm = (ListSelectionModel) e.getSource();

                if (!lsm.isSelectionEmpty())
                {
                    cargarElementos(lsm.getMinSelectionIndex());

                    contenedorElementos.getVerticalScrollBar().setValue(0);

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

        labelFilas.setText("Filas:  " + doc.size());

        return true;
    }

    private boolean cargarElementos(int queFila)
    {
        filaActual = queFila;
        elementoActual = 0;
        Vector<String> dependencias = getListaDependencias(filaActual);
        
        desplazar = contenedorElementos.getVerticalScrollBar().getValue();

        TablaElementos tablaElementos = new TablaElementos(doc, queFila);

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

        elementos.getColumnModel().getColumn(4).setCellEditor(new
            EditorCeldaOrigenDB(this, dependencias));

        contenedorElementos.getViewport().add(elementos, null);

        contenedorElementos.setAutoscrolls(true);

        contenedorElementos.getVerticalScrollBar().setValue(0);
        contenedorElementos.getVerticalScrollBar().setValue(desplazar);
        elementos.setRowSelectionInterval(0, 0);

        TableColumnModel rowCM2 = elementos.getColumnModel();
        rowCM2.addColumnModelListener(new TableColumnModelListener()
        {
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

                ListSelectionModel lsm = (ListSelectionModel) x.getSource();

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

        if (filas != null)
            filas.setRowSelectionInterval(filaActual, filaActual);

        return true;
    }
}
