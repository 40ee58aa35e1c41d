package com.TorraVio.iFG;

import com.TorraVio.PanelPrincipal.Configuracion;
import com.TorraVio.common.Debug;
import com.TorraVio.common.Servicios;
import com.TorraVio.iFG.conector.ConectorCliente;
import com.TorraVio.iFG.conector.ConectorServidor;
import com.TorraVio.xml.Formas.Calculos;
import com.TorraVio.xml.Formas.Datos;
import com.TorraVio.xml.Formas.Elemento;
import com.TorraVio.xml.Formas.Fila;
import com.TorraVio.xml.Formas.Formulario;
import com.TorraVio.xml.Formas.Origen;
import com.TorraVio.xml.Parser.ParserBloques;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.rmi.ConnectException;
import java.rmi.RemoteException;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;

public class iFG extends JFrame implements ActionListener, ConectorServidor, ClipboardOwner {

	
	private JMenuItem guardar = new JMenuItem("Guardar");
	private JMenuItem salir = new JMenuItem("Salir");
	private JMenuItem editarCalculos = new JMenuItem("Cálculos");
	private JMenuItem buscarOrigenDB = new JMenuItem("Buscar / Reemplazar");
	private JMenuItem agregarValor = new JMenuItem("Agregar valor a columna:  X / Y / W / H");
	private JMenuItem ajustarX = new JMenuItem("Ajustar columna  X");
	private JMenuItem limpiarEstilo = new JMenuItem("Limpiar Estilo y Valores de campos ocultos");
	
	private JPanel panelBotonesArchivos = new JPanel();
	
	private JTable filas;
	private JTable elementos;
	
	private Formulario doc;
	private Formulario subFormulario;
	private int filaActual;
	private int sameNameCount;
	private int numOrgBusq = -1;
	private String origenBusq = "";
	private String archivoActual = "";
	private String nombreUnico;
	private boolean abierto = false;
	private boolean cambiosFlag = false;
	private BarraDeTareas barraTareas;
	private ConectorCliente cc;

	private boolean buscarOrigenDB(boolean cambiar){
		String codigoX=null, cambio="";
		// a new search starts only when no previous search is pending
		if (numOrgBusq<1) {
			publicar(" Buscando Código de Origen DB . . .");
			codigoX=JOptionPane.showInputDialog(this,"¿ Código de Origen DB a buscar ?",
					(getValor(4).indexOf(":")>0 ? getValor(4).split(":")[0] : ""));
			if (codigoX!=null && !codigoX.equals("")) {
				numOrgBusq=1;
				if (cambiar) cambio=JOptionPane.showInputDialog(this,"Reemplazar contenido del nombre con:",
						"Reemplazo de contenido en Nombre", JOptionPane.QUESTION_MESSAGE);
				if (cambio==null||cambio.equals("")) cambiar = false;
			}
		} else codigoX=origenBusq;
		
	    int contBusq=1;
		if (codigoX!=null && !codigoX.equals("")){
			String codigoY;
			origenBusq=codigoX;
			for (int a=0;a<doc.size();a++){
				for (int b=0;b<doc.getFila(a).size();b++){
					Elemento actual2=doc.getElemento(a,b);
					if (actual2.getOrigen().toString().indexOf(codigoX)>=0) {
						if (contBusq==numOrgBusq) {
						    codigoY=actual2.getOrigen().toString();
						    publicar("  P O S I C I O N ( "+numOrgBusq+" )   =   F I L A :  "+(a+1)+"    E L E M E N T O :  "+(b+1)+"    O R I G E N   D B :   "+"\""+codigoY+"\"",true);
						    ubicaFilaElem(a,b);
						    if (!cambiar) return true;
						    int opcion=JOptionPane.showConfirmDialog(this, "¿ Cambia este Código ?\n", "Reemplazar", JOptionPane.YES_NO_OPTION);
							if (opcion==-1) return false;
							else if (opcion==JOptionPane.YES_OPTION) {
								if (codigoY.length()==cambio.length())
									actual2.setOrigen(new Origen(cambio));
								else if (codigoY.indexOf(origenBusq)==0)
									actual2.setOrigen(new Origen(cambio+codigoY.substring(codigoY.indexOf(origenBusq)+origenBusq.length())));
								else 
									actual2.setOrigen(new Origen(codigoY.substring(0,codigoY.indexOf(origenBusq))+cambio+codigoY.substring(codigoY.indexOf(origenBusq)+origenBusq.length())));
								cargarElementos(a);
								actualizarElemento();
								elementos.setRowSelectionInterval(b, b);
								cambiosFlag=true;
						    }
						    contBusq++;
						    numOrgBusq++;
						} else contBusq++;
					}
				}
			}
			if (numOrgBusq>1) {
				numOrgBusq=contBusq;
			    publicar("  ( "+numOrgBusq+" )   E L E M E N T O   C O N   O R I G E N   D B:   "+"\""+origenBusq+"\""+"   ¡ N O   S E   E N C U E N T R A   M A S !   en este Formulario",true);
			}else{
				numOrgBusq=0;
				publicar("   E L E M E N T O   C O N   O R I G E N   D B:   "+"\""+origenBusq+"\""+"   ¡ N O   E X I S T E !   en este Formulario",true);
			}
		}else publicar(" Buscando Código de Origen DB . . .  Orden Cancelada",true);
		return false;
	}

