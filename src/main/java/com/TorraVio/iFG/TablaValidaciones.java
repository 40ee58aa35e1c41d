/*
 * Table model for a list of validation results, each given as four ";"-separated fields. The
 * constructor sets the header of column 0 to the given name, and the other headers depend on
 * whether that name is "No Reconocidos". Only column 0 can be edited.
 */
package com.TorraVio.iFG;

import com.TorraVio.common.Servicios;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class TablaValidaciones extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	/**
	 * Headers are filled in by the constructor and setColumnNombre. The array belongs to each
	 * instance, so changing it affects only this model.
	 */
	final String[] columnNames = { "", "", "", "" };

	final Object[] longValues = { "", "", "", "" };

	public Object[][] data;

	public TablaValidaciones() {
	}

	/**
	 * An entry that does not split into exactly four parts leaves its row null. For example,
	 * "a;b;c;d" fills columns 0 to 3 with "a" to "d".
	 */
	public TablaValidaciones(Vector validaciones, String nombreCol) {
		Object[][] contenidoVal = new Object[validaciones.size()][4];
		for (int i = 0; i < validaciones.size(); i++) {
			String[] aux = Servicios.split(validaciones.get(i).toString(), ";");
			if (aux.length == 4) {
				for (int k = 0; k < 4; k++)
					contenidoVal[i][k] = new String(aux[k]);
			}
		}
		this.data = contenidoVal;
		setColumnNombre(nombreCol);
		if (nombreCol.equals("No Reconocidos")) {
			columnNames[1] = "Posici\u00f3n"; columnNames[2] = ""; columnNames[3] = "";
		} else {
			columnNames[1] = "Tipo"; columnNames[2] = "Fila"; columnNames[3] = "Elemento";
		}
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

	public boolean isCellEditable(int row, int col) {
		return (col == 0);
	}

	public void setColumnNombre(String columnNombre) {
		columnNames[0] = columnNombre;
	}

	public void setValueAt(Object value, int row, int col) {
		this.data[row][col] = value;
		fireTableCellUpdated(row, col);
	}
}
