/*
 * Names key templates by enum constant and looks each one up in Tink's template registry under
 * that constant's name.
 */
package app.crypto;

import com.google.crypto.tink.KeyTemplate;

import java.security.GeneralSecurityException;

/**
 * The key templates that the keysets are made from.
 */
public final class KeyTemplates {
  public enum TemplateSets {
    AES256_GCM;

    /** Tink's template of the same name. */
    public KeyTemplate keyTemplate() throws GeneralSecurityException {
      // Throws GeneralSecurityException when no template is registered under that name.
      return com.google.crypto.tink.KeyTemplates.get(name());
    }
  }
}
