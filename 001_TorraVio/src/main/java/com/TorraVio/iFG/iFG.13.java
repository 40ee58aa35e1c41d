package com.TorraVio.iFG;
import com.TorraVio.common.Debug;
import com.TorraVio.css.HojaEstilos;
import com.TorraVio.iFG.conector.ConectorCliente;
import com.TorraVio.iFG.conector.ConectorServidor;
import com.TorraVio.iFG.conector.Mensaje;
import com.TorraVio.xml.Formas.AreaTexto;
import com.TorraVio.xml.Formas.Boton;
import com.TorraVio.xml.Formas.CheckBox;
import com.TorraVio.xml.Formas.Combo;
import com.TorraVio.xml.Formas.DatoHttp;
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
import com.TorraVio.xml.Formas.Origen;
import com.TorraVio.xml.Formas.Password;
import com.TorraVio.xml.Formas.RadioBoton;
import com.TorraVio.xml.Formas.propiedades.Propiedad;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;

public class iFG extends JFrame implements ActionListener, ConectorServidor, ClipboardOwner
{
    public static final DataFlavor DATAFLAVOR_ELEMENTO = new DataFlavor(Elemento.class, "Elemento");

    public static final DataFlavor DATAFLAVOR_FILA = new DataFlavor(Fila.class, "Fila");

    private JButton borrarElemento = new JButton("-");

    private JTable filas, elementos;

    private Formulario doc;

    private HojaEstilos docEstilos;

    private int filaActual, elementoActual;

    private boolean cambiosFlag = false;

    private ConectorCliente cc;

    /**
     * Runs the action selected by its code after a short delay.
     */
    private class ThreadStatus extends Thread
    {
        int men = 0;

        ThreadStatus()
        {
        }

        ThreadStatus(int newMen)
        {
            this.men = newMen;
        }

        @Override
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

