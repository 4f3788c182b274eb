package ca.privivo.cs.exceptions;

import javax.swing.JLabel;

/**
 * Gui exceptions, also affects GUI elements (usually labels)
 *
 */
@SuppressWarnings("serial")
public class GuiException extends Exception {
	/**
	 * Also writes msg into label as a side effect. A null label throws NullPointerException.
	 */
	public GuiException(String msg, JLabel label) {
		super(msg);
		label.setText(msg);
	}
}
