package ca.privivo.cs;

import java.awt.AWTEvent;
import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.Timer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Closes each dialog as soon as it opens, so that the messages shown on the
 * error paths don't wait for a click. Registered with surefire as a JUnit listener.
 */
public class DialogCloser extends RunListener {
	@Override
	public void testRunStarted(Description description) {
		// Registered once per run on the default toolkit, so it sees window events from every test
		// in this JVM.
		Toolkit.getDefaultToolkit().addAWTEventListener(event -> {
			if (event.getID() == WindowEvent.WINDOW_OPENED && event.getSource() instanceof Dialog) {
				Dialog dialog = (Dialog) event.getSource();
				dialog.dispose();
				// a modal dialog shown off the event thread may start waiting only after that
				// first dispose, so dispose it again for a second
				int[] ticks = { 0 };
				// The counter is an array so the lambda can change it; 20 ticks of 50 ms give the
				// second of repeat disposes.
				new Timer(50, tick -> {
					dialog.dispose();
					if (++ticks[0] == 20) {
						((Timer) tick.getSource()).stop();
					}
				}).start();
			}
		}, AWTEvent.WINDOW_EVENT_MASK);
	}
}
