/*
 * Drives a ListenerManager with events sent through the configuration server's TESTRECEIVEEVENT
 * and checks, through recordChannels, which MIDI channel calls each event makes and what a
 * recording keeps. setUp gives each test an empty data folder, a listener that is registered,
 * logged in and subscribed to Editor, and a new call list. send builds an EventInfo and hands it
 * to every listener subscribed to Editor. The expected calls follow from the mappings the
 * catalogue gives Editor's events.
 */
package business;

import static org.junit.jupiter.api.Assertions.*;

import fenvalio.g1.auraliser.confserver.business.ConfigurationManager;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rmi.EventInfo;

import view.ListenerFixture;

/**
 * Events that the configuration server sends are played and recorded.
 */
class ListenerManagerTest
{
    ConfigurationManager objCM;
    ListenerManager objLM;
    List<String> lCalls;

    /**
     * A listener registered and logged in, with Editor registered, as TestClass joins them.
     */
    @BeforeEach
    void setUp() throws Exception
    {
        objCM = ListenerFixture.freshConfServer();
        objLM = new ListenerManager();
        objLM.setNetworkInfo(ListenerFixture.HOST, ListenerFixture.PORT, ListenerFixture.HOST, ListenerFixture.PORT);
        objLM.registerListener();
        objLM.loginListener(ListenerFixture.HOST, ListenerFixture.PORT);
        objLM.registerProgram("Editor");
        // The channels are swapped last, so the calls made during setup are not recorded.
        lCalls = ListenerFixture.recordChannels();
    }

    void send(String sEventName, Integer objData, String sActivityType)
    {
        EventInfo objEI = new EventInfo();
        objEI.setEventName(sEventName);
        objEI.setData(objData);
        // A non-null activity type makes this an activity event; a null type leaves a plain event.
        objEI.setActivity(sActivityType != null);
        objEI.setActivityType(sActivityType);
        // TESTRECEIVEEVENT looks up each subscriber's CONF_SERVER_EVENT_RECEIVER and calls
        // receiveEvent. A failed delivery is only printed, so it shows up as a missing call, not
        // as an exception.
        objCM.TESTRECEIVEEVENT("Editor", objEI);
    }

    @Test
    void eventsPlayWithMappedInstrumentAndActivitiesHoldANote()
    {
        // "while" with data 64 plays note 64 on channel 0, and "for" without data plays note 90.
        // The START activity event holds note 100 on channel 1 until END sends allNotesOff.
        send("while", 64, null);
        send("for", null, null);
        send("while", null, "START");
        send("while", null, "END");
        assertEquals("[0 programChange 0 40, 0 noteOn 64 127, 0 noteOff 64, 0 programChange 0 56, 0 noteOn 90 127, 0 noteOff 90, "
                + "1 programChange 0 40, 1 noteOn 100 127, 1 allNotesOff]", lCalls.toString());
    }

    @Test
    void instrumentIsChosenByItsPatchNotItsPlaceInTheList()
    {
        // Standard Kit is the 129th instrument of the synthesizer; its patch is bank 0, program 0.
        objLM.changeEventSoundMapping("Editor", "for", new Vector(Arrays.asList("Standard Kit", 0, "", Boolean.TRUE)));
        // After the remap, "for" changes to bank 0, program 0.
        send("for", 64, null);
        assertEquals("[0 programChange 0 0, 0 noteOn 64 127, 0 noteOff 64]", lCalls.toString());
    }

    @Test
    void unmappedAndDisabledEventsStaySilent()
    {
        send("compile", 64, null);
        // A Vector with FALSE as its last element turns off the "for" mapping.
        objLM.changeEventSoundMapping("Editor", "for", new Vector(Arrays.asList(null, null, null, Boolean.FALSE)));
        send("for", 64, null);
        assertEquals("[]", lCalls.toString());
    }

    @Test
    void recordingKeepsEventsBetweenStartAndEndWithOffsets() throws Exception
    {
        // Only events between "start" and "end" are kept, so the single stored event is "while".
        objLM.startRecording("Editor");
        send("start", null, null);
        // The 300 ms sleep makes the offset of "while" from "start" at least 300 ms.
        Thread.sleep(300);
        send("while", 64, null);
        send("end", null, null);
        // The recording is two parallel Vectors: [0] holds offsets in ms as Long, [1] holds the
        // EventInfo objects.
        Vector[] vRecording = new Recorder("Editor").retrieveRecordedProgram();
        assertEquals(1, vRecording[1].size());
        assertEquals("while", ((EventInfo) vRecording[1].get(0)).getEventName());
        assertTrue(((Long) vRecording[0].get(0)).longValue() >= 300);
    }
}
