package ca.privivo.cs;

import java.awt.AWTEvent;
import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Closes each dialog as soon as it opens, so that the messages shown on the
 * error paths don't wait for a click. Registered with surefire as a JUnit listener.
 */
public class DialogCloser extends RunListener {
	@Override
	public void testRunStarted(Description description) {
		Toolkit.getDefaultToolkit().addAWTEventListener(event -> {
			if (event.getID() == WindowEvent.WINDOW_OPENED && event.getSource() instanceof Dialog) {
				((Dialog) event.getSource()).dispose();
			}
		}, AWTEvent.WINDOW_EVENT_MASK);
	}
}