	private boolean agregarValor(boolean agregar){
		if (abierto){
			publicar(" "+(agregar?"Agreg":"Fij")+"ando valor a columna . . .");	
			int columna=elementos.getSelectedColumn();
			if (doc.getFila(filaActual).getClon().equalsIgnoreCase("T") && (columna>4 && columna<7)) {
		    	publicar(" Columnas X y Y no están habilitadas para "+(agregar?"agregar":"fijar")+" valor cuando hay un elemento Tabla", false, false);
		    	return false;
		    }
		    int fila=elementos.getSelectedRow();
			if (columna>4 && columna<9){
			    String valor=JOptionPane.showInputDialog(this,
						"Valor a "+(agregar?"agregar":"fijar")+" a columna:  "+elementos.getColumnName(columna));	
			    if (valor != null && !valor.equals("")){
			    	int cuantos=0;
			    	try{
			    	    cuantos=Integer.parseInt(valor,10);
			    	    Elemento actual;
			    	    for (int i=0;i<elementos.getRowCount();i++){
			    		    actual=doc.getElemento(filaActual,i);
			    		    if (actual.getTipo().equals("Oculto")||(actual.getTipo().equals("Datos")&&((Datos)actual).getTipoDato().equalsIgnoreCase("O"))) {
			    		    	actual.setX(0);actual.setY(0);actual.setW(0);actual.setH(0);actual.setEstilo("");
			    		    	continue;
			    		    }
			    		    switch (columna) {
			    		       case 5: actual.setX((agregar?actual.getX():0)+cuantos);break;
			    		       case 6: actual.setY((agregar?actual.getY():0)+cuantos);break;
							   case 7: actual.setW((agregar?actual.getW():0)+cuantos);break;
							   case 8: actual.setH((agregar?actual.getH():0)+cuantos);break;
							   default: break;
			    		    }
			    	    }
					    cambiosFlag=true;
			    	    cargarElementos(filaActual);
			    	    elementos.setColumnSelectionInterval(columna, columna);
			            elementos.setRowSelectionInterval(fila, fila);
			    	    publicar(" - Valor:  "+valor+"  "+(agregar?"agreg":"fij")+"ado a columna:  "+elementos.getColumnName(columna),true); 		    
			    	}catch(Exception e){
			    		Debug.imprimirError(e);
						publicar(" Error:  Valor:  \" "+valor+" \"  no es válido para "+(agregar?"agregar":"fijar")+" a Columna",false,false);
						return false;
					}
				}else publicar(" "+(agregar?"Agreg":"Fij")+"ando valor a columna . . .  Orden Cancelada");
			}else publicar(" Para "+(agregar?"agregar":"fijar")+" un valor debe seleccionar una columna del panel de Elementos:  X,  Y,  W  o  H  . . .");
		}else return false;
		return true;
	}
	
