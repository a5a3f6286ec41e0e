package business;

import access.Database;
import access.DatabaseConstants;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import network.ListenerCommunicator;

import rmi.EventInfo;

/**
 * Purpose of this class is to coordinate all the functions which are required to
 * get accomplished by the Listener.
 *
 * These functions do include retrival of the list of the programs which the user
 * specifies from a Client end.
 *
 */

public class ListenerManager implements DatabaseConstants{


  // Instance of all the classes required to do the different tasks required.
  private static  RegisterManager objRM;
  /**
   * These fields are static so the static sendNotify and playEvents can reach them; each new
   * ListenerManager replaces objRM and objSS for every caller.
   */
  private static  SoundSynthesizer objSS;
  private   ListenerCommunicator objLC;

  /**
   * A loaded recording in the Recorder layout: [0] holds Long offsets and [1] the EventInfo at the
   * same index. It is read only while bPlayRecordedProgram is set, which stopping a playback clears.
   */
  private static Vector[] vRecordedVector = null;
  private static volatile boolean bPlayRecordedProgram = false;
  /**
   * The thread that plays the loaded recording; a notification on any other thread plays its live
   * event instead.
   */
  private static Thread objPlayThread = null;
  private static String sRecordedProgramName = null;
  private static Hashtable htRecordedPrograms = new Hashtable();

  /**
   * Parallel queues: the program name at index i belongs to the event at index i, and both are
   * appended and removed together, within the synchronized sendNotify.
   */
  private static Vector vProgramsBuffer = new Vector();
  private static Vector vEventsBuffer   = new Vector();
  /**
   * Set by the first notification and not cleared in this class; playEvents drains the queues only
   * while it is true.
   */
  private static boolean bStatus          = false;
  /**
   * Constructor to create an instance of the Listener Manager class.
   *
   */

  public  ListenerManager() {
	Database objDB = new Database();
	// The folders are created first so the later reads and writes below them have a place to go.
	objDB.createFolders();

    System.out.println("before register manager");
    objRM = new RegisterManager();
    System.out.println("after register manager");
    objSS = new SoundSynthesizer();
    System.out.println("after sound synthesiser");
    try{
        objLC = new ListenerCommunicator();
    } catch(Exception re){
		re.printStackTrace();
        System.out.println("Remote Exception ");
    }

    if(!objLC.initialise()){
    }

      // Recorders are restored last, from the saved list, so recording carries on for programs
      // that were being recorded before the program was last closed.
      initialiseRecorders();
   }


  /**
   * Method to update the program to event sound mapping.
   */

   public void updateProgramMapping(String sProgramName, Vector vEventNames, Vector vEventSoundProperties) {
     	objRM.updateProgramMapping(sProgramName, vEventNames, vEventSoundProperties);
   }


   /**
    * Method to change the mapping of an event to sound.
    *
    */

   public void changeEventSoundMapping(String sProgramName, String sEventName, Vector vSoundProperties){
	objRM.changeEventSoundMapping(sProgramName, sEventName, vSoundProperties);
    }

   /**
    * Method to obtain all the sound properties for any given event.
    * The Program object holds all the information the Store with respect
    * to the mappings.
    *
    */

    public Vector getSoundProperties(String sProgramName, String sEventName){
    	return(objRM.getSoundProperties(sProgramName, sEventName));
    }

   /**
    * Method to get all the event to sound  mappings for the specified program
    * along with the properties associated with them.
    *
    */

   public Vector getEventSoundMappings(String sProgramName) {
    	return(objRM.getEventSoundMappings(sProgramName));
   }


  /**
   * Method to set the network information, this information shall consist of
   * all the information related to both the communication between the store
   * server and th elistener and the information as to which port should the
   * listener listen to.
   *
   */

  public boolean setNetworkInfo(String sConfServerIPAddress, String sConfServerPortNo, String sListenerIPAddress, String sListenerPortNo){
    return(objLC.setNetworkInfo(sConfServerIPAddress,sConfServerPortNo,sListenerIPAddress, sListenerPortNo));
  }


  /**
   * Method to set the configuration server information which consists only of
   * the IP address and the port number.
   *
   */

  public boolean setConfigServerInfo(String sConfServerIPAddress, String sConfServerPortNo){
    return(objLC.setConfigServerInfo(sConfServerIPAddress, sConfServerPortNo));
  }

  
  /**
   * Method to set the listener information which consists of the listener's IP address and 
   * the port number at which it listens.
   *
   */

  public boolean setListenerInfo(String sListenerIPAddress, String sListenerPortNo){
    return(objLC.setListenerInfo(sListenerIPAddress, sListenerPortNo));
  }

  /**
   * Method to get the configuration server information which consists only of
   * the IP address and the port number.
   *
   */

