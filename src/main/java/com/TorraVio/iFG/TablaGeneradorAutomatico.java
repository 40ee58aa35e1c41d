package com.TorraVio.iFG;

import com.TorraVio.xml.camposConsultables.Campo;
import com.TorraVio.xml.camposConsultables.ParserCC;
import com.TorraVio.xml.camposConsultables.Tabla;

import javax.swing.table.AbstractTableModel;

/**
 * Propiedades de los campos elegidos en el Generador Automático: una fila por campo,
 * con la etiqueta que tendrá en el formulario y si lleva Lista de Valores.
 */
public class TablaGeneradorAutomatico extends AbstractTableModel
{
	private static final long serialVersionUID = 1L;

	final String[] columnNames = { "Nº", "Campo", "Etiqueta", "Lista de Valores" };

	final Object[] longValues = { "", "", "", Boolean.FALSE };

	/**
	 * Starts with zero rows, so the table is empty until init is called.
	 */
	public Object[][] data = new Object[0][4];

	public TablaGeneradorAutomatico()
	{
	}

	/**
	 * Carga una fila por cada campo seleccionado, en el orden de la selección
	 * @param parser Campos Consultables
	 * @param nombreTabla Tabla de los campos
	 * @param camposSeleccionados Nombres de los campos
	 */
	public void init(ParserCC parser, String nombreTabla, Object[] camposSeleccionados)
	{
		Tabla tabla = parser.getTabla(nombreTabla);
		data = new Object[camposSeleccionados.length][4];
		for (int i = 0; i < camposSeleccionados.length; i++)
		{
			// Each selected entry is looked up by its String.valueOf text, so the entries must be
			// names that exist in the table.
			Campo campo = tabla.getCampo(String.valueOf(camposSeleccionados[i]));
			data[i][0] = campo.getNumero();
			data[i][1] = campo.getNombre();
			data[i][2] = campo.getDescripcion();
			// Every field starts without a Lista de Valores. The user ticks it in the grid.
			data[i][3] = Boolean.FALSE;
		}
		// Tells the view to reload everything, since init replaces the whole array and the row
		// count can change.
		fireTableDataChanged();
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public int getRowCount()
	{
		return data.length;
	}

	public String getColumnName(int col)
	{
		return columnNames[col];
	}

	public Object getValueAt(int row, int col)
	{
		return data[row][col];
	}

	public boolean isCellEditable(int row, int col)
	{
		// Only Etiqueta and Lista de Valores can be edited. The number and the field name come
		// from the parser.
		return (col >= 2);
	}

	public Class getColumnClass(int c)
	{
		// Classes come from longValues rather than the data, so this works with zero rows. Column
		// 3 maps to Boolean and shows as a checkbox.
		return longValues[c].getClass();
	}

	public void setValueAt(Object value, int row, int col)
	{
		data[row][col] = value;
		fireTableCellUpdated(row, col);
	}
}
