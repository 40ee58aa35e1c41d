/*
 * Table model for the field codes that a dependency can point to, with a check-box column that
 * marks the chosen ones. Each entry of the source Vector is text of the form "code-block". Checked
 * entries are listed first, in the order of the marked array, followed by the unchecked ones in
 * Vector order. Only the check-box column can be edited.
 */
package com.TorraVio.iFG;

import com.TorraVio.common.Servicios;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class TablaDependencias extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	final String[] columnNames = { "", "Códigos de Campo disponibles para Dependencias", "Código", "Bloque" };

	/**
	 * Gives each column's class; a Boolean first column makes JTable draw check boxes.
	 */
	final Object[] longValues = { Boolean.FALSE, "", "", "" };

	public Object[][] data;

	public TablaDependencias() {
	}

	/**
	 * The array has one row per entry, and rows are filled from index 0 upward. An entry that does
	 * not split into exactly two parts on "-" fills no row. A code such as "TAB.CAMPO-3" is shown
	 * as "TAB . CAMPO" in column 1 and "      3" in column 3. Column 2 holds what
	 * iFG.islasCC.getNumTablaCampo returns for the code part.
	 */
	public TablaDependencias(Vector dependencias, String[] marcados) {
		Object[][] contenidoVal = new Object[dependencias.size()][4];
		int numMarcados = 0;
		boolean marcado = false;
		if (marcados.length > 0) {
			for (int j = 0; j < marcados.length; j++) {
				for (int i = 0; i < dependencias.size(); i++) {
					String[] aux = Servicios.split(dependencias.get(i).toString(), "-");
					if (aux.length == 2) {
						// The indexOf check keeps only the first copy of a repeated marked value,
						// so a duplicate in marcados adds no second checked row.
						if (marcados[j].equals(dependencias.get(i).toString()) && Arrays.asList(marcados).indexOf(marcados[j]) == j) {
							contenidoVal[numMarcados][0] = Boolean.TRUE;
							contenidoVal[numMarcados][1] = (aux[0].indexOf(".") > 0) ? new String(aux[0].substring(0, aux[0].indexOf(".")) + " . " + aux[0].substring(aux[0].indexOf(".") + 1)) : new String(aux[0]);
							contenidoVal[numMarcados][2] = new String("  " + iFG.islasCC.getNumTablaCampo(aux[0]));
							contenidoVal[numMarcados][3] = new String("      " + aux[1]);
							numMarcados++;
						}
					}
				}
			}
			// The second pass adds every two-part entry that matches no marked value, unchecked
			// and after the checked rows.
			for (int i = 0; i < dependencias.size(); i++) {
				String[] aux = Servicios.split(dependencias.get(i).toString(), "-");
				if (aux.length == 2) {
					for (int j = 0; j < marcados.length; j++) {
						marcado = false;
						if (marcados[j].equals(dependencias.get(i).toString())) {
							marcado = true;
							break;
						}
					}
					if (!marcado) {
						contenidoVal[numMarcados][0] = Boolean.FALSE;
						contenidoVal[numMarcados][1] = (aux[0].indexOf(".") > 0) ? new String(aux[0].substring(0, aux[0].indexOf(".")) + " . " + aux[0].substring(aux[0].indexOf(".") + 1)) : new String(aux[0]);
						contenidoVal[numMarcados][2] = new String("  " + iFG.islasCC.getNumTablaCampo(aux[0]));
						contenidoVal[numMarcados][3] = new String("      " + aux[1]);
						numMarcados++;
					}
				}
			}
		} else {
			// With nothing marked, row i always matches entry i, so an entry that does not split
			// into two parts leaves its own row unfilled.
			for (int i = 0; i < dependencias.size(); i++) {
				String[] aux = Servicios.split(dependencias.get(i).toString(), "-");
				if (aux.length == 2) {
					contenidoVal[i][0] = Boolean.FALSE;
					contenidoVal[i][1] = (aux[0].indexOf(".") > 0) ? new String(aux[0].substring(0, aux[0].indexOf(".")) + " . " + aux[0].substring(aux[0].indexOf(".") + 1)) : new String(aux[0]);
					contenidoVal[i][2] = new String("  " + iFG.islasCC.getNumTablaCampo(aux[0]));
					contenidoVal[i][3] = new String("      " + aux[1]);
				}
			}
		}
		this.data = contenidoVal;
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

	public Class getColumnClass(int c) {
		return longValues[c].getClass();
	}

	public void setValueAt(Object value, int row, int col) {
		this.data[row][col] = value;
		fireTableCellUpdated(row, col);
	}
}
