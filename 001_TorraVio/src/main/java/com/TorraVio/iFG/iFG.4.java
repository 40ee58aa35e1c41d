package com.TorraVio.iFG;

import com.TorraVio.PanelPrincipal.Configuracion;
import com.TorraVio.common.Debug;
import com.TorraVio.css.HojaEstilos;
import com.TorraVio.css.ParserCSS;
import com.TorraVio.iFG.conector.ConectorServidor;
import com.TorraVio.xml.Formas.DatoHttp;
import com.TorraVio.xml.Formas.Elemento;
import com.TorraVio.xml.Formas.FBloque;
import com.TorraVio.xml.Formas.Fila;
import com.TorraVio.xml.Formas.Formulario;
import com.TorraVio.xml.Parser.ExcepcionParser;
import com.TorraVio.xml.Parser.ParserBloques;
import com.TorraVio.xml.Parser.ParserFormulario;
import com.TorraVio.xml.camposConsultables.IslasCCHelper;
import java.awt.Color;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;
import java.util.prefs.Preferences;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;

public class iFG extends JFrame implements ActionListener, ConectorServidor, ClipboardOwner
{ 
    public static IslasCCHelper islasCC = new IslasCCHelper();
    private JMenu archivo = new JMenu("Archivo");
    private JMenu recientes = new JMenu("Recientes");
    private JMenuItem guardar = new JMenuItem("Guardar");
    private JMenuItem guardartodo = new JMenuItem("Guardar todo");
    private JPanel panelBotonesArchivos = new JPanel();
    private JScrollPane contenedorArchivos = new JScrollPane();
    private JScrollPane contenedorFilas = new JScrollPane();
    private JScrollPane contenedorElementos = new JScrollPane();
    private JTable filas;
    private JTable elementos;
    private Formulario doc;
    private Formulario subFormulario;
    private HojaEstilos docEstilos;
    private JFileChooser fc = new JFileChooser();
    private int filaActual;
    private int elementoActual;
    private String archivoActual = "";
    private String ruta = "";
    private String docFlag = "";
    private boolean abierto = false;
    private boolean cambiosFlag = false;
    private JSplitPane split = new JSplitPane();
    private BarraDeTareas barraTareas;
    private Preferences preferencias;
		
    private class ThreadScroll extends Thread
    {
        int elem=0;

        ThreadScroll()
        {
        }
        public void run()
        {
             try
             {
                sleep(140);
             }catch(Exception e){Debug.imprimirError(e);}
             elementos.revalidate();
             ajustarScroll( 1,filaActual );
             ajustarScroll( 2,elementoActual );
        }
    }
 
    private Vector<String> getListaDependencias( int queFila )
    {
        Vector<String> dependencias =new Vector<String>();
        String listaDep="";
        Elemento actual=(Elemento)doc.getElemento( filaActual, 0 );
        int bloqueActual=actual.getFilaMadre().getBloque();
        for(int a=0;a<doc.size(); a++)
          for( int b=0;  b<doc.getFila( a ).size(); b++ )
            {
                actual=doc.getElemento( a, b );
                if(actual.getFilaMadre().getBloque()>bloqueActual)
                    break;
                if(actual instanceof DatoHttp)
                  if(!actual.getOrigen().toString().equals( "" ))
                      if(validaOrigen(actual.getOrigen().toString()))
                      {
                          String[] auxOrigen=actual.getOrigen().toString().split( ":" );
                          if(!auxOrigen[1].equals("O"))
                              if(listaDep.indexOf( auxOrigen[0]+"-"+actual.getFilaMadre().getBloque() )<0)
                                  listaDep+="*"+auxOrigen[0]+"-"+actual.getFilaMadre().getBloque();
                      }
            }
           if(listaDep.length()>0)
           {
               listaDep=listaDep.substring( 1 );
               
               String[]temp=islasCC.convertirCodigo(listaDep.split( "\\*" ),true);
               boolean esIgual=false;
              for(String element:temp)
              {
                  esIgual=false;
                  for(int j=0; j<dependencias.size();j++)
                      if(dependencias.get(j).toString().equals(element)) 
                          {
                            esIgual=true;
                            break;
                          }
                        
                  if(!esIgual)
                     dependencias.addElement(element);
              }
            }
           return dependencias;
    }
         
