/*
 * Because raw is transient, Gson skips it, so callers set it after parsing.
 */
package protocol;

/**
 * A frame from the game server: its type, its payload (a JSON text) and the raw frame.
 */
public class Envelope {
    public String type;
    public String payload;
    public transient String raw;
}
