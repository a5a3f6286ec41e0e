/*
 * Runs the scripted TestClass session twice on one data folder. The first run, on an empty folder,
 * leaves program files for Editor and Compiler. The second run, with those files present, leaves
 * two names in the recorded list and one recording of two events. A second test uses a catalogue
 * with no programs and expects the session to end with the listener's receiver unbound.
 */
package fenvalio.g1.listener.network;

import static org.junit.jupiter.api.Assertions.*;

import access.Database;
import access.DatabaseConstants;

import business.Recorder;

import java.io.File;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import view.ListenerFixture;

/**
 * The scripted session, on a fresh data folder and again on the next run.
 */
class TestClassTest implements DatabaseConstants
{
    @Test
    void firstRunRegistersAndSendsNextRunRecordsEachProgram() throws Exception
    {
        ListenerFixture.freshConfServer();
        new TestClass();
        assertTrue(new File(LISTENER_PROGRAMS + "Editor" + LISTENER_PROGRAMS_FILE_EXTENSION).exists());
        assertTrue(new File(LISTENER_PROGRAMS + "Compiler" + LISTENER_PROGRAMS_FILE_EXTENSION).exists());

        // A second TestClass on the same folder finds the stored settings, and is expected to
        // record both programs.
        new TestClass();
        Vector vRecorded = (Vector) new Database().readObject(RECORDED_PROGRAMS_LIST + RECORDED_PROGRAMS_LIST_FILE_EXTENSION);
        assertEquals(2, vRecorded.size());
        // The events went to one of the two programs; its recording holds while and for.
        Vector[] vRecording = new Recorder("Editor").retrieveRecordedProgram();
        // Which program got the events is not fixed, so Compiler is read when Editor has no
        // recording.
        if (vRecording == null)
        {
            vRecording = new Recorder("Compiler").retrieveRecordedProgram();
        }
        assertEquals(2, vRecording[1].size());
    }

    @Test
    void noProgramOfferedLogsOutWithoutEvents() throws Exception
    {
        String sCatalogue = System.getProperty("confserver.catalogue");
        // The ConfigurationManager constructor reads this property, so it must be set before
        // freshConfServer.
        System.setProperty("confserver.catalogue", "no-programs.txt");
        try
        {
            ListenerFixture.freshConfServer();
            new TestClass();
        } finally
        {
            System.setProperty("confserver.catalogue", sCatalogue);
        }
        // With no program offered, the listener logs out, and its receiver name is gone from the
        // registry.
        assertThrows(NotBoundException.class, () -> Naming.lookup("rmi://127.0.0.1:1099/CONF_SERVER_EVENT_RECEIVER"));
    }
}
