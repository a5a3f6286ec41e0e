package business;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The purpose of this class is to contain all the information related to a
 * program which is registered over a particular network connection.
 *
 */

public class ProgramHandler implements Serializable {

  private String sProgramName;

  // Instance of the Hash Table.
  private Hashtable htEventSound;

  /**
   * The table starts empty, and the program name stays null until setProgramName is called.
   */
  public ProgramHandler(){
   htEventSound = new Hashtable();
  }

  /**
   *  Constructor to create an instance of the ProgramHandler object with
   *  a given program name.
   *
   */

  public ProgramHandler(String sProgramName){
    this.sProgramName  = sProgramName;
    htEventSound = new Hashtable();
  }

  /**
   * Constructor to create an instance of the ProgramHandler object with
   * a given program name and the event handlers.
   *
   */

  public ProgramHandler(String sProgramName, Hashtable htEventSound){
    this.sProgramName  = sProgramName;
    // The table is kept by reference, so later changes the caller makes to it show up here.
    this.htEventSound  = htEventSound;
  }

  /**
   * Method to get the program name for a particular program.
   *
   */

  public String getProgramName(){
    return(sProgramName);
  }

  /**
   * Method to set the program name for a particualr program.
   *
   */

  public void setProgramName(String sProgramName){
    this.sProgramName = sProgramName;
  }

  /**
   * Method to add the event sound handlers to the particualr program.
   * An event sound handler is created for each given mapping and stored
   * in the hashtable under its event name.
   *
   */

  public void addEventSoundHandlers(Hashtable htEventSoundMappings){
    Enumeration objKey = htEventSoundMappings.keys();
    EventSoundHandler objESH = null;

    while(objKey.hasMoreElements()){
        // The values must be EventSoundMapping objects. Each handler is stored under the mapping's
        // own event name, not the table key, so two mappings with the same event name leave only
        // the one enumerated last.
        EventSoundMapping objESM = (EventSoundMapping)htEventSoundMappings.get(objKey.nextElement());
        objESH = new EventSoundHandler(objESM.getEventName(),objESM.getSoundVariable(),objESM.getTime(), objESM.getPitch());
        htEventSound.put(objESM.getEventName(),objESH);
    }
  }

  /**
   * A method to get an EventSoundHandler object with a given event Name.
   *
   */

  private EventSoundHandler getEventSoundHandler(String sEventName){
    // Null for an unknown event name; the callers check for it.
    return((EventSoundHandler)htEventSound.get(sEventName));
  }


  /**
   * Method to change the event sound mappings with a given event name.
   *
   */

  public void changeEventSoundMapping(String sEventName, Vector vSoundProperties){
    EventSoundHandler objESH = getEventSoundHandler(sEventName);
    if(objESH != null){
        objESH.changeMapping(vSoundProperties);
    }
  }

  /**
   * Method to obtain all the sound properties for a particular event.
   *
   */

  public Vector getSoundProperties(String sEventName){
    EventSoundHandler objESH = getEventSoundHandler(sEventName);
    System.out.println("ProgramHandler.getSoundProperties - Event Name : " + " " + htEventSound.size());
    if(objESH != null){
    	return(objESH.getSoundProperties());
    }
    // An unknown event gives null rather than an empty vector.
    return(null);
  }

  /**
   * Method to get all the events registered to the program.
   * Each event is represented by a vector and all are stored in another vector.
   * The Data structure is as follows :
   *  vEvent => vESHArray
   *
   */

  public Vector getEvents(){
    Vector vESHArray = new Vector();
    Enumeration objEnum = htEventSound.keys();

    while(objEnum.hasMoreElements()){
        EventSoundHandler objESH = (EventSoundHandler)htEventSound.get(objEnum.nextElement());
        Vector vESH = new Vector();

        // Entry order for each event: name, current sound variable, time, pitch, default sound
        // variable, default time, default pitch, status. The events follow hashtable enumeration
        // order.
        vESH.add(objESH.getEventName());
        vESH.add(objESH.getSoundVariable());
        vESH.add(objESH.getTime());
        vESH.add(new Integer(objESH.getPitch()));
        vESH.add(objESH.getDefaultSoundVariable());
        vESH.add(objESH.getDefaultTime());
        vESH.add(new Integer(objESH.getDefaultPitch()));
        vESH.add(new Boolean(objESH.isStatus()));

        vESHArray.add(vESH);
    }
    return(vESHArray);
  }

  /**
   * Method to update program mapping i.e. mapping of all the event names to sound properties given.
   */

  public void updateProgramMapping(Vector vEventName, Vector vSoundProperties){
        // vSoundProperties is read at the same index as vEventName, so it must be at least as
        // long, and each element must be a four-entry vector for changeMapping. Unknown event
        // names are skipped.
        for(int iLoop=0;iLoop<vEventName.size();iLoop++){
            EventSoundHandler objESH = getEventSoundHandler((String)vEventName.get(iLoop));
            Vector vSoundProp = (Vector)vSoundProperties.get(iLoop);
            if(objESH != null){
                    objESH.changeMapping(vSoundProp);
            }
        }
  }
}
