/*
 * Carries the settings that KeysetHandleFactory hands to Tink's Android keyset manager, filled
 * through the builder and then fixed. build() checks nothing, so any setting left unset stays
 * null, and withDefaults only ever fills the key template.
 */
package app.keyset;

import android.content.Context;

import app.crypto.KeyTemplates;

import com.google.crypto.tink.KeyTemplate;

import java.security.GeneralSecurityException;

/**
 * Where a keyset is kept and how it is made.
 */
public final class KeysetConfig {
  public final KeyTemplate keyTemplate;
  public final Context context;
  public final String keysetName;
  public final String prefFileName;
  public final String masterKeyUri;

  /**
   * Copies the builder's fields, so changing the builder afterwards leaves a built config as it
   * is.
   */
  private KeysetConfig(KeysetConfigBuilder builder) {
    this.keyTemplate = builder.keyTemplate;
    this.context = builder.context;
    this.keysetName = builder.keysetName;
    this.prefFileName = builder.prefFileName;
    this.masterKeyUri = builder.masterKeyUri;
  }

  public static final class KeysetConfigBuilder {
    private KeyTemplate keyTemplate;
    private Context context;
    private String keysetName;
    private String prefFileName;
    private String masterKeyUri;

    public KeysetConfigBuilder withKeyTemplate(KeyTemplate keyTemplate) {
      this.keyTemplate = keyTemplate;
      return this;
    }

    /** Keeps the keyset in shared preferences, encrypted with a keystore key. */
    public KeysetConfigBuilder withAndroidKeystore(Context context, String keysetName, String prefFileName) {
      this.context = context;
      this.keysetName = keysetName;
      this.prefFileName = prefFileName;
      return this;
    }

    public KeysetConfigBuilder withMasterKeyUri(String masterKeyUri) {
      this.masterKeyUri = masterKeyUri;
      return this;
    }

    /** Supplies the AES256_GCM template when none was given. */
    public KeysetConfigBuilder withDefaults() throws GeneralSecurityException {
      if (keyTemplate == null) {
        keyTemplate = KeyTemplates.TemplateSets.AES256_GCM.keyTemplate();
      }
      return this;
    }

    /**
     * A missing context or missing names only show up when the factory builds the manager.
     */
    public KeysetConfig build() {
      return new KeysetConfig(this);
    }
  }
}