  public String[] getConfigServerInfo(){
    return(objLC.getConfigServerInfo());
  }

  /**
   * Method to get the number and host name of the listener.
   *
   */

  public String[] getListenerInfo(){
    return(objLC.getListenerInfo());
  }

  /**
   * Method to create a recorder for every program in the stored list of
   * recorded programs.
   */

  public void initialiseRecorders(){
        try{
            Vector vRecordedPrograms = retrieveRecordedProgramsList();
            // A missing or unreadable list leaves the table empty.
            if(vRecordedPrograms != null){
                for(int iLoop=0;iLoop<vRecordedPrograms.size();iLoop++){
                    String sProgramName = (String)vRecordedPrograms.elementAt(iLoop);
                    // Each restored Recorder starts with an empty buffer and a start time of 0
                    // until a START event arrives.
                    htRecordedPrograms.put(sProgramName, new Recorder(sProgramName));
                }
                return;
            }
        } catch(Exception e) {
            System.out.println("RECOREDER UNABLE TO FIND DB");
        }
  }
  /**
   * Method to request the store server to regsiter the currently running listener
   * with it.
   *
   * @returns boolean
   */

  public boolean registerListener(){
    return(objLC.registerListener());
  }

  /**
   * Method to write the list of the recorded programs which contains the
   * recorded output to the database.
   *
   */

  private boolean writeRecordedProgramsList(){
	// Only the program names are listed; each recording is stored in its own file.
	Enumeration objENUM = htRecordedPrograms.keys();
	Vector vProgramsList = new Vector();
        System.out.println("   REcorded");

	while(objENUM.hasMoreElements()){
		vProgramsList.add(objENUM.nextElement());
	}

	Database objDB = new Database();
	// The whole list is rewritten on every start and stop, so the file mirrors the table.
	return(objDB.writeObject(RECORDED_PROGRAMS_LIST + RECORDED_PROGRAMS_LIST_FILE_EXTENSION,vProgramsList));
  }

  /**
  * Method to retrieve the list of the recordings from the database to allow the
  * initialisation of the Recorder Classes if there any and allow user to begin
  * recording again from the last time.
  *
  */

  private Vector retrieveRecordedProgramsList(){
    Database objDB = new Database();
    try{
  	   return((Vector)objDB.readObject(RECORDED_PROGRAMS_LIST + RECORDED_PROGRAMS_LIST_FILE_EXTENSION));
    } catch(Exception e) {
    	return(null);
    }
   }

  /**
   * Method to implement all the operations that are required in order to log the
   * user into the listener.
   *
   * @param String sIPAddress  The IP address by which the user authenticates
   *                           himself.
   * @param String sPort       The port through which the authentication is
   *                           to be carried out.
   *
   * @return Vector[]          This array comprises the list of programs for which
   *                           the user is authenticated and also consists of the
   *                           ones which the user did not exactly sign up for.
   *
   * @returns Vector[] if the configuration server does not respond accordingly
   *           null.
   */

  public Vector[] loginListener(String sIPAddress, String sPort){
    // Collecting the array of program names as received from the Config Server
    // from which they could be registered (possibly).


    Vector vProgramList = objLC.loginListener(sIPAddress, sPort);

    // Null means the configuration server returned no program list.
    if(vProgramList == null){
        System.out.println("Null returned by ListenerManager.loginListener");
	    return(null);
    }

    // Collecting the array of the already registered/loggedin programs.

    Vector[] vListOfPrograms = new Vector[2];
    // [0] holds the programs already registered, and [1] receives the offered programs not in [0].
    // For example, if A, B and C are offered and A is registered, [1] is B, C.
    vListOfPrograms[0] = objRM.getProgramNames();
    vListOfPrograms[1] = new Vector();

    // comparing both the arrays to see which programs had not been registered to.
    for(int iLoop=0; iLoop<vProgramList.size(); iLoop++){
      String sProgramName = (String)vProgramList.get(iLoop);
      if(!vListOfPrograms[0].contains(sProgramName)){
          vListOfPrograms[1].add(sProgramName);
      }
    }

    return(vListOfPrograms);
  }

  /**
   * Method to logout the listener from the application. This function assumes
   * that all the programs that were registered have been unregistered and now
   * only the unregistration of the listener from the Store Server
   *
   *
   * @return boolean true- if successfully logged out of the application.
   */

  public boolean logoutListener(String sIPAddress, String sPort){
    return(objLC.logoutListener(sIPAddress, sPort));
  }

  /**
   * Method to unregister the listener from the application. This function assumes
   * that all the application level connections has been closed by other
   *
   *
   * @return boolean true- if successfully logged out of the application.
   */

