package business;

import access.Database;
import access.DatabaseConstants;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import rmi.EventInfo;

/**
 * The purpose of this class is to record the events and their times from the moment of
 * recording begins till the time recording stops.
 *
 */

public class Recorder implements DatabaseConstants {
	/**
	 * This stays 0 until setStartTime is called, so events recorded before a START store absolute
	 * millisecond timestamps.
	 */
	long lTime = 0; // The time recording begins.
	String sProgramName = null;
	/**
	 * Parallel vectors: [0] holds offsets in ms as Long, and [1] holds the EventInfo at the same
	 * index. playEvents reads this layout.
	 */
	Vector[] vBuffer = new Vector[2];

	public Recorder(String sProgramName){
		this.sProgramName = sProgramName;
		vBuffer[0] = new Vector();
		vBuffer[1] = new Vector();
	}

	/**
	 *  Method to set start time of recording
	 */

	public void setStartTime(){
		lTime = System.currentTimeMillis();
	}

	/**
     * Method to record an event.
	 *
	 * @param EventInfo object which is passed to the object through Listener.
	 */

	public void recordEvent(EventInfo objEI){
                System.out.println("RECORDING EVENTS");
		// inserting vector at 0 as time at which event occurred.
		vBuffer[0].add(new Long(System.currentTimeMillis() - lTime));
		vBuffer[1].add(objEI);
	}

	public boolean storeRecordedProgram(){
		Database objDB = new Database();
		System.out.println("EXCEPTION   -------- recorded..................");
		// A name leading outside the recording folder gives a null path, and writeObject then
		// returns false.
		return(objDB.writeObject(programFile(RECORDED_PROGRAM, sProgramName, RECORDED_PROGRAM_FILE_EXTENSION), vBuffer));
	}

	/**
	 * Builds the file path for a program below the given folder, or returns
	 * null if the resulting path would lie outside that folder.
	 */

	private static String programFile(String sBase, String sProgramName, String sExtension){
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

	public Vector[] retrieveRecordedProgram(){
		Database objDB = new Database();

		try{
			Vector[] vBuffer = (Vector[])objDB.readObject(programFile(RECORDED_PROGRAM, sProgramName, RECORDED_PROGRAM_FILE_EXTENSION));
			// The buffer is replaced by whatever was read, which may be null.
			this.vBuffer = vBuffer;
			return(vBuffer);
		} catch(Exception e) {
			e.printStackTrace();
			return(null);
		}
	}
}
