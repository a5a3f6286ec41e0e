package view;

import business.ListenerManager;

import fenvalio.g1.auraliser.confserver.business.ConfigurationManager;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import javax.sound.midi.MidiChannel;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test helper: a fresh data folder with the stand-in configuration server at 127.0.0.1:1099, the
 * listener's window, clicks that answer the dialogs they open, and a record of the MIDI calls.
 */
public class ListenerFixture {

	public static final String HOST = "127.0.0.1";
	public static final String PORT = "1099";

	public MainFrame objMF;

	/**
	 * Opens the listener's window, as view.MainFrame.main does.
	 */
	public ListenerFixture() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			objMF = new MainFrame();
			objMF.setBounds(100, 100, 600, 500);
			objMF.setVisible(true);
		});
	}

	/**
	 * Empties ../FENVALIO (target/FENVALIO under the test run) and the recorders held in memory,
	 * then starts a new stand-in configuration server.
	 */
	public static ConfigurationManager freshConfServer() throws Exception {
		File fWork = new File("").getAbsoluteFile();
		if (!fWork.getParentFile().getName().equals("target"))
			throw new IllegalStateException("tests run in target/work only, not in " + fWork);
		delete(new File("../FENVALIO"));
		((Hashtable) field(ListenerManager.class, null, "htRecordedPrograms")).clear();
		for (Window w : Window.getWindows())
			w.dispose();
		ConfigurationManager objCM = new ConfigurationManager();
		objCM.setNetworkInfo(HOST, PORT);
		return objCM;
	}

	private static void delete(File fFile) {
		File[] fFiles = fFile.listFiles();
		for (int iLoop = 0; fFiles != null && iLoop < fFiles.length; iLoop++)
			delete(fFiles[iLoop]);
		fFile.delete();
	}

	/**
	 * Reads a field, private or not, of the object (or of the class when objTarget is null).
	 */
	public static Object field(Class cClass, Object objTarget, String sName) throws Exception {
		Field f = cClass.getDeclaredField(sName);
		f.setAccessible(true);
		return f.get(objTarget);
	}

	public Object get(String sName) throws Exception {
		return field(MainFrame.class, objMF, sName);
	}

	public void type(String sField, String sText) throws Exception {
		JTextField jtf = (JTextField) get(sField);
		SwingUtilities.invokeAndWait(() -> jtf.setText(sText));
	}

	/**
	 * Runs the action on the event thread and closes each message dialog it opens; returns the
	 * message of the last one, or null.
	 */
	public static String run(Runnable objAction) throws Exception {
		AtomicBoolean bDone = new AtomicBoolean();
		SwingUtilities.invokeLater(() -> {
			objAction.run();
			bDone.set(true);
		});
		String sMessage = null;
		while (!bDone.get()) {
			String s = dialog(50);
			if (s != null)
				sMessage = s;
		}
		return sMessage;
	}

	public String click(String sButton) throws Exception {
		AbstractButton jb = (AbstractButton) get(sButton);
		return run(jb::doClick);
	}

	/**
	 * Waits up to lMillis for a message dialog, closes it and returns its message, or null.
	 */
	public static String dialog(long lMillis) throws Exception {
		for (long lEnd = System.currentTimeMillis() + lMillis; System.currentTimeMillis() < lEnd; Thread.sleep(20)) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					Object objMessage = ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage();
					SwingUtilities.invokeLater(w::dispose);
					while (w.isShowing())
						Thread.sleep(10);
					return String.valueOf(objMessage);
				}
			}
		}
		return null;
	}

	/**
	 * Fills the four fields with the stand-in's address and presses Register.
	 */
	public String register() throws Exception {
		type("jtfConfServerIPAddress", HOST);
		type("jtfConfServerPortNo", PORT);
		type("jtfHostIPAddress", HOST);
		type("jtfHostPortNo", PORT);
		return click("jbRegisterListener");
	}

	/**
	 * Selects the value in the named list.
	 */
	public void select(String sList, String sValue) throws Exception {
		((JList) get(sList)).setSelectedValue(sValue, false);
	}

	/**
	 * Registers the listener, logs in, registers Editor with '<<' and chooses it for recording.
	 */
	public void loginAndRecordEditor() throws Exception {
		register();
		click("jbLogin");
		select("jlNewProgramsList", "Editor");
		click("jbRegister");
		select("jlOrdinaryPrograms", "Editor");
		click("jbAddRecordedProgram");
	}

	/**
	 * Replaces the synthesizer's channels with ones that record each call as
	 * "channel method arguments", for example "0 noteOn 64 127".
	 */
	public static List<String> recordChannels() throws Exception {
		List<String> lCalls = Collections.synchronizedList(new ArrayList<String>());
		MidiChannel[] objChannels = new MidiChannel[16];
		for (int iLoop = 0; iLoop < objChannels.length; iLoop++) {
			String sChannel = iLoop + " ";
			objChannels[iLoop] = (MidiChannel) Proxy.newProxyInstance(MidiChannel.class.getClassLoader(),
					new Class[] {MidiChannel.class}, (p, m, a) -> {
						lCalls.add(sChannel + m.getName() + (a == null ? "" : " " + Arrays.stream(a).map(String::valueOf).collect(Collectors.joining(" "))));
						return null;
					});
		}
		Object objSS = field(ListenerManager.class, null, "objSS");
		Field f = objSS.getClass().getDeclaredField("objChannels");
		f.setAccessible(true);
		f.set(objSS, objChannels);
		return lCalls;
	}
}
