package rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Remote interface of the Configuration Server, bound as LISTENER_SERVER, through
 * which a Listener registers, logs in and subscribes to programs. A Listener is
 * known by its IP address and port.
 */
public interface ListenerInterface extends Remote
{
    /**
     * Subscribes the Listener to the program and returns the program's
     * EventSoundMapping objects keyed by event name.
     */
    public Hashtable registerProgram(String sProgramName, String sListenerIPAddress,
            String sListenerPortNo) throws RemoteException;

    /**
     * Removes the subscription of the Listener to the program.
     */
    public boolean unRegisterProgram(String sProgramName, String sListenerIPAddress,
            String sListenerPortNo) throws RemoteException;

    /**
     * Registers the Listener.
     */
    public boolean registerListener(String sIPAddress, String sPortNo)
            throws RemoteException;

    /**
     * Unregisters the Listener.
     */
    public boolean unRegisterListener(String sIPAddress, String sPortNo)
            throws RemoteException;

    /**
     * Logs the Listener in and returns the names of the programs offered.
     */
    public Vector loginListener(String sIPAddress, String sPortNo)
            throws RemoteException;

    /**
     * Logs the Listener out.
     */
    public boolean logoutListener(String sIPAddress, String sPortNo)
            throws RemoteException;
}
