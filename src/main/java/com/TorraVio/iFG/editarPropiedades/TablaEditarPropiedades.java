/*
 * Table model for the two-column property editor of a shape element. Each row pairs a label with
 * the result of clone() on one of the element's properties. The constructor also measures pixel
 * widths for both columns. After construction and after each edit that stores a Propiedad, it
 * rebuilds a tag-keyed map, clears the error and warning flags, and lets the element correct the
 * properties and check them, which sets the flags the renderer draws. aceptar writes the values
 * back with setPropiedades when there are no errors beyond warnings.
 */
package com.TorraVio.iFG.editarPropiedades;

import com.TorraVio.xml.Formas.BaseFormas;
import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadLista;
import com.TorraVio.xml.Formas.propiedades.PropiedadSeparador;

import java.awt.Font;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

/**
 * Clase Modelo para la tabla que muestra el editor de Propiedades
 *
 */
public class TablaEditarPropiedades extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	/**
	 * Column 0 holds the label (a string with a leading space, or the separator itself) and column
	 * 1 holds the Propiedad. Rows are allocated four slots, but only two columns are reported.
	 */
	private Object[][] data;
	final String[] columnNames = {"nombre","valor"};
	final Object[] longValues = {"",""};
	private BaseFormas elemento; 
	private int anchoValores=0;
	private int anchoEtiquetas=0;	
	

	public TablaEditarPropiedades(BaseFormas elemento){
		this.elemento=elemento;
		Propiedad[] valores=elemento.getValores();
		this.data=new Object[valores.length][4];
		// Both widths start at a 120-pixel minimum and grow to the widest text plus 15; for
		// example, a label 200 px wide gives 215.
		this.anchoEtiquetas=120;
		this.anchoValores=120;
		for(int i=0;i<valores.length;i++){			
			valores[i]=(Propiedad)valores[i].clone();
			
			data[i][0]=" "+valores[i].getDescripcion();
			data[i][1]=valores[i];
			if(valores[i] instanceof PropiedadSeparador){
				data[i][0]=valores[i];
				data[i][1]=new PropiedadSeparador();
			}
			
			JLabel ret;
			ret=new JLabel();
			// Labels are measured in 12-point Sans-Serif, the font the renderer uses for name
			// strings.
			this.anchoEtiquetas=Math.max(this.anchoEtiquetas,(int)ret.getFontMetrics(new Font("Sans-Serif", Font.PLAIN,12)).getStringBounds(data[i][0].toString(), ret.getGraphics()).getWidth()+15);
			
			// Las listas multiples se editan aparte y no cuentan para el ancho de valores
			if(valores[i] instanceof PropiedadLista && ((PropiedadLista)valores[i]).getSeparador().equals(PropiedadLista.SEPARADOR_MULTIPLE) && (((PropiedadLista)valores[i]).getVectorValores().size()>1 || ((PropiedadLista)valores[i]).getMax()!=1))
				continue;		
			
			ret=new JLabel();
			// Values are measured by their toString() in the default label font.
			this.anchoValores=Math.max(this.anchoValores,(int)ret.getFontMetrics(ret.getFont()).getStringBounds(data[i][1].toString(), ret.getGraphics()).getWidth()+15);
		}
		// Validates once up front so that existing errors and warnings show before any edit.
		HashMap propiedades = armarHashMapPropiedades();
		elemento.corregirPropiedades(propiedades);		
		elemento.revisarAdvertencias(propiedades, "");
		elemento.revisarErrores(propiedades, "");
	}

    @Override
	public int getColumnCount(){return this.columnNames.length;}
    public int getAnchoValores(){return this.anchoValores;}
    public int getAnchoEtiquetas(){return this.anchoEtiquetas;}
    @Override
	public int getRowCount(){return data.length;}
    @Override
	public String getColumnName(int col){
        return columnNames[col];
    }
    @Override
	public Object getValueAt(int row, int col){
        return data[row][col];
    }
    public Propiedad getPropiedad(int row){
        return (Propiedad)data[row][1];
    }

    @Override
	public Class getColumnClass(int c) {
        return getValueAt(0, c).getClass();
    }
    
    @Override
	public boolean isCellEditable(int row, int col){
        // Only value cells holding an active, non-separator Propiedad are editable.
        return (col==1 && !(data[row][1] instanceof PropiedadSeparador) && data[row][1] instanceof Propiedad && getPropiedad(row).estaActiva());
    }
    
    @Override
	public void setValueAt(Object value, int row, int col){
        data[row][col] = value;
		fireTableCellUpdated(row, col);		
		//Genera evento de revisión de propiedades
		if(value instanceof Propiedad){
			HashMap propiedades=armarHashMapPropiedades();
			elemento.corregirPropiedades(propiedades);
			elemento.revisarAdvertencias(propiedades, "");
			elemento.revisarErrores(propiedades, "");
			
			// A full data change is fired because correcting one property can change the flags or
			// the activity of other rows.
			fireTableDataChanged();
		}
	}
	
	
	/**
	 * Crea un HashMap con las propiedades de este elemento.
	 *
	 * @return Un HashMap con todas las propiedades de este elemento.
	 **/	       
    private HashMap armarHashMapPropiedades(){
        // Rows whose property has a null tag are skipped. Flags are reset here so the following
        // checks start clean. If two rows share a tag, the later row wins.
        HashMap propiedades = new HashMap();
        for (int i=0;i<data.length;i++){
            if(((Propiedad)data[i][1]).getTag()!=null){
                this.getPropiedad(i).setError(false);
                this.getPropiedad(i).setAdvertencia(false);
                propiedades.put(this.getPropiedad(i).getTag(),this.getPropiedad(i));
            }
        }
        return propiedades;
    }
    
	
	/**
	 * Crea un HashMap con los valores de las Propiedades de este elemento.
	 *
	 * @return HashMap Los valores de las Propiedades.
	 **/	       
    private HashMap armarHashMapValores(){
        HashMap propiedades = new HashMap();
        for(int i=0;i<data.length;i++){
            // Values are stored as strings, so a null value becomes "null".
            if(((Propiedad)data[i][1]).getTag()!=null)
                propiedades.put(this.getPropiedad(i).getTag(), String.valueOf((this.getPropiedad(i)).getValor())); 
        }
        return propiedades;    
    }
    
	/**
	 * Genera los valores del HashMap definitivo.
	 *
	 * @return Si no hay errores (solo advertencias o nada) deja cerrar la ventana, caso contrario lo impide.
	 **/	
    public boolean aceptar(){   
		// The warning text pre is passed as the prefix of revisarErrores, so err equals pre when
		// there are only warnings. An empty err saves the values and closes the window. Only
		// warnings shows the dialog but still saves and returns true. For example, pre "A" with
		// err "A B" returns false and keeps the window open.
		HashMap propiedades = armarHashMapPropiedades();
		elemento.corregirPropiedades(propiedades);
		String pre=elemento.revisarAdvertencias(propiedades, "");
		String err=elemento.revisarErrores(propiedades, pre);			
        if(err.equals("")){
        	elemento.setPropiedades(armarHashMapValores());
			return true;
		}else{
			JOptionPane.showMessageDialog(null,"Se ha producido los siguientes errores / advertencias:\n\n"+err+"\nPor favor arréglelos antes de continuar.");										
			if(err.equals(pre)){
				elemento.setPropiedades(armarHashMapValores());
				return true;
			}
		}
		return false;
    }
    

}
