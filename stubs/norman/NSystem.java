// Stand-in for the host program's error report, which can't be had here: one line on standard error.
package norman;

import java.awt.Component;
import java.awt.Frame;

public class NSystem{

	public static void showError(Frame host, Component page, String method, Exception e){
		System.err.println(page.getName() + ": " + method + ": " + e);
	}
}