	private boolean ajustarX(){
		if (abierto) {
		    if (doc.getFila(filaActual).getClon().equalsIgnoreCase("T")) {
		    	publicar(" Columna X no está habilitada para ajustar valor cuando hay un elemento Tabla",false, false);
		    	return false;
		    }
			publicar(" Ajustando valor a columna X  . . .");	
			int valor=0, valorPos=10000, valorNeg=0;
			Elemento actual;
			for (int i=0;i<elementos.getRowCount();i++){
    		    actual=doc.getElemento(filaActual,i);
    		    if (actual.getTipo().equals("Oculto")||(actual.getTipo().equals("Datos")&&((Datos)actual).getTipoDato().equalsIgnoreCase("O"))) {
		    		actual.setX(0);actual.setY(0);actual.setW(0);actual.setH(0);actual.setEstilo("");
		    		continue;
		    	}
    		    valorNeg = ( actual.getX() < 0 && actual.getX() < valorNeg ) ? actual.getX() : valorNeg;
    		    valorPos = ( valorPos > 0 && actual.getX() >= 0 && actual.getX() < valorPos ) ? actual.getX() : valorPos;
    		} 
    	    valor = ( valorNeg < 0 ) ? valorNeg : (valorPos > 0 && valorPos != 10000 ? valorPos : 0);
    	    for (int i=0;i<elementos.getRowCount();i++){
    		    actual=doc.getElemento(filaActual,i);
    		    if (actual.getTipo().equals("Oculto")||(actual.getTipo().equals("Datos")&&((Datos)actual).getTipoDato().equalsIgnoreCase("O"))) continue;
    		    actual.setX(actual.getX()-valor);    		    
    	    }
    	    Fila fila=doc.getFila(filaActual);
    	    try{
    	    	fila.setX(Integer.parseInt(filas.getValueAt(filaActual,2).toString(),10)+valor);
	    	    cargarFilas();
	    	    cargarElementos(filaActual);
	    	    if (valor!=0) cambiosFlag=true;
			    publicar(" - Valor:  "+valor+"  ajustado a Columna  X  de la Fila y de Elementos",true);
	    	}catch(Exception e){
	    		Debug.imprimirError(e);
	    		publicar(" Error:  Valor:  \" "+valor+" \"  no se pudo agregar a Columna  X  de la Fila",false);
	    		return false;
	    	}
		}
		return true;
	}
	
	private boolean limpiarEstilo(){
		if (abierto) {			
			Elemento actual;
			int cuentaL=0;
			for (int a=0;a<doc.size();a++){
    			for (int b=0;b<doc.getFila(a).size();b++){
    			    actual=doc.getElemento(a,b);
    			    if (actual.getTipo().equals("Oculto")) {
    			    	if (actual.getX()!=0 || actual.getY()!=0 || actual.getW()!=0 || actual.getH()!=0 || !actual.getEstilo().equals(""))
    			    	    cuentaL++;
    				    actual.setX(0);actual.setY(0);actual.setW(0);actual.setH(0);actual.setEstilo("");    			    	
    			    }
    			}
    	    }
			cargarFilas();
	    	cargarElementos(filaActual);
	    	cambiosFlag|=cuentaL>0;
	    	if (cuentaL==1) publicar(" - Estilo y Valores se limpió en un campo oculto",true);
	    	else if (cuentaL>1) publicar(" - Estilo y Valores se limpió en "+cuentaL+" campos ocultos",true);
			else publicar(" - No se encontró campos ocultos para limpiar Estilo y Valores",true,false);
		}
		return true;
	}
	
