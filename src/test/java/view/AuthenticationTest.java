package view;

import static org.junit.jupiter.api.Assertions.*;

import business.ListenerManager;

import fenvalio.g1.auraliser.confserver.business.ConfigurationManager;

import java.io.File;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Start, register, unregister, log in and log out of the listener.
 */
class AuthenticationTest {

	/**
	 * This is the name the listener binds its event receiver under. Looking it up throws
	 * NotBoundException once the listener has logged out.
	 */
	static final String RECEIVER = "rmi://127.0.0.1:1099/CONF_SERVER_EVENT_RECEIVER";

	ConfigurationManager objCM;

	@BeforeEach
	void setUp() throws Exception {
		// The folder holding the server's state file is deleted before the server is built, so no
		// listener is registered at the start.
		objCM = ListenerFixture.freshConfServer();
	}

	/**
	 * Reads the button through its field name.
	 */
	boolean enabled(ListenerFixture objLF, String sButton) throws Exception {
		return ((JButton) objLF.get(sButton)).isEnabled();
	}

	@Test
	void startRestoresSettingsProgramsAndRecordings() throws Exception {
		ListenerFixture objLF = new ListenerFixture();
		// On an empty folder, only Register can be used.
		assertTrue(enabled(objLF, "jbRegisterListener"));
		assertFalse(enabled(objLF, "jbLogin"));
		objLF.loginAndRecordEditor();
		// The recorders held in memory go, so the next start reads them from disk.
		((Hashtable) ListenerFixture.field(ListenerManager.class, null, "htRecordedPrograms")).clear();

		// A second window on the same folder acts as the next start. It fills the fields from the
		// stored settings and, being registered, enables Login instead of Register.
		ListenerFixture objNext = new ListenerFixture();
		assertEquals("127.0.0.1", ((JTextField) objNext.get("jtfConfServerIPAddress")).getText());
		assertEquals("1099", ((JTextField) objNext.get("jtfHostPortNo")).getText());
		assertTrue(enabled(objNext, "jbLogin"));
		assertFalse(enabled(objNext, "jbRegisterListener"));
		objNext.click("jbLogin");
		// Logging in restores Editor in the registered list and in the recorded list from disk.
		assertTrue(((DefaultListModel) objNext.get("dlmRegisteredPrograms")).contains("Editor"));
		assertTrue(((DefaultListModel) objNext.get("dlmRecordedPrograms")).contains("Editor"));
	}

	@Test
	void registerStoresSettingsBindsAndTellsConfServer() throws Exception {
		ListenerFixture objLF = new ListenerFixture();
		// null means no dialog opened, so registration raised no error.
		assertNull(objLF.register());
		assertTrue(new File("../FENVALIO/LISTENER/JL_NETWORK_INFO.NI").exists());
		assertNotNull(Naming.lookup(RECEIVER));
		// loginListener returns null for unknown listeners, so a non-null Vector shows the server
		// registered this one.
		assertNotNull(objCM.loginListener("127.0.0.1", "1099"));
		assertTrue(enabled(objLF, "jbLogin"));
		assertFalse(enabled(objLF, "jbRegisterListener"));
	}

	@Test
	void registerWithEmptyFieldOrBadPortShowsError() throws Exception {
		ListenerFixture objLF = new ListenerFixture();
		// The server IP address is left empty, so that check fails first.
		objLF.type("jtfConfServerPortNo", "1099");
		objLF.type("jtfHostIPAddress", "127.0.0.1");
		objLF.type("jtfHostPortNo", "1099");
		assertEquals("Enter Configuration Server IP Address.", objLF.click("jbRegisterListener"));
		objLF.type("jtfConfServerIPAddress", "127.0.0.1");
		// A port that is not a number gets the same message as an empty one.
		objLF.type("jtfHostPortNo", "abc");
		assertEquals("Enter Host Port No.", objLF.click("jbRegisterListener"));
		// Failed attempts store no settings and register nothing on the server.
		assertFalse(new File("../FENVALIO/LISTENER/JL_NETWORK_INFO.NI").exists());
		assertNull(objCM.loginListener("127.0.0.1", "1099"));
		assertTrue(enabled(objLF, "jbRegisterListener"));
	}

	@Test
	void unregisterClearsFieldsAndEnablesRegister() throws Exception {
		ListenerFixture objLF = new ListenerFixture();
		objLF.register();
		objLF.click("jbUnregisterListener");
		assertEquals("", ((JTextField) objLF.get("jtfHostIPAddress")).getText());
		assertTrue(enabled(objLF, "jbRegisterListener"));
		assertFalse(enabled(objLF, "jbLogin"));
		// Unregistering also removes the listener on the server, so it can no longer log in.
		assertNull(objCM.loginListener("127.0.0.1", "1099"));
	}

	@Test
	void loginListsProgramsAndShowsTabs() throws Exception {
		ListenerFixture objLF = new ListenerFixture();
		objLF.register();
		objLF.click("jbLogin");
		// After login the window shows four tabs. The new programs list follows catalogue order,
		// since loginListener returns a copy of vProgramNames.
		assertEquals(4, ((JTabbedPane) objLF.get("jtpMain")).getTabCount());
		assertEquals("[]", objLF.get("dlmRegisteredPrograms").toString());
		assertEquals("[Editor, Compiler]", objLF.get("dlmNewProgramsList").toString());
		assertTrue(enabled(objLF, "jbLogout"));
	}

	/**
	 * The window runs in a process of its own, since logging out ends the program.
	 */
	@Test
	void logoutByButtonOrWindowCloseTellsConfServerAndEnds() throws Exception {
		// Registering in this process stores the settings the child window starts from, so Login
		// works there.
		new ListenerFixture().register();
		for (String sHow : new String[] {"button", "close"}) {
			Process objP = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
					"-Djava.rmi.server.hostname=127.0.0.1", "-cp", System.getProperty("java.class.path"),
					"view.LogoutRun", sHow).redirectErrorStream(true).redirectOutput(new File("logout-" + sHow + ".log")).start();
			// waitFor returns false when the 60 s run out. An exit code other than 0, such as
			// LogoutRun's 3, means the program did not end by itself.
			assertTrue(objP.waitFor(60, TimeUnit.SECONDS), sHow);
			assertEquals(0, objP.exitValue(), sHow);
			assertThrows(NotBoundException.class, () -> Naming.lookup(RECEIVER), sHow);
		}
	}
}
