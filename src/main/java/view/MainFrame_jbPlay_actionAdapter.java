/*
 * Bridges ActionListener to MainFrame by passing every received event straight to
 * jbPlay_actionPerformed on the held frame.
 */
package view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_jbPlay_actionAdapter implements ActionListener {
	MainFrame adaptee;

	MainFrame_jbPlay_actionAdapter(MainFrame adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.jbPlay_actionPerformed(e);
	}
}