	private boolean editarCalculos() {
		if (abierto) { 
			publicar(" Editando Cálculos . . .");
			Calculos actual=doc.getCalculos();
			String bkActual=actual.getCalculos();
			Vector<String> temp=new Vector<String>();
			actualizarElemento();
			String nomCampos;
			nomCampos="AreaTexto,Boton,CheckBox,Combo,Datos,Imagen,Oculto,Password,RadioBoton";
			temp=agruparNames(ordenar(nameCampos(nomCampos,false,false)));
			String[] temp2=new String[temp.size()];
			temp.copyInto(temp2);
			Vector<Object> temp3= new Vector<Object>();
			String[] nombCamp = Servicios.split(nomCampos,",");
			for (int i=0;i<nombCamp.length;i++){
			    temp=agruparNames(ordenar(nameCampos(nombCamp[i].toString(),false,false)));
			    temp.insertElementAt(" Campos del elemento:  "+nombCamp[i]+" . . . ", 0);
			    temp3.insertElementAt(temp,i);
			}
			EditorCalculos editorCalculos= new EditorCalculos(this,actual,temp2,temp3);
			editorCalculos.setVisible(true);
			if (editorCalculos.hayCambios()) {
				if (!cambiosFlag) cambiosFlag |= !bkActual.equals(actual.getCalculos());
			}
			if (editorCalculos.hayCambios()) {
				temp = agruparNames(ordenar(nameCampos("RadioBoton",false,false)));
				int countRB=sameNameCount;
				temp = agruparNames(ordenar(nameCampos(nomCampos,false,false)));
				sameNameCount-=countRB;
				temp.insertElementAt("qLV1",0);
				temp.insertElementAt("qFun",0);
				temp.insertElementAt("qTpM",0);
				temp.insertElementAt("qCCM",0);
				String[] nombres=actual.revisarNames();
				int countNames=0;
				for (String nombre2: nombres) {
					boolean flagName=true;
				    for (int j=0; j<temp.size();j++) {
				        if (nombre2.replaceAll("chx$","").equals(temp.get(j).toString().split(":")[0])) {
				            flagName=false;
				        }
				    }
				    if (flagName) countNames++;
				}
				String status=" - Cálculos editado";
				if (sameNameCount==1) status+=",    ADVERTENCIA: hay un nombre de campo repetido";
				else if (sameNameCount>1) status+=",    ADVERTENCIA: hay "+(sameNameCount)+" nombres de campo repetidos";
				if (countNames==1) status+=",    PRECAUCION: hay un nombre de campo no reconocido";
				else if (countNames>1) status+=",    PRECAUCION: hay "+(countNames)+" nombres de campo no reconocidos";
				if (sameNameCount<1 && countNames<1) publicar(status,true);
				else publicar(status,false);
				
			}else publicar(" Editando Cálculos . . .  Orden Cancelada");
				
		} return true;
	}
	
	public void abrirNavegador() {
	  generarHtml();
	  String url;
	  String osName = System.getProperty("os.name");
      String nombre=new File(archivoActual).getName();
      url=(Configuracion.LeerDatos())[1]+File.separator+nombre.substring(0,nombre.length()-3)+"htm";
      try {
         if (osName.startsWith("Mac OS")) {
            Runtime.getRuntime().exec(new String[] {"open", url});
         }else if (osName.startsWith("Windows")) {
            Runtime.getRuntime().exec(new String[] {"rundll32","url.dll,FileProtocolHandler", url});
         }else {
            Runtime.getRuntime().exec(new String[] {"xdg-open", url});
         }
      } catch (IOException e) {
         Debug.imprimirError(e);
      }
 }
	
