package com.TorraVio.iSG;

import com.TorraVio.css.Estilo;
import com.TorraVio.css.HojaEstilos;
import com.TorraVio.css.Propiedad;
import com.TorraVio.css.TipoEstilos;

import javax.swing.table.AbstractTableModel;

/**
 * ayuda al editor visual de documentos HTML <br>
 * Clase que maneja el contenido de una tabla de propiedades, se usa cuando se
 * posee una tabla para mostrar las propiedades de un objeto.
 */
public class TablaPropiedades extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	/**
	 * Etiquetas de las columnas de la tabla de propiedades.
	 */
	final String[] columnNames = { "", "Nombre", "Valor" };

	/**
	 * Valores de prueba que indican el tipo de cada columna de la tabla; el
	 * boolean de la primera columna corresponde a un checkBox.
	 */
	final Object[] longValues = { Boolean.FALSE, "", "" };

	/**
	 * Si se muestran todas las propiedades o unicamente las definidas en el
	 * estilo.
	 */
	public static boolean mostrarTodos = true;

	/**
	 * Matriz que sustenta los datos del modelo.
	 */
	public Object[][] data;

	/**
	 * Constructor.
	 * 
	 * @param docEstilos
	 *            Documento CSS que se edita.
	 * @param queEstilo
	 *            Estilo que se edita.
	 */
	public TablaPropiedades(final HojaEstilos docEstilos, final int queEstilo) {
		final Estilo estilo = (Estilo) docEstilos.objetos.elementAt(queEstilo);

		Object[][] contenidoPropiedades;// Contendra todos los datos

		// The static flag is read only while the model is built. Changing it later leaves existing
		// models as they are.
		if (mostrarTodos) {
			contenidoPropiedades = new Object[TipoEstilos.nombreTipo.length][3];

			for (int i = 0; i < TipoEstilos.nombreTipo.length; i++) {
				contenidoPropiedades[i][0] = Boolean.FALSE;
				// Each nombreTipo entry holds the name at [i][0][0] and the initial value at
				// [i][1][0].
				contenidoPropiedades[i][1] = TipoEstilos.nombreTipo[i][0][0];
				contenidoPropiedades[i][2] = TipoEstilos.nombreTipo[i][1][0];
			}
		} else {// Solo las propiedades del estilo
			contenidoPropiedades = new Object[estilo.objetos.size()][3];
		}

		for (int j = 0; j < estilo.objetos.size(); j++) {
			final Propiedad propiedad = (Propiedad) estilo.objetos.elementAt(j);

			if (mostrarTodos) {
				// Names match ignoring case, and every matching row is updated. If a property
				// repeats, the later value wins. A property whose name is not in
				// TipoEstilos.nombreTipo gets no row.
				for (int i = 0; i < contenidoPropiedades.length; i++) {
					if (((String) contenidoPropiedades[i][1])
					        .equalsIgnoreCase(propiedad.getNombre())) {
						contenidoPropiedades[i][0] = Boolean.TRUE;
						contenidoPropiedades[i][2] = propiedad.getValor();
					}
				}
			} else {
				// Row j mirrors the j-th property of the style, in the same order.
				contenidoPropiedades[j][0] = Boolean.TRUE;
				contenidoPropiedades[j][1] = propiedad.getNombre();
				contenidoPropiedades[j][2] = propiedad.getValor();
			}
		}
		data = contenidoPropiedades;
	}

	/**
	 * Obtiene el número de columnas de la tabla.
	 * 
	 * @return Número de columnas.
	 */
	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	/**
	 * Obtiene el número de filas de la tabla.
	 * 
	 * @return Número de filas.
	 */
	@Override
	public int getRowCount() {
		return data.length;
	}

	/**
	 * Obtiene el título de las columnas de la tabla.
	 * 
	 * @param col
	 *            Posición de la columna.
	 * @return String con el texto de la columna solicitada.
	 */
	@Override
	public String getColumnName(final int col) {
		return columnNames[col];
	}

	/**
	 * Obtiene el valor de una celda en la tabla.
	 * 
	 * @param row
	 *            Fila de la celda.
	 * @param col
	 *            Columna de la celda.
	 * @return Valor de la celda.
	 */
	@Override
	public Object getValueAt(final int row, final int col) {
		return data[row][col];
	}

	/**
	 * Obtiene el tipo de las celdas de una columna.
	 * 
	 * @param column
	 *            Columna de la que se solicita la clase.
	 * @return Clase del valor de la primera fila de la columna.
	 */
	@Override
	public Class getColumnClass(final int column) {
		// Assumes at least one row exists. The first row's values fix the column types, so the
		// Boolean in column 0 shows as a check box.
		return getValueAt(0, column).getClass();
	}

	/**
	 * Comprueba si una celda es editable, la columna del nombre no lo es.
	 * 
	 * @param row
	 *            Fila de la celda.
	 * @param col
	 *            Columna de la celda.
	 * @return true o false si es editable o no.
	 */
	@Override
	public boolean isCellEditable(final int row, final int col) {
		// The check box (column 0) and the value (column 2) stay editable.
		if (col == 1) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Establece el valor a una celda en la tabla.
	 * 
	 * @param value
	 *            Valor a establecer.
	 * @param row
	 *            Fila de la celda a la que se estableceel valor.
	 * @param col
	 *            Columna de la celda a la que se establece el valor.
	 */
	@Override
	public void setValueAt(final Object value, final int row, final int col) {
		// Only the matrix changes; the Estilo the rows were read from stays untouched.
		data[row][col] = value;
		fireTableCellUpdated(row, col);
	}
}
