package com.TorraVio.iFG;

import com.TorraVio.PanelPrincipal.Configuracion;
import com.TorraVio.common.Debug;
import com.TorraVio.common.Servicios;
import com.TorraVio.css.HojaEstilos;
import com.TorraVio.css.ParserCSS;
import com.TorraVio.iFG.conector.ConectorServidor;
import com.TorraVio.xml.Formas.Calculos;
import com.TorraVio.xml.Formas.Elemento;
import com.TorraVio.xml.Formas.Fila;
import com.TorraVio.xml.Formas.Formulario;
import com.TorraVio.xml.Formas.Origen;
import com.TorraVio.xml.Parser.ParserBloques;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.ActionListener;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

@SuppressWarnings("serial")
public class iFG extends JFrame implements ActionListener, ConectorServidor, ClipboardOwner {

	private javax.swing.JMenu archivo= new javax.swing.JMenu("Archivo");
	private JButton borrarFila = new JButton("-");
	private JScrollPane contenedorFilas    = new JScrollPane();
	private JScrollPane contenedorElementos = new JScrollPane();
    private JComboBox  estilos = new JComboBox<String>();
    private JTable filas;
    private JTable elementos;
    private Formulario doc;
    private HojaEstilos docEstilos;
    private JFileChooser fc = new JFileChooser();
    private int filaActual;
    private int elementoActual;
	private int sameNameCount;
	private int sinName;
	private int badOrigen;
	private String archivoActual = "";
	private String ruta = "";
	private String docFlag = "";
	private boolean abierto = false;
	private boolean borrarFlag = true;
	private boolean cambiosFlag = false;
	private BarraDeTareas barraTareas;

