/*
 * Checks the recording tab of the listener window: choosing and removing programs to record, and
 * playing or stopping a stored recording. Before each test, Editor is registered, chosen for
 * recording and selected in jlRecordedPrograms. storeRecording writes a recording file directly,
 * in the layout Recorder reads. recordChannels captures the MIDI calls made by playback and by
 * live events, so sounds and timing can be checked.
 */
package view;

import static org.junit.jupiter.api.Assertions.*;

import access.Database;
import access.DatabaseConstants;

import fenvalio.g1.auraliser.confserver.business.ConfigurationManager;

import java.util.List;
import java.util.Vector;

import javax.swing.JButton;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rmi.EventInfo;

/**
 * Choose programs to record, play and stop a recording.
 */
class RecorderTest implements DatabaseConstants {

	ConfigurationManager objCM;
	ListenerFixture objLF;

	/**
	 * A logged-in listener with Editor registered and chosen for recording.
	 */
	@BeforeEach
	void setUp() throws Exception {
		objCM = ListenerFixture.freshConfServer();
		objLF = new ListenerFixture();
		objLF.loginAndRecordEditor();
		objLF.select("jlRecordedPrograms", "Editor");
	}

	/**
	 * Stores a recording of Editor in the Recorder's layout: "while" with data 64 at 0 ms, then
	 * "for" without data at lGap ms.
	 */
	static void storeRecording(long lGap) {
		// Index 0 holds offsets in ms as Long and index 1 the matching EventInfo, at the same
		// positions.
		Vector[] vRecording = {new Vector(), new Vector()};
		String[] sEvents = {"while", "for"};
		for (int iLoop = 0; iLoop < 2; iLoop++) {
			EventInfo objEI = new EventInfo();
			objEI.setEventName(sEvents[iLoop]);
			objEI.setData(iLoop == 0 ? Integer.valueOf(64) : null);
			// With lGap 400, the offsets are 0 and 400.
			vRecording[0].add(Long.valueOf(iLoop * lGap));
			vRecording[1].add(objEI);
		}
		new Database().writeObject(RECORDED_PROGRAM + "Editor" + RECORDED_PROGRAM_FILE_EXTENSION, vRecording);
	}

	/**
	 * Play is enabled again once playback ends, so polling it shows when playback is done. Returns
	 * false if that takes longer than lMillis.
	 */
	boolean waitForPlay(long lMillis) throws Exception {
		JButton jbPlay = (JButton) objLF.get("jbPlay");
		for (long lEnd = System.currentTimeMillis() + lMillis; System.currentTimeMillis() < lEnd; Thread.sleep(20))
			if (jbPlay.isEnabled())
				return true;
		return false;
	}

	@Test
	void chooseAndStopRecordingKeepsListOnDisk() throws Exception {
		assertEquals("[Editor]", objLF.get("dlmRecordedPrograms").toString());
		// The list file on disk changes along with each add and remove.
		assertEquals("[Editor]", new Database().readObject(RECORDED_PROGRAMS_LIST + RECORDED_PROGRAMS_LIST_FILE_EXTENSION).toString());
		objLF.click("jbRemoveRecordedProgram");
		assertEquals("[Editor]", objLF.get("dlmOrdinaryPrograms").toString());
		assertEquals("[]", new Database().readObject(RECORDED_PROGRAMS_LIST + RECORDED_PROGRAMS_LIST_FILE_EXTENSION).toString());
	}

	@Test
	void playKeepsGapsAndMappedSoundsOrSaysNotRecorded() throws Exception {
		String sMessage = objLF.click("jbPlay");
		// The message may come after click returns, so dialog waits up to 5 s for it.
		assertEquals("Program not yet recorded !!", sMessage != null ? sMessage : ListenerFixture.dialog(5000));
		assertTrue(waitForPlay(5000));

		storeRecording(400);
		List<String> lCalls = ListenerFixture.recordChannels();
		long lStart = System.currentTimeMillis();
		objLF.click("jbPlay");
		Thread.sleep(100);
		assertTrue(waitForPlay(5000));
		// Playback of this recording is expected to take at least 1400 ms from the click.
		assertTrue(System.currentTimeMillis() - lStart >= 1400);
		// The recorded "while" with 64 and "for" without data make the same calls as live events
		// do.
		assertEquals("[0 programChange 0 40, 0 noteOn 64 127, 0 noteOff 64, 0 programChange 0 56, 0 noteOn 90 127, 0 noteOff 90]",
				lCalls.toString());
	}

	@Test
	void liveEventsPlayDuringPlaybackAndStopEndsItBeforeItsLastEvent() throws Exception {
		// With a 1500 ms gap, "for" would play well after Stop is pressed.
		storeRecording(1500);
		List<String> lCalls = ListenerFixture.recordChannels();
		objLF.click("jbPlay");
		Thread.sleep(200);
		assertTrue(((JButton) objLF.get("jbStop")).isEnabled());
		EventInfo objEI = new EventInfo();
		objEI.setEventName("for");
		objEI.setData(70);
		// A live event during playback plays at once with its own data, here note 70.
		objCM.TESTRECEIVEEVENT("Editor", objEI);
		assertTrue(lCalls.contains("0 noteOn 70 127"));
		objLF.click("jbStop");
		// Past the time the last event would have played.
		Thread.sleep(2500);
		assertTrue(((JButton) objLF.get("jbPlay")).isEnabled());
		assertTrue(lCalls.contains("0 noteOn 64 127"));
		// Stop sends allNotesOff, and the recorded "for", note 90, never sounds.
		assertTrue(lCalls.contains("0 allNotesOff"));
		assertFalse(lCalls.contains("0 noteOn 90 127"));
	}
}
