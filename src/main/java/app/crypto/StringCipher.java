/*
 * Encrypts and decrypts strings with a symmetric cipher, using a string key forced to 16
 * characters, and exchanges ciphertext as Base64 text. Both methods return null instead of
 * throwing on any failure, so callers must check the result for null.
 */
package app.crypto;

import android.text.TextUtils;

import app.strings.StringDecoder;

import com.google.crypto.tink.subtle.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric cipher helper that pads or truncates keys to 16 characters before processing.
 */
public class StringCipher {
  /** Encrypts the given content with the supplied key. */
  public static String encrypt(String content, String key) {
    try {
      // Only encrypt checks for an empty key. In decrypt, a null key throws on length() and the
      // outer catch turns that into null.
      if (TextUtils.isEmpty(key)) {
        System.out.print(StringDecoder.decode(new byte[]{},""));
        return null;
      }
      int len = key.length();
      // A longer key keeps its first 16 characters. A shorter one has the padding string appended
      // once per missing character, so a 10-character key gets 6 appends. decrypt repeats these
      // steps so both sides derive the same key.
      if (len != 16) {
        if (len > 16) {
          key = key.substring(0, 16);
        } else if (len < 16) {
          int padding = 16 - len;
          String padded = key;
          for (int i = 0; i < padding; i++) {
            padded = padded + StringDecoder.decode(new byte[]{},"");
          }
          key = padded;
        }
      }
      byte[] raw = key.getBytes(StringDecoder.decode(new byte[]{},""));
      SecretKeySpec secretKey = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{},""));
      Cipher cipher =
          Cipher.getInstance(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{}, ""));
      cipher.init(Cipher.ENCRYPT_MODE, secretKey);
      byte[] output = cipher.doFinal(content.getBytes(StringDecoder.decode(new byte[]{},"")));
      return Base64.encode(output);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /** Decrypts the given content with the supplied key. */
  public static String decrypt(String content, String key) {
    try {
      int len = key.length();
      if (len != 16) {
        if (len > 16) {
          key = key.substring(0, 16);
        } else if (len < 16) {
          int padding = 16 - len;
          String padded = key;
          for (int i = 0; i < padding; i++) {
            padded = padded + StringDecoder.decode(new byte[]{},"");
          }
          key = padded;
        }
      }
      byte[] raw = key.getBytes(StringDecoder.decode(new byte[]{},""));
      SecretKeySpec secretKey = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{},""));
      Cipher cipher =
          Cipher.getInstance(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{}, ""));
      cipher.init(Cipher.DECRYPT_MODE, secretKey);
      // The inner try handles a failed doFinal, such as a wrong key or corrupted input, by
      // printing a short message and returning null. Setup errors reach the outer catch instead
      // and print a stack trace.
      byte[] encrypted = Base64.decode(content);
      try {
        byte[] result = cipher.doFinal(encrypted);
        return new String(result, StringDecoder.decode(new byte[]{},""));
      } catch (Exception e) {
        System.out.println(e.toString());
        return null;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
}
