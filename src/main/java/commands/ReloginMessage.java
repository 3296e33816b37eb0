/*
 * An untyped message with no data of its own; the tests see it as each connection's first frame.
 */
package commands;

import protocol.Message;

public class ReloginMessage extends Message<Object> {
}