	private boolean guardarFile(boolean pedirName) {
		if(abierto) {
			String archivoMEM = getTitle().substring(getTitle().indexOf("-")+2);
			int temp = 0;
			String val = "";
			Calculos actual = doc.getCalculos();
			Vector<String> X = new Vector<String>();
			Vector<String> tempNames = new Vector<String>();
			actualizarElemento();
// **** Codigo de Validacion ****
// Nombres de los campos del formulario
			tempNames = agruparNames(ordenar(nameCampos("AreaTexto,Boton,CheckBox,Combo,Datos,Imagen,Oculto,Password,RadioBoton", true, false)));
			for(int i=0;i<tempNames.size();i++) val += tempNames.get(i).toString()+",";
			val+="qLV1,qFun,qTpM,qCCM";
			String[] nombres = Servicios.split(val,",");
			String[] calNames = actual.revisarNames();
// Atrape calculos con names no existentes
			val="";
			int countNames = 0;
			for(int i=0;i<calNames.length;i++) {
				boolean flagName = true;
				for(int j=0;j<nombres.length;j++) if (calNames[i].replaceAll("chx$","").equals(Servicios.split(nombres[j],":")[0])) {
					flagName = false;
					break;
				}
				if(flagName) countNames++;
			}
			X = agruparNames(ordenar(nameCampos("AreaTexto,Boton,CheckBox,Combo,Datos,Imagen,IFrame,ListaMenu,Oculto,Password,Tabla", true, false)));
			if(sinName==1) val+=" con un campo sin nombre,";
			else if(sinName>1) val+=" con " + sinName + " campos sin nombre,";
		    if(sameNameCount==1) val+=(val==""?" con":"") +" un nombre repetido,";
			else if(sameNameCount>1) val+=(val==""?" con ":" ")+sameNameCount + " nombres repetidos,";
			if(countNames==1) val+=(val==""?" con":"") +" un nombre no reconocido,";
			else if(countNames>1) val+=(val==""?" con ":" ")+countNames + " nombres no reconocidos,";
		    X = probarNombres();
			if(X.size()==1) val+=(val==""?" con":"") +" un nombre no válido,";
			else if(X.size()>1) val+=(val==""?" con ":" ")+X.size() + " nombres no válidos,";
		    X = validaRadioboton(1);
			if(X.size()==1) val+=(val==""?" con":"") +" un grupo RB no válido,";
			else if(X.size()>1) val+=(val==""?" con ":" ")+X.size() + " grupos RB no válidos,";
		    X = validaRadioboton(2);
			if(X.size()==1) val+=(val==""?" con":"") +" un nombre RB repetido,";
			else if(X.size()>1) val+=(val==""?" con ":" ")+X.size() + " nombres RB repetidos,";
		    X = validaRadioboton(3);
			if(X.size()==1) val+=(val==""?" con":"") +" un RB no seleccionado,";
			else if(X.size()>1) val+=(val==""?" con ":" ")+X.size() + " RB's no seleccionados,";
			if(badOrigen==1) val+=(val==""?" con":"") +" un Origen DB errado,";
			else if(badOrigen>1) val+=(val==""?" con ":" ")+badOrigen + " Origenes DB errados,";
			if(val!="") Formulario.validacion = false;
			else Formulario.validacion = true;
			
// **** Fin Codigo de Validacion ****
			String actualX = archivoActual;
			if(pedirName || archivoActual=="") {
				temp = fc.showSaveDialog(iFG.this);
				if(temp==JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					ruta = file.getParent().toString()+File.separator;
					archivoActual = file.getPath();
					String archivo = file.getName();
					if(!archivo.toLowerCase().endsWith(".xml")) archivo+=".xml";
					ponerTitulo(archivo);
					if(archivoActual != "") fc.ensureFileIsVisible(new File(archivoActual));
				} else if(temp==JFileChooser.CANCEL_OPTION) {
					publicar(" Guardando archivo . . .  Orden Cancelada");
					return false;
				}
			}
		    try {
				if(!pedirName || temp==JFileChooser.APPROVE_OPTION) {
					if(archivoActual != "" && abierto) {
						if(!archivoActual.toLowerCase().endsWith(".xml")) archivoActual+=".xml";
						actualizarElemento();
						String archivoX = ruta+doc.getSubs()+doc.getTran()+doc.getVersion()+".xml";
						if(!doc.getSubs().equals("") && !doc.getTran().equals("") && !doc.getVersion().equals("") && !archivoX.equals(archivoActual)) {
							temp = JOptionPane.showConfirmDialog(iFG.this, "¿ Guarda con el nombre actual ?\n            "+archivoActual+"\n\nNota:  Si selecciona \"NO\" se guardará con el nombre técnico:\n            "+archivoX+"\n\n\n", "Cambiar nombre", JOptionPane.YES_NO_CANCEL_OPTION);
							if(temp==JOptionPane.NO_OPTION) {
								archivoActual = archivoX;
								ponerTitulo(doc.getSubs()+doc.getTran()+doc.getVersion()+".xml");
							} else if(temp==JOptionPane.CANCEL_OPTION) {
								publicar(" Guardando archivo . . .  Orden Cancelada");
								ponerTitulo(archivoMEM);
								return false;
							}
						}
						arreglaMarcados();
						if(barraTareas.posAbsRel()!=doc.getPosRelative()) {
							temp = JOptionPane.showConfirmDialog(iFG.this, "¿ Guarda con Posición Relativa de Elementos ?\n            \n\nNota:  Si selecciona \"NO\" o \"Cancela\" se guardará con Posición Absoluta", "Posición Relativa", JOptionPane.YES_NO_CANCEL_OPTION);
							if(temp!=JOptionPane.NO_OPTION && temp!=JOptionPane.CANCEL_OPTION) { doc.setPosRelative(true); }
							else { doc.setPosRelative(false); }
							if(barraTareas.posAbsRel()!=doc.getPosRelative()) barraTareas.cambiarEstadoPosRel();
						}
						FileOutputStream fos = new FileOutputStream(archivoActual);
						DataOutputStream out = new DataOutputStream(fos);
						out.writeBytes(ParserBloques.agregarBloques(doc).toXml());
						out.close();
						fos.close();
						cambiosFlag = false;
						docFlag = doc.toXml();
						crearBotonArchivo(archivoActual.substring(archivoActual.lastIndexOf(File.separator)+1), !actualX.equals("") && !actualX.equals(archivoActual));
					}
				}
			} catch (FileNotFoundException e) {
				Debug.imprimirError(e);
				publicar("  NO SE PUDO GUARDAR :  Archivo de \"sólo lectura\": "+e.toString(),false);
				return false;
			} catch (Exception e) {
				Debug.imprimirError(e);
				publicar("  E R R O R :  Formulario con problemas: "+e.toString(),false);
				return false;
			}
			doc.resetSinEstilo();
// **** Codigo de Validacion ****
			estiloCampos("AreaTexto,Boton,CheckBox,ClonarFila,Combo,Cuadrado,Datos,Etiqueta,IFrame,Imagen,ListaForms,ListaTabs,Password,RadioBoton,Tabla", false);
	        if(doc.getSinEstilo()==1) val+=(val==""?" con":" ")+" un elemento sin estilo";
	        else if(doc.getSinEstilo()>1) val+=(val==""?" con ":" ") + doc.getSinEstilo()+" elementos sin estilo";
			else if(val!="") val = val.substring(0,val.length()-1);
			if(!Formulario.validacion) val+=".    ¡NO VALIDADO!";
			if(temp==0) {
				if(val!="") val = " ADVERTENCIA:  Archivo guardado"+val;
				else val = " - Archivo guardado";
			} else {
				if(val!="") val = " ADVERTENCIA:  Archivo NO guardado"+val;
				else val = " - Archivo NO guardado";
			}
			publicar(val, Formulario.validacion);
// **** Fin Codigo de Validacion ****
		}
        return true;
    } // fin guardarFile

