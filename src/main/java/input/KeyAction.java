/*
 * Key actions; the constant's name is sent to the script as is.
 */
package input;

public enum KeyAction {
    GoBack
}