	private boolean generarHtml() {
		if (abierto) {
		    if (archivoActual!="") {
			  try{
			   actualizarElemento();
			   arreglaMarcados();
			   Formulario.setDibujarDivs(barraTareas.dibujarDivs());
               Formulario.setHtmlGenerador(true);
			   doc.setPosicionMouse(barraTareas.marcarPosicion());
			   boolean flag=false;
			   if (barraTareas.posAbsRel()!=doc.getPosRelative()) {
			       doc.setPosRelative(barraTareas.posAbsRel());
			       flag=true;
			   }
			   cambiosFlag|=flag;
			   String nombre=new File(archivoActual).getName().replaceAll("\\.xml","\\.htm");
			   FileOutputStream fos = new FileOutputStream(Configuracion.LeerDatos()[1]+File.separator+nombre);
			   Formulario docB = (Formulario) doc.clone();
			   if (barraTareas.editable()){
				   doc.setId(nombreUnico);	  
			       fos.write(doc.toHtmlPosicionamiento().toString().getBytes());
			   } else {
				   docB.setId(nombreUnico);
				   
				   if (docB.esSubFormulario()) {
				     for (int i=0;i<docB.size();i++) {
					   if (!docB.getFila(i).getSubFormulario().equals("")) 
					      if (abrirSubFormulario(docB.getFila(i).getSubFormulario())) {
                            int bloque=docB.getFila(i).getBloque();
					   	    String tab=docB.getFila(i).getTab();
							int margen=docB.getFila(i).getX();
							docB.remove(i);
							for (int j=0;j<subFormulario.size();j++) {							
							    subFormulario.getFila(j).setBloque(bloque);
							    subFormulario.getFila(j).setTab(tab);
							    subFormulario.getFila(j).setX(margen);
							    docB.add(i,subFormulario.getFila(j));
							    i++;
							}
							i--;
	                   }
                     }
                   }
					docB=ParserBloques.agregarBloques(docB);
					fos.write(docB.toHtml().toString().getBytes());
				}
			   fos.close();			   
			   if (cc!=null) cc.recargar(nombre); 				
			  }catch (ConnectException e){ cc=null;
			  }catch (IOException e) {
				 System.out.println("Error: El directorio de trabajo no está seteado o es inválido ---------");
				 Debug.imprimirError(e);
				 publicar(" Error: El directorio de trabajo no está seteado o es inválido. El mismo HTML ha sido abierto en otro Navegador.",false); 
				 return false; 
			  }catch (Exception e){ 
					 Debug.imprimirError(e);
					 publicar(" Error: "+e,false); 
					 return false;
			  }
			  publicar(" - HTML Generado",true);
			}else {
				publicar(" El formulario no tiene nombre asignado, debe guardarlo antes de generarlo",false,false);
				JOptionPane.showMessageDialog(this, "Guarde primero el archivo","Advertencia",JOptionPane.WARNING_MESSAGE);
			}
		}else {
			publicar(" Abra un archivo o cree uno nuevo para empezar . . .",false,false);
			JOptionPane.showMessageDialog(this, "Debe crear o abrir primero un archivo", "Advertencia",JOptionPane.WARNING_MESSAGE);
		}
		return true;
	}
	
	private boolean salir(boolean cancelar){
		int temp=(cancelar?1:0);
        int salir=(panelBotonesArchivos.getComponentCount()>1||cambiosFlag) ?
			JOptionPane.showConfirmDialog(this,"¿ Desea guardar los cambios al salir del Generador ?",
					      "Guardar y Salir",temp,JOptionPane.QUESTION_MESSAGE)
				: (panelBotonesArchivos.getComponentCount()<2?1:2);
		if (salir==0) {
	    	actualizarElemento();
	    	cerrarBotones(false);
	    }else if (salir==2)return false;
	    actualizarBarra();
	    try {
			if (cc!=null) {
				publicar("Si no se cierra el Generador revise un posible mensaje requerido para cerrar el Navegador.",false);
			    JOptionPane.showConfirmDialog(this,"Cierre por favor este mensaje\n... y si no se cierra el Generador revise el Navegador.","ATENCION",JOptionPane.YES_NO_OPTION);
			    cc.cerrar();
			}
		} catch (ConnectException e) {
		    cc=null;		
		} catch (RemoteException e) {
		    cc=null;
		}
	    try {
	       if (getDefaultCloseOperation()==JFrame.EXIT_ON_CLOSE)
		       System.exit(0); 
	       else dispose();
	    }catch (Exception e) {
		    System.exit(1);
	    }
	    return true;
	}
	
	private boolean guardarAntes(boolean sinCancel,boolean control) {
		if (abierto) {
			if (control) return true;
			actualizarElemento();
		    int temp=(sinCancel?0:1);
		    int guardar = ( cambiosFlag ?
				JOptionPane.showConfirmDialog(this,"¿ Desea guardar el archivo antes de continuar ?",
						                      "Guardar",temp,JOptionPane.QUESTION_MESSAGE) :1);
			if (guardar==0) {
			    guardarFile(false);
			}else if (guardar==2) {return false;} 
		} return true;
	}

}
