package com.TorraVio.iFG.conector;

import com.TorraVio.common.Debug;
import com.TorraVio.twain.ServidorEscaner;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Image;
import java.rmi.Naming;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Applet que conecta con el Servidor Escaner y se descarga en la máquina del cliente.
 */
public class AppletEscaner extends JApplet
{
	private static final long serialVersionUID = 1L;
	private ServidorEscaner servEsc;
	private JLabel labelImg = new JLabel("Escaneando imagen...");
	/**
	 * Chosen once in init; false makes scanImage show the placeholder image instead of calling the
	 * server.
	 */
	private boolean useScanner = false;
	/**
	 * Metodo que inicializa la conexion con ServidorEscaner.
	 */
	public void init() 
	{
		try {
			// Any lookup failure, such as no registry on port 1089, is logged and leaves the
			// applet in placeholder mode.
			servEsc = (ServidorEscaner)Naming.lookup("rmi://localhost:1089/ServidorEscaner");
			useScanner = true;
		} catch (Exception ex) {
			Debug.imprimirError(ex); 
			useScanner = false;
		} 
	} 	
	
	/**
	 * Metodo que inicializa el visor que se generara en los controles HTML de ifg. 
	 */
	public void start() 
	{
		//get content pane for adding GUI components
		Container c = getContentPane();
		FlowLayout flLy = new FlowLayout();
		flLy.setAlignment(FlowLayout.LEFT);
		JPanel jpn = new JPanel();
		jpn.setLayout(flLy);
		jpn.add(labelImg);
		JScrollPane jscr = new JScrollPane(jpn);
		c.add(jscr);
	}
	
	/**
	 * Metodo que adquiere una imagen a traves del ServidorEscaner y se le muestra al Cliente web.
	 * @param wid double Ancho de la imagen que se va a digitalizar.
	 * @param hei double Altura de la imagen que se va a digitalizar.
	 * @param res double Resolución de la imagen a digitalizar.
	 * @param unid int Unidad de medida. 0 = Pulgadas, 1 = Centimetros, 2 = Picas, 3 = Puntos, 4 = Twips.
	 * @param ocultUI int Indica si se va a mostrar la interfaz de usuario para seleccionar el escaner y las
	 * 				propiedades de digitalizacion. Si es 0 la muestra, caso contrario no la muestra.
	 */
	public void scanImage(double wid, double hei, double res, int unid, int ocultUI) {
		if(useScanner){		
			try {
					servEsc.setFuente(servEsc.getFuente());					
					servEsc.setUnidades(unid);					
					servEsc.setResolucion(res);
					
					// The scan area starts at origin 0,0 and spans wid by hei.
					servEsc.setTamano(0.0D, 0.0D, wid, hei);
										
					servEsc.setOcultarUI(ocultUI);
										
					ArrayList img = servEsc.adquirir();
					// Each list element must be a Byte; any other or null element throws and is
					// handled by the catch below.
					byte[] imgByte = new byte[img.size()]; 
					for(int i = 0; i < imgByte.length; i++)
					{
						imgByte[i] = (Byte)img.get(i);
						System.out.print(imgByte[i] + " ");				
					}
					ImageIcon icon = new ImageIcon(imgByte);					
					labelImg.setText("");
					labelImg.setIcon(icon);					
					repaint();					
			} catch (Exception ex) {
				// Clears any earlier image so the label shows only the error.
				labelImg.setIcon(null);
				labelImg.setText("Error al escanear la imagen.");
				JOptionPane.showMessageDialog(null, ex.getMessage(), "Error al escanear imagen", JOptionPane.ERROR_MESSAGE);	
				Debug.imprimirError(ex); 
			} //try-catch		
		}else{
			ImageIcon icon = new ImageIcon(this.getClass().getClassLoader().getResource("areacap.GIF"));
			Image image = icon.getImage(); // transform it  				
			// A side that truncates to 0 pixels makes getScaledInstance throw
			// IllegalArgumentException.
			image = image.getScaledInstance(convToPixel(wid, res, unid), convToPixel(hei, res, unid), Image.SCALE_SMOOTH); // scale it			
			icon = new ImageIcon(image); // transform it back			
			labelImg.setText("");
			labelImg.setIcon(icon);					
					
		}		
	} //scanImage(double, double, double, int, int)
	
	/**
	 * Metodo que convierte una dimension a pixeles de acuerdo a la resolucion que se indique. 
	 * @param dim double Variable que contiene la dimension en la unidad indicada que se va a convertir a pixeles.
	 * @param res double Resolucion que se va a multiplicar por la dimension en pulgadas.
	 * @param unit int Entero que identifica la unidad de medida de dimension. 0 = Pulgadas, 1 = Centimetros, 
	 * 			2 = Picas, 3 = Puntos, 4 = Twips.
	 * @return int Conversion de la dimension a pixeles.
	 */
	private int convToPixel(double dim, double res, int unit){
		int result = 0;
		// Converts to inches, then multiplies by res as dots per inch: 21 cm at 300 gives
		// 21/2.54*300 = 2480 pixels.
		switch (unit)
		{
			case 0:
				dim = dim/1;
				break;
			case 1:
				dim = dim/2.54;
				break;
			case 2:
				dim = dim/6;
				break;
			case 3:
				dim = dim/72;
				break;
			case 4:
				dim = dim/1440;
				break;
			default:
				// Unknown unit: dim is taken as already in pixels.
				res = 1;
				break;
		}
		
		result = (int)(dim * res);
		return result;
	}	
}
