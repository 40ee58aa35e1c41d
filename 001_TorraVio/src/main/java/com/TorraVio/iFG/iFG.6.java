package com.TorraVio.iFG;

import com.TorraVio.PanelPrincipal.Configuracion;
import com.TorraVio.common.Debug;
import com.TorraVio.css.HojaEstilos;
import com.TorraVio.css.ParserCSS;
import com.TorraVio.iFG.conector.ConectorServidor;
import com.TorraVio.iSG.iSG;
import com.TorraVio.xml.Formas.AreaTexto;
import com.TorraVio.xml.Formas.Boton;
import com.TorraVio.xml.Formas.CheckBox;
import com.TorraVio.xml.Formas.Combo;
import com.TorraVio.xml.Formas.Cuadrado;
import com.TorraVio.xml.Formas.Datos;
import com.TorraVio.xml.Formas.Elemento;
import com.TorraVio.xml.Formas.Etiqueta;
import com.TorraVio.xml.Formas.Fila;
import com.TorraVio.xml.Formas.Formulario;
import com.TorraVio.xml.Formas.Imagen;
import com.TorraVio.xml.Formas.ListaForms;
import com.TorraVio.xml.Formas.ListaTabs;
import com.TorraVio.xml.Formas.ListaValores;
import com.TorraVio.xml.Formas.Oculto;
import com.TorraVio.xml.Formas.Password;
import com.TorraVio.xml.Formas.RadioBoton;
import com.TorraVio.xml.camposConsultables.CodigoCampo;
import com.TorraVio.xml.camposConsultables.IslasCCHelper;
import java.awt.Toolkit;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Generador de Interface Grafica
 *
 */
public class iFG extends JFrame implements ActionListener, ConectorServidor, ClipboardOwner
{

    // Manejar el portaPapeles
    public static final DataFlavor DATAFLAVOR_ELEMENTO = new DataFlavor(Elemento.class, "Elemento");

    public static final DataFlavor DATAFLAVOR_FILA = new DataFlavor(Fila.class, "Fila");

    public static IslasCCHelper islasCC = new IslasCCHelper();

    private JMenuItem juegoBlue = new JMenuItem("- Blue");

    private JMenuItem juegoGray = new JMenuItem("- Gray");

    private JMenuItem juegoGreen = new JMenuItem("- Green");

    private JMenuItem juegoRed = new JMenuItem("- Red");

    private JMenuItem islaTorraVio = new JMenuItem("- TorraVio");

    private JMenuItem islaFitCoop = new JMenuItem("- FitCoop");

    private JMenuItem islaFitDos = new JMenuItem("- FitDos");

    private JMenuItem islaSimic = new JMenuItem("- Simic");

    private JMenuItem islaOtro = new JMenuItem("- Otro");

    private JButton borrarFila = new JButton("-");

    private JButton borrarElemento = new JButton("-");

    private JTable filas;

    private JTable elementos;

    private Formulario doc;

    private HojaEstilos docEstilos;

    private int filaActual;

    private int elementoActual;

    private String ruta = "";

    private boolean cambiosFlag = false;

    private CodigoCampo presentarCC;

    private iSG editorEstilos;

    /**
     * Mueve la fila actual dentro del formulario
     */
    private boolean moverFila(final int cuanto)
    {
        final int cuantosHay = doc.size();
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
        final int elmtoNuevo = elementoActual + 1;
        doc.getFila(filaActual).add(elmtoNuevo, new Elemento());
        cargarFilas();
        cargarElementos(filaActual);
        elementos.setRowSelectionInterval(elmtoNuevo, elmtoNuevo);
        ajustarScroll(2, elmtoNuevo);
        publicar(" - Elemento nuevo", true);
        return true;
    }

    /**
     * Crea un nuevo elemento del tipo elegido
     */
    private boolean nuevoElemento(final String tipoElmto)
    {
        Object o;
        final int elmtoNuevo = elementoActual + 1;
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
            ((Elemento) o).setTexto(tipoElmto + (filaActual + 1) + (elmtoNuevo + 1));
            ((Elemento) o).setX(100);
            ((Elemento) o).setY(30);
            if (tipoElmto.matches("Cuadrado|Imagen"))
            {
                ((Elemento) o).setW(100);
                ((Elemento) o).setH("100");
                if (tipoElmto.equals("Cuadrado"))
                {
                    ((Elemento) o).setEstilo("Linea");
                }
                if (tipoElmto.equals("Imagen"))
                {
                    ((Imagen) o).setSrc("logo.png");
                }
            }
            else if (tipoElmto.matches("ListaForms|ListaTabs"))
            {
                ((Elemento) o).setW(100);
                ((Elemento) o).setH("25");
                ((Elemento) o).setEstilo("LTabs");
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
        final int cuantosHay = doc.getFila(filaActual).size();
        if (cuantosHay == 1)
        {
            nuevoElemento();
        }
        doc.getFila(fila).borrarObjeto(elmto);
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
        final int cuantosHay = doc.getFila(filaActual).size();
        if (cuantosHay == 1)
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
        final int cual = (elementoActual >= (cuantosHay - 1)) ? (elementoActual - 1) : elementoActual;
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
}