   public boolean unRegisterListener(){
    // Unregisters the listener from the respective Store Server.
    return(objLC.unRegisterListener());
  }

  /**
   * Method to attach a call back Object to the Target Server.
   *
   * @param String sProgramName Name of the program to which a call back object
   *                            is to be registered.
   *
   * @return boolean            Registeration of call back status.
   */

  public boolean registerProgram(String sProgramName){
	System.out.println("Register Program Called for Program : " + sProgramName);
	// The communicator registers the program first, and its result is passed on to the register
	// manager together with the name.
	return(objRM.registerProgram(sProgramName, objLC.registerProgram(sProgramName)));
  }

  /**
   * Method to deregister the callback object with the target server application.
   *
   * @param String sProgramName The name of the program to be unregistered.
   *
   * @return boolean            Status of unregistration.
   */

  public boolean unRegisterProgram(String sProgramName){
    System.out.println("UnRegister Program Called for Program : " + sProgramName);
    // The local entry is removed only after the remote unregistration succeeds.
    if(objLC.unRegisterProgram(sProgramName)){
        return(objRM.unRegisterProgram(sProgramName));
    }
    return(false);
  }

  /**
   * Method to load a recorded program from the database and play it.
   */

  public boolean playRecordedSound(String sProgramName){
    Database objDB = new Database();

    try{
        // A name leading outside the recording folder gives a null path and so a null read, which
        // returns false. Content that is not a Vector array makes the cast throw, which also
        // returns false.
        vRecordedVector = (Vector[])objDB.readObject(programFile(RECORDED_PROGRAM, sProgramName, RECORDED_PROGRAM_FILE_EXTENSION));

        if(vRecordedVector == null){
            System.out.println("Recorded Vector : NULL in playRecordedSound");
            return(false);
        } else {
            // Since the recorded vector has not had any problems being loaded into the memory
            bPlayRecordedProgram = true;
            objPlayThread = Thread.currentThread();
            // Set before playEvents is called; that method checks the flag and, on this thread,
            // plays this recording instead of the buffered events.
            sRecordedProgramName = sProgramName;
        }
        // Calling plays event method which will check the recorded program vector to see
        // if the flag for playing a recorded event has been set.
        playEvents();
    } catch(Exception e) {
        System.out.println("EXCEPTION === PLAY RECORDED SOUND");
        return(false);
    }

    // Reached only after the recording has played or was stopped, because playEvents sleeps
    // between events on this thread.
    return(true);
  }

  /**
   * Builds the file path for a program below the given folder, or returns
   * null if the resulting path would lie outside that folder.
   */

  private static String programFile(String sBase, String sProgramName, String sExtension){
    // Example: the name "x" under the recording folder gives ".../JL_RECORDED_PROGRAM/x.REC".
    String sPath = sBase + sProgramName + sExtension;
    try{
        String sBasePath = new File(sBase).getCanonicalPath();
        if(new File(sPath).getCanonicalPath().startsWith(sBasePath + File.separator)){
            return(sPath);
        }
    } catch(IOException e){
    }
    return(null);
  }

  /**
  * Method to start the recording of a program.
  */

  public void startRecording(String sProgramName){
   		// Starting again replaces any existing Recorder and discards events it has not yet stored.
   		htRecordedPrograms.put(sProgramName,new Recorder(sProgramName));
                writeRecordedProgramsList();
  }

  /**
  * Method to stop recording of a program.
  */

  public void stopRecording(String sProgramName){
         // Recordings already stored stay on disk; only events buffered since the last END are
         // dropped.
         htRecordedPrograms.remove(sProgramName);
         writeRecordedProgramsList();
  }

  /**
  * Method to stop playing the recorded program.
  */

  public void stopPlayingRecordedProgram(){
          // The replay loop ends at its next event.
          bPlayRecordedProgram = false;
          objSS.stopSound();
  }

  /**
   * Method to get the names of the programs being recorded.
   */

  public Vector getRecordedPrograms(){
      Enumeration objEnum = htRecordedPrograms.keys();
      Vector vPrograms = null;
      // Hashtable.keys() does not return null, so an empty table gives an empty vector.
      if(objEnum != null){
          vPrograms = new Vector();
          while(objEnum.hasMoreElements()){
              vPrograms.add(objEnum.nextElement());
          }
          return(vPrograms);
      }
      return(vPrograms);
  }

  /**
   * Method to stop all the sounds.
   *
   */

  public void stopSound(){
    objSS.stopSound();
  }


  /**
   * Method to mute all the sounds.
   *
   */

  public void mute(boolean bStatus){
    objSS.mute(bStatus);
  }

  /**
   * Method to return the instrument names present in the sound synthesizer class.
   * This information may not have to be passed onto the client at this level.
   * The information is required to in order to give the user a list and ask him
   * to specify the names of the user DEFINED Event Names.
   *
   */

