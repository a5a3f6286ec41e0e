package rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface of the Listener, bound as CONF_SERVER_EVENT_RECEIVER, through
 * which the Configuration Server delivers the events of the programs.
 */
public interface ConfServerInterface extends Remote
{
    /**
     * Receives an event of the given program.
     */
    public boolean receiveEvent(String sProgramName, EventInfo objEI)
            throws RemoteException;
}