	private boolean nuevoFile() { return nuevoFile(false); }
	private boolean nuevoFile(Boolean desdeGenGraf) {
		if(!guardarAntes(false,false)) { publicar(" Guardando archivo . . .  Orden Cancelada"); return false; }
		String temp;
		if(!desdeGenGraf) temp = JOptionPane.showInputDialog(iFG.this, "¿ Cuántas Filas ?", "Nuevo Documento", JOptionPane.QUESTION_MESSAGE);
		else temp = "1";
		if(temp!=null) {
			habilitaBotones();
			abierto = false; archivoActual = "";
			ponerTitulo("");
			doc = new Formulario();
			try {
				docEstilos = ParserCSS.ParseArchivo(Configuracion.LeerDatos()[1] + File.separator + "estilos" +File.separator + doc.getHojaEstilos());
			} catch (Exception e) {
				Debug.imprimirError(e);
			}
			int cuantos = 1; 
			try {
				cuantos = Integer.parseInt("0"+temp,10);
			} catch(Exception e) {
				Debug.imprimirError(e);
			}
			filaActual=0; elementoActual=0;
			if(cuantos<1) cuantos=1;
			for(int a=0; a<cuantos; a++) { if(nuevaFila(desdeGenGraf)) continue; if(a==0) { Fila temp2 = new Fila(); temp2.add(new Elemento()); doc.add(temp2);} break;	}
			cargarFilas(); cargarElementos(0); abierto = true;
			filas.setRowSelectionInterval(0, 0); elementos.setRowSelectionInterval(0, 0);
			contenedorFilas.getVerticalScrollBar().setValue(0); contenedorElementos.getVerticalScrollBar().setValue(0);
			doc.setTipoMen(""); doc.setPosRelative(true);
			EditarPropiedades ep = new EditarPropiedades(this,doc);
			ep.setVisible(true);
			if(!barraTareas.posAbsRel() || barraTareas.posAbsRel()!=doc.getPosRelative()) barraTareas.cambiarEstadoPosRel();
			publicar(" - Archivo nuevo",true);
			cambiosFlag = false;			
		} else { publicar(" Abriendo archivo nuevo . . .  Orden Cancelada"); return false; }
		return true;
	} // fin nuevoFile

