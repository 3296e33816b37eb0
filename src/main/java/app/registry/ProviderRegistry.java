package app.registry;

import com.google.crypto.tink.aead.AeadConfig;

import java.security.GeneralSecurityException;

/**
 * Registers the AEAD primitives.
 */
public final class ProviderRegistry {
  public static void register() throws GeneralSecurityException {
    AeadConfig.register();
  }
}
