package com.TorraVio.iFG;

import com.TorraVio.PanelPrincipal.Configuracion;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

public class AcercaDe extends JDialog 
{
	private static final long serialVersionUID = 1L;
	private BorderLayout borderLayout1 = new BorderLayout();
	private JLabel version = new JLabel();
	private JLabel imagen;
	private JPanel panelCentral = new JPanel();
	private JTextPane texto1 = new JTextPane();
	private JTextPane texto2 = new JTextPane();
	private BorderLayout borderLayout2 = new BorderLayout();
	/**
	 * Constructor de la clase
	 * @param parent variable de tipo frame, crea una ventana padre
	 */
	public AcercaDe(Frame parent) 
	{
		// Modal, so showing it blocks input to the parent until it closes.
		this(parent, "Acerca de", true);
	}
	/**
	 * Constructor con titulo y modalidad
	 * @param parent variable de tipo frame, crea una ventana padre
	 * @param title del dialogo
	 * @param modal verdadero o falso
	 */
	private AcercaDe(Frame parent, String title, boolean modal) 
	{
		super(parent, title, modal);
		try 
		{
			jbInit();
		} 
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}
	// Inicializacion
	/**
	 * Arma el dialogo con el logo, la version y el texto principal
	 */
	private void jbInit() throws Exception 
	{
		this.setSize(new Dimension(326, 269));
		this.getContentPane().setLayout(borderLayout1);
		version.setText("iFG v. 3.1416");
		// Index 1 is the local directory; the logo is loaded from its imagenes folder, as in the
		// main panel.
		String [] config=Configuracion.LeerDatos();
	 	imagen = new JLabel(new ImageIcon(config[1]+"/imagenes/logo.png"),SwingConstants.CENTER);
		version.addMouseListener(new MouseAdapter()
	    {
	        public void mouseClicked(MouseEvent e) 
	        {
	            version_mouseClicked();
	        }
	    });
		this.setBackground(Color.white);
		this.getContentPane().setBackground(Color.white);
		// BorderLayout sets the label's bounds when it lays out, replacing this size.
		imagen.setSize(new Dimension(150,50));
		panelCentral.setBackground(Color.white);
		panelCentral.setLayout(borderLayout2);
		texto1.setText("How I need a drink, alcoholic of course, after the heavy approach involving Torravio Generator.  Pi = 3.14159265358979. ");
		texto2.setText("Now I, even I, would celebrate, in rhymes inapt the great inmortal Syracusan, rivaled nevermore, who in his wondrows lore passed on before, left men his guidance how to circles mensurate. Pi = 3.141592653589793238462643383279");
		this.getContentPane().add(imagen, BorderLayout.NORTH);
		this.getContentPane().add(version, BorderLayout.SOUTH);
		panelCentral.add(texto1, BorderLayout.NORTH);
		panelCentral.add(texto2, BorderLayout.CENTER);
		this.getContentPane().add(panelCentral, BorderLayout.CENTER);
	}
	/**
	 * Muestra un mensaje con mas digitos de pi
	 */
	private void version_mouseClicked() 
	{
	    JOptionPane.showMessageDialog(this,"3.1415926535897932384626433832795028841978169399375105820974944592307816406286208998628034825342117067982148086513282308664709384460955058223172535940812848111745028410270");
	}
}
