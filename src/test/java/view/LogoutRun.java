package view;

import java.awt.event.WindowEvent;

/**
 * Test helper run in its own process: opens the window with the stored settings, logs in, then
 * logs out by the Logout button ("button") or by closing the window ("close"). The program
 * itself should end the process; exit code 3 means it did not.
 */
public class LogoutRun {

	public static void main(String[] sArgs) throws Exception {
		ListenerFixture objLF = new ListenerFixture();
		objLF.click("jbLogin");
		if (sArgs[0].equals("button"))
			objLF.click("jbLogout");
		else
			ListenerFixture.run(() -> objLF.objMF.dispatchEvent(new WindowEvent(objLF.objMF, WindowEvent.WINDOW_CLOSING)));
		Thread.sleep(5000);
		System.exit(3);
	}
}
