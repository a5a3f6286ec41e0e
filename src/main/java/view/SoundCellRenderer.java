/*
 * Renders table cells with one shared SoundButton whose clicks call the static
 * MainFrame.showSoundDB.
 */
package view;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

@SuppressWarnings("serial")
public class SoundCellRenderer implements TableCellRenderer, ActionListener {
	
	/**
	 * Created once per renderer and returned for every cell.
	 */
	SoundButton objSB= new SoundButton();

	public void actionPerformed(ActionEvent ae)
	{
		MainFrame.showSoundDB();
	}
	public SoundCellRenderer()
	{
		// Registering in the constructor means each button triggers showSoundDB.
		objSB.addActionListener(this);
	}
	

	/**
	 * Ignores all arguments, so every cell looks identical.
	 */
	public Component getTableCellRendererComponent(JTable table, Object Value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		return objSB;
	} 

}
