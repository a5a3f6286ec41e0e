/*
 * Checks program registration and the event-sound table of the listener window. Before each test,
 * a new configuration server is started and the listener is registered and logged in. Program
 * names and mappings come from the server's catalogue. Results are read from the frame's list
 * models and table, from the copy RegisteredProgramsDB keeps on disk, from the ListenerManager in
 * memory, and from the messages ListenerFixture returns for a click.
 */
package view;

import static org.junit.jupiter.api.Assertions.*;

import access.RegisteredProgramsDB;

import fenvalio.g1.auraliser.confserver.business.ConfigurationManager;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Register programs, show, pick and update their event-sound mappings.
 */
class ProgramInfoTest {

	ConfigurationManager objCM;
	ListenerFixture objLF;

	/**
	 * A registered and logged-in listener.
	 */
	@BeforeEach
	void setUp() throws Exception {
		objCM = ListenerFixture.freshConfServer();
		objLF = new ListenerFixture();
		objLF.register();
		objLF.click("jbLogin");
	}

	/**
	 * Returns the message of the dialog that registration opens.
	 */
	String registerEditor() throws Exception {
		objLF.select("jlNewProgramsList", "Editor");
		return objLF.click("jbRegister");
	}

	/**
	 * Selects Editor in the combo box and returns the row of the event "while".
	 */
	int openEditorAtWhile() throws Exception {
		registerEditor();
		JComboBox jcb = (JComboBox) objLF.get("jcbProgramsList");
		// Choosing the item on the event thread refills the table; column 0 holds the event names.
		SwingUtilities.invokeAndWait(() -> jcb.setSelectedItem("Editor"));
		TableModel tm = ((JTable) objLF.get("jtEventSoundInfo")).getModel();
		for (int iRow = 0; iRow < tm.getRowCount(); iRow++)
			if ("while".equals(tm.getValueAt(iRow, 0)))
				return iRow;
		// Returns -1 when "while" is missing, so later getValueAt calls in the test fail.
		return -1;
	}

	/**
	 * Depth-first search for the first component of the class. A null sText matches any such
	 * component; otherwise the component is cast to AbstractButton and its text must equal sText,
	 * such as "  OK  " with its spaces.
	 */
	static Component find(Container c, Class cClass, String sText) {
		for (Component objC : c.getComponents()) {
			if (cClass.isInstance(objC) && (sText == null || sText.equals(((AbstractButton) objC).getText())))
				return objC;
			Component objFound = objC instanceof Container ? find((Container) objC, cClass, sText) : null;
			if (objFound != null)
				return objFound;
		}
		return null;
	}

	@Test
	void registerProgramStoresMappingsAndUnregisterReverses() throws Exception {
		assertEquals("Program 'Editor' Registered !", registerEditor());
		assertEquals("[Editor]", objLF.get("dlmRegisteredPrograms").toString());
		// The stored properties of "while" are what the catalogue gave, and they end with a
		// Boolean.
		assertEquals("[Violin, 62, 500, true]",
				new RegisteredProgramsDB().retrieveProgramHandler("Editor").getSoundProperties("while").toString());

		objLF.select("jlRegisteredPrograms", "Editor");
		assertEquals("Program 'Editor' Unregistered !", objLF.click("jbUnregister"));
		assertEquals("[]", objLF.get("dlmRegisteredPrograms").toString());
		// Unregistering deletes the program's .LSS file and removes the server subscription, so a
		// second unRegisterProgram finds none and returns false.
		assertFalse(new File("../FENVALIO/LISTENER/JL_PROGRAM_INFO/Editor.LSS").exists());
		assertFalse(objCM.unRegisterProgram("Editor", ListenerFixture.HOST, ListenerFixture.PORT));
	}

	@Test
	void comboBoxShowsEventSoundMappings() throws Exception {
		int iRow = openEditorAtWhile();
		TableModel tm = ((JTable) objLF.get("jtEventSoundInfo")).getModel();
		// Editor has four events in the catalogue, one row each.
		assertEquals(4, tm.getRowCount());
		// Before any change, column 1 holds TRUE, and columns 2 and 3 hold the same sound.
		assertEquals(Boolean.TRUE, tm.getValueAt(iRow, 1));
		assertEquals("Violin", tm.getValueAt(iRow, 2));
		assertEquals("Violin", tm.getValueAt(iRow, 3));
	}

	@Test
	void soundButtonPicksInstrumentIntoCurrentValue() throws Exception {
		int iRow = openEditorAtWhile();
		JTable jt = (JTable) objLF.get("jtEventSoundInfo");
		// Editing column 4 returns SoundCellEditor's shared button. Clicking it stops the edit and
		// opens the static sound frame jfSoundDB. The row selected here is the one that later
		// receives the choice.
		ListenerFixture.run(() -> {
			jt.setRowSelectionInterval(iRow, iRow);
			jt.editCellAt(iRow, 4);
			((AbstractButton) jt.getEditorComponent()).doClick();
		});
		assertFalse(jt.isEditing());
		JFrame jfSoundDB = (JFrame) ListenerFixture.field(MainFrame.class, null, "jfSoundDB");
		assertTrue(jfSoundDB.isShowing());
		JList jlSound = (JList) find(jfSoundDB.getContentPane(), JList.class, null);
		// Picking Trumpet and pressing OK writes it into column 3 of the selected row and hides
		// the frame.
		ListenerFixture.run(() -> {
			jlSound.setSelectedValue("Trumpet", false);
			((AbstractButton) find(jfSoundDB.getContentPane(), AbstractButton.class, "  OK  ")).doClick();
		});
		assertEquals("Trumpet", jt.getModel().getValueAt(iRow, 3));
		assertFalse(jfSoundDB.isShowing());
	}

	@Test
	void updateStoresMappingsOrSaysNoProgramIsOpen() throws Exception {
		int iRow = openEditorAtWhile();
		JTable jt = (JTable) objLF.get("jtEventSoundInfo");
		// This changes only the table; Update then copies it into the manager and onto disk.
		SwingUtilities.invokeAndWait(() -> jt.getModel().setValueAt("Trumpet", iRow, 3));
		assertEquals("Event Sound Mappings Updated Successfully !", objLF.click("jbUpdate"));
		assertEquals("Trumpet", objLF.objMF.objLM.getSoundProperties("Editor", "while").get(0));
		assertEquals("Trumpet",
				new RegisteredProgramsDB().retrieveProgramHandler("Editor").getSoundProperties("while").get(0));

		JComboBox jcb = (JComboBox) objLF.get("jcbProgramsList");
		// Index 0 selects no program, so Update has nothing to store.
		SwingUtilities.invokeAndWait(() -> jcb.setSelectedIndex(0));
		assertEquals("No Program is Open !", objLF.click("jbUpdate"));
	}
}