	private boolean generarFormulario() {
		if(!guardarAntes(false,false)) { publicar(" Guardando archivo . . .  Orden Cancelada"); return false; }
		Formulario doc2 = new GeneradorAutomatico().generarFormulario();
		if(doc2!=null) {
			abierto=false; filaActual=0; elementoActual=0; archivoActual = ""; ponerTitulo("");
			doc=doc2;
			try {
				docEstilos = ParserCSS.ParseArchivo(Configuracion.LeerDatos()[1] + File.separator + "estilos" +File.separator + doc.getHojaEstilos());
			} catch (Exception ex) {
				Debug.imprimirError(ex);
			}      
			cargarFilas(); cargarElementos(0);
			filaActual=0; elementoActual=0;
			abierto=true;
			filas.setRowSelectionInterval(0, 0); elementos.setRowSelectionInterval(0, 0);
			contenedorFilas.getVerticalScrollBar().setValue(0); contenedorElementos.getVerticalScrollBar().setValue(0);
			doc.setTipoMen("");
			habilitaBotones();
			publicar(" - Archivo generado con Wizard.   Esperando nombre para archivo . . .");
			cambiosFlag = !guardarFile(true);
			editarFormulario();
			docFlag = doc.toXml();
			publicar(" - Archivo generado con Wizard.",true);
		} else { publicar(" Generando formulario . . .  Orden Cancelada"); return false; }
		return true;
	} // fin generarFormulario

	private boolean actualizarElemento() {
		int cambiarTipo=-1;
		if(abierto) {
			if(!elementos.getColumnName(0).equals("No.") || !elementos.getColumnName(1).equals("Tipo") || !elementos.getColumnName(2).equals("Texto") || !elementos.getColumnName(3).equals("Estilo") || !elementos.getColumnName(4).equals("Origen DB") || !elementos.getColumnName(5).equals("X") || !elementos.getColumnName(6).equals("Y") || !elementos.getColumnName(7).equals("W") || !elementos.getColumnName(8).equals("H") || !elementos.getColumnName(9).equals("Z")) {
				int auxE=elementoActual;
				cargarElementos(filaActual);
				elementos.setRowSelectionInterval(auxE, auxE);
			}
			if(!filas.getColumnName(0).equals("No.") || !filas.getColumnName(1).equals("Tab") || !filas.getColumnName(2).equals("X") || !filas.getColumnName(3).equals("H") || !filas.getColumnName(4).equals("B") || !filas.getColumnName(5).equals("#")) {
				int auxF=filaActual;
				cargarFilas();
				filas.setRowSelectionInterval(auxF, auxF);
			}
			estilos = new JComboBox<String>(docEstilos.getEstilosX());
			Elemento temp = doc.getElemento(filaActual, elementoActual);
			String tipo = getValor(1);
			String tipoOld = temp.getTipo();
			if(borrarFlag && !tipoOld.equalsIgnoreCase(tipo)) {			
				cambiarTipo = tipoOld.equalsIgnoreCase("") ? JOptionPane.YES_OPTION : JOptionPane.showConfirmDialog(this, "Se borrarán los atributos de este elemento. ¿ Desea continuar ?", "Advertencia", JOptionPane.YES_NO_OPTION);
				if(cambiarTipo == JOptionPane.YES_OPTION) {
					try {
						temp = (Elemento) Class.forName("com.TorraVio.xml.Formas."+tipo, true, iFG.class.getClassLoader()).newInstance();
					} catch (Exception e) {
						Debug.imprimirError(e);
					}
					doc.getFila(filaActual).set(elementoActual, temp);
					elementos.setValueAt("", elementoActual, 2);
					elementos.setValueAt("", elementoActual, 3);
					elementos.setValueAt("", elementoActual, 4);
					elementos.setValueAt(new Integer(0), elementoActual, 5);
					elementos.setValueAt(new Integer(0), elementoActual, 6);
					elementos.setValueAt(new Integer(0), elementoActual, 7);
					elementos.setValueAt(new Integer(0), elementoActual, 8);
					elementos.setValueAt(new Integer(0), elementoActual, 9);					
					cambiosFlag = true;
				} else {
					tipo = tipoOld;
					elementos.setValueAt(tipo, elementoActual, 1);
				}
			} else if(borrarFlag) {
				temp.setTexto(getValor(2));
				temp.setEstilo(getValor(3));
				temp.setOrigen(new Origen(getValor(4)));
				temp.setX(getValor(5));
				temp.setY(getValor(6));
				temp.setW(getValor(7));
				temp.setH(getValor(8));
				temp.setZ(getValor(9));
			}
			filas.editCellAt(0, 0);
			Fila temp2 = doc.getFila(filaActual);
			temp2.setTab(filas.getValueAt(filaActual, 1).toString());
			temp2.setX(filas.getValueAt(filaActual, 2).toString());
			temp2.setH(filas.getValueAt(filaActual, 3).toString());
			temp2.setBloque(filas.getValueAt(filaActual, 4).toString());
		}
		return true;
	} // fin actualizarElemento

