package com.TorraVio.iFG;

import com.TorraVio.PanelPrincipal.Configuracion;
import com.TorraVio.common.Debug;
import com.TorraVio.iFG.conector.ConectorServidor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

public class iFG extends JFrame implements ActionListener, ConectorServidor, ClipboardOwner
{
    private JMenuBar barraDeMenu = new JMenuBar();
    private JMenu archivo = new JMenu("Archivo");
    private JMenu recientes = new JMenu("Recientes");
    private JMenu editar = new JMenu("Editar");
    private JMenu validar = new JMenu("Validar");
    private JMenu campoNombres = new JMenu("Nombres");
    private JMenu campoEstilos = new JMenu("Estilos");
    private JMenu campoRadioBoton = new JMenu("RadioBoton");
    private JMenu herramientas = new JMenu("Herramientas");
    private JMenu buscarNombresX = new JMenu("Buscar / Reemplazar  Nombres   ( F_ )");
    private JMenu buscarEstilosX = new JMenu("Buscar / Reemplazar  Estilos   ( Ctrl + F_ )");
    private JMenu buscarEtiquetaX = new JMenu("Buscar / Reemplazar  Etiquetas   ( Alt  +  F_ )");
    private JMenu buscarOrg = new JMenu("Buscar / Reemplazar  Origen DB  ( Shift + F_ )");
    private JMenu opciones = new JMenu("Opciones");
    private JMenu juegos = new JMenu("Estilos e Imágenes");
    private JMenu islas = new JMenu("Campos Consultables");
    private JMenu ayuda = new JMenu("Ayuda");
    private JMenu version = new JMenu("   Versión: 3.1416+g ( PI plus gráfica )");
    private JMenuItem nuevo = new JMenuItem("Nuevo");
    private JMenuItem wizard = new JMenuItem("Wizard");
    private JMenuItem abrir = new JMenuItem("Abrir");
    private JMenuItem cerrar = new JMenuItem("Cerrar");
    private JMenuItem cerrartodo = new JMenuItem("Cerrar todo");
    private JMenuItem guardar = new JMenuItem("Guardar");
    private JMenuItem guardarcomo = new JMenuItem("Guardar como ...");
    private JMenuItem guardartodo = new JMenuItem("Guardar todo");
    private JMenuItem generar = new JMenuItem("Generar HTML ...");
    private JMenuItem salir = new JMenuItem("Salir");
    private JMenuItem editarFormato = new JMenuItem("Formulario");
    private JMenuItem editarCalculos = new JMenuItem("Cálculos");
    private JMenuItem editarFila = new JMenuItem("Fila");
    private JMenuItem editarElemento = new JMenuItem("Elemento");
    private JMenuItem editarIndex = new JMenuItem("Lista de Navegación");
    private JMenuItem editarRequerido = new JMenuItem("Lista de Requeridos");
    private JMenuItem editarIdentificador = new JMenuItem("Lista de Identificadores");
    private JMenuItem valFormulas = new JMenuItem("Fórmulas");
    private JMenuItem valSinNombre = new JMenuItem("Sin nombre");
    private JMenuItem valRepetidos = new JMenuItem("Repetidos");
    private JMenuItem valNoValidos = new JMenuItem("No válidos");
    private JMenuItem valSinEstilo = new JMenuItem("Campos sin estilo");
    private JMenuItem valNoCreados = new JMenuItem("No creados");
    private JMenuItem valNoAplica = new JMenuItem("No aplica");

    private JMenuItem todos = new JMenuItem("TODOS");
    private JMenuItem valRBGrupos = new JMenuItem("Grupos");
    private JMenuItem valRBRepetidos = new JMenuItem("Repetidos");
    private JMenuItem valRBSeleccionados = new JMenuItem("Seleccionados");
    private JMenuItem valOrigenDB = new JMenuItem("Origen DB");

