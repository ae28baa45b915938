package ferramentas;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

public class MeuComboBoxEditor extends DefaultCellEditor {
	
	/*
	 * Este fonte é utilizado para transformar uma caixa de texto de uma JTable em um ComboBox.
	 */
	
	public MeuComboBoxEditor(String[] items) {
		// The cell is edited by choosing one of the given items.
		super(new JComboBox(items));
	}
	
	
}
