/*
 * Table model listing the rows of a form, one table line per row, showing its number, tab, X, H,
 * block and element count. Columns Tab through B can be edited; the number and element count
 * cannot.
 */
package com.TorraVio.iFG;

import com.TorraVio.xml.Formas.Fila;
import com.TorraVio.xml.Formas.Formulario;

import javax.swing.table.AbstractTableModel;

public class TablaFilas extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	final String[] columnNames = { "No.", "Tab", "X", "H", "B", "#" };

	final Object[] longValues = { new Integer(0), new String("1"), new Integer(0), new Integer(0), new Integer(0), new Integer(0) };

	public Object[][] data;

	/**
	 * Column 0 is always a String, because the number is joined with a suffix. The suffix is the
	 * lowercase clone type when the row has a clone, or "@" when it has a subform. For example,
	 * row 2 with clone type "A" shows "2a".
	 */
	public TablaFilas(Formulario doc) {
		Object[][] contenidoFilas = new Object[doc.size()][6];
		Fila fila;
		for (int a = 0; a < doc.size(); a++) {
			fila = doc.getFila(a);
			contenidoFilas[a][0] = (a + 1) + ((!fila.getClon().equals("")) ? fila.getTipoClonacion().toLowerCase() : ((!fila.getSubFormulario().equals("")) ? "@" : ""));
			contenidoFilas[a][1] = new String(fila.getTab());
			contenidoFilas[a][2] = new Integer(fila.getX());
			contenidoFilas[a][3] = new Integer(fila.getH());
			contenidoFilas[a][4] = new Integer(fila.getBloque());
			contenidoFilas[a][5] = new Integer(fila.size());
		}
		this.data = contenidoFilas;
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

	/**
	 * The class is read from the first row's cell, so this needs at least one row.
	 */
	public Class getColumnClass(int c) {
		return getValueAt(0, c).getClass();
	}

	public boolean isCellEditable(int row, int col) {
		return col > 0 && col < 5;
	}

	public void setValueAt(Object value, int row, int col) {
		this.data[row][col] = value;
		fireTableCellUpdated(row, col);
	}
}
