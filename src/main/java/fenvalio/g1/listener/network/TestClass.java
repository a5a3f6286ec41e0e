/*
 * Runs one scripted session of the listener side. It sets up a ConfigurationManager and a
 * ListenerManager for localhost on port 1099, registers and logs in the listener, and then walks
 * the two program vectors returned by the login. It calls startRecording for each name in the
 * first vector and registerProgram for each name in the second. If any program came back, it sends
 * four EventInfo objects named "start", "while", "for" and "end", each with data 100, through
 * TESTRECEIVEEVENT for one program, with five-second pauses between them, and then logs out. All
 * the work happens in the constructor, so main only has to create an instance.
 */
package fenvalio.g1.listener.network;

import java.util.Vector;

import fenvalio.g1.auraliser.confserver.business.ConfigurationManager;
import business.ListenerManager;
import rmi.EventInfo;

public class TestClass
{
    public TestClass()
    {
        ConfigurationManager objCM = new ConfigurationManager();
        objCM.setNetworkInfo("localhost", "1099");

        ListenerManager objLM = new ListenerManager();
        objLM.setNetworkInfo("localhost", "1099", "localhost", "1099");
        System.out.println(objLM.registerListener() + ": Registration Status ");

        // The printed labels read index 0 as programs registered before and index 1 as new
        // programs. A non-null result must therefore hold both vectors, and neither may be null,
        // or the loops below will throw.
        Vector vPrograms[] = objLM.loginListener("localhost", "1099");

        if (vPrograms != null)
        {
            for (int iLoop = 0; iLoop < vPrograms[0].size(); iLoop++)
            {
                System.out.println(" Registered Program Name : "
                        + vPrograms[0].get(iLoop));

                objLM.startRecording((String)vPrograms[0].get(iLoop));
            }

            for (int iLoop = 0; iLoop < vPrograms[1].size(); iLoop++)
            {
                System.out.println(" New Program Name  : "
                        + vPrograms[1].get(iLoop));

                objLM.registerProgram((String)vPrograms[1].get(iLoop));
            }
        } else
        {
            System.out.println("No Programs : null Vector");
        }
        // Without a login or with no program offered there are no events to send.
        if (vPrograms == null || vPrograms[0].isEmpty() && vPrograms[1].isEmpty())
        {
            System.out.println("Logout Status : "
                    + objLM.logoutListener("localhost", "1099"));
            return;
        }
        // On a first run no program was registered before, so the first of the new ones is used.
        String sProgram=(String)(vPrograms[0].isEmpty() ? vPrograms[1] : vPrograms[0]).get(0);
        
        
        
        EventInfo objEI1 = new EventInfo();
        objEI1.setEventName("start");
        objEI1.setData(new Integer(100));
        System.out.println("#######################");
        objCM.TESTRECEIVEEVENT(sProgram, objEI1);
        System.out.println("??????????????????????");
        
        // Each pause is 5000 ms, and an interrupt is swallowed, so it only cuts that pause short
        // and the next event is sent at once.
        try{Thread.sleep(5000);}
        catch(Exception ee){}
        
        EventInfo objEIw = new EventInfo();
        objEIw.setEventName("while");
        objEIw.setData(new Integer(100));
        System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$");
        objCM.TESTRECEIVEEVENT(sProgram, objEIw);
        
        try{Thread.sleep(5000);}
        catch(Exception ee){}
        
        EventInfo objEI = new EventInfo();
        objEI.setEventName("for");
        objEI.setData(new Integer(100));
        System.out.println("$$$$$$$$$$$$$$$$$$$$$$$$$$");
        objCM.TESTRECEIVEEVENT(sProgram, objEI);

        try{Thread.sleep(5000);}
        catch(Exception ee){}
        
        EventInfo objEI2 = new EventInfo();
        objEI2.setEventName("end");
        objEI2.setData(new Integer(100));
        System.out.println("************************");
        objCM.TESTRECEIVEEVENT(sProgram, objEI2);
        

        // Both ways out of the constructor end with logoutListener: the early return above and
        // this final line. An exception thrown earlier skips the logout.
        System.out.println("Logout Status : "
                + objLM.logoutListener("localhost", "1099"));
    }
    public static void main(String s[])
    {
        new TestClass();
    }
}
