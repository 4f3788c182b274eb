/*
 * Declares a class in the GUI test package that holds no members.
 */
package GUI;

public class LoadVensimGuiTest {
}
