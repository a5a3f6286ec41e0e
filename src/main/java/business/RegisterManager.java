package business;

import access.RegisteredProgramsDB;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is responsible for keeping the Program Handlers of the registered
 * programs, mapped by program name, and removing them if the program is
 * unregistered. The mapping is kept in a hashtable and stored in the database.
 * 
 */
public class RegisterManager extends Thread
{

    /**
     * Hashtable used for mapping of the ProgramHandler.
     * 
     */
    private Hashtable htProgramHandlers;

    /**
     * Constructor of the Register Manager. It initializes the object by
     * creating an instance of the Hashtable. It also populates the Hashtable
     * from the database.
     * 
     */
    public RegisterManager()
    {
        String sProgramName;
        Vector vProgramNames;

        // The table must exist before loading, because an unreadable name list leaves it empty
        // rather than null.
        htProgramHandlers = new Hashtable();

        RegisteredProgramsDB objRPDB = new RegisteredProgramsDB();
        vProgramNames = objRPDB.retrieveProgramNames();

        // A null name list from the database means no programs are restored; the manager starts
        // empty.
        if (vProgramNames != null)
        {
            for (int iLoop = 0; iLoop < vProgramNames.size(); iLoop++)
            {
                sProgramName = (String) vProgramNames.get(iLoop);
                // The handler is read from the database once for this log line and again for the
                // stored entry below.
                System.out.println("PNAME= " + sProgramName + " RETRIEVE DB ="
                        + objRPDB.retrieveProgramHandler(sProgramName));
                // Hashtable rejects null values, so a name with no stored handler makes put throw
                // NullPointerException here.
                htProgramHandlers.put(sProgramName, objRPDB
                        .retrieveProgramHandler(sProgramName));
            }

        }
    }

    /**
     * Retrieve the list of the program names of all the registered programs so
     * far.
     * 
     * @return Returns the Vector of the registered programs.
     * 
     */
    public Vector getProgramNames()
    {
        // A fresh Vector is built on each call, so callers can change it without touching the
        // table. Order follows the Hashtable's key enumeration, not registration order.
        Vector vProgramNames = new Vector();

        Enumeration objKey = htProgramHandlers.keys();

        while (objKey.hasMoreElements())
        {
            vProgramNames.add(objKey.nextElement());
        }

        return vProgramNames;
    }

    /**
     * This function looks for Program Handler of the given program name in the
     * hashtable. If the name matches that of any Program, the Program Handler
     * of the matched key is returned else a null value is returned.
     * 
     * @param sProgramName
     * 
     * @return
     */
    private ProgramHandler getProgramHandler(String sProgramName)
    {
        // Returns null for an unregistered name. Hashtable.get throws NullPointerException for a
        // null name.
        return (ProgramHandler) htProgramHandlers.get(sProgramName);
    }

    /**
     * Updates the mapping of the Program Handler for the given program name if
     * an existing mapping exists, and stores the updated Program Handler in the
     * database.
     * 
     * @param sProgramName
     * @param vEventNames
     * @param vEventSoundProperties
     */
    public void updateProgramMapping(String sProgramName, Vector vEventNames,
            Vector vEventSoundProperties)
    {
        ProgramHandler objPH;
        objPH = getProgramHandler(sProgramName);
        // An unregistered name is ignored, and nothing is written to the database.
        if (objPH != null)
        {
            // The in-memory handler is changed first, so the stored copy carries the new mapping.
            objPH.updateProgramMapping(vEventNames, vEventSoundProperties);

            RegisteredProgramsDB objRPDB = new RegisteredProgramsDB();
            objRPDB.storeProgramHandler(sProgramName, objPH);
        }
    }

    /**
     * Changes the mapping of the given Event to the new Sound Property
     * 
     * @param sProgramName
     *            the name of the program whose event's mapping is to be changed
     * @param sEventName
     *            the name of the event mapping of which is to be changed
     * @param vSoundProperties
     *            the new sound properties for its mapping
     * 
     */
    public void changeEventSoundMapping(String sProgramName,
            String sEventName, Vector vSoundProperties)
    {
        ProgramHandler objPH;
        objPH = getProgramHandler(sProgramName);
        // As in updateProgramMapping, an unknown program is skipped without storing anything.
        if (objPH != null)
        {
            objPH.changeEventSoundMapping(sEventName, vSoundProperties);

            RegisteredProgramsDB objRPDB = new RegisteredProgramsDB();
            objRPDB.storeProgramHandler(sProgramName, objPH);
        }
    }

