package app.codec;

import android.util.Base64;

public final class Base64Codec {
  public static String encode(byte[] data) {
    return Base64.encodeToString(data, Base64.DEFAULT);
  }

  public static byte[] decode(String text) {
    return Base64.decode(text, Base64.DEFAULT);
  }

  public static byte[] decode(String text, int flags) {
    return Base64.decode(text, flags);
  }
}