    private JMenuItem secuencia = new JMenuItem("Copiar y Pegar Fila en secuencia");
    private JMenuItem buscarNombreX = new JMenuItem("Buscar Elemento por Nombre");
    private JMenuItem buscarTipoX = new JMenuItem("Buscar Elementos por Tipo");
    private JMenuItem buscarNombX = new JMenuItem("Buscar / Reemplazar");
    private JMenuItem siguienteNombX = new JMenuItem("Siguiente");
    private JMenuItem anteriorNombX = new JMenuItem("Anterior");
    private JMenuItem buscarEstX = new JMenuItem("Buscar / Reemplazar");
    private JMenuItem siguienteEstX = new JMenuItem("Siguiente");
    private JMenuItem anteriorEstX = new JMenuItem("Anterior");
    private JMenuItem buscarEtiqX = new JMenuItem("Buscar / Reemplazar");
    private JMenuItem siguienteEtiqX = new JMenuItem("Siguiente");
    private JMenuItem anteriorEtiqX = new JMenuItem("Anterior");
    private JMenuItem buscarOrigenDB = new JMenuItem("Buscar / Reemplazar");
    private JMenuItem siguienteOrg = new JMenuItem("Siguiente");
    private JMenuItem anteriorOrg = new JMenuItem("Anterior");
    private JMenuItem ajustarX = new JMenuItem("Ajustar columna  X");



