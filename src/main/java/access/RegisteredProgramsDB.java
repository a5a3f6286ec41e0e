package access;

import business.ProgramHandler;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The purpose of this class is to keep all the information related to the programs
 * the listeners are logged in into a file on the hard-disk.
 * <p>
 * The class makes use of the database class to perform reading and writing to
 * the file stored on the system.
 *
 */

public class RegisteredProgramsDB implements DatabaseConstants {

  /**
   *  Method to store Program Handler of a given program name.
   *
   */

  public boolean storeProgramHandler(String sProgramName, ProgramHandler objPH){
    Database objDB = new Database();
    // The path is null when the program name would lead outside the program folder, for example a
    // name containing "../".
    String sPath = programFile(LISTENER_PROGRAMS, sProgramName, LISTENER_PROGRAMS_FILE_EXTENSION);
    if(sPath == null){
        return(false);
    }
    try{
    	if(!objDB.writeObject(sPath, objPH)){
    	    return(false);
    	}
    } catch(Exception e){
        return(false);
    }

    return(true);
}

  /**
   *  Method to retrieve Program Handler of a given program name.
   *
   */

   public ProgramHandler retrieveProgramHandler(String sProgramName){
    Database objDB = new Database();
    try{
		ProgramHandler objPH = (ProgramHandler) objDB.readObject(programFile(LISTENER_PROGRAMS, sProgramName, LISTENER_PROGRAMS_FILE_EXTENSION));
		System.out.println("PH ++*****" + objPH);
        	return(objPH);
    	} catch(Exception e) {
		System.out.println("PRH %*(^(^(^");
		e.printStackTrace();
		return(null);
    	}
  }

  /**
   *  Method to remove a Program Handler of a given program name.
   *
   */

	public boolean removeProgramHandler(String sProgramName) {
		String sPath = programFile(LISTENER_PROGRAMS, sProgramName, LISTENER_PROGRAMS_FILE_EXTENSION);
		if(sPath == null){
			return(false);
		}
    	File fProgramHandler = new File(sPath);
		return(fProgramHandler.delete());
  }

  /**
   * Builds the file path for a program below the given folder, or returns
   * null if the resulting path would lie outside that folder.
   */

  private static String programFile(String sBase, String sProgramName, String sExtension){
    // Example: the base "../FENVALIO/LISTENER/JL_PROGRAM_INFO/" with the name "A" gives
    // ".../JL_PROGRAM_INFO/A.LSS".
    String sPath = sBase + sProgramName + sExtension;
    try{
        String sBasePath = new File(sBase).getCanonicalPath();
        // The separator is appended so a sibling folder sharing the prefix, such as
        // JL_PROGRAM_INFO2, fails the test, as does a name resolving to the folder itself.
        if(new File(sPath).getCanonicalPath().startsWith(sBasePath + File.separator)){
            return(sPath);
        }
    } catch(IOException e){
    }
    return(null);
  }


 /**
  * Method to store an array of the names of the programs registered.
  */

  public boolean storeProgramNames(Hashtable htProgramName){
    // Only the keys are stored, in hashtable enumeration order, not insertion order.
    Enumeration objKeys = htProgramName.keys();
    Vector vProgramNames = new Vector();

    while(objKeys.hasMoreElements()){
    	vProgramNames.add(objKeys.nextElement());
    }

    Database objDB = new Database();
    try{
        if(!objDB.writeObject(PROGRAMS_LIST + PROGRAMS_LIST_FILE_EXTENSION,vProgramNames)){
            return(false);
        }
    } catch(Exception e){
        return(false);
    }

    return(true);
  }

  /**
   * Method to retrieve an array of the programs for which the user is logged in.
   *
   */

  public Vector retrieveProgramNames(){
    Database objDB = new Database();

    try{
        // Only NullPointerException is caught; a file holding something other than a Vector makes
        // the cast throw to the caller.
        return((Vector)objDB.readObject(PROGRAMS_LIST + PROGRAMS_LIST_FILE_EXTENSION));
    } catch(NullPointerException npe){
        return(null);
    }
  }
}
