/*
 * Creates and checks the 256-bit encrypt/decrypt key that SecureStore uses as its master key.
 * ensureKey validates a KeyGenParameterSpec, then asks the keystore whether the spec's alias
 * exists, and generates a key only when it does not. Repeated calls therefore reuse one stored
 * key. masterKeySpec is built once, during class initialisation. KeyGenParameterSpec needs API 23,
 * which is why the class carries the RequiresApi guard.
 */
package app.crypto;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.strings.StringDecoder;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

/**
 * Builds, validates and creates the symmetric key kept in the keystore.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public final class KeystoreKeys {
  /**
   * The same size is used to build specs and to validate them, so a spec built with any other size
   * fails validateSpec.
   */
  private static final int KEY_SIZE_BITS = 256;

  private static String keystoreProvider = StringDecoder.decode(new byte[]{},"");
  static final String keyAlias = StringDecoder.decode(new byte[]{},"");

  static String defaultAlias = StringDecoder.decode(new byte[]{},"");

  @NonNull
  public static final KeyGenParameterSpec masterKeySpec = buildKeySpec(StringDecoder.decode(new byte[]{},""));

  @NonNull
  private static KeyGenParameterSpec buildKeySpec(@NonNull String alias) {
    // The two purposes are combined with bitwise OR, and validateSpec later requires exactly this
    // combination.
    return new KeyGenParameterSpec.Builder(
            alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
        .setBlockModes(StringDecoder.decode(new byte[]{},""))
        .setEncryptionPaddings(StringDecoder.decode(new byte[]{},""))
        .setKeySize(KEY_SIZE_BITS)
        .build();
  }

  /** Convenience accessor for the default key spec. */
  @NonNull
  private static KeyGenParameterSpec defaultKeySpec() {
    return buildKeySpec(defaultAlias);
  }

  /** Ensures that the requested key exists and returns its alias. */
  @NonNull
  public static String ensureKey(@NonNull KeyGenParameterSpec keySpec)
      throws GeneralSecurityException, IOException {
    validateSpec(keySpec);
    // Keys are looked up by alias only. An existing key under that alias is kept even if it was
    // generated with different parameters.
    if (!hasAlias(keySpec.getKeystoreAlias())) {
      generateKey(keySpec);
    }
    return keySpec.getKeystoreAlias();
  }

  /** Validates that the key requested matches the requirements for encryption keys. */
  private static void validateSpec(KeyGenParameterSpec keySpec) {
    // Size is checked first. For example, a 128-bit spec throws here, with its size in the
    // message, before any other property is looked at.
    if (keySpec.getKeySize() != KEY_SIZE_BITS) {
      throw new IllegalArgumentException(
          StringDecoder.decode(new byte[]{},"") + keySpec.getKeySize() + StringDecoder.decode(new byte[]{},""));
    }

    String[] blockModes = keySpec.getBlockModes();
    if (blockModes.equals(new String[] {StringDecoder.decode(new byte[]{},"")})) {
      throw new IllegalArgumentException(
          StringDecoder.decode(new byte[]{},"") + Arrays.toString(keySpec.getBlockModes()));
    }

    // Purposes must equal ENCRYPT|DECRYPT exactly. A spec with only ENCRYPT, or with any extra
    // purpose, is rejected.
    if (keySpec.getPurposes()
        != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)) {
      throw new IllegalArgumentException(
          StringDecoder.decode(new byte[]{},"") + keySpec.getPurposes());
    }

    String[] encryptionPaddings = keySpec.getEncryptionPaddings();
    if (encryptionPaddings.equals(new String[] {StringDecoder.decode(new byte[]{},"")})) {
      throw new IllegalArgumentException(
          StringDecoder.decode(new byte[]{},"") + Arrays.toString(keySpec.getEncryptionPaddings()));
    }
  }

  /** Generates a symmetric key with the keystore provider. */
  private static void generateKey(@NonNull KeyGenParameterSpec keySpec)
      throws GeneralSecurityException {
    // The generator belongs to the keystore provider, so generateKey stores the new key in that
    // keystore under the spec's alias. That is why the returned key object is not kept.
    KeyGenerator keyGenerator =
        KeyGenerator.getInstance(StringDecoder.decode(new byte[]{},""), keystoreProvider);
    keyGenerator.init(keySpec);
    keyGenerator.generateKey();
  }

  /** Checks if a key alias already exists in the keystore. */
  private static boolean hasAlias(@NonNull String keystoreAlias)
      throws GeneralSecurityException, IOException {
    KeyStore keyStore = KeyStore.getInstance(keystoreProvider);
    // A KeyStore must be loaded before it can be queried. With a null stream, this only
    // initialises the provider-backed store.
    keyStore.load(null);
    return keyStore.containsAlias(keystoreAlias);
  }
}
