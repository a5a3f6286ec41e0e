package network;

import java.io.Serializable;

/**
 * This is encapsulator class for storing info of the IPAddress and PortNo of
 * the Configuration Server and Listener
 */
public class NetworkInfo implements Serializable
{

    private String sConfServerIPAddress = null;

    private String sConfServerPortNo = null;

    private String sListenerIPAddress = null;

    private String sListenerPortNo = null;

    public NetworkInfo()
    {
        
    }

    /**
     * Takes the conf server address and port first, then the listener address and port. Mixing up
     * the order of these four strings compiles but swaps the two endpoints.
     */
    public NetworkInfo(String sConfServerIPAddress, String sConfServerPortNo,
            String sListenerIPAddress, String sListenerPortNo)
    {
        this.sConfServerIPAddress = sConfServerIPAddress;
        this.sConfServerPortNo = sConfServerPortNo;
        this.sListenerIPAddress = sListenerIPAddress;
        this.sListenerPortNo = sListenerPortNo;
    }

    public String getConfServerIPAddress()
    {
        return sConfServerIPAddress;
    }

    public void setConfServerIPAddress(String sConfServerIPAddress)
    {
        this.sConfServerIPAddress = sConfServerIPAddress;
    }

    public String getConfServerPortNo()
    {
        return sConfServerPortNo;
    }

    public void setConfServerPortNo(String sConfServerPortNo)
    {
        this.sConfServerPortNo = sConfServerPortNo;
    }

    public String getListenerIPAddress()
    {
        return sListenerIPAddress;
    }

    public void setListenerIPAddress(String sListenerIPAddress)
    {
        this.sListenerIPAddress = sListenerIPAddress;
    }

    public String getListenerPortNo()
    {
        return sListenerPortNo;
    }

    public void setListenerPortNo(String sListenerPortNo)
    {
        this.sListenerPortNo = sListenerPortNo;
    }
}
