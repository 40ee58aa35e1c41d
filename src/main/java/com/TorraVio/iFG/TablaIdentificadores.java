/*
 * Table model of identifiers. Each incoming row is split on ",-," into identifier, text, block,
 * row and element, and only the first two columns can be edited.
 */
package com.TorraVio.iFG;

import com.TorraVio.common.Servicios;

import javax.swing.table.AbstractTableModel;

public class TablaIdentificadores extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	final String[] columnNames = { "Identificador", "Texto", "Bloq.", "Fila", "Ele." };

	public Object[][] data;

	// cada fila: identificador,-,texto,-,bloque,-,fila,-,elemento
	public TablaIdentificadores(String[] filas) {
		data = new Object[filas.length][5];
		for (int i = 0; i < filas.length; i++) {
			String[] aux = Servicios.split(filas[i], ",-,");
			// Missing parts leave the remaining cells null and extra parts are ignored;
			// "id1,-,Nombre,-,B1" fills only the first three columns.
			for (int k = 0; k < 5 && k < aux.length; k++)
				data[i][k] = aux[k];
		}
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return data.length;
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Object getValueAt(int row, int col) {
		return data[row][col];
	}

	public boolean isCellEditable(int row, int col) {
		// Only identifier and text are editable; block, row and element are positions for display
		// only.
		return (col < 2);
	}

	public void setValueAt(Object value, int row, int col) {
		data[row][col] = value;
		fireTableCellUpdated(row, col);
	}
}