    /**
     * Returns an array of the Sound Properties corresponding to the event name
     * provided. It uses the ProgramHandler object corresponding to the passed
     * program name. From the Program Handler the sound properties are extracted
     * by applying the name of the event.
     * 
     * @param sProgramName
     *            program name is the name of the key of the program handler that
     *            determines the sounds for each of its corresponding event.
     * 
     * @param sEventName
     *            event name is the name of the event of the registered program.
     *            Based on the event name the sound is determined for it.
     * 
     * @return the function returns an object of type Vector which contains the
     *         sound properties of the given event.
     * 
     */
    public Vector getSoundProperties(String sProgramName, String sEventName)
    {
        ProgramHandler objPH;
        objPH = getProgramHandler(sProgramName);

        // Callers must handle null, which means the program is not registered.
        if (objPH != null)
        {
            System.out
                    .println("Program Handler returned Sound Properties Successfully");

            return objPH.getSoundProperties(sEventName);
        } else
        {
            System.out
                    .println("Program Handler did NOT return Sound Properties");

            return null;
        }
    }

    /** Instance variable to hold the status of the Register Manager */
    private boolean bStatus = false;

    /**
     * No method in this class changes bStatus; it holds only what setStatus was last given.
     */
    public boolean isStatus()
    {
        return bStatus;
    }

    public void setStatus(boolean bStatus)
    {
        this.bStatus = bStatus;
    }

    /**
     * This function registers the given program. It builds an Event Sound
     * Handler for each received Event Sound Mapping and creates a Program
     * Handler from them. If the same program is registered again, its Program
     * Handler is replaced.
     * 
     * @param sProgramName
     *            the name of the program to register
     * @param htEventSoundHandler
     *            this denotes the list of Event Sound Mappings identified or
     *            detected during identification of the program.
     */
    public boolean registerProgram(String sProgramName,
            Hashtable htEventSoundHandler)
    {
        // The input keys are not used. Every value must be an EventSoundMapping, or the cast
        // throws ClassCastException.
        Enumeration objEnum = htEventSoundHandler.keys();
        Hashtable htESH = new Hashtable();

        while (objEnum.hasMoreElements())
        {
            EventSoundMapping objESM = (EventSoundMapping) htEventSoundHandler
                    .get(objEnum.nextElement());
            EventSoundHandler objESH = new EventSoundHandler(objESM
                    .getEventName(), objESM.getSoundVariable(), objESM
                    .getTime(), objESM.getPitch());
            // Entries are keyed by event name, so two mappings with the same event name leave only
            // the last one enumerated.
            htESH.put(objESM.getEventName(), objESH);
        }
        ProgramHandler objPH = new ProgramHandler(sProgramName, htESH);
        // Re-registering a name replaces its handler both here and in the database.
        htProgramHandlers.put(sProgramName, objPH);

        RegisteredProgramsDB objRDB = new RegisteredProgramsDB();

        // The handler is stored first, then the full name list is rewritten from the table, so the
        // stored names always match memory.
        objRDB.storeProgramHandler(sProgramName, objPH);
        objRDB.storeProgramNames(htProgramHandlers);
        // Always returns true; database results are not checked.
        return true;
    }

    /**
     * Removes the program handler from the list of program handlers as the
     * program no longer exists. The program names are stored back in the
     * database.
     * 
     */
    public boolean unRegisterProgram(String sProgramName)
    {
        // Removing an unknown name changes nothing in memory, but the database removal and
        // name-list rewrite still run.
        htProgramHandlers.remove(sProgramName);

        RegisteredProgramsDB objRDB = new RegisteredProgramsDB();

        objRDB.removeProgramHandler(sProgramName);
        objRDB.storeProgramNames(htProgramHandlers);
        return true;
    }

    /**
     * Retrieves the Event Sound Mappings of the given program name. Each
     * corresponding program name is associated with a ProgramHandler so the
     * ProgramHandler object is extracted and with the help of it the
     * EventSoundMapping are retrieved for it.
     * 
     * @param sProgramName
     *            this is the name of the program to be used to retrieve the
     *            Program Handler for retrieving the Event Sound Mappings
     * 
     * @return this function returns the Event Sound Mappings in form of a
     *         vector, or null if the program is not registered.
     * 
     */
    public Vector getEventSoundHandlers(String sProgramName)
    {
        ProgramHandler objPH;

        objPH = getProgramHandler(sProgramName);
        if (objPH != null)
        {
            return objPH.getEvents();
        } else
        {
            return null;
        }
    }

    /**
     * Retrieves the event sound mapping for the given program Handler. It uses
     * ProgramHandler to extract the mapping.
     * 
     * This function relies on another function in ProgramHandler class, which
     * actually returns the list of the Event Sound Mappings for the program
     * specific to the program handler.
     * 
     * @param sProgramName
     *            This is the program name of the program whose list is to be
     *            retrieved.
     * 
     * @return This function returns the list of Vector containing the Event
     *         Sound Mapping for the given program.
     * 
     */
    public Vector getEventSoundMappings(String sProgramName)
    {
        ProgramHandler objPH;

        objPH = getProgramHandler(sProgramName);
        // Unlike getEventSoundHandlers, an unregistered name throws NullPointerException here.
        return objPH.getEvents();
    }

}
