/*
 * Builds Tink's Android keyset manager from a KeysetConfig and returns the keyset's AEAD
 * primitive. The manager reads the stored keyset, or generates one from the template when none is
 * stored.
 */
package app.primitive;

import app.keyset.KeysetConfig;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Loads or makes the keyset that a config describes and gives its AEAD.
 */
public final class KeysetHandleFactory {
  public static Aead getPrimitive(KeysetConfig config)
      throws GeneralSecurityException, IOException {
    // A new manager is built on every call, so each call reads the stored keyset again.
    AndroidKeysetManager manager =
        new AndroidKeysetManager.Builder()
            .withKeyTemplate(config.keyTemplate)
            .withSharedPref(config.context, config.keysetName, config.prefFileName)
            .withMasterKeyUri(config.masterKeyUri)
            .build();
    return manager.getKeysetHandle().getPrimitive(Aead.class);
  }
}