            switch (this.men)
            {
                case 11:
                    iFG.this.nuevoFile();

                    break;

                case 12:
                    iFG.this.generarFormulario();

                    break;

                case 13:
                    iFG.this.abrirFile();

                    break;

                case 14:
                    iFG.this.guardarFile(false);

                    break;

                case 15:
                    iFG.this.guardarFile(true);

                    break;

                case 16:
                    iFG.this.generarHtml();

                    break;
            }
        }
    }

    public void enviarMensaje(Mensaje m) throws RemoteException
    {
        if (m.getBarraFija() != null)
        {
            Formulario.setBarraFija(m.getBarraFija());
        }

        if ((m.regenerarHtml() != null) && m.regenerarHtml())
        {
            this.generarHtml();

            return;
        }

        if (m.crearElmto() != null)
        {
            this.elementoActual = m.getElemento();
            this.filaActual = m.getNumeroFilaParaEditar();
            this.nuevoElemento(m.getTipoElmto());
            this.generarHtml();
            this.cambiosFlag = true;

            return;
        }

        if (m.borrarElmto() != null)
        {
            this.elementoActual = m.getElemento();
            this.filaActual = m.getNumeroFilaParaEditar();
            this.borrarElemento(this.filaActual, this.elementoActual);
            this.generarHtml();
           new ThreadStatus(16).start();
            this.cambiosFlag = true;

            return;
        }

        if ((m.getNuevaFila() != null) && m.desdeGenG())
        {
            this.filaActual = m.getNuevaFila().intValue() - 1;
            this.nuevaFila(Boolean.valueOf(true));
            this.crearEtiqueta(this.filaActual);
            this.generarHtml();
            this.cambiosFlag = true;

            return;
        }

        if ((m.getNuevoFormulario() != null) && m.getNuevoFormulario() && (m.desdeGenG() != null))
        {
            this.nuevoFile(m.getNuevoFormulario());
           this.guardarFile(true);
            this.newEtiquetaTitulo();
            this.generarHtml();

            return;
        }

        if ((m.getEditarFila() != null) && m.getEditarFila())
        {
            Fila fila = doc.getFila(m.getNumeroFilaParaEditar());
            String aux = "";
            int auxM = 0;

            if (m.getTabFila() != null)
            {
                aux = fila.getTab();
                fila.setTab(m.getTabFila());
                this.filas.setValueAt(m.getTabFila(), m.getNumeroFilaParaEditar(), 1);
                if (!cambiosFlag)
                {
                    cambiosFlag |= !fila.getTab().equals(aux);
                }
            }

            if (m.getXFila() != null)
            {
                auxM = fila.getX();
                fila.setX(m.getXFila().intValue());
                if (!cambiosFlag)
                {
                    cambiosFlag |= (fila.getX() != auxM);
                }
            }

            if (m.getHFila() != null)
            {
                auxM = fila.getH();
                fila.setH(m.getHFila().intValue());
                if (!cambiosFlag)
                {
                    cambiosFlag |= (fila.getH() != auxM);
                }
            }

            if (m.getBFila() != null)
            {
                auxM = fila.getBloque();
                fila.setBloque(m.getBFila().intValue());
                if (!cambiosFlag)
                {
                    cambiosFlag |= (fila.getBloque() != auxM);
                }
            }

            if (m.getTipoFila() != null)
            {
                aux = fila.getClon();
                fila.setClon(m.getTipoFila());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !fila.getClon().equals(aux);
                }
            }

            if (m.getClonMax() != null)
            {
                auxM = fila.getMaximoClon();
                fila.setMaximoClon(m.getClonMax());
                if (!cambiosFlag)
                {
                    cambiosFlag |= (fila.getMaximoClon() != auxM);
                }
            }

            if (m.getPresMax() != null)
            {
                auxM = fila.getVentanaClon();
                fila.setVentanaClon(m.getPresMax());
                if (!cambiosFlag)
                {
                    cambiosFlag |= (fila.getVentanaClon() != auxM);
                }
            }

            if (m.getPosBotones() != null)
            {
                aux = fila.getPosicionBotones();
                fila.setPosicionBotones(m.getPosBotones());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !fila.getPosicionBotones().equals(aux);
                }
            }

            if (m.getPosFlechas() != null)
            {
                aux = fila.getPosicionFlechas();
                fila.setPosicionFlechas(m.getPosFlechas());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !fila.getPosicionFlechas().equals(aux);
                }
            }

            if (m.getEstiloBotones() != null)
            {
                aux = fila.getEstiloBotones();
                fila.setEstiloBotones(m.getEstiloBotones());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !fila.getEstiloBotones().equals(aux);
                }
            }

            if (m.getAnchoFila() != null)
            {
                auxM = fila.getW();
                fila.setW(m.getAnchoFila());
                if (!cambiosFlag)
                {
                    cambiosFlag |= (fila.getW() != auxM);
                }
            }

            if (m.getColorFila() != null)
            {
                aux = fila.getColorActivo();
                fila.setColorActivo(m.getColorFila());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !fila.getColorActivo().equals(aux);
                }
            }

            if (m.getRegistroMD() != null)
            {
                Boolean auxBool = fila.esRegistroMD();
                fila.setRegistroMD(m.getRegistroMD());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !(fila.esRegistroMD() == auxBool.booleanValue());
                }
            }

            cargarFilas();
            cargarElementos(m.getNumeroFilaParaEditar());
            ubicaFilaElem(m.getNumeroFilaParaEditar(), 0);
            Formulario.setTabFila(m.getTabFila());
            this.generarHtml();

            return;
        }

        if ((m.editarForm() != null) && m.editarForm())
        {
            String aux = "";
            int auxM = 0;

            if (m.getTituloForm() != null)
            {
                aux = doc.getTexto();
                doc.setTexto(m.getTituloForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getTexto().equals(aux);
                }
            }

            if (m.getEstiloForm() != null)
            {
                aux = doc.getEstilo();
                doc.setEstilo(m.getEstiloForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getEstilo().equals(aux);
                }
            }

            if (m.getMargenIzqForm() != null)
            {
                auxM = doc.getX();
                doc.setX(m.getMargenIzqForm().intValue());
                if (!cambiosFlag)
                {
                    cambiosFlag |= (doc.getX() != auxM);
                }
            }

            if (m.getMargenSupForm() != null)
            {
                auxM = doc.getY();
                doc.setY(m.getMargenSupForm().intValue());
                if (!cambiosFlag)
                {
                    cambiosFlag |= (doc.getY() != auxM);
                }
            }

            if (m.getPosRelElmtosForm() != null)
            {
                Boolean auxBool = doc.getPosRelative();
                doc.setPosRelative(m.getPosRelElmtosForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !(doc.getPosRelative() == auxBool.booleanValue());
                }
            }

            if (m.getJvsInicialForm() != null)
            {
                aux = doc.getFunciones();
                doc.setFunciones(m.getJvsInicialForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getFunciones().equals(aux);
                }
            }

            if (m.getAccionForm() != null)
            {
                aux = doc.getAccion();
                doc.setAccion(m.getAccionForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getAccion().equals(aux);
                }
            }

            if (m.getTipoMensajeForm() != null)
            {
                aux = doc.getTipoMen();
                doc.setTipoMen(m.getTipoMensajeForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getTipoMen().equals(aux);
                }
            }

            if (m.getSubsForm() != null)
            {
                aux = doc.getSubs();
                doc.setSubs(m.getSubsForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getSubs().equals(aux);
                }
            }

            if (m.getTransForm() != null)
            {
                aux = doc.getTran();
                doc.setTran(m.getTransForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getTran().equals(aux);
                }
            }

            if (m.getIdiomaForm() != null)
            {
                aux = doc.getIdioma();
                doc.setIdioma(m.getIdiomaForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getIdioma().equals(aux);
                }
            }

            if (m.getVersionForm() != null)
            {
                aux = doc.getVersion();
                doc.setVersion(m.getVersionForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getVersion().equals(aux);
                }
            }

            if (m.esMaestroDetalleForm() != null)
            {
                Boolean auxBool = doc.esMaestroDetalle();
                doc.setMaestroDetalle(m.esMaestroDetalleForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !(doc.esMaestroDetalle() == auxBool.booleanValue());
                }
            }

            if (m.getConsPosF12Form() != null)
            {
                Boolean auxBool = doc.esConsultaPostF12();
                doc.setConsultaPostF12(m.getConsPosF12Form());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !(doc.esConsultaPostF12() == auxBool.booleanValue());
                }
            }

            if (m.getImpLibRecForm() != null)
            {
                Boolean auxBool = doc.getPrintReciboLibreta().equals("1");
                doc.setPrintReciboLibreta(m.getImpLibRecForm());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !(doc.esPrintReciboLibreta() == auxBool.booleanValue());
                }
            }

            if (m.getPaginacionF9() != null)
            {
                aux = doc.getPaginacion();
                doc.setPaginacion(m.getPaginacionF9());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getPaginacion().equals(aux);
                }
            }

            if (m.getControlCambioMan() != null)
            {
                aux = doc.getControlC();
                doc.setControlC(m.getControlCambioMan());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !doc.getControlC().equals(aux);
                }
            }

            this.generarHtml();

            return;
        }

        Elemento e = doc.getElemento(m.getNumeroFilaParaEditar(), m.getElemento());
        String aux = "";
        int auxM = 0;

        this.ubicaFilaElem(m.getNumeroFilaParaEditar(), m.getElemento());

        if ((m.getX() != -1) && !e.getFilaMadre().getTipoClonacion().equalsIgnoreCase("T"))
        {
            auxM = e.getX();
            e.setX(m.getX());
            if (!cambiosFlag)
            {
                cambiosFlag |= (e.getX() != auxM);
            }
        }

        if ((m.getY() != -1) && !e.getFilaMadre().getTipoClonacion().equalsIgnoreCase("T"))
        {
            auxM = e.getY();
            e.setY(m.getY());
            if (!cambiosFlag)
            {
                cambiosFlag |= (e.getY() != auxM);
            }
        }

        if (m.getW() != -1)
        {
            auxM = e.getW();
            e.setW(m.getW());
            if (!cambiosFlag)
            {
                cambiosFlag |= (e.getW() != auxM);
            }
        }

        if (m.getH() != -1)
        {
            auxM = e.getH();
            e.setH(m.getH());
            if (!cambiosFlag)
            {
                cambiosFlag |= (e.getH() != auxM);
            }
        }

        if (m.getEstilo() != null)
        {
            aux = e.getEstilo();
            e.setEstilo(m.getEstilo());
            if (!cambiosFlag)
            {
                cambiosFlag |= !e.getEstilo().equals(aux);
            }
        }

        if ((m.getTexto() != null) &&!e.getTipo().matches("ClonarFila|Imagen|ListaTabs|ListaForms") ){
        if (e instanceof DatoHttp)
        {
            aux = ((DatoHttp) e).getValueInicial(0);
            ((DatoHttp) e).setValuesIniciales(new String[] { m.getTexto() });
            if (!cambiosFlag)
            {
                cambiosFlag |= !((DatoHttp) e).getValueInicial(0).equals(aux);
            }
        }
        else if (e instanceof Etiqueta)
        {
            aux = ((Etiqueta) e).getTexto();
            ((Etiqueta) e).setTexto(m.getTexto());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((Etiqueta) e).getTexto().equals(aux);
            }
        }
        }

        if (m.getGuia() != null)
        {
            if (e instanceof DatoHttp)
            {
                aux = ((DatoHttp) e).getGuia();
                ((DatoHttp) e).setGuia(m.getGuia());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((DatoHttp) e).getGuia().equals(aux);
                }
            }
            else
            {
                Propiedad[] valores = e.getValores();
                for (int i = 0; i < valores.length; i++)
                {
                    if (valores[i].getTag().equalsIgnoreCase("gia"))
                    {
                        aux = e.getValores()[i].getValor().toString();
                        e.setValor("gia", m.getGuia());
                        if (!cambiosFlag)
                        {
                            cambiosFlag |= !e.getValores()[i].getValor().toString().equals(aux);
                        }
                    }
                }
            }
        }

        if ((m.getLongitud() != null) && (e instanceof Datos))
        {
            aux = ((Datos) e).getLongitud();
            ((Datos) e).setLongitud(m.getLongitud());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((Datos) e).getLongitud().equals(aux);
            }
        }

        if ((m.esInsertable() != null) && (e instanceof DatoHttp))
        {
            Boolean auxBool = ((DatoHttp) e).esInsertable();
            ((DatoHttp) e).setInsertable(m.esInsertable());
            if (!cambiosFlag)
            {
                cambiosFlag |= !(((DatoHttp) e).esInsertable() == auxBool.booleanValue());
            }
        }

        if ((m.esRequerido() != null) && (e instanceof DatoHttp))
        {
            Boolean auxBool = ((DatoHttp) e).esRequerido();
            ((DatoHttp) e).setRequerido(m.esRequerido());
            if (!cambiosFlag)
            {
                cambiosFlag |= !(((DatoHttp) e).esRequerido() == auxBool.booleanValue());
            }
        }

        if ((m.getTipodato() != null) && e.getTipo().matches("Datos|Oculto|Password"))
        {
            aux = ((DatoHttp) e).getTipoDato();
            ((DatoHttp) e).setTipoDato(m.getTipodato());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((DatoHttp) e).getTipoDato().equals(aux);
            }
        }

        if ((m.getModificable() != null) && (e instanceof DatoHttp))
        {
            aux = ((DatoHttp) e).getModificable();
            ((DatoHttp) e).setModificable(m.getModificable());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((DatoHttp) e).getModificable().equals(aux);
            }
        }

        if ((m.getControlManual() != null) && (e instanceof DatoHttp))
        {
            Boolean auxBool = ((DatoHttp) e).getControlManual();
            ((DatoHttp) e).setControlManual(m.getControlManual());
            if (!cambiosFlag)
            {
                cambiosFlag |= !(((DatoHttp) e).getControlManual() == auxBool.booleanValue());
            }
        }

        if ((m.getAnchoChars() != null)
                && e.getTipo().matches("Datos|ListaValores|Password"))
        {
            if (e instanceof Datos)
            {
                aux = ((Datos) e).getAncho();
                ((Datos) e).setAncho(m.getAnchoChars());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Datos) e).getAncho().equals(aux);
                }
            }
            else if (e instanceof Password)
            {
                aux = ((Password) e).getAncho();
                ((Password) e).setAncho(m.getAnchoChars());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Password) e).getAncho().equals(aux);
                }
            }
            else
            {
                aux = ((ListaValores) e).getAnchoVent();
                ((ListaValores) e).setAnchoVent(m.getAnchoChars());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getAnchoVent().equals(aux);
                }
            }
        }

        if ((m.getTipoArchivo() != null) && e.getTipo().matches("Datos|Oculto"))
        {
            if (e instanceof Datos)
            {
                aux = ((Datos) e).getTipoArchivo();
                ((Datos) e).setTipoArchivo(m.getTipoArchivo());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Datos) e).getTipoArchivo().equals(aux);
                }
            }
            else if (e instanceof Oculto)
            {
                aux = ((Oculto) e).getTipoArchivo();
                ((Oculto) e).setTipoArchivo(m.getTipoArchivo());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Oculto) e).getTipoArchivo().equals(aux);
                }
            }
        }

        if ((m.getEditJS() != null) && (e instanceof Datos))
        {
            aux = ((Datos) e).getJavaScript();
            ((Datos) e).setJavaScript(m.getEditJS());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((Datos) e).getJavaScript().equals(aux);
            }
        }

        if ((m.getAlto() != null) && e.getTipo().matches("AreaTexto|ListaValores"))
        {
            if (e instanceof AreaTexto)
            {
                aux = ((AreaTexto) e).getAlto();
                ((AreaTexto) e).setAlto(m.getAlto());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((AreaTexto) e).getAlto().equals(aux);
                }
            }
            else
            {
                aux = ((ListaValores) e).getAltoVent();
                ((ListaValores) e).setAltoVent(m.getAlto());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getAltoVent().equals(aux);
                }
            }
        }

        if ((m.getCortarLn() != null) && (e instanceof AreaTexto))
        {
            aux = ((AreaTexto) e).getWrap();
            ((AreaTexto) e).setWrap(m.getCortarLn().booleanValue() ? "true" : "0");
            if (!cambiosFlag)
            {
                cambiosFlag |= !((AreaTexto) e).getWrap().equals(aux);
            }
        }

        if ((m.getEjecutar() != null) && (e instanceof Boton))
        {
            aux = ((Boton) e).getUrl();
            ((Boton) e).setUrl(m.getEjecutar());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((Boton) e).getUrl().equals(aux);
            }
        }

        if ((m.getAccion() != null) && (e instanceof Boton))
        {
            aux = ((Boton) e).getAccion();
            ((Boton) e).setAccion(m.getAccion());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((Boton) e).getAccion().equals(aux);
            }
        }

        if ((m.getEtiqueta() != null)
                && e.getTipo().matches("Boton|CheckBox|RadioBoton|ListaValores"))
        {
            if (e instanceof Boton)
            {
                aux = ((Boton) e).getDatos();
                ((Boton) e).setDatos(m.getEtiqueta());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Boton) e).getDatos().equals(aux);
                }
            }
            else if (e instanceof CheckBox)
            {
                aux = ((CheckBox) e).getEtiqueta();
                ((CheckBox) e).setEtiqueta(m.getEtiqueta());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((CheckBox) e).getEtiqueta().equals(aux);
                }
            }
            else if (e instanceof RadioBoton)
            {
                aux = ((RadioBoton) e).getEtiqueta();
                ((RadioBoton) e).setEtiqueta(m.getEtiqueta());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((RadioBoton) e).getEtiqueta().equals(aux);
                }
            }
            else if (e instanceof ListaValores)
            {
                aux = ((ListaValores) e).getDatos();
                ((ListaValores) e).setDatos(m.getEtiqueta());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getDatos().equals(aux);
                }
            }
        }

        if ((m.getImagen() != null) && (e instanceof Boton))
        {
            aux = ((Boton) e).getSrc();
            ((Boton) e).setSrc(m.getImagen());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((Boton) e).getSrc().equals(aux);
            }
        }

        if ((m.getPosetiq() != null) && (e instanceof Boton))
        {
            aux = ((Boton) e).getPosicionTexto();
            ((Boton) e).setPosicionTexto(m.getPosetiq());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((Boton) e).getPosicionTexto().equals(aux);
            }
        }

        if ((m.getEnlace() != null) && e.getTipo().matches("Etiqueta|Imagen"))
        {
            if (e instanceof Etiqueta)
            {
                aux = ((Etiqueta) e).getUrl();
                ((Etiqueta) e).setUrl(m.getEnlace());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Etiqueta) e).getUrl().equals(aux);
                }
            }
            else if (e instanceof Imagen)
            {
                aux = ((Imagen) e).getUrl();
                ((Imagen) e).setUrl(m.getEnlace());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Imagen) e).getUrl().equals(aux);
                }
            }
        }

        if ((m.getDestino() != null) && e.getTipo().matches("Etiqueta|Imagen"))
        {
            if (e instanceof Etiqueta)
            {
                aux = ((Etiqueta) e).getTarget();
                ((Etiqueta) e).setTarget(m.getDestino());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Etiqueta) e).getTarget().equals(aux);
                }
            }
            else if (e instanceof Imagen)
            {
                aux = ((Imagen) e).getTarget();
                ((Imagen) e).setTarget(m.getDestino());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Imagen) e).getTarget().equals(aux);
                }
            }
        }

        if ((m.getIde() != null) && (e instanceof Etiqueta))
        {
            aux = ((Etiqueta) e).getIdentificador();
            ((Etiqueta) e).setIdentificador(m.getIde());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((Etiqueta) e).getIdentificador().equals(aux);
            }
        }

        if (e instanceof Imagen)
        {
            if (m.getTipoimg() != null)
            {
                aux = ((Imagen) e).getTipoImagen();
                ((Imagen) e).setTipoImagen(m.getTipoimg());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Imagen) e).getTipoImagen().equals(aux);
                }
            }

            if (m.getBarsec() != null)
            {
                Boolean auxBool = ((Imagen) e).getBarraSecuencia();
                ((Imagen) e).setBarraSecuencia(m.getBarsec());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !(((Imagen) e).getBarraSecuencia() == auxBool.booleanValue());
                }
            }

            if (m.getExtension() != null)
            {
                aux = ((Imagen) e).getExtension();
                ((Imagen) e).setExtension(m.getExtension());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Imagen) e).getExtension().equals(aux);
                }
            }

            if (m.getCodper() != null)
            {
                aux = ((Imagen) e).getDatoPropietario();
                ((Imagen) e).setDatoPropietario(m.getCodper());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Imagen) e).getDatoPropietario().equals(aux);
                }
            }

            if (m.getCodtipper() != null)
            {
                aux = ((Imagen) e).getDatoPropTipPers();
                ((Imagen) e).setDatoPropTipPers(m.getCodtipper());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Imagen) e).getDatoPropTipPers().equals(aux);
                }
            }

            if (m.getCodtipdoc() != null)
            {
                aux = ((Imagen) e).getDatoPropTipDocu();
                ((Imagen) e).setDatoPropTipDocu(m.getCodtipdoc());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Imagen) e).getDatoPropTipDocu().equals(aux);
                }
            }

            if (m.getFuente() != null)
            {
                aux = ((Imagen) e).getSrc();
                ((Imagen) e).setSrc(m.getFuente());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Imagen) e).getSrc().equals(aux);
                }
            }
        }

        if (e instanceof Combo)
        {
            if (m.getSelini() != null)
            {
                aux = ((Combo) e).getValueFilaActual();
                ((Combo) e).setValor("val", m.getSelini());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Combo) e).getValueFilaActual().equals(aux);
                }
            }

            if (m.getValopts() != null)
            {
                aux = ((Combo) e).getChoice();
                ((Combo) e).setChoice(m.getValopts());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Combo) e).getChoice().equals(aux);
                }
            }

            if (m.getValtagopts() != null)
            {
                aux = ((Combo) e).getDatos();
                ((Combo) e).setDatos(m.getValtagopts());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Combo) e).getDatos().equals(aux);
                }
            }

            if (m.getAnchoChars() != null)
            {
                aux = ((Combo) e).getAncho();
                ((Combo) e).setAncho(m.getAnchoChars());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Combo) e).getAncho().equals(aux);
                }
            }

            if (m.getPrimopcvacia() != null)
            {
                aux = ((Combo) e).getOpcionVacia();
                ((Combo) e).setOpcionVacia(m.getPrimopcvacia());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Combo) e).getOpcionVacia().equals(aux);
                }
            }

            if (m.getNumlns() != null)
            {
                aux = ((Combo) e).getLineas();
                ((Combo) e).setLineas(m.getNumlns());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Combo) e).getLineas().equals(aux);
                }
            }

            if (m.getMultSel() != null)
            {
                Boolean auxBool = ((Combo) e).getMultiple();
                ((Combo) e).setMultiple(m.getMultSel());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !(((Combo) e).getMultiple() == auxBool.booleanValue());
                }
            }

            if (m.getEditJS() != null)
            {
                aux = ((Combo) e).getJavaScript();
                ((Combo) e).setJavaScript(m.getEditJS());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((Combo) e).getJavaScript().equals(aux);
                }
            }
        }

        if (e.getTipo().matches("CheckBox|RadioBoton"))
        {
            if (m.getLadoetiq() != null)
            {
                if (e instanceof CheckBox)
                {
                    aux = ((CheckBox) e).getLado();
                    ((CheckBox) e).setLado(m.getLadoetiq());
                    if (!cambiosFlag)
                    {
                        cambiosFlag |= !((CheckBox) e).getLado().equals(aux);
                    }
                }
                else
                {
                    aux = ((RadioBoton) e).getLado();
                    ((RadioBoton) e).setLado(m.getLadoetiq());
                    if (!cambiosFlag)
                    {
                        cambiosFlag |= !((RadioBoton) e).getLado().equals(aux);
                    }
                }
            }

            if (m.getSeleccionado() != null)
            {
                if (e instanceof CheckBox)
                {
                    Boolean auxBool = ((CheckBox) e).estaSeleccionadoFilaActual();
                    ((CheckBox) e).setSeleccionado(m.getSeleccionado());
                    if (!cambiosFlag)
                    {
                        cambiosFlag |= !(((CheckBox) e).estaSeleccionadoFilaActual() == auxBool
                            .booleanValue());
                    }
                }
                else
                {
                    Boolean auxBool = ((RadioBoton) e).estaSeleccionadoFilaActual();
                    ((RadioBoton) e).setSeleccionado(m.getSeleccionado());
                    if (!cambiosFlag)
                    {
                        cambiosFlag |= !(((RadioBoton) e).estaSeleccionadoFilaActual() == auxBool
                            .booleanValue());
                    }
                }
            }

            if (m.getEspacios() != null)
            {
                if (e instanceof CheckBox)
                {
                    aux = String.valueOf(((CheckBox) e).getEspacios());
                    ((CheckBox) e).setEspacios(String.valueOf(m.getEspacios()));
                    if (!cambiosFlag)
                    {
                        cambiosFlag |= !String.valueOf(((CheckBox) e).getEspacios()).equals(aux);
                    }
                }
                else
                {
                    aux = String.valueOf(((RadioBoton) e).getEspacios());
                    ((RadioBoton) e).setEspacios(String.valueOf(m.getEspacios()));
                    if (!cambiosFlag)
                    {
                        cambiosFlag |= !String.valueOf(((RadioBoton) e).getEspacios()).equals(aux);
                    }
                }
            }

            if (m.getValorsel() != null)
            {
                if (e instanceof CheckBox)
                {
                    aux = ((CheckBox) e).getValueFilaActual();
                    ((CheckBox) e).setValor("val", m.getValorsel());
                    if (!cambiosFlag)
                    {
                        cambiosFlag |= !((CheckBox) e).getValueFilaActual().equals(aux);
                    }
                }
                else
                {
                    aux = ((RadioBoton) e).getValueFilaActual();
                    ((RadioBoton) e).setValor("val", m.getValorsel());
                    if (!cambiosFlag)
                    {
                        cambiosFlag |= !((RadioBoton) e).getValueFilaActual().equals(aux);
                    }
                }
            }

            if (m.getEditJS() != null)
            {
                if (e instanceof CheckBox)
                {
                    aux = ((CheckBox) e).getJavaScript();
                    ((CheckBox) e).setJavaScript(m.getEditJS());
                    if (!cambiosFlag)
                    {
                        cambiosFlag |= !((CheckBox) e).getJavaScript().equals(aux);
                    }
                }
                else
                {
                    aux = ((RadioBoton) e).getJavaScript();
                    ((RadioBoton) e).setJavaScript(m.getEditJS());
                    if (!cambiosFlag)
                    {
                        cambiosFlag |= !((RadioBoton) e).getJavaScript().equals(aux);
                    }
                }
            }
        }

        if ((m.getEditJS() != null) && (e instanceof Etiqueta))
        {
            aux = ((Etiqueta) e).getJavaScript();
            ((Etiqueta) e).setJavaScript(m.getEditJS());
            if (!cambiosFlag)
            {
                cambiosFlag |= !((Etiqueta) e).getJavaScript().equals(aux);
            }
        }

        if ((m.getOrigenes() != null)
                && e.getTipo().matches("Oculto|Datos|Password|CheckBox|RadioBoton|Combo|AreaTexto"))
        {
            aux = ((DatoHttp) e).getOrigen().toString();
            ((DatoHttp) e).setOrigen(new Origen(m.getOrigenes()));
            if (!cambiosFlag)
            {
                cambiosFlag |= !((DatoHttp) e).getOrigen().toString().equals(aux);
            }
        }

        if (e instanceof ListaValores)
        {
            if (m.getCampos() != null)
            {
                aux = ((ListaValores) e).getCampos();
                ((ListaValores) e).setCampos(m.getCampos());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getCampos().equals(aux);
                }
            }

            if (m.getOrigenes() != null)
            {
                aux = ((ListaValores) e).getOrgDB();
                ((ListaValores) e).setOrgDB(m.getOrigenes());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getOrgDB().equals(aux);
                }
            }

            if (m.getEvaluarqfun() != null)
            {
                aux = ((ListaValores) e).getQFun();
                ((ListaValores) e).setQFun(m.getEvaluarqfun());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getQFun().equals(aux);
                }
            }

            if (m.getQlv1() != null)
            {
                aux = ((ListaValores) e).getQLV1();
                ((ListaValores) e).setQLV1(m.getQlv1());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getQLV1().equals(aux);
                }
            }

            if (m.getSubsistema() != null)
            {
                aux = ((ListaValores) e).getSubLV();
                ((ListaValores) e).setSubLV(m.getSubsistema());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getSubLV().equals(aux);
                }
            }

            if (m.getTransaccion() != null)
            {
                aux = ((ListaValores) e).getTraLV();
                ((ListaValores) e).setTraLV(m.getTransaccion());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getTraLV().equals(aux);
                }
            }

            if (m.getNomventana() != null)
            {
                aux = ((ListaValores) e).getNombreVent();
                ((ListaValores) e).setNombreVent(m.getNomventana());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getNombreVent().equals(aux);
                }
            }

            if (m.getTipoventana() != null)
            {
                aux = ((ListaValores) e).getVentana();
                ((ListaValores) e).setVentana(m.getTipoventana());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getVentana().equals(aux);
                }
            }

            if (m.getJsalcerrar() != null)
            {
                Boolean auxBool = ((ListaValores) e).esEjecutable();
                ((ListaValores) e).setEjecutable(m.getJsalcerrar());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !(((ListaValores) e).esEjecutable() == auxBool.booleanValue());
                }
            }

            if (m.getParamimages() != null)
            {
                aux = ((ListaValores) e).getParamImages();
                ((ListaValores) e).setParamImages(m.getParamimages());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getParamImages().equals(aux);
                }
            }

            if (m.getTipodoc() != null)
            {
                aux = ((ListaValores) e).getTipoDoc();
                ((ListaValores) e).setTipoDoc(m.getTipodoc());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getTipoDoc().equals(aux);
                }
            }

            if (m.getTipoprs() != null)
            {
                aux = ((ListaValores) e).getTipoPrs();
                ((ListaValores) e).setTipoPrs(m.getTipoprs());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getTipoPrs().equals(aux);
                }
            }

            if (m.getBorrarcamposlv() != null)
            {
                Boolean auxBool = ((ListaValores) e).esBorrable();
                ((ListaValores) e).setBorrable(m.getBorrarcamposlv());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !(((ListaValores) e).esBorrable() == auxBool.booleanValue());
                }
            }

            if (m.getReflv() != null)
            {
                aux = ((ListaValores) e).getUrl();
                ((ListaValores) e).setUrl(m.getReflv());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaValores) e).getUrl().equals(aux);
                }
            }
        }

        if (e.getTipo().matches("ListaTabs"))
        {
            if (m.getTabs() != null)
            {
                aux = ((ListaTabs) e).getUrl();
                ((ListaTabs) e).setUrl(m.getTabs());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaTabs) e).getUrl().equals(aux);
                }
            }

            if (m.getTextosTabs() != null)
            {
                aux = ((ListaTabs) e).getTexto();
                ((ListaTabs) e).setTexto(m.getTextosTabs());
                elementos.setValueAt(m.getTextosTabs(), m.getElemento(), 2);
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaTabs) e).getTexto().equals(aux);
                }
            }

            if (m.getBajarTextos() != null)
            {
                aux = ((ListaTabs) e).getTarget();
                ((ListaTabs) e).setTarget(m.getBajarTextos());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaTabs) e).getTarget().equals(aux);
                }
            }

            if (m.getValidacion() != null)
            {
                aux = ((ListaTabs) e).getJavaScript();
                ((ListaTabs) e).setJavaScript(m.getValidacion());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaTabs) e).getJavaScript().equals(aux);
                }
            }

            if (m.getJuegoImgs() != null)
            {
                aux = ((ListaTabs) e).getTabImg();
                ((ListaTabs) e).setTabImg(m.getJuegoImgs());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaTabs) e).getTabImg().equals(aux);
                }
            }

            if (m.getAlignTexTabs() != null)
            {
                aux = ((ListaTabs) e).getPosicionTextos();
                ((ListaTabs) e).setPosicionTextos(m.getAlignTexTabs());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaTabs) e).getPosicionTextos().equals(aux);
                }
            }

            if (m.getUbicacionTabs() != null)
            {
                aux = ((ListaTabs) e).getOrientacion();
                ((ListaTabs) e).setOrientacion(m.getUbicacionTabs());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaTabs) e).getOrientacion().equals(aux);
                }
            }
        }

        if (e.getTipo().matches("ListaForms"))
        {
            if (m.getFormularios() != null)
            {
                aux = ((ListaForms) e).getUrl();
                ((ListaForms) e).setUrl(m.getFormularios());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaForms) e).getUrl().equals(aux);
                }
            }

            if (m.getTextosTabs() != null)
            {
                aux = ((ListaForms) e).getTexto();
                ((ListaForms) e).setTexto(m.getTextosTabs());
                elementos.setValueAt(m.getTextosTabs(), m.getElemento(), 2);
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaForms) e).getTexto().equals(aux);
                }
            }

            if (m.getBajarTextos() != null)
            {
                aux = ((ListaForms) e).getTarget();
                ((ListaForms) e).setTarget(m.getBajarTextos());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaForms) e).getTarget().equals(aux);
                }
            }

            if (m.getValidacion() != null)
            {
                aux = ((ListaForms) e).getJavaScript();
                ((ListaForms) e).setJavaScript(m.getValidacion());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaForms) e).getJavaScript().equals(aux);
                }
            }

            if (m.getJuegoImgs() != null)
            {
                aux = ((ListaForms) e).getTabImg();
                ((ListaForms) e).setTabImg(m.getJuegoImgs());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaForms) e).getTabImg().equals(aux);
                }
            }

            if (m.getAlignTexTabs() != null)
            {
                aux = ((ListaForms) e).getPosicionTextos();
                ((ListaForms) e).setPosicionTextos(m.getAlignTexTabs());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaForms) e).getPosicionTextos().equals(aux);
                }
            }

            if (m.getUbicacionTabs() != null)
            {
                aux = ((ListaForms) e).getOrientacion();
                ((ListaForms) e).setOrientacion(m.getUbicacionTabs());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaForms) e).getOrientacion().equals(aux);
                }
            }

            if (m.getConsultaF7() != null)
            {
                aux = ((ListaForms) e).getF7A();
                ((ListaForms) e).setF7A(m.getConsultaF7());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaForms) e).getF7A().equals(aux);
                }
            }

            if (m.getCamComunes() != null)
            {
                aux = ((ListaForms) e).getCampos();
                ((ListaForms) e).setCampos(m.getCamComunes());
                if (!cambiosFlag)
                {
                    cambiosFlag |= !((ListaForms) e).getCampos().equals(aux);
                }
            }
        }

        if ((((m.autoGenerarHtml() != null)) && m.autoGenerarHtml()) && ( m.getTabFila() != null))
        {
            Formulario.setTabFila(m.getTabFila());
            this.generarHtml();
        }

        this.ubicaFilaElem(m.getNumeroFilaParaEditar(), m.getElemento());
    }

    public void conectar(ConectorCliente c)
        throws RemoteException
    {
        this.cc = c;
    }

    public void lostOwnership(Clipboard clipboard, Transferable contents)
    {
    }

    /**
     * Clipboard content holding copies of a row and/or an element.
     */
    class DatosPortaPapeles implements Transferable
    {
        Fila f;
        Elemento e;

        public DatosPortaPapeles(Fila f, Elemento e)
        {
            this.setFila(f);
            this.setElemento(e);
        }

        public DatosPortaPapeles(Elemento e)
        {
            this.setElemento(e);
        }

        public DatosPortaPapeles(Fila f)
        {
            this.setFila(f);
        }

        public void setElemento(Elemento newE)
        {
            this.e = (Elemento) newE.clone();
        }

        public void setFila(Fila newF)
        {
            this.f = (Fila) newF.clone();
        }

        public DataFlavor[] getTransferDataFlavors()
        {
            return new DataFlavor[] { DATAFLAVOR_ELEMENTO, DATAFLAVOR_FILA };
        }

        public boolean isDataFlavorSupported(DataFlavor flavor)
        {
            return (flavor.equals(DATAFLAVOR_ELEMENTO) || flavor.equals(DATAFLAVOR_FILA));
        }

        public Object getTransferData(DataFlavor flavor)
            throws UnsupportedFlavorException, IOException
        {
            if (flavor.equals(DATAFLAVOR_ELEMENTO))
            {
                return e;
            }
            else if (flavor.equals(DATAFLAVOR_FILA))
            {
                return f;
            }

            throw new UnsupportedFlavorException(flavor);
        }
    }

  
    public List<String> getEstilos() throws RemoteException{
        return Arrays.asList(this.docEstilos.getEstilosX());
        
    }
    

}
