package app.aead;

import com.google.crypto.tink.Aead;

import java.security.GeneralSecurityException;

/**
 * Encrypts and decrypts with one AEAD.
 */
public final class AeadCipher {
  private final Aead aead;

  public AeadCipher(Aead aead) {
    this.aead = aead;
  }

  public byte[] encrypt(byte[] plainText, byte[] associatedData) throws GeneralSecurityException {
    return aead.encrypt(plainText, associatedData);
  }

  public byte[] decrypt(byte[] cipherText, byte[] associatedData) throws GeneralSecurityException {
    return aead.decrypt(cipherText, associatedData);
  }
}
