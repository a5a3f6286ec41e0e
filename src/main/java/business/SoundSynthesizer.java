package business;

import java.util.Hashtable;
import java.util.Vector;

import javax.sound.midi.Instrument;
import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Synthesizer;

/**
 * This class provides functionality of playing sounds using the sound patches
 * provided by the Java Sound API. It maps the array index for a particular
 * sound in a Hashtable. This helps in mapping a sound patch to the given sound
 * property. The given sound property has the sound name, pitch and time of
 * playing. The sound patch provided by java is mapped to this name. A
 * Synthesizer is used to produce sounds; one of its channels plays event
 * sounds and another plays activity sounds.
 * 
 * 
 */
public class SoundSynthesizer
{

    /**
     * Instance variable to hold the object of the Synthesizer. It is used by
     * the synthesizer to provide sounds functionality.
     * 
     */
    private Synthesizer objSynth = null;

    /**
     * MidiChannel object that holds the MidiChannel for the purpose of playing
     * sounds.
     * 
     */
    private MidiChannel[] objChannels = null;

    /**
     * Instance variable to hold the list of instruments provided by Java. This
     * is used to map the sound patches to the given user defined sounds.
     * 
     */
    private Hashtable htInstruments = null;

    /**
     * An object of the Instruments which encapsulates the different types of
     * sounds named properly. This is used combined with the hashtable so that
     * the sound gets associated with the user defined name. This e.g. the piano
     * sound can be mapped to the piano like sound.
     * 
     */
    private Instrument[] objInstruments = null;

    /**
     * Variable to hold the synthesizer channel used for event sounds. In our
     * case we have allocated the 1st channel for the use of playing the
     * sounds.
     * 
     */
    private final int CHANNEL_NUMBER = 0;

    /**
     * Activity sounds use their own channel, so stopSound and mute on channel 0 leave them
     * playing.
     */
    private final int CHANNEL_NUMBER_ACTIVITY = 1;

    /**
     * Default note played for an event when no data is given.
     * 
     */
    private final int DEFAULT_NOTE = 90;

    /**
     * MIDI note numbers run 0 to 127; both defaults fall in that range.
     */
    private final int DEFAULT_NOTE_ACTIVITY = 100;

    /**
     * Variable to store the value for the velocity of the sound that is
     * allotted to the sound object allocated by the synthesizer.
     * 
     */
    private final int VELOCITY = 127;

    /**
     * Constructor to initialize the variable list of Instruments. The
     * Hashtable is created to set mapping for the different sounds that have
     * been mapped to their corresponding sounds. The Synthesizer object is
     * obtained and assigned to the synthesizer variable.
     * 
     * After the synthesizer has been created, it is opened and the channel list
     * is initialized. The mapping of the users defined names to its
     * corresponding sound patches is then done with the help of the hashtable.
     * An exception is caught if a synthesizer is unavailable.
     * 
     */
    public SoundSynthesizer()
    {
        htInstruments = new Hashtable();

        try
        {
            // A MIDI failure is only printed, and construction carries on with whatever objSynth
            // holds.
            objSynth = MidiSystem.getSynthesizer();

            objSynth.open();

        } catch (MidiUnavailableException mue)
        {
            System.out.println("MIDI EXCEPTION ");
        }

        // Array positions become the values in htInstruments, so mapInstrumentNames must run after
        // this line.
        objInstruments = objSynth.getAvailableInstruments();
        objChannels = objSynth.getChannels();

        mapInstrumentNames();

    }

    /**
     * This function plays the sound specific to the given passed sound
     * properties.
     * 
     * The instrument specified is used by the synthesizer to load the required
     * instrument from the list stored in the Instruments object. The note is
     * taken from the given data, or the default note if no data is given, and
     * is played for 500 milliseconds before it is switched off.
     * 
     */
    public void playSound(Vector vSoundProperties, Integer objData)
    {
        // The vector layout is fixed: 0 String sound name, 1 Integer, 2 String, 3 Boolean enabled
        // flag. A wrong type throws ClassCastException, and fewer than four entries throw
        // ArrayIndexOutOfBoundsException.
        String sSoundVariable = (String) vSoundProperties.get(0);

        int iPitchValue = ((Integer) vSoundProperties.get(1)).intValue();

        String sTime = (String) vSoundProperties.get(2);

        boolean bStatus = ((Boolean) vSoundProperties.get(3)).booleanValue();

        // The note comes from objData when given, otherwise DEFAULT_NOTE. For example, objData 100
        // plays note 100.
        iPitchValue = DEFAULT_NOTE;

        if (objData != null)
        {
            iPitchValue = objData.intValue();
        }

        int iInstrument = 0;

        // An unknown name makes get return null and the unboxing throw. The catch leaves
        // iInstrument at 0, so the first instrument plays.
        try
        {
            iInstrument = ((Integer) htInstruments.get(sSoundVariable))
                    .intValue();
        } catch (Exception e)
        {
            System.out.println("INSTRUMENT NOT FOUND");
        }

        // When the flag is false, nothing plays.
        if (bStatus == true)
        {

            objSynth.loadInstrument(objInstruments[iInstrument]);
            objChannels[CHANNEL_NUMBER].programChange(objInstruments[iInstrument].getPatch().getBank(),
                    objInstruments[iInstrument].getPatch().getProgram());
            objChannels[CHANNEL_NUMBER].noteOn(iPitchValue, VELOCITY);

            try
            {
                // This blocks the calling thread for 500 ms, so the note sounds for about that
                // long before noteOff.
                Thread.sleep(500);

            } catch (Exception e)
            {
                System.out.println("EXCEPTION SOUND");
            }

            objChannels[CHANNEL_NUMBER].noteOff(iPitchValue);
        }
    }

