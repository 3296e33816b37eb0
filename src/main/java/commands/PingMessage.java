/*
 * A message with untyped data that is never set; the tests see it sent as {}.
 */
package commands;

import protocol.Message;

public class PingMessage extends Message<Object> {
}
