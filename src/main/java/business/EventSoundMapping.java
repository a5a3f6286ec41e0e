package business;

/**
 * The mapping of an event to its sound as the Configuration Server sends it when
 * a program is registered: event name, sound variable, time and pitch. An
 * EventSoundHandler is built from each of them.
 *
 */

public class EventSoundMapping extends EventSoundHandler {

  /**
   * Constructor for creating a mapping of an event to its sound properties.
   *
   */

  public EventSoundMapping(String sEventName, String sSoundVariable, String sTime, int iPitch){
    super(sEventName, sSoundVariable, sTime, iPitch);
  }
}
