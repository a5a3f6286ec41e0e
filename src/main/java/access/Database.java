package access;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The purpose of this class is to provide an interface towards the database.
 *
 */

public class Database implements DatabaseConstants {

  /**
   * Creates the directories needed for the program information and the
   * recorded programs if they do not exist yet.
   */

   public void createFolders(){
	File fFolder = new File(DatabaseConstants.LISTENER_PROGRAMS);
	fFolder.mkdirs();
	fFolder = new File(DatabaseConstants.RECORDED_PROGRAM);
	fFolder.mkdirs();
   }

	/**
 	 * <p>Lower level method which performs reaing from a binary file.
	 *
  	 */

	public Object readObject(String sFileName) {
	// A null name gives null, the same result as a missing file, an IOException or an unknown
	// class, so callers cannot tell these cases apart.
	if (sFileName == null)
		return null;

	try {
		FileInputStream objFIS = new FileInputStream(sFileName);
		try {
    		ObjectInputStream objOIS = new ObjectInputStream(objFIS);

    		return objOIS.readObject();
		} finally {
			objFIS.close();
		}
    	} catch(IOException e)  {
    		return null;
    	} catch(ClassNotFoundException cnfe) {
    		return null;
    	}
  }

  /**
 	 * <p>Loewr level method which performs storage of an object file.
	 *
   */

  public boolean writeObject(String sFileName, Object objData){
	// Nothing is written when the name or the data is null.
	if (sFileName == null || objData == null)
		return false;

	// The object goes to a temporary file first, so the old file is replaced only by a whole one.
	File fTemp = new File(sFileName + ".tmp");
	try {
		File fFile = new File(sFileName);

    		FileOutputStream objFOS = new FileOutputStream(fTemp);
		try {
    			ObjectOutputStream objOOS = new ObjectOutputStream(objFOS);

    			objOOS.writeObject(objData);
			objOOS.flush();
		} finally {
			objFOS.close();
		}
		fFile.delete();
		if (!fTemp.renameTo(fFile))
			return false;

    } catch(IOException e) {
    	fTemp.delete();
    	return false;
    }

	// True only when the whole object, serializable throughout, was written and the file replaced.
	return true;
  }
}
