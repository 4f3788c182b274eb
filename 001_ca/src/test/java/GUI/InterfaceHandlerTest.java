/*
 * Constructs an InterfaceHandler from a fresh Main and a null second argument.
 */
package GUI;

import ca.privivo.cs.Gui.InterfaceHandler;
import ca.privivo.cs.Startup.Main;

public class InterfaceHandlerTest {
	public static void main(String[] args) {

		Main maintest = new Main();
		new InterfaceHandler(maintest, null);

	}
}