    private boolean abrirFile()
    {
	if(!guardarAntes(false,false))
	{
	    publicar( " Guardando archivo . . .  Orden Cancelada");
	    return false;
	}

	if(fc.showOpenDialog( this ) == JFileChooser.APPROVE_OPTION )
	{
	    abrirFile( fc.getSelectedFile() );
	    return true;
	}
	else
	    publicar( " Abriendo archivo . . .  Orden Cancelada");
	return false;
    }

    /**Carga un subformulario desde la carpeta xml/sub de la configuracion*/
    private boolean abrirSubFormulario(String nombreForma)
    {
        try
        {
            subFormulario = ParserFormulario.parse( Configuracion.LeerDatos()[1] +File.separator +"xml"+File.separator+"sub"+File.separator+nombreForma+".xml" );
            if( subFormulario.getBaseFormas( 0 ) instanceof FBloque )
                subFormulario = ParserBloques.removerBloques( subFormulario );
           return true;
        }
        catch( ExcepcionParser e )
        {
            Debug.imprimirError(e);
            publicar( "  ARCHIVO DE SUBFORMULARIO: "+nombreForma+".xml NO SE PUDO ABRIR :   "+e.toString().substring(e.toString().indexOf(":")+1),false );
        }
        catch( Exception e )
        {
            Debug.imprimirError(e);
            publicar( "  ARCHIVO DE SUBFORMULARIO: "+nombreForma+" NO SE PUDO ABRIR :   "+e.toString(),false );
        }
        return false;
    }


    public void abrirFile(File file)
    {
        boolean flagOpen=true;
	archivoActual = file.getPath();
	ruta = file.getParent().toString() + File.separator;
	ponerTitulo( file.getName() );
        doc=new Formulario( );
        doc.setTipoMen( "" );
        try
        {
            docEstilos=ParserCSS.ParseArchivo( Configuracion.LeerDatos()[1] +File.separator +"estilos"+File.separator+doc.getHojaEstilos() );
        }catch(Exception ex){Debug.imprimirError(ex);}
        try
        {
            doc = ParserFormulario.parse( archivoActual );
            if( doc.getBaseFormas( 0 ) instanceof FBloque )
                doc = ParserBloques.removerBloques( doc );
        }
        catch( ExcepcionParser e )
        {
            Debug.imprimirError(e);
            publicar( "  ARCHIVO SELECCIONADO NO SE PUDO ABRIR :   "+e.toString().substring(e.toString().indexOf(":")+1),false );
            doc = new Formulario();
            Fila temp2 = new Fila();
            temp2.add( new Elemento() );
            doc.add( temp2 );
            doc.setTipoMen( "" );
            flagOpen=false;
        }
        catch( Exception e )
        {
            Debug.imprimirError(e);
            publicar( "  ARCHIVO SELECCIONADO NO SE PUDO ABRIR :   "+e.toString(),false );
            doc = new Formulario();
            Fila temp2 = new Fila();
            temp2.add( new Elemento() );
            doc.add( temp2 );
            doc.setTipoMen( "" );
            flagOpen=false;
        }
	filaActual = 0;
        elementoActual = 0;

	cargarFilas();
	cargarElementos( 0 );
	abierto = true;

	filas.setRowSelectionInterval( 0,0 );
	elementos.setRowSelectionInterval( 0,0 );

	contenedorFilas.getVerticalScrollBar().setValue( 0 );
	contenedorElementos.getVerticalScrollBar().setValue( 0 );
        if(flagOpen)
        {
            publicar( " - Archivo abierto",true);
            actualizarRecientes( file );
            for(int i=0;i<panelBotonesArchivos.getComponentCount();i++)
                if(((JButton)panelBotonesArchivos.getComponent( i )).getToolTipText().equals( archivoActual ))
                    panelBotonesArchivos.remove(i );

            crearBotonArchivo( file.getName(),false );
            if(!barraTareas.posAbsRel()==doc.getPosRelative() )
                barraTareas.cambiarEstadoPosRel();
        }
    }

    private void habilitaBotones()
    {
        for(int i=0;i<panelBotonesArchivos.getComponentCount();i++)
            if(panelBotonesArchivos.getComponent( i ).isEnabled()==false)
            {
                panelBotonesArchivos.getComponent( i ).setEnabled( true );
                if(cambiosFlag)
                    panelBotonesArchivos.getComponent( i ).setBackground(new java.awt.Color(153, 153, 255));
                else
                    panelBotonesArchivos.getComponent( i ).setBackground(new java.awt.Color(255, 255, 255));

            }
    }