  public static Vector getInstrumentNames(){
    return(objSS.getInstrumentNames());
  }

  /**
   * Method to get the vector of events for a particular program.
   *
   * @return vector of the events
   */

  public Vector getEventsForProgram(String sProgramName){
    return(objRM.getEventSoundHandlers(sProgramName));
  }

  /**
   * Method to process the event which has arrived at the client.
   * The arrival of the event should inform the client-side.
   *
   */

  public static synchronized void sendNotify(String sProgramName, EventInfo objEI){
    	System.out.println("Send Notify called..");
        // Buffering the event for playing.
        vEventsBuffer.add(objEI);
        // The event is queued before the recording step, so it is played whether or not the
        // program is being recorded.
        vProgramsBuffer.add(sProgramName);
        bStatus = true;
        // Recording Events for the particular program
        if(htRecordedPrograms.containsKey(sProgramName)){
            System.out.println("------------------------------");
            Recorder objRecorder = (Recorder)htRecordedPrograms.get(sProgramName);
            // START resets the recording clock. END stores the buffer and replaces the Recorder
            // with a fresh one. Any other event is appended. START and END themselves are not
            // recorded.
            if(objEI.getEventName().equalsIgnoreCase("START")){
                System.out.println("Start Event for Recorder-Timer");
                objRecorder.setStartTime();
            } else {
                    if(objEI.getEventName().equalsIgnoreCase("END")){
                        System.out.println("STORED RECORDED ********  ");
                        objRecorder.storeRecordedProgram();
                        // Clean up
                        htRecordedPrograms.put(sProgramName,new Recorder(sProgramName));
                    } else {
                        objRecorder.recordEvent(objEI);
                    }
            }
        }
        // Playback runs on the notifying thread, after the recorder has been updated.
        playEvents();
  }

  /**
   * Method to play either the loaded recorded program or the buffered events.
   */

  public static void playEvents(){
        if(bPlayRecordedProgram && Thread.currentThread() == objPlayThread){
            // The offsets are relative to the recording start, so each sleep is the gap since the
            // previous event. For example, 0, 250 and 900 sleep 0, 250 and 650 ms.
            long lPreviousEventTime = 0;
            // Recorded vector has certain properties.
            // As it is it will contain the relative time moments.
            for(int iLoop=0;iLoop<vRecordedVector[0].size();iLoop++){
                long lCurrentEventTime = ((Long)vRecordedVector[0].get(iLoop)).longValue();
                EventInfo objEI = (EventInfo)vRecordedVector[1].get(iLoop);

                try{
                    Vector vSoundProperties = objRM.getSoundProperties(sRecordedProgramName,objEI.getEventName());
                    Thread.sleep(lCurrentEventTime - lPreviousEventTime);
                    lPreviousEventTime = lCurrentEventTime;
                    if(!bPlayRecordedProgram){
                        break;
                    }
                    objSS.playSound(vSoundProperties, objEI.getData());
                } catch(InterruptedException ie){
                    // An interrupt skips this event's sound and leaves lPreviousEventTime
                    // unchanged, so the next wait covers both gaps.
                    System.out.println("SLEEP interrupted FOR PLAYING RECORDED EVENTS");
                }
            }

            // The flag is cleared once the recording has played or was stopped.
            bPlayRecordedProgram = false;
            return;
        }

        if(bStatus){
            // Draining the buffered events in arrival order.
            while(!vProgramsBuffer.isEmpty()){
                    // Both queues are removed from index 0 in step, which keeps each name paired
                    // with its event in arrival order.
                    String sProgramName = (String)vProgramsBuffer.remove(0);
                    EventInfo objEI = (EventInfo)vEventsBuffer.remove(0);
                    Vector vSoundProperties = objRM.getSoundProperties(sProgramName,objEI.getEventName());
                    // Events with no mapping for their program are dropped.
                    if(vSoundProperties != null){
                        // Activity events start or stop a continuing sound according to their
                        // activity type, and other types are ignored. Plain events play once with
                        // their data.
                        if(objEI.isActivity()){
                            // Start or the End of an activity making a call to sound player for that activity
                            if(objEI.getActivityType().equalsIgnoreCase("START")){
                            // STARTING TO PLAY THE SOUND.
                                objSS.playActivitiesSound(vSoundProperties);
                            } else {
                                if(objEI.getActivityType().equalsIgnoreCase("END")){
                                // STOPPING THE SOUND
                                    objSS.stopActivitiesSound();
                                }
                            }
                        } else {
                            objSS.playSound(vSoundProperties, objEI.getData());
                        }
                    }
            }
       }
  }
}
