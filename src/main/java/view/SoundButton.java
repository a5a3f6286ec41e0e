/*
 * A JButton whose instances start visible with the text " . . . ".
 */
package view;

import javax.swing.JButton;

@SuppressWarnings("serial")
class SoundButton extends JButton{
	public SoundButton()
	{
		this.setText(" . . . ");
		this.setVisible(true);
	}
	
}
