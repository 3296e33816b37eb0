/*
 * Encrypts and decrypts strings with a Tink AEAD primitive and exchanges ciphertext as Base64
 * text. The single instance is built lazily. Construction registers Tink's AEAD types, makes sure
 * the keystore master key exists through KeystoreKeys, and then obtains an AES256-GCM primitive.
 * That primitive comes from a keyset configured with names derived from the package name and with
 * the master key's URI. encrypt and decrypt must be given matching associated data.
 */
package app.crypto;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import app.keyset.KeysetConfig;
import app.primitive.KeysetHandleFactory;
import app.strings.StringDecoder;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.subtle.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * AEAD wrapper whose keyset is protected by a key kept in the keystore.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class SecureStore {
  private static final String KEY_ALIAS_PREFIX = StringDecoder.decode(new byte[]{},"");

  private static final String KEY_ALIAS_SUFFIX = StringDecoder.decode(new byte[]{},"");

  private static SecureStore instance;
  private final Aead aead;

  private final String packageName;

  /**
   * Returns the singleton instance, creating it on first use.
   */
  public static synchronized SecureStore getInstance(Context context)
      throws GeneralSecurityException, IOException {
    if (instance == null) {
      instance = new SecureStore(context);
    }
    return instance;
  }

  private SecureStore(Context context) throws GeneralSecurityException, IOException {
    // Registration must come before the primitive is built, so that Tink knows the AEAD key types.
    AeadConfig.register();

    this.packageName = context.getPackageName();
    // ensureKey returns the key's alias, which becomes part of the master key URI passed to the
    // keyset configuration below.
    String masterKeyUri = KeystoreKeys.ensureKey(KeystoreKeys.masterKeySpec);
    this.aead =
        KeysetHandleFactory.getPrimitive(
            new KeysetConfig.KeysetConfigBuilder()
                .withKeyTemplate(KeyTemplates.TemplateSets.AES256_GCM.keyTemplate())
                .withAndroidKeystore(
                    context,
                    StringDecoder.decode(new byte[]{},"") + context.getPackageName(),
                    StringDecoder.decode(new byte[]{},"") + context.getPackageName())
                .withMasterKeyUri(StringDecoder.decode(new byte[]{},"") + masterKeyUri)
                .withDefaults()
                .build());
  }

  /** Encrypts the value and returns it encoded with {@link Base64}. */
  public String encrypt(String content, String associatedData) throws GeneralSecurityException {
    byte[] plainText = content.getBytes(StandardCharsets.UTF_8);
    byte[] cipherText =
        aead.encrypt(
            plainText,
            TextUtils.isEmpty(associatedData)
                ? null
                : associatedData.getBytes(StandardCharsets.UTF_8));
    return Base64.encode(cipherText);
  }

  /** Decrypts the value back to a UTF-8 string. */
  public String decrypt(String cipherText, String associatedData) throws GeneralSecurityException {
    byte[] cipherTextByte = Base64.decode(cipherText, Base64.DEFAULT);
    byte[] plainText =
        aead.decrypt(
            cipherTextByte,
            TextUtils.isEmpty(associatedData)
                ? null
                : associatedData.getBytes(StandardCharsets.UTF_8));
    return StandardCharsets.UTF_8.decode(ByteBuffer.wrap(plainText)).toString();
  }
}
