/*
 * Turns a password into a Base64 string that only the matching key opens again, and back. encrypt
 * draws a fresh IV on each call, so one password under one key gives a different string each time.
 * decrypt splits the IV back off the front and lets GCM check the tag, so a wrong key or an
 * altered byte fails instead of giving wrong text. Crypto and Base64 errors come out as
 * EncryptionException.
 */
package jp.co.valvilio.sdtd.user.authenticator;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts the stored passwords with AES-GCM under a per-account key. Keys and
 * ciphertexts travel as Base64 strings; a ciphertext is the 12-byte IV followed by the sealed
 * text.
 */
class Encryptor {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * This is GCM's usual 96-bit nonce size. decrypt reads exactly this many bytes back, so
     * changing the value breaks every stored ciphertext.
     */
    private static final int IV_LENGTH = 12;
    /**
     * This is the full 16-byte tag that doFinal appends. A 5-byte password seals to 21 bytes;
     * adding the 12 IV bytes gives 33 bytes, which is 44 Base64 characters.
     */
    private static final int TAG_BITS = 128;

    private final SecureRandom random = new SecureRandom();

    /**
     * A new random 128-bit AES key.
     */
    String generateKey() throws EncryptionException {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128, random);
            return Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new EncryptionException("Unable to generate key", e);
        }
    }

    String encrypt(String plainText, String key) throws EncryptionException {
        try {
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, toKey(key), new GCMParameterSpec(TAG_BITS, iv));
            byte[] sealed = cipher.doFinal(plainText.getBytes(UTF_8));

            // The IV goes first, so decrypt can find it without any other stored field.
            byte[] result = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, result, 0, iv.length);
            System.arraycopy(sealed, 0, result, iv.length, sealed.length);
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new EncryptionException("Unable to encrypt", e);
        }
    }

    String decrypt(String cipherText, String key) throws EncryptionException {
        try {
            byte[] data = Base64.decode(cipherText, Base64.NO_WRAP);
            // Input with no bytes past the IV is refused here. Any other input too short to hold
            // the tag fails in doFinal instead.
            if (data.length <= IV_LENGTH) {
                throw new EncryptionException("Unable to decrypt: data too short", null);
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, toKey(key), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
            // doFinal checks the tag before returning text. On a mismatch it throws
            // AEADBadTagException, a GeneralSecurityException, which is wrapped below.
            byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(plain, UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new EncryptionException("Unable to decrypt", e);
        }
    }

    /**
     * The key must be Base64 as generateKey gives it. Bad Base64, or a key that decodes to no
     * bytes, raises IllegalArgumentException, which encrypt and decrypt wrap.
     */
    private static SecretKeySpec toKey(String key) {
        return new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES");
    }
}
