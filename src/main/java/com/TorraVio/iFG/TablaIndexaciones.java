/*
 * Table model of indexable fields. Each entry "name;type;row;element;tab" becomes a row whose
 * first column is a checkbox. Entries named in marcados come first, checked and in marcados'
 * order; all other entries follow unchecked, in their original order.
 */
package com.TorraVio.iFG;

import com.TorraVio.common.Servicios;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class TablaIndexaciones extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	final String[] columnNames = { "", "Campo", "Tipo", "Fila", "Elem.", "Tab" };

	public Object[][] data;

	// nombres: name;tipo;fila;elem;tab. Primero los marcados, en su orden; luego el resto
	public TablaIndexaciones(Vector<String> nombres, String[] marcados) {
		data = new Object[nombres.size()][6];
		boolean[] usado = new boolean[nombres.size()];
		int n = 0;
		// For each marked name, the first unused entry whose first field matches is taken; a
		// marked name with no match is skipped. Example: entries a, b, c with marcados {c, a} give
		// rows c(checked), a(checked), b(unchecked).
		for (int j = 0; j < marcados.length; j++)
			for (int i = 0; i < nombres.size(); i++)
				if (!usado[i] && Servicios.split(nombres.get(i), ";")[0].equals(marcados[j])) {
					llenar(n++, nombres.get(i), Boolean.TRUE);
					usado[i] = true;
					break;
				}
		// Every entry is used exactly once between both loops, so n ends equal to nombres.size()
		// and every row of data is filled.
		for (int i = 0; i < nombres.size(); i++)
			if (!usado[i])
				llenar(n++, nombres.get(i), Boolean.FALSE);
	}

	private void llenar(int fila, String nombre, Boolean marcado) {
		// Each entry needs at least five ';'-separated fields; fields after the fifth are ignored.
		String[] aux = Servicios.split(nombre, ";");
		data[fila][0] = marcado;
		for (int k = 0; k < 5; k++)
			data[fila][k + 1] = aux[k];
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
		// Only the checkbox column can be edited; the descriptive columns are fixed.
		return (col == 0);
	}

	public Class getColumnClass(int c) {
		return (c == 0) ? Boolean.class : String.class;
	}

	public void setValueAt(Object value, int row, int col) {
		data[row][col] = value;
		fireTableCellUpdated(row, col);
	}
}