    private void ponerTitulo(String archivoX)
    {
        if(archivoX.equals(""))
             setTitle(" iFG  internet Form Generator");
        else
        setTitle(" iFG  internet Form Generator - "+archivoX);
    }

    // La posicion de fila y elemento se guarda en el color de texto del boton activo
    private void grabarPosFilaElem(int fila,int elem)
    {
        for(int i=0;i<panelBotonesArchivos.getComponentCount();i++)
            if(((JButton)panelBotonesArchivos.getComponent( i )).isEnabled()==false)
            {
                ((JButton)panelBotonesArchivos.getComponent( i )).setForeground(new java.awt.Color(fila, elem, 0));
                fila=((JButton)panelBotonesArchivos.getComponent( i )).getForeground().getRed();
                elem=((JButton)panelBotonesArchivos.getComponent( i )).getForeground().getGreen();
            }
    }

    private void borrarBoton()
    {
        for(int i=0;i<panelBotonesArchivos.getComponentCount();i++)
            if(((JButton)panelBotonesArchivos.getComponent( i )).isEnabled()==false)
                panelBotonesArchivos.remove(i );
    }

    private boolean chequearAbiertos(String archivoX)
    {
           for(int i=0;i<panelBotonesArchivos.getComponentCount();i++)
            if(((JButton)panelBotonesArchivos.getComponent( i )).getToolTipText().equals(ruta+archivoX))
            {
                ((JButton)panelBotonesArchivos.getComponent( i )).doClick();
                return false;
            }
           return true;
    }

    private boolean chequeaNuevoNoGuardado()
    {
        if(cambiosFlag==true && archivoActual.equals(""))
        {
            int temp=1;
            int guardar=0;
            if(cambiosFlag)
                guardar = JOptionPane.showConfirmDialog( this, "\u00bf Guarda el archivo nuevo antes de continuar ?","Guardar",temp,JOptionPane.QUESTION_MESSAGE );
            if (guardar == JOptionPane.YES_OPTION )
                            guardarFile(true );
            else if(guardar == JOptionPane.NO_OPTION)
                return false;
                return true;
        }
        return false;
    }

    private void ubicaFilaElem(int fila,int elem)
    {
        // Ubica la fila y el elemento guardados en el boton
        filas.setRowSelectionInterval( fila,fila );
        ajustarScroll( 1,fila);
        cargarElementos( fila );
        elementos.setRowSelectionInterval( elem,elem );
        new ThreadScroll().start();
    }

    private void crearBotonArchivo(String archivoX,boolean borrarActual)
    {
        if(borrarActual)
            borrarBoton();
        if(chequearAbiertos(archivoX)){

            final JButton archivoB=new JButton(archivoX);
            final String archivoN=archivoX;
            final Formulario docX=doc;
            archivoB.addActionListener( new ActionListener(){
                public void actionPerformed( ActionEvent ae )
                {
                    if(!chequeaNuevoNoGuardado())
                    {
                        habilitaBotones();
                        archivoB.setEnabled( false );
                        doc=docX;
                        if(!barraTareas.posAbsRel()==doc.getPosRelative() )
                            barraTareas.cambiarEstadoPosRel();
                        cargarFilas();cargarElementos( 0 );
                        ponerTitulo(archivoN);
                        cambiosFlag=archivoB.getBackground().equals( new java.awt.Color(153, 153, 255) );
                        archivoB.setBackground(new java.awt.Color(204, 204, 204));
                        ubicaFilaElem( archivoB.getForeground().getRed(),archivoB.getForeground().getGreen() );
                        actualizarBarra();
                        archivoActual=archivoB.getToolTipText();
                        ruta=archivoActual.substring( 0,archivoActual.lastIndexOf( File.separator )+1);
                        fc.setSelectedFile( new File(archivoActual) );
                        contenedorArchivos.getHorizontalScrollBar().setValue( (archivoB.getX()>200) ? (archivoB.getX()-200) : 0 );
                        contenedorArchivos.getVerticalScrollBar().setValue( 9 );
                        docFlag=doc.toXml();
                        publicarLISTO();
                    }
                }
            });
            habilitaBotones();
            archivoB.setEnabled( false );
            archivoB.setBackground(new java.awt.Color(204, 204, 204));
            archivoB.setToolTipText(ruta+archivoX);
            panelBotonesArchivos.add( archivoB,0 );
            cambiosFlag=false;
            docFlag=doc.toXml();
            contenedorArchivos.getVerticalScrollBar().setValue( 9 );
            contenedorArchivos.getHorizontalScrollBar().setValue( 0 );
            panelBotonesArchivos.repaint();
            setVisible( true );
            contenedorArchivos.getVerticalScrollBar().setValue( 9 );
        }
    }

