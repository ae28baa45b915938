package ferramentas;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class MeuComboBoxRenderer extends JComboBox implements TableCellRenderer {
	
	/*
	 * Este fonte é utilizado para mostrar a resposta de uma célula de uma JTable como um ComboBox.
	 */
	
	public MeuComboBoxRenderer(String[] items) {
		super(items);
	}
	
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		setSelectedItem(value);
		return this;
	}
}
