/*
 * Acts as the listener's RMI endpoint in both directions. It binds itself as
 * "CONF_SERVER_EVENT_RECEIVER" at the listener address so that incoming events arrive in
 * receiveEvent, and it looks up "LISTENER_SERVER" on the configuration server to get objLI for
 * outgoing calls. Addresses live in objNI, which initialise loads from NetworkInfoDB and the
 * setters write back. Call initialise first: objNI is null until then. objLI stays null until
 * connectConfServer succeeds, so outgoing calls depend on establishCommunication having worked.
 * Outgoing calls turn a RemoteException into null or false instead of throwing.
 */
package network;

import access.NetworkInfoDB;

import business.ListenerManager;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;
import java.util.Vector;

import rmi.ConfServerInterface;
import rmi.EventInfo;
import rmi.ListenerInterface;

public class ListenerCommunicator extends UnicastRemoteObject implements
        ConfServerInterface
{
    private NetworkInfo objNI = null;

    /**
     * Remote stub for the configuration server. It is assigned only in connectConfServer.
     */
    private ListenerInterface objLI;

    public ListenerCommunicator() throws RemoteException
    {

    }

    /**
     * Hands each incoming event to the static ListenerManager.sendNotify. It returns true whenever
     * that call returns, and an exception from it reaches the remote caller.
     */
    public boolean receiveEvent(String sProgramName, EventInfo objEI)
            throws RemoteException
    {
        ListenerManager.sendNotify(sProgramName, objEI);

        return true;
    }

    private boolean connectConfServer()
    {
        try
        {
            System.out.println(objNI.getConfServerIPAddress() + ":"
                    + objNI.getConfServerPortNo());
            objLI = (ListenerInterface) Naming.lookup("rmi://"
                    + objNI.getConfServerIPAddress() + ":"
                    + objNI.getConfServerPortNo() + "/" + "LISTENER_SERVER");

            if (objLI != null)
            {
                System.out.println("LISTENER CONNECTED");
            } else
            {
                System.out.println("Listener object is null");
                System.out.println("LISTENER NOT CONNECTED");
            }
            return true;
        } catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("Exception at Listener Interface Communicator");
            return false;
        }
    }

    /**
     * The listener identifies itself by its own IP and port from objNI. A RemoteException gives
     * null.
     */
    public Hashtable registerProgram(String sProgramName)
    {
        try
        {
            System.out.println("Register Program of LC");
            return objLI.registerProgram(sProgramName, objNI
                    .getListenerIPAddress(), objNI.getListenerPortNo());
        } catch (RemoteException re)
        {
            return null;
        }
    }

    public boolean unRegisterProgram(String sProgramName)
    {
        try
        {
            return objLI.unRegisterProgram(sProgramName, objNI
                    .getListenerIPAddress(), objNI.getListenerPortNo());
        } catch (RemoteException re)
        {
            return false;
        }
    }

    /**
     * Needs objLI to be set. Before a successful connectConfServer, the call fails with a
     * NullPointerException, which this RemoteException handler does not catch.
     */
    public boolean registerListener()
    {
        try
        {
            System.out.println("LI MMMMM" + objLI + "\n  info" + 
                    objNI.getListenerIPAddress() + ":" +
                    objNI.getListenerPortNo());
            
            return objLI.registerListener(objNI.getListenerIPAddress(), objNI
                    .getListenerPortNo());
        } catch (RemoteException re)
        {
            System.out.println("EXCEPTION ");
            re.printStackTrace();
            return false;
        }
    }

    public boolean unRegisterListener()
    {
        try
        {
            return objLI.unRegisterListener(objNI.getListenerIPAddress(), objNI
                    .getListenerPortNo());
        } catch (RemoteException re)
        {
            return false;
        }
    }

    /**
     * With no stored info, it installs an empty NetworkInfo so the setters have an object to fill,
     * and returns false without connecting. With stored info, it returns true even if
     * establishCommunication fails.
     */
    public boolean initialise()
    {
        if ((objNI = getNetworkInfo()) == null)
        {
            System.out.println("inside INIT");
            objNI = new NetworkInfo();
            return false;
        } else
        {
            System.out.println("out   INIT");
            establishCommunication();
            return true;
        }
    }

    /**
     * rebind replaces any object already bound under this name, so binding again after an address
     * change does not fail on a duplicate. It needs an RMI registry running at the listener
     * address and port.
     */
    private boolean startListener()
    {
        try
        {
            Naming.rebind("rmi://" + objNI.getListenerIPAddress() + ":"
                    + objNI.getListenerPortNo() + "/"
                    + "CONF_SERVER_EVENT_RECEIVER", this);
            return true;
        } catch (Exception ce)
        {
            ce.printStackTrace();
            System.out.println("Error in Connection Establishment of LISTENER");
            return false;
        }
    }

    /* STORING AND RETRIEVING THE NETWORK INFO FROM THE DATABASE */
    public NetworkInfo getNetworkInfo()
    {
        NetworkInfoDB objNIDB = new NetworkInfoDB();

        return objNIDB.retrieveNetworkInfo();
    }

    /**
     * Only updates objNI and persists it. The connection changes only on the next
     * establishCommunication, for example through setNetworkInfo.
     */
    public boolean setConfigServerInfo(String sIPAddress, String sPortNo)
    {
        objNI.setConfServerIPAddress(sIPAddress);
        objNI.setConfServerPortNo(sPortNo);

        NetworkInfoDB objNIDB = new NetworkInfoDB();

        return objNIDB.storeNetworkInfo(objNI);
    }

    public boolean setListenerInfo(String sIPAddress, String sPortNo)
    {
        objNI.setListenerIPAddress(sIPAddress);
        objNI.setListenerPortNo(sPortNo);

        NetworkInfoDB objNIDB = new NetworkInfoDB();

        return objNIDB.storeNetworkInfo(objNI);
    }

    /**
     * Reconnects before saving. The new values are stored even if establishCommunication fails,
     * since its result is ignored.
     */
    public boolean setNetworkInfo(String sConfServerIPAddress,
            String sConfServerPortNo, String sListenerIPAddress,
            String sListenerPortNo)
    {
        System.out.println("CALLED NI UPDATE");
        objNI.setConfServerIPAddress(sConfServerIPAddress);
        objNI.setConfServerPortNo(sConfServerPortNo);
        objNI.setListenerIPAddress(sListenerIPAddress);
        objNI.setListenerPortNo(sListenerPortNo);

        establishCommunication();

        NetworkInfoDB objNIDB = new NetworkInfoDB();
        return objNIDB.storeNetworkInfo(objNI);

    }

    /**
     * Index 0 holds the IP address and index 1 the port. This and getListenerInfo use the same
     * layout.
     */
    public String[] getConfigServerInfo()
    {
        String sConfServerInfo[] = new String[2];

        sConfServerInfo[0] = objNI.getConfServerIPAddress();
        sConfServerInfo[1] = objNI.getConfServerPortNo();

        return sConfServerInfo;
    }

    public String[] getListenerInfo()
    {
        String sListenerInfo[] = new String[2];

        sListenerInfo[0] = objNI.getListenerIPAddress();
        sListenerInfo[1] = objNI.getListenerPortNo();

        return sListenerInfo;
    }

    /**
     * Binding comes first so that this object can receive events before the configuration server
     * is contacted. If binding fails, the lookup is skipped and objLI keeps its old value.
     */
    public boolean establishCommunication()
    {
        if (!startListener())
        {
            System.out.println("START LISTENER : FALSE");
            return false;
        }
        if (!connectConfServer())
        {
            System.out.println("CONNECT CONF SERVER : FALSE");
            return false;
        } else
        {
            System.out.println("CONNECT CONF SERVER : TRUE");
            return true;
        }
    }

    /**
     * Passes the server's reply through as is. A RemoteException gives null, which callers such as
     * TestClass treat as having no programs.
     */
    public Vector loginListener(String sIPAddress, String sPort)
    {
        try
        {
            return objLI.loginListener(sIPAddress, sPort);
        } catch (RemoteException re)
        {
            return null;
        }
    }

    /**
     * The receiver name is unbound only after the server confirms the logout. A failed unbind, a
     * bad URL or a missing binding gives false even though the server has already logged the
     * listener out.
     */
    public boolean logoutListener(String sIPAddress, String sPort)
    {
        try
        {
            if (objLI.logoutListener(sIPAddress, sPort))
            {
                Naming.unbind("rmi://" + objNI.getListenerIPAddress() + ":"
                        + objNI.getListenerPortNo() + "/"
                        + "CONF_SERVER_EVENT_RECEIVER");
                return true;
            }
            return false;
        } catch (RemoteException e)
        {
            return false;
        } catch (MalformedURLException me)
        {
            System.out.println("Malformed URL EXCEPTION");
            return false;
        } catch (NotBoundException nbe)
        {
            System.out.println("NOT BOUND EXCEPTION");
            return false;
        }
    }
}