    /*
     * SOUND playing for activity
     */

    public void playActivitiesSound(Vector vSoundProperties)
    {
        String sSoundVariable = (String) vSoundProperties.get(0);

        int iPitchValue = ((Integer) vSoundProperties.get(1)).intValue();

        String sTime = (String) vSoundProperties.get(2);

        boolean bStatus = ((Boolean) vSoundProperties.get(3)).booleanValue();

        // The note is always DEFAULT_NOTE_ACTIVITY, so the noteOff below matches the note this
        // method turned on.
        iPitchValue = DEFAULT_NOTE_ACTIVITY;

        int iInstrument = 0;

        try
        {
            iInstrument = ((Integer) htInstruments.get(sSoundVariable))
                    .intValue();
        } catch (Exception e)
        {
            System.out.println("INSTRUMENT NOT FOUND");
        }

        // A true flag starts a note that keeps sounding. Only a later call with false, or
        // stopActivitiesSound, ends it.
        if (bStatus == true)
        {

            objSynth.loadInstrument(objInstruments[iInstrument]);
            objChannels[CHANNEL_NUMBER_ACTIVITY].programChange(objInstruments[iInstrument].getPatch().getBank(),
                    objInstruments[iInstrument].getPatch().getProgram());
            objChannels[CHANNEL_NUMBER_ACTIVITY].noteOn(iPitchValue, VELOCITY);

            try
            {
                Thread.sleep(500);

            } catch (Exception e)
            {
                System.out.println("EXCEPTION SOUND");
            }

        } else
        {
            objChannels[CHANNEL_NUMBER_ACTIVITY].noteOff(iPitchValue);

        }
    }

    /**
     * Returns a Vector object that contains all the names of the sounds
     * available in the list of Instruments objects. All the names are
     * added into the Vector object and then it is returned.
     * 
     * This can be used by the SoundEditor client to select from a
     * list of the different sounds available with the system.
     * 
     * @return Returns a Vector object corresponding to the list of sounds
     *         available to map to various user defined names.
     * 
     */
    public Vector getInstrumentNames()
    {
        Vector vInstrument = new Vector();

        for (int iLoop = 0; iLoop < objInstruments.length; iLoop++)
        {
            // Names are trimmed the same way as the keys in mapInstrumentNames, so any name
            // returned here can be looked up there.
            vInstrument.add(objInstruments[iLoop].getName().trim());
        }

        return vInstrument;
    }

    /**
     * Maps the various sound names to their corresponding sound
     * patches that can be associated with the synthesizer.
     * 
     * This is a private function that is internally used to arrange the
     * hashtable objects that hold values corresponding to the sound names. It
     * essentially an index array which identifies the index of the sound patch
     * corresponding to the given sound name.
     * 
     */
    private void mapInstrumentNames()
    {
        for (int iLoop = 0; iLoop < objInstruments.length; iLoop++)
        {
            // If two instruments share a trimmed name, the later index replaces the earlier one.
            htInstruments.put(objInstruments[iLoop].getName().trim(),
                    new Integer(iLoop));
        }
    }

    public void stopSound()
    {
        objChannels[CHANNEL_NUMBER].allNotesOff();
    }

    public void stopActivitiesSound()
    {
        objChannels[CHANNEL_NUMBER_ACTIVITY].allNotesOff();
    }

    public void mute(boolean bStatus)
    {
        // Only the event channel is muted; the activity channel keeps sounding.
        objChannels[CHANNEL_NUMBER].setMute(bStatus);
    }
}