    private void cerrarBoton()
    {
        if(cambiosFlag)
            if(!guardarAntes(false,chequeaNuevoNoGuardado()))
            {
                publicar( " Cerrando bot\u00f3n . . .  Orden Cancelada");
                return;
            }

        borrarBoton();
        if(panelBotonesArchivos.getComponentCount()>0)
            ((JButton)panelBotonesArchivos.getComponent( 0 )).doClick();
        else
            nuevoFormulario();

        panelBotonesArchivos.repaint();
	publicarLISTO();
    }
   
    private boolean cerrarBotones(boolean X)
    {
        chequeaNuevoNoGuardado();
        while(panelBotonesArchivos.getComponentCount()>0)
        {
            ((JButton)panelBotonesArchivos.getComponent( 0 )).doClick();
            if(cambiosFlag)
                guardarFile(true );
        borrarBoton();
        }
        if(X)
            nuevoFormulario();
        return X;
    }

    private void guardartodo()
    {
        chequeaNuevoNoGuardado();
        int posBoton=-1;
        for(int i=0;i<panelBotonesArchivos.getComponentCount();i++)
            if(((JButton)panelBotonesArchivos.getComponent( i )).isEnabled()==false)
                posBoton=i;

        for(int i=0;i<panelBotonesArchivos.getComponentCount();i++)
        {
            ((JButton)panelBotonesArchivos.getComponent( i )).doClick();
            if(cambiosFlag)
                guardarFile( false );
        }
        if(posBoton>=0)
            ((JButton)panelBotonesArchivos.getComponent( posBoton )).doClick();

    }

    private void nuevoFormulario()
    {
	filaActual = 0;
        elementoActual = 0;
	archivoActual = "";
	ponerTitulo("");
        doc=new Formulario( );
        
        try
        {
            docEstilos=ParserCSS.ParseArchivo( Configuracion.LeerDatos()[1] +File.separator +"estilos"+File.separator+doc.getHojaEstilos() );
        }catch(Exception e){Debug.imprimirError(e);}

	Fila temp2 = new Fila();
	temp2.add( new Elemento() );
	doc.add( temp2 );

	cargarFilas();
	cargarElementos( 0 );

	filas.setRowSelectionInterval( 0,0 );
	elementos.setRowSelectionInterval( 0,0 );

	contenedorFilas.getVerticalScrollBar().setValue(0);
	contenedorElementos.getVerticalScrollBar().setValue(0);
        doc.setTipoMen( "" );
        if(!barraTareas.posAbsRel())
        {
            barraTareas.cambiarEstadoPosRel(  );
            doc.setPosRelative( true );
        }
        cambiosFlag=false;
    }
    
    private void actualizarRecientes( File file )
    {
	String rec = preferencias.get("recientes","");
	String calledFile = "";
	int len =0;


        if( file != null )
        {
            calledFile = file.getAbsolutePath() + ";";

	    while( rec.indexOf( calledFile )>=0 )
            {
		len = calledFile.length();
		rec = rec.substring(0,rec.indexOf( calledFile ) )+rec.substring( rec.indexOf( calledFile ) + len );
	    }
  
            rec = calledFile + rec;
	    preferencias.put( "recientes",rec );
	}

	String [] reca = rec.split( ";" );
	recientes.removeAll();
	rec = "" ;
	for(int a=0;a < reca.length && a < 7;a++)
        {
	    final String nombre=reca[a];
            JMenuItem archivo = new JMenuItem( a+1+": "+nombre );
	    archivo.addActionListener(new ActionListener(){
                public void actionPerformed( ActionEvent ae )
                {
		    if(guardarAntes(false,false))
                    {
                        abrirFile( new File(nombre) );
                        fc.setSelectedFile( new File(nombre) );
                    }
                    else
                        publicar( " Orden Cancelada");
                }
            });
            recientes.add( archivo );
	    rec += nombre+";";
	}
	preferencias.put( "recientes",rec );
    }

}
