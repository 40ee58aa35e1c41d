/*
 * Builds a new Swing component for each property-table cell, chosen by the runtime type of the
 * cell value. Multi-select lists get a disabled hint label, separators a grey panel and booleans a
 * check box. Name strings get a plain label; any other property gets a label showing its value,
 * bordered red for an error or orange for a warning, and disabled when the property is inactive.
 * The two focus borders are created once and then kept in fields.
 */
package com.TorraVio.iFG.editarPropiedades;

import com.TorraVio.PanelPrincipal.Configuracion;
import com.TorraVio.css.ParserCSS;
import com.TorraVio.xml.Formas.propiedades.Propiedad;
import com.TorraVio.xml.Formas.propiedades.PropiedadBooleana;
import com.TorraVio.xml.Formas.propiedades.PropiedadEstilos;
import com.TorraVio.xml.Formas.propiedades.PropiedadLista;
import com.TorraVio.xml.Formas.propiedades.PropiedadMultiple;
import com.TorraVio.xml.Formas.propiedades.PropiedadSeparador;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * Renderiza las celdas para la edicion de propiedades. Además, dependiendo de que clase son pone un componente diferente.
 *
 */
public class RendererCelda extends JComponent implements TableCellRenderer{
	private static final long serialVersionUID = 1L;
	
	private Border unselectedBorder = null;
    private Border selectedBorder = null;
    
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) {
		if (hasFocus) {
            // Built on the first focused render from the table's selection colour, then reused.
            if (selectedBorder == null) {
                selectedBorder = BorderFactory.createMatteBorder(1,1,1,1,table.getSelectionBackground());
            }
            setBorder(selectedBorder);
        } else {
            if (unselectedBorder == null) {
               unselectedBorder = BorderFactory.createMatteBorder(1,1,1,1,table.getBackground());
            }
            setBorder(unselectedBorder);
            setBackground(table.getBackground());
        }
		
		// Multi-select lists that allow more than one value are not shown inline; the disabled
		// label reads as a hint.
		if(value instanceof PropiedadLista && ((PropiedadLista)value).getSeparador().equals(PropiedadLista.SEPARADOR_MULTIPLE) && ((PropiedadLista)value).getMax()>1){
			JLabel ret=new JLabel("Abrir para editar ...");
			ret.setEnabled(false);
			return ret;
		}
		// The model puts the real separator in column 0 and an empty PropiedadSeparador in column
		// 1, so this branch draws both cells of a separator row.
		if(value instanceof PropiedadSeparador){
			JComponent ret=new JPanel();
			ret.setLayout(new BorderLayout());
			ret.add(new JLabel(String.valueOf(((Propiedad)value).getDescripcion())));
			ret.setBackground(Color.LIGHT_GRAY);
			return ret;
		}
		JComponent ret;
		// This branch returns before the border and enabled steps, so a boolean cell never shows
		// an error or warning border here.
		if(value instanceof PropiedadBooleana){
			ret=new JCheckBox();
			((JCheckBox)ret).setSelected(((PropiedadBooleana) value).getBoolean());
			ret.setBackground(Color.WHITE);
			return ret;
		}
		// Strings only occur in the name column. The label is greyed when the property in column 1
		// of the same row is inactive.
		if(value instanceof String){
			ret=new JLabel((String)value);
			ret.setFont(new Font("Sans-Serif", Font.PLAIN,12));
			if(column==0 && (table.getValueAt(row, 1) instanceof Propiedad)){
				ret.setEnabled(((Propiedad)table.getValueAt(row, 1)).estaActiva());
			}
			return ret;
		}		
		if(value instanceof PropiedadMultiple){
			String valor="";
			// The style choices are reloaded from torravio.css on every render. The file sits in
			// the "estilos" folder under the second entry of Configuracion.LeerDatos().
			if(value instanceof PropiedadEstilos){
				((PropiedadEstilos)value).setEstilos(ParserCSS.ParseArchivo(Configuracion.LeerDatos()[1]+File.separator+"estilos"+File.separator+"torravio.css").getEstilosX());
			}				
			// Shows the entry whose getValores(i) equals the trimmed getString(). If none matches,
			// the label is empty; if several match, the last one wins.
			for(int i=0;i<((PropiedadMultiple)value).getValores().length;i++){			
				if(((PropiedadMultiple)value).getValores(i).equals(((PropiedadMultiple)value).getString().trim())){
					valor=((PropiedadMultiple)value).getValores()[i];
				}
			}
			ret=new JLabel(valor);
		}else{
			// Any value reaching this point must be a Propiedad, or the cast fails.
			ret=new JLabel(String.valueOf(((Propiedad)value).getValor()));					
		}			
		// An error border takes precedence over a warning border; a property with neither gets
		// none.
		if(((Propiedad)value).tieneError()){
			ret.setBorder(BorderFactory.createLineBorder(Color.RED,2));						
		}else if(((Propiedad)value).tieneAdvertencia()){
			ret.setBorder(BorderFactory.createLineBorder(Color.ORANGE,2));						
		}			
		ret.setEnabled(((Propiedad)value).estaActiva());
		
		return ret;
	}	
}
