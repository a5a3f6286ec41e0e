/*
 * STAND-IN: this file stands in for the configuration server's ConfigurationManager, a separate
 * program of the auraliser that cannot be had here. It serves the listener over RMI as
 * LISTENER_SERVER: it keeps the registered listeners and their subscriptions to programs (in a
 * file, so they survive a restart), offers the programs of a small catalogue (stubs/programs.txt,
 * or the file that the system property confserver.catalogue names) with their event-to-sound
 * mappings, and delivers events to the listeners subscribed to a program.
 */
package fenvalio.g1.auraliser.confserver.business;

import access.Database;

import business.EventSoundMapping;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;
import java.util.Vector;

import rmi.ConfServerInterface;
import rmi.EventInfo;
import rmi.ListenerInterface;

public class ConfigurationManager implements ListenerInterface
{
    /**
     * File that keeps the registered listeners and the subscriptions.
     */
    private static final String STATE_FILE = "../FENVALIO/CONF_SERVER/CS_STATE";

    /**
     * Names of the programs, in catalogue order.
     */
    private Vector vProgramNames = new Vector();

    /**
     * Program name to its Hashtable of EventSoundMapping keyed by event name.
     */
    private Hashtable htCatalogue = new Hashtable();

    /**
     * "ip:port" of each registered listener to Boolean, true while logged in.
     */
    private Hashtable htListeners = new Hashtable();

    /**
     * Program name to the Vector of "ip:port" of the listeners subscribed to it.
     */
    private Hashtable htSubscriptions = new Hashtable();

    /**
     * Reads the catalogue and the stored listeners and subscriptions.
     */
    public ConfigurationManager()
    {
        readCatalogue(System.getProperty("confserver.catalogue",
                "../stubs/programs.txt"));

        Hashtable[] htState = (Hashtable[]) new Database().readObject(STATE_FILE);
        if (htState != null)
        {
            htListeners = htState[0];
            htSubscriptions = htState[1];
        }
    }

    /**
     * Reads the lines "program;event;sound variable;time;pitch" of the catalogue;
     * lines starting with # are comments.
     */
    private void readCatalogue(String sFileName)
    {
        try
        {
            BufferedReader objBR = new BufferedReader(new FileReader(sFileName));
            String sLine;
            while ((sLine = objBR.readLine()) != null)
            {
                String[] sFields = sLine.split(";");
                if (sLine.startsWith("#") || sFields.length < 5)
                {
                    continue;
                }
                Hashtable htEvents = (Hashtable) htCatalogue.get(sFields[0]);
                if (htEvents == null)
                {
                    htEvents = new Hashtable();
                    htCatalogue.put(sFields[0], htEvents);
                    vProgramNames.add(sFields[0]);
                }
                htEvents.put(sFields[1], new EventSoundMapping(sFields[1],
                        sFields[2], sFields[3], Integer.parseInt(sFields[4].trim())));
            }
            objBR.close();
        } catch (IOException ioe)
        {
            System.out.println("CATALOGUE NOT READ : " + sFileName);
        }
    }

    /**
     * Stores the registered listeners and the subscriptions.
     */
    private void storeState()
    {
        new File(STATE_FILE).getParentFile().mkdirs();
        new Database().writeObject(STATE_FILE, new Hashtable[] { htListeners,
                htSubscriptions });
    }

