package view;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Editor of the "Update" column, the twin of SoundCellRenderer: a click on its button ends the
 * edit and opens the sound list, whose choice goes into "Current Value" of the row.
 */
@SuppressWarnings("serial")
public class SoundCellEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {

	SoundButton objSB= new SoundButton();

	public SoundCellEditor()
	{
		objSB.addActionListener(this);
	}

	/**
	 * Ends the edit, then opens the sound list.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		fireEditingStopped();
		MainFrame.showSoundDB();
	}

	/**
	 * The button holds no value of its own.
	 */
	public Object getCellEditorValue()
	{
		return null;
	}

	/**
	 * The one shared button is returned for every cell.
	 */
	public Component getTableCellEditorComponent(JTable table, Object Value, boolean isSelected, int row, int column)
	{
		return objSB;
	}
}
