package business;

import java.io.Serializable;
import java.util.Vector;

/**
 * The purpose of this class is to store all the information
 * related to a single event occuring in a program in a single class.
 * And store all the information about that especific event.
 *
 */
public class EventSoundHandler implements Serializable {

  private String sEventName;
  private String sSoundVariable;
  private String sTime;
  private int iPitch;
  private boolean bStatus;

  /**
   * The defaults are set only by the four-argument constructor and have no setters, so they keep
   * the values the handler was created with.
   */
  private String sDefaultSoundVariable;
  private String sDefaultTime;
  private int iDefaultPitch;

  /**
   * Constructor for creating a new EventSoundHandler object.
   *
   */

  public EventSoundHandler(){
    // A handler made this way starts disabled, with pitch 0 and all names null.
    iPitch  = 0;
    bStatus = false;
  }

  /**
   * Constructor for creating a new EventSoundObject object with
   * variables as parameters.
   *
   */

  public EventSoundHandler(String sEventName,String sSoundVariable, String sTime, int iPitch){
    this.sEventName         = sEventName;
    this.sDefaultSoundVariable = sSoundVariable;
    this.sSoundVariable = sSoundVariable;

    this.sDefaultTime   = sTime;
    this.sTime   = sTime;

    this.iDefaultPitch    = iPitch;
    this.iPitch = iPitch;

    // A handler built from a mapping starts enabled.
    bStatus = true;
  }

  /**
   * A simple get method for getting
   * the event name.
   *
   */

  public String getEventName(){
    return(sEventName);
  }

  /**
   * A simple set method for setting
   * the event name.
   *
   */

  public void setEventName(String sEventName){
     this.sEventName = sEventName;
  }

  /**
   * A simple get method for getting
   * the sound variable for a given event.
   *
   */

  public String getSoundVariable(){
    return(sSoundVariable);
  }

  /**
   * A simple set method for setting
   * the the sound variable for a given event.
   *
   */

  public void setSoundVariable(String sSoundVariable){
    this.sSoundVariable = sSoundVariable;
  }

  /**
   * A simple get method for getting
   * the time for a given event.
   *
   */

  public String getTime(){
    return(sTime);
  }

  /**
   * A simple set method for setting
   * the time for a given event.
   *
   */

  public void setTime(String sTime){
    this.sTime = sTime;
  }

  /**
   * A simple get method for getting
   * the pitch for a given event.
   *
   */

  public int getPitch(){
    return(iPitch);
  }

  /**
   * A simple set method for setting
   * the pitch for a given event.
   *
   */

  public void setPitch(int iPitch){
    this.iPitch = iPitch;
  }

  /**
   * A simple get method for getting
   * the status for a given event.
   *
   */

  public boolean isStatus(){
    return(bStatus);
  }

  /**
   * A simple set method for setting
   * the status for a given event.
   *
   */

  public void setStatus(boolean bStatus){
    this.bStatus = bStatus;
  }

  /**
   * A method to change the current sound values
   * of a given event; null entries are left unchanged.
   *
   */

  public void changeMapping(Vector vSoundProperties){
     // The vector must hold at least four entries: 0 sound variable (String), 1 pitch (Integer), 2
     // time (String), 3 status (Boolean). This is the same order getSoundProperties produces. A
     // shorter vector makes get throw, and a wrong element type throws ClassCastException. Changes
     // made before the throw are kept.
     if(vSoundProperties.get(0) != null){
        sSoundVariable = (String)vSoundProperties.get(0);
        System.out.println("sSoundVariable : " + sSoundVariable);
     }

     if(vSoundProperties.get(1) != null){
        iPitch = ((Integer)vSoundProperties.get(1)).intValue();
        System.out.println("iPitch : " + iPitch);
     }

     if(vSoundProperties.get(2) != null){
        sTime = (String)vSoundProperties.get(2);
        System.out.println("sTime : " + sTime);
     }

     if(vSoundProperties.get(3) != null){
        bStatus = ((Boolean)vSoundProperties.get(3)).booleanValue();
        System.out.println("bStatus : " + bStatus);
     }
  }

  /**
   * A method to get all the sound properties
   * of a given event.
   *
   */

  public Vector getSoundProperties(){
    // The order matches what changeMapping reads, so this result can be passed back unchanged, for
    // example [variable, 60, time, true].
    Vector vSoundProperties = new Vector();

    vSoundProperties.add(sSoundVariable);
    vSoundProperties.add(new Integer(iPitch));
    vSoundProperties.add(sTime);
    vSoundProperties.add(new Boolean(bStatus));

    return(vSoundProperties);
  }

  /**
   * A simple get method for getting
   * the default sound variable for a given event.
   *
   */

  public String getDefaultSoundVariable(){
    return(sDefaultSoundVariable);
  }

 /**
  * A simple get method for getting
  * the default time for a given event.
  *
  */

  public String getDefaultTime(){
    return(sDefaultTime);
  }

  /**
   * A simple get method for getting
   * the default pitch for a given event.
   *
   */

  public int getDefaultPitch(){
    return(iDefaultPitch);
  }
}
