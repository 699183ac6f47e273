package jp.co.valvilio.sdtd.user.authenticator;

/**
 * Exception indicating error during encryption or decryption.
 */
public class EncryptionException extends Exception {

    public EncryptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
