package access;

/**
 * Interface for all the constants used for database access.
 * </p>
 *
 */

public interface DatabaseConstants {

  /**
   * Pathname as prefix for the networking info file.
   */

  public final String NETWORK_INFO = "../FENVALIO/LISTENER/JL_NETWORK_INFO";

  /**
   * Extension appended to all networking info files in order to allocate that to
   *  that sort of information only.
   */

  public final String NETWORK_INFO_FILE_EXTENSION = ".NI";


  /**
   * Pathname as prefix for the registered listener programs file.
   */

  public final String LISTENER_PROGRAMS = "../FENVALIO/LISTENER/JL_PROGRAM_INFO/";

  /**
   * Extension appended to all listener program files in order to allocate them
   * to listener program information.
   */
  
    public final String LISTENER_PROGRAMS_FILE_EXTENSION = ".LSS";

  /**
   * Pathname as prefix for the program names list file.
   */

  public final String PROGRAMS_LIST = "../FENVALIO/LISTENER/JL_PROGRAM_LIST";
  
  /**
   * Extension appended to all listener program list  in order to allocate list.
   */
  
    public final String PROGRAMS_LIST_FILE_EXTENSION = ".PL";
  
  /**
   * Pathname as prefix for the recorded program file.
   */
  
    public final String RECORDED_PROGRAM = "../FENVALIO/LISTENER/JL_RECORDED_PROGRAM/";
   
  /**
   * Extension appended to all recorded information file in order to allocate them.
   */
  
    public final String RECORDED_PROGRAM_FILE_EXTENSION = ".REC";
    
  /**
   * Pathname as prefix for the recorded programs list file.
   */
   
    public final String RECORDED_PROGRAMS_LIST = "../FENVALIO/LISTENER/JL_RECORDED_PROGRAM_LIST";
  
  /**
   * Extension appended to all recorded information file in order to allocate them.
   */
  
    public final String RECORDED_PROGRAMS_LIST_FILE_EXTENSION = ".RPL";
 
}
