/*
 * A JTextField subclass whose instances start non-editable until setEditable changes them.
 */
package view;

import javax.swing.JTextField;

@SuppressWarnings("serial")
public class TableField extends JTextField {
	
	public TableField() {
	    setEditable(false);
	}

}