	private String getValor(int columna) {
		Object temp = elementos.getValueAt(elementoActual, columna);
		return temp != null ? temp.toString() : "";
	} //fin getValor

	private boolean ajustarScroll(int contenedor, int linea) {
		switch(contenedor) {
			case 1 : contenedorFilas.getVerticalScrollBar().setValue(0);
					 if (16*doc.size() > contenedorFilas.getVerticalScrollBar().getVisibleAmount()) contenedorFilas.getVerticalScrollBar().setValue(16*(linea-(contenedorFilas.getVerticalScrollBar().getVisibleAmount()/32)));
					 filaActual = linea;
					 filas.repaint();
					 grabarPosFilaElem(filaActual, elementoActual);
					 return true;
			case 2 : contenedorElementos.getVerticalScrollBar().setValue(0);
					 if (16*doc.getFila(filaActual).size() > contenedorElementos.getVerticalScrollBar().getVisibleAmount()) contenedorElementos.getVerticalScrollBar().setValue(16*(linea-(contenedorElementos.getVerticalScrollBar().getVisibleAmount()/32)));
					 elementoActual = linea;
					 elementos.repaint();
					 grabarPosFilaElem(filaActual, elementoActual);
					 return true;
			default: return false;
		} // fin switch
	} // fin ajustarScroll

	private boolean nuevaFila() { return nuevaFila(false); }
	private boolean nuevaFila(Boolean desdeGenGr) {
		publicar(" Creando Fila . . .");
		String temp;
		if(!desdeGenGr) temp = JOptionPane.showInputDialog(iFG.this, "Fila: " + (abierto?(filaActual+2):(doc.size()+1)) + "\n¿ Cuántos Elementos ?", "Añadir Fila", JOptionPane.QUESTION_MESSAGE); else temp="1";
		if(temp!=null) {
			int cuantos=1;
			try {
				cuantos=Integer.parseInt("0"+temp,10);
			} catch (Exception e) {
				Debug.imprimirError(e);
			}
			if(cuantos<1) cuantos = 1;
			Fila temp2 = new Fila();
			for(int a=0; a<cuantos; a++) temp2.add(new Elemento());
			int filaNueva = abierto?(filaActual+1):filaActual;
			if(abierto) doc.add(filaNueva,temp2); else doc.add(doc.size(), temp2);
			cargarFilas(); cargarElementos(filaNueva);
			filas.setRowSelectionInterval(filaNueva, filaNueva);
			ajustarScroll(1, filaNueva);
			cambiosFlag = true;
			publicar(" - Fila nueva",true);
		} else { publicar(" Creando Fila . . .  Orden Cancelada"); return false; }
		return true;
	} // fin nuevaFila

	private boolean borrarFila(boolean borrar) {
		int cuantosHay = doc.size();
		if(cuantosHay==1) { publicar(" No puede borrar la última fila",false); return false; }
		publicar(" Borrando Fila . . .");
		if (borrar || JOptionPane.showConfirmDialog(iFG.this, "¿ Borrar la fila " + (filaActual+1) + " ?", "Borrar Fila", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			int cual;
			borrarFlag = false;
			elementoActual = 0;
			doc.remove(filaActual);
			if(filaActual >= (cuantosHay-1)) filaActual--;
			cargarFilas(); filas.setRowSelectionInterval((cual=filaActual), filaActual);
			ajustarScroll(1, cual);
			cargarElementos(filaActual);
			borrarFlag = true;
			cambiosFlag = true;
			publicar(" - Fila " + (filaActual+1) + " borrada",true);
		} else { publicar(" Borrando Fila " + (filaActual+1) + "  . . .  Orden Cancelada"); return false; }
		return true;
	} // fin borrarFila

} // fin clase GUI