    private void jbInit ( ) throws Exception {
        this.setLocation(25, 100);
        this.setSize(940, 450);
        ponerTitulo("");
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                salir(false);
            }
        });

        SwingUtilities.updateComponentTreeUI(this);
        this.setJMenuBar(barraDeMenu);

        nuevo.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK, true));
        abrir.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK, false));
        guardar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, true));
        generar.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, ActionEvent.CTRL_MASK, true));
        salir.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.ALT_MASK, true));

        editarFormato.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, ActionEvent.ALT_MASK, true));
        editarCalculos.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.ALT_MASK, true));
        editarIndex.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.ALT_MASK, false));
        editarRequerido.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.ALT_MASK, false));
        editarIdentificador.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.ALT_MASK, false));
        editarElemento.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.ALT_MASK, true));
        editarFila.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.ALT_MASK, true));
        todos.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.ALT_MASK, false));
        secuencia.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, ActionEvent.CTRL_MASK, false));
        buscarNombreX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false));
        buscarTipoX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, false));
        fijarValor.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false));
        agregarValor.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, ActionEvent.ALT_MASK, false));
        buscarNombX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0, false));
        anteriorNombX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, false));
        siguienteNombX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0, false));
        buscarEstX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, ActionEvent.CTRL_MASK, false));
        anteriorEstX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, ActionEvent.CTRL_MASK, false));
        siguienteEstX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, ActionEvent.CTRL_MASK, false));
        buscarEtiqX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, ActionEvent.ALT_MASK, false));
        anteriorEtiqX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, ActionEvent.ALT_MASK, false));
        siguienteEtiqX.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, ActionEvent.ALT_MASK, false));
        buscarOrigenDB.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, ActionEvent.SHIFT_MASK, false));
        anteriorOrg.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F8, ActionEvent.SHIFT_MASK, false));
        siguienteOrg.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F9, ActionEvent.SHIFT_MASK, false));

        barraDeMenu.add(archivo);
        archivo.add(nuevo);
        archivo.add(wizard);
        archivo.add(abrir);
        archivo.add(recientes);
        archivo.addSeparator();
        archivo.add(cerrar);
        archivo.add(cerrartodo);
        archivo.addSeparator();
        archivo.add(guardar);
        archivo.add(guardartodo);
        archivo.add(guardarcomo);
        archivo.addSeparator();
        archivo.add(generar);
        archivo.addSeparator();
        archivo.add(salir);

        barraDeMenu.add(editar);
        editar.add(editarCalculos);
        editar.add(editarElemento);
        editar.add(editarFila);
        editar.add(editarFormato);
        editar.add(editarIndex);
        editar.add(editarRequerido);
        editar.add(editarIdentificador);

        barraDeMenu.add(validar);
        validar.add(valFormulas);
        validar.add(campoNombres);
        campoNombres.add(valSinNombre);
        campoNombres.add(valRepetidos);
        campoNombres.add(valNoValidos);
        validar.add(campoRadioBoton);
        campoRadioBoton.add(valRBGrupos);
        campoRadioBoton.add(valRBRepetidos);
        campoRadioBoton.add(valRBSeleccionados);
        validar.add(campoEstilos);
        campoEstilos.add(valSinEstilo);
        campoEstilos.add(valNoCreados);
        campoEstilos.add(valNoAplica);
        validar.add(valOrigenDB);
        validar.addSeparator();
        validar.add(todos);
        barraDeMenu.add(herramientas);
        herramientas.add(secuencia);
        herramientas.addSeparator();
        herramientas.add(buscarNombreX);
        herramientas.add(buscarTipoX);
        herramientas.addSeparator();
        herramientas.add(buscarNombresX);
        buscarNombresX.add(buscarNombX);
        buscarNombresX.addSeparator();
        buscarNombresX.add(anteriorNombX);
        buscarNombresX.add(siguienteNombX);
        herramientas.add(buscarEstilosX);
        buscarEstilosX.add(buscarEstX);
        buscarEstilosX.addSeparator();
        buscarEstilosX.add(anteriorEstX);
        buscarEstilosX.add(siguienteEstX);
        herramientas.add(buscarEtiquetaX);
        buscarEtiquetaX.add(buscarEtiqX);
        buscarEtiquetaX.addSeparator();
        buscarEtiquetaX.add(anteriorEtiqX);
        buscarEtiquetaX.add(siguienteEtiqX);
        herramientas.add(buscarOrg);
        buscarOrg.add(buscarOrigenDB);
        buscarOrg.addSeparator();
        buscarOrg.add(anteriorOrg);
        buscarOrg.add(siguienteOrg);
        herramientas.addSeparator();
        herramientas.add(fijarValor);
        herramientas.add(agregarValor);
        herramientas.add(ajustarX);
        herramientas.addSeparator();
        herramientas.add(limpiarEstilo);

        barraDeMenu.add(opciones);
        opciones.add(juegos);
        juegos.add(juegoBlue);
        juegos.add(juegoGray);
        juegos.add(juegoGreen);
        juegos.add(juegoRed);
        opciones.add(islas);
        islas.add(islaTorraVio);
        islas.add(islaFitCoop);
        islas.add(islaFitDos);
        islas.add(islaSimic);
        islas.add(islaOtro);
        barraDeMenu.add(ayuda);
        ayuda.add(help);
        ayuda.add(acercade);

        barraDeMenu.add(version);

        nuevo.addActionListener(this);
        wizard.addActionListener(this);
        abrir.addActionListener(this);
        cerrar.addActionListener(this);
        cerrartodo.addActionListener(this);
        guardar.addActionListener(this);
        guardartodo.addActionListener(this);
        guardarcomo.addActionListener(this);
        generar.addActionListener(this);

        nuevo.setActionCommand("nuevo");
        wizard.setActionCommand("wiz");
        abrir.setActionCommand("abrir");
        cerrar.setActionCommand("cerrar");
        cerrartodo.setActionCommand("cerrartodo");
        guardar.setActionCommand("guardar");
        guardartodo.setActionCommand("guardartodo");
        guardarcomo.setActionCommand("guardarComo");
        generar.setActionCommand("generar");

        salir.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    salir(true);
                }
        });

        editarFormato.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    editarFormulario();
                }
        });

        editarCalculos.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    editarCalculos();
                }
        });

        editarElemento.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    editarElemento();
                }
        });

        editarFila.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    editarFila();
                }
        });

        editarIndex.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    editarIndexaciones();
                }
        });

        editarRequerido.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    editarRequeridos();
                }
        });

        editarIdentificador.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    editarIdentificadores();
                }
        });

        secuencia.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    filaSecuencia();
                }
        });

        buscarNombreX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    buscarNombre();
                }
        });

        buscarTipoX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    buscarPorTipo(true);
                }
        });

        buscarOrigenDB.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    numOrgBusq = 0;
                    buscarOrigenDB(true);
                }
        });

        anteriorOrg.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (numOrgBusq > 1)
                        numOrgBusq--;

                    buscarOrigenDB(false);
                }
        });

        siguienteOrg.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    numOrgBusq++;
                    buscarOrigenDB(false);
                }
        });

        buscarNombX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    numNomBusq = 0;
                    buscarNombres(true);
                }
        });

        anteriorNombX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (numNomBusq > 1)
                        numNomBusq--;

                    buscarNombres(false);
                }
        });

        siguienteNombX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    numNomBusq++;
                    buscarNombres(false);
                }
        });

        buscarEstX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    numEstBusq = 0;
                    buscarEstilos(true);
                }
        });

        anteriorEstX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (numEstBusq > 1)
                        numEstBusq--;

                    buscarEstilos(false);
                }
        });

        siguienteEstX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    numEstBusq++;
                    buscarEstilos(false);
                }
        });

        buscarEtiqX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    numEtiBusq = 0;
                    buscarEtiqueta(true);
                }
        });

        anteriorEtiqX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (numEtiBusq > 1)
                        numEtiBusq--;

                    buscarEtiqueta(false);
                }
        });

        siguienteEtiqX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    numEtiBusq++;
                    buscarEtiqueta(false);
                }
        });

        fijarValor.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    agregarValor(false);
                }
        });

        agregarValor.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    agregarValor(true);
                }
        });

        ajustarX.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    ajustarX();
                }
        });

        limpiarEstilo.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    limpiarEstilo();
                }
        });

        juegoBlue.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (abierto)
                        if (cambiarHojaEstilos("Blue"))
                            if (cambiarImagenes("Blue"))
                                {
                                habilitaMenuTab();
                                juegoBlue.setEnabled(false);
                                }
                }
        });

        juegoGray.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (abierto)
                        if (cambiarHojaEstilos("Gray"))
                            if (cambiarImagenes("Gray"))
                                {
                                habilitaMenuTab();
                                juegoGray.setEnabled(false);
                                }
                }
        });

        juegoRed.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (abierto)
                        if (cambiarHojaEstilos("Red"))
                            if (cambiarImagenes("Red"))
                                {
                                habilitaMenuTab();
                                juegoRed.setEnabled(false);
                                }
                }
        });

        juegoGreen.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (abierto)
                        if (cambiarHojaEstilos("Green"))
                            if (cambiarImagenes("Green"))
                                {
                                habilitaMenuTab();
                                juegoGreen.setEnabled(false);
                                }
                }
        });

        islaTorraVio.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (abierto)
                        if (cambiarIslasCC("TORRAVIO"))
                            {
                            habilitaMenuIslas();
                            islaTorraVio.setEnabled(false);
                            }
                }
        });

        islaFitCoop.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (abierto)
                        if (cambiarIslasCC("FITCOOP"))
                            {
                            habilitaMenuIslas();
                            islaFitCoop.setEnabled(false);
                            }
                }
        });

        islaFitDos.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (abierto)
                        if (cambiarIslasCC("FITDOS"))
                            {
                            habilitaMenuIslas();
                            islaFitDos.setEnabled(false);
                            }
                }
        });

        islaSimic.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (abierto)
                        if (cambiarIslasCC("SIMIC"))
                            {
                            habilitaMenuIslas();
                            islaSimic.setEnabled(false);
                            }
                }
        });

        islaOtro.addActionListener(new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    if (abierto)
                        if (cambiarIslasCC("OTRO"))
                            {
                            habilitaMenuIslas();
                            islaOtro.setEnabled(false);
                            }
                }
        });

        valFormulas.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando Fórmulas en Formulario . . .");

                    if (valFormulas(true))
                        publicar(" - Formulario ha sido validado para Fórmulas", true, true);
                    else
                        publicar(" - Formulario NO validado para Fórmulas", false);
                }
        });

        valSinNombre.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando Campos sin Nombre en Formulario . . .");

                    if (valSinNombre(true))
                        publicar(" - Formulario ha sido validado para Campos sin Nombre", true);
                    else
                        publicar(" - Formulario NO validado para Campos sin Nombre", false);
                }
        });

        valRepetidos.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando Nombres Repetidos en Formulario . . .");

                    if (valRepetidos(true))
                        publicar(" - Formulario ha sido validado para Nombres Repetidos", true);
                    else
                        publicar(" - Formulario NO validado para Nombres Repetidos", false);
                }
        });

        valNoValidos.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando Nombres No válidos en Formulario . . .");

                    if (valNoValidos(true))
                        publicar(" - Formulario ha sido validado para Nombres No Válidos", true);
                    else
                        publicar(" - Formulario NO validado para Nombres No Válidos", false);
                }
        });

        valRBGrupos.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando Grupos de RadioBoton en Formulario . . .");

                    if (valRBGrupos(true))
                        publicar(" - Formulario ha sido validado para Grupos de RadioBoton", true);
                    else
                        publicar(" - Formulario NO validado para Grupos de RadioBoton", false);
                }
        });

        valRBRepetidos.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando Nombres de RadioBoton Repetidos en Formulario . . .");

                    if (valRBRepetidos(true))
                        publicar(" - Formulario ha sido validado para Nombres de RadioBoton Repetidos", true);
                    else
                        publicar(" - Formulario NO validado para Nombres de RadioBoton Repetidos", false);
                }
        });

        valRBSeleccionados.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando RadioBotones Seleccionados en Formulario . . .");

                    if (valRBSeleccionados(true))
                        publicar(" - Formulario ha sido validado para RadioBotones Seleccionados", true);
                    else
                        publicar(" - Formulario NO validado para RadioBotones Seleccionados", false);
                }
        });

        valSinEstilo.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando Sin Estilo en Formulario . . .");
                    valSinEstilo(true);
                    publicar(" - Formulario ha sido validado para Campos sin Estilo", true);
                }
        });

        valNoCreados.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando No Creados en Formulario . . .");

                    if (valNoCreados(true))
                        publicar(" - Formulario ha sido validado para Estilos No Creados", true);
                    else
                        publicar(" - Formulario NO validado para Estilos No Creados", false);
                }
        });

        valNoAplica.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando No Aplica en Formulario . . .");

                    if (valNoAplica(true))
                        publicar(" - Formulario ha sido validado para Estilo No Aplica", true);
                    else
                        publicar(" - Formulario NO validado para Estilo No Aplica", false);
                }
        });

        valOrigenDB.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando Origen DB en Formulario . . .");

                    if (valOrigenDB(true))
                        publicar(" - Formulario ha sido validado para Origen DB", true);
                    else
                        publicar(" - Formulario NO validado para Origen DB", false);
                }
        });

        todos.addActionListener( new ActionListener ( )
            {
                public void actionPerformed(ActionEvent ae)
                {
                    publicar(" Validando Formulario . . .");
                    String noValido = todos();

                    if (noValido.equals(""))
                        publicar(" - Formulario ha sido validado para todas las pruebas", true);
                    else
                        publicar(" - Formulario NO validado para " + noValido, false);
                }
        });
        // Cargar texto de ayuda
        String helpHS = Configuracion.LeerDatos()[1] + File.separator + "ayuda"  + File.separator + "AyudaGenerador.hs";
        try {
            URL hsURL = new File(helpHS).toURI().toURL();
            HelpBroker hb = new HelpSet(null,hsURL).createHelpBroker();
            help.addActionListener(new CSH.DisplayHelpFromSource(hb));
        }catch (Exception e){
            Debug.imprimirError(e);
            ayuda.setEnabled(false);
        }
        acercade.setActionCommand("acercade");
        acercade.addActionListener(this);

        actualizarRecientes(null);

        aumentarFila.addActionListener(this);
        borrarFila.addActionListener(this);
        subirFila.addActionListener(this);
        bajarFila.addActionListener(this);

        aumentarFila.setActionCommand("aumentarFila");
        borrarFila.setActionCommand("borrarFila");
        subirFila.setActionCommand("SubirFila");
        bajarFila.setActionCommand("bajarFila");

        aumentarFila.setToolTipText("Agregar Fila");
        borrarFila.setToolTipText("Eliminar Fila");
        subirFila.setToolTipText("Subir Fila");
        bajarFila.setToolTipText("Bajar Fila");

        aumentarElemento.addActionListener(this);
        borrarElemento.addActionListener(this);
        subirElemento.addActionListener(this);
        bajarElemento.addActionListener(this);

        aumentarElemento.setActionCommand("aumentarElemento");
        borrarElemento.setActionCommand("borrarElemento");
        subirElemento.setActionCommand("subirElemento");
        bajarElemento.setActionCommand("bajarElemento");

        aumentarElemento.setToolTipText("Agregar Elemento");
        borrarElemento.setToolTipText("Eliminar Elemento");
        subirElemento.setToolTipText("Subir Elemento");
        bajarElemento.setToolTipText("Bajar Elemento");

        barraTareas = new BarraDeTareas(this);
        labelElementos.setHorizontalAlignment(SwingConstants.RIGHT);
        labelLogo = new JLabel(new ImageIcon(Configuracion.LeerDatos()[1] + "/imagenes/logo.png"), SwingConstants.CENTER);

        barraEstado.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

        barraEstado.setForeground(new Color (50,70,120));
        barraEstados.setForeground(new Color (50,70,120));
        barraEstados.setBackground(new Color (235,235,235));
        barraEstados.setEditable(false);

        split.setDividerSize(3);
        split.setDividerLocation(180);
        split.setBorder(BorderFactory.createEmptyBorder(7 ,7 ,2 ,7));
        labelFilas.setBorder(BorderFactory.createEmptyBorder(5 ,10 ,0 ,10));
        labelElementos.setBorder(BorderFactory.createEmptyBorder(5 ,10 ,0 ,10));

        getContentPane().setLayout(new BorderLayout());
        panelCentral.setLayout(new BorderLayout());
        panelTitulos.setLayout(new BorderLayout());
        panelEstatus.setLayout(new BorderLayout());
        panelBotonesFila.setLayout(new FlowLayout());
        panelBotonesElemento.setLayout(new FlowLayout());
        panelBarraEstado.setLayout(new BorderLayout());

        panelBarraEstado.add(barraEstado, BorderLayout.NORTH);
        contenedorBarraEstado.getViewport().add(barraEstados);

        panelBarraEstado.add(contenedorBarraEstado, BorderLayout.CENTER);
        contenedorBarraEstado.setAutoscrolls(true);
        contenedorBarraEstado.setPreferredSize(new Dimension(500, 70));

        getContentPane().add(barraTareas, BorderLayout.NORTH);
        getContentPane().add(panelEstatus, BorderLayout.SOUTH);
        getContentPane().add(panelCentral, BorderLayout.CENTER);

        panelEstatus.add(panelBarraEstado, BorderLayout.SOUTH);
        panelEstatus.add(panelBotonesFila, BorderLayout.WEST);
        panelEstatus.add(contenedorArchivos, BorderLayout.CENTER);
        panelEstatus.add(panelBotonesElemento, BorderLayout.EAST);

        panelBotonesFila.add(bajarFila);
        panelBotonesFila.add(subirFila);
        panelBotonesFila.add(borrarFila);
        panelBotonesFila.add(aumentarFila);

        panelBotonesElemento.add(bajarElemento);
        panelBotonesElemento.add(subirElemento);
        panelBotonesElemento.add(borrarElemento);

        contenedorArchivos.getViewport().add(panelBotonesArchivos);
        contenedorArchivos.setAutoscrolls(true);
        contenedorArchivos.getVerticalScrollBar().setEnabled(false);
        contenedorArchivos.setPreferredSize(new Dimension(500, 30));

        panelBotonesElemento.add(aumentarElemento);

        panelCentral.add(split, BorderLayout.CENTER);
        panelCentral.add(panelTitulos, BorderLayout.NORTH);
        panelTitulos.add(labelFilas, BorderLayout.WEST);
        panelTitulos.add(labelElementos, BorderLayout.EAST);
        split.add(contenedorFilas, JSplitPane.LEFT);
        split.add(contenedorElementos, JSplitPane.RIGHT);


        contenedorFilas.getViewport().add( labelLogo, null );

        SwingUtilities.updateComponentTreeUI(this);

        this.setVisible(true);
        this.actualizarBarra();

        fc.setFileFilter(new Filtro("xml", "iFG - Archivos XML"));
        fc.setCurrentDirectory(new File(Configuracion.LeerDatos()[1] + File.separator + "xml" + File.separator));
        publicar(" Abra un archivo o cree uno nuevo para empezar . . .");
    }

}
