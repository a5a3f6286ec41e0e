package rmi;

import java.io.Serializable;

/**
 * Encapsulator of one event of a program, sent by the Configuration Server to
 * the Listener: the event name, its data, and whether it starts or ends an
 * activity.
 */
public class EventInfo implements Serializable
{
    private String sEventName = null;

    /**
     * Whole-number data of the event, used as the note; null when the event
     * has none.
     */
    private Integer objData = null;

    private boolean bActivity = false;

    /**
     * "START" or "END" for an activity event.
     */
    private String sActivityType = null;

    /**
     * Creates a blank event.
     */
    public EventInfo()
    {

    }

    /**
     * Returns the name of the event.
     */
    public String getEventName()
    {
        return sEventName;
    }

    /**
     * Sets the name of the event.
     */
    public void setEventName(String sEventName)
    {
        this.sEventName = sEventName;
    }

    /**
     * Returns the data of the event, or null.
     */
    public Integer getData()
    {
        return objData;
    }

    /**
     * Sets the data of the event.
     */
    public void setData(Integer objData)
    {
        this.objData = objData;
    }

    /**
     * Tells whether the event starts or ends an activity.
     */
    public boolean isActivity()
    {
        return bActivity;
    }

    /**
     * Marks the event as an activity event.
     */
    public void setActivity(boolean bActivity)
    {
        this.bActivity = bActivity;
    }

    /**
     * Returns the activity type, "START" or "END".
     */
    public String getActivityType()
    {
        return sActivityType;
    }

    /**
     * Sets the activity type, "START" or "END".
     */
    public void setActivityType(String sActivityType)
    {
        this.sActivityType = sActivityType;
    }
}
