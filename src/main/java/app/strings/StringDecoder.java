/*
 * Turns bytes into UTF-8 text; malformed byte sequences become the replacement character.
 */
package app.strings;

import java.nio.charset.StandardCharsets;

/**
 * The code's own strings are hidden and are not decoded here: this returns the given bytes as
 * UTF-8 text and ignores the key, so every hidden string is "".
 */
public final class StringDecoder {
  /**
   * The key is never read.
   */
  public static String decode(byte[] data, String key) {
    return new String(data, StandardCharsets.UTF_8);
  }
}