    /**
     * Binds this server as LISTENER_SERVER at rmi://ip:port/, creating the RMI
     * registry on that port when none runs there.
     */
    public boolean setNetworkInfo(String sIPAddress, String sPortNo)
    {
        try
        {
            int iPort = Integer.parseInt(sPortNo);
            try
            {
                LocateRegistry.getRegistry(sIPAddress, iPort).list();
            } catch (RemoteException re)
            {
                LocateRegistry.createRegistry(iPort);
            }
            UnicastRemoteObject.exportObject(this, 0);
            Naming.rebind("rmi://" + sIPAddress + ":" + sPortNo + "/"
                    + "LISTENER_SERVER", this);
            return true;
        } catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Subscribes the listener to the program and returns the program's mappings,
     * or null for a program not in the catalogue.
     */
    public Hashtable registerProgram(String sProgramName,
            String sListenerIPAddress, String sListenerPortNo)
    {
        Hashtable htEvents = (Hashtable) htCatalogue.get(sProgramName);
        if (htEvents == null)
        {
            return null;
        }
        Vector vListeners = (Vector) htSubscriptions.get(sProgramName);
        if (vListeners == null)
        {
            vListeners = new Vector();
            htSubscriptions.put(sProgramName, vListeners);
        }
        String sListener = sListenerIPAddress + ":" + sListenerPortNo;
        if (!vListeners.contains(sListener))
        {
            vListeners.add(sListener);
        }
        storeState();
        return htEvents;
    }

    /**
     * Removes the subscription; false when there was none.
     */
    public boolean unRegisterProgram(String sProgramName,
            String sListenerIPAddress, String sListenerPortNo)
    {
        Vector vListeners = (Vector) htSubscriptions.get(sProgramName);
        boolean bRemoved = vListeners != null
                && vListeners.remove(sListenerIPAddress + ":" + sListenerPortNo);
        storeState();
        return bRemoved;
    }

    /**
     * Registers the listener, not logged in.
     */
    public boolean registerListener(String sIPAddress, String sPortNo)
    {
        htListeners.put(sIPAddress + ":" + sPortNo, Boolean.FALSE);
        storeState();
        return true;
    }

    /**
     * Unregisters the listener; false for an unknown one.
     */
    public boolean unRegisterListener(String sIPAddress, String sPortNo)
    {
        boolean bRemoved = htListeners.remove(sIPAddress + ":" + sPortNo) != null;
        storeState();
        return bRemoved;
    }

    /**
     * Logs a registered listener in and returns the program names; null for an
     * unknown listener.
     */
    public Vector loginListener(String sIPAddress, String sPortNo)
    {
        String sListener = sIPAddress + ":" + sPortNo;
        if (!htListeners.containsKey(sListener))
        {
            return null;
        }
        htListeners.put(sListener, Boolean.TRUE);
        storeState();
        return new Vector(vProgramNames);
    }

    /**
     * Logs the listener out; false unless it was logged in.
     */
    public boolean logoutListener(String sIPAddress, String sPortNo)
    {
        String sListener = sIPAddress + ":" + sPortNo;
        if (!Boolean.TRUE.equals(htListeners.get(sListener)))
        {
            return false;
        }
        htListeners.put(sListener, Boolean.FALSE);
        storeState();
        return true;
    }

    /**
     * Delivers the event to every listener subscribed to the program.
     */
    public void TESTRECEIVEEVENT(String sProgramName, EventInfo objEI)
    {
        Vector vListeners = (Vector) htSubscriptions.get(sProgramName);
        for (int iLoop = 0; vListeners != null && iLoop < vListeners.size(); iLoop++)
        {
            try
            {
                ConfServerInterface objCSI = (ConfServerInterface) Naming
                        .lookup("rmi://" + vListeners.get(iLoop) + "/"
                                + "CONF_SERVER_EVENT_RECEIVER");
                objCSI.receiveEvent(sProgramName, objEI);
            } catch (Exception e)
            {
                System.out.println("EVENT NOT DELIVERED TO " + vListeners.get(iLoop));
            }
        }
    }

    /**
     * Starts the server at the IP address and port given as arguments, then sends
     * one event a line of standard input: "PROGRAM EVENT [DATA]" a plain event
     * with that whole-number data, "PROGRAM EVENT START|END" an activity event.
     */
    public static void main(String[] sArgs) throws IOException
    {
        ConfigurationManager objCM = new ConfigurationManager();
        if (!objCM.setNetworkInfo(sArgs[0], sArgs[1]))
        {
            System.exit(1);
        }
        System.out.println("LISTENER_SERVER bound at " + sArgs[0] + ":" + sArgs[1]);

        BufferedReader objBR = new BufferedReader(new InputStreamReader(System.in));
        String sLine;
        while ((sLine = objBR.readLine()) != null)
        {
            String[] sWords = sLine.trim().split("\\s+");
            if (sWords.length < 2)
            {
                continue;
            }
            EventInfo objEI = new EventInfo();
            objEI.setEventName(sWords[1]);
            if (sWords.length > 2)
            {
                if (sWords[2].equalsIgnoreCase("START")
                        || sWords[2].equalsIgnoreCase("END"))
                {
                    objEI.setActivity(true);
                    objEI.setActivityType(sWords[2].toUpperCase());
                } else
                {
                    try
                    {
                        objEI.setData(Integer.valueOf(sWords[2]));
                    } catch (NumberFormatException nfe)
                    {
                        System.out.println("Usage: PROGRAM EVENT [DATA|START|END]");
                        continue;
                    }
                }
            }
            objCM.TESTRECEIVEEVENT(sWords[0], objEI);
        }
    }
}
