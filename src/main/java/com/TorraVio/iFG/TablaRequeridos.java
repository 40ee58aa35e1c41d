/*
 * Table model of required and insertable fields. Each incoming row is split on commas; the first
 * two fields become editable Boolean checkboxes and the next six are shown as read-only text.
 */
package com.TorraVio.iFG;

import com.TorraVio.common.Servicios;

import javax.swing.table.AbstractTableModel;

public class TablaRequeridos extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	final String[] columnNames = { "Req", "Ins", "Campo", "Tipo", "Bloq.", "Fila", "Ele.", "Crit." };

	public Object[][] data;

	// cada fila: esRequerido,esInsertable,texto,tipo,bloque,fila,elemento,criterio
	public TablaRequeridos(String[] filas) {
		data = new Object[filas.length][8];
		for (int i = 0; i < filas.length; i++) {
			// Each row needs at least eight comma-separated fields, so no field may contain a
			// comma.
			String[] aux = Servicios.split(filas[i], ",");
			// Boolean.valueOf yields true only for "true" in any case; "1" or anything else
			// becomes false.
			data[i][0] = Boolean.valueOf(aux[0]);
			data[i][1] = Boolean.valueOf(aux[1]);
			for (int k = 2; k < 8; k++)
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
		return (col < 2);
	}

	public Class getColumnClass(int c) {
		// Boolean for the first two columns makes the table draw them as checkboxes, matching the
		// editable columns.
		return (c < 2) ? Boolean.class : String.class;
	}

	public void setValueAt(Object value, int row, int col) {
		data[row][col] = value;
		fireTableCellUpdated(row, col);
	}
}
