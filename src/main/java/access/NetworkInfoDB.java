package access;

import network.NetworkInfo;

/**
 * The purpose of this class is to retrieve and store the network related information
 * such as the IP address and port number of the Config Server to which the
 * listener registers.
 * <p>
 * The class makes use of the database class to perform reading and writing to
 * the file stored on the system.
 *
 */

public class NetworkInfoDB implements DatabaseConstants {

  /**
   * Writes a serialized object of the NetworkInfo which contains
   * all the Networking information related to the system.
   *
   */

  public boolean storeNetworkInfo(NetworkInfo objNI) {
	Database objDB = new Database();
    try{
    	// A failed write, reported by writeObject or thrown, yields false.
    	if(!objDB.writeObject(NETWORK_INFO + NETWORK_INFO_FILE_EXTENSION, objNI)){
    		return(false);
    	}
    } catch(Exception e) {
		e.printStackTrace();
		return(false);
    }
    return(true);
  }

  /**
   * Reading the serialized object of the class NetworkInfo which contains
   * all the information for the networking info to be stored.
   *
   */

  public NetworkInfo retrieveNetworkInfo(){
    Database objDB = new Database();
    try{
    	// Null when the file is missing or unreadable; content of another class makes the cast
    	// throw, which also becomes null.
    	return((NetworkInfo) objDB.readObject(NETWORK_INFO + NETWORK_INFO_FILE_EXTENSION));
    } catch(Exception e) {
    	return(null);
    }
  }
}
