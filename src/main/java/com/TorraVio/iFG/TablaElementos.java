/*
 * Table model listing the elements of one row of a form: position, type, text, style, data source,
 * position and size, and Z order. Column 0 shows the element number as an Integer, or as the text
 * "j n" when the element has script or link content. All columns except the number can be edited,
 * and edits are written into the data array and then reported to listeners.
 */
package com.TorraVio.iFG;

import com.TorraVio.xml.Formas.AreaTexto;
import com.TorraVio.xml.Formas.Boton;
import com.TorraVio.xml.Formas.CheckBox;
import com.TorraVio.xml.Formas.Combo;
import com.TorraVio.xml.Formas.Datos;
import com.TorraVio.xml.Formas.Elemento;
import com.TorraVio.xml.Formas.Etiqueta;
import com.TorraVio.xml.Formas.Fila;
import com.TorraVio.xml.Formas.Formulario;
import com.TorraVio.xml.Formas.Imagen;
import com.TorraVio.xml.Formas.ListaForms;
import com.TorraVio.xml.Formas.ListaTabs;
import com.TorraVio.xml.Formas.Password;
import com.TorraVio.xml.Formas.RadioBoton;
import com.TorraVio.xml.Formas.Tabla;

import javax.swing.table.AbstractTableModel;

public class TablaElementos extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	final String[] columnNames = { "No.", "Tipo", "Texto", "Estilo", "Origen DB", "X", "Y", "W", "H", "Z" };

	/**
	 * Column classes come from this array and not from the cells, so column 0 reports Integer even
	 * for rows whose cell holds a "j n" string.
	 */
	final Object[] longValues = { new Integer(0), "", "", "", "", new Integer(0), new Integer(0), new Integer(0), new Integer(0), new Integer(0) };

	public Object[][] data;

	/**
	 * queFila is a zero-based row index into doc. The resulting table has one line per element of
	 * that row, in element order.
	 */
	public TablaElementos(Formulario doc, int queFila) {
		Fila fila = doc.getFila(queFila);
		Object[][] contenidoElementos = new Object[fila.size()][10];
		Elemento elemento;
		for (int a = 0; a < fila.size(); a++) {
			elemento = fila.getElemento(a);
			// The checked property depends on the type: most types look at their script text,
			// Boton and Imagen look at their URL, and Etiqueta looks at either one. ListaForms and
			// ListaTabs count as empty when their script is "true;" instead of "". For example, a
			// third element that is a Boton with a URL shows "j 3", and with no URL it shows 3.
			if (elemento.getTipo().equals("AreaTexto") && !((AreaTexto) elemento).getJavaScript().equals("")) contenidoElementos[a][0] = "j " + (a + 1);
			else if (elemento.getTipo().equals("Boton") && !((Boton) elemento).getUrl().equals("")) contenidoElementos[a][0] = "j " + (a + 1);
			else if (elemento.getTipo().equals("Combo") && !((Combo) elemento).getJavaScript().equals("")) contenidoElementos[a][0] = "j " + (a + 1);
			else if (elemento.getTipo().equals("CheckBox") && !((CheckBox) elemento).getJavaScript().equals("")) contenidoElementos[a][0] = "j " + (a + 1);
			else if (elemento.getTipo().equals("Datos") && !((Datos) elemento).getJavaScript().equals("")) contenidoElementos[a][0] = "j " + (a + 1);
			else if (elemento.getTipo().equals("Etiqueta") && (!((Etiqueta) elemento).getUrl().equals("") || !((Etiqueta) elemento).getJavaScript().equals(""))) contenidoElementos[a][0] = "j " + (a + 1);
			else if (elemento.getTipo().equals("Imagen") && !((Imagen) elemento).getUrl().equals("")) contenidoElementos[a][0] = "j " + (a + 1);
			else if (elemento.getTipo().equals("ListaForms") && !((ListaForms) elemento).getJavaScript().equals("true;")) contenidoElementos[a][0] = "j " + (a + 1);
			else if (elemento.getTipo().equals("ListaTabs") && !((ListaTabs) elemento).getJavaScript().equals("true;")) contenidoElementos[a][0] = "j " + (a + 1);
			else if (elemento.getTipo().equals("Password") && !((Password) elemento).getJavaScript().equals("")) contenidoElementos[a][0] = "j " + (a + 1);
			else if (elemento.getTipo().equals("RadioBoton") && !((RadioBoton) elemento).getJavaScript().equals("")) contenidoElementos[a][0] = "j " + (a + 1);
			else if (elemento.getTipo().equals("Tabla") && !((Tabla) elemento).getJavaS().equals("")) contenidoElementos[a][0] = "j " + (a + 1);
			else contenidoElementos[a][0] = new Integer(a + 1);
			contenidoElementos[a][1] = elemento.getTipo();
			contenidoElementos[a][2] = elemento.getTexto();
			contenidoElementos[a][3] = elemento.getEstilo();
			contenidoElementos[a][4] = elemento.getOrigen().toString();
			contenidoElementos[a][5] = new Integer(elemento.getX());
			contenidoElementos[a][6] = new Integer(elemento.getY());
			contenidoElementos[a][7] = new Integer(elemento.getW());
			contenidoElementos[a][8] = new Integer(elemento.getH());
			contenidoElementos[a][9] = new Integer(elemento.getZ());
		}
		this.data = contenidoElementos;
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return this.data.length;
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Object getValueAt(int row, int col) {
		return this.data[row][col];
	}

	public Class getColumnClass(int c) {
		return longValues[c].getClass();
	}

	public boolean isCellEditable(int row, int col) {
		return col > 0;
	}

	public void setValueAt(Object value, int row, int col) {
		this.data[row][col] = value;
		fireTableCellUpdated(row, col);
	}
}
