/*
 * Base of every sent message: one payload field, data, which subclasses type and fill.
 */
package protocol;

public class Message<T> {
    public T data;
}
