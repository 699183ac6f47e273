package jp.co.valvilio.sdtd.user.auth;

/**
 * <p>
 * Wrapper for a Token request result.
 * </p>
 *
 */
public class Token {

    /**
     * Raw result object.
     */
    final Object rawResult;

    /**
     * Access token.
     */
    final String accessToken;

    /**
     * Token expiry.
     */
    final long expiresAt;

    /**
     * <p>
     * Create a new token instance.
     * </p>
     *
     * @param accessToken Access token string
     * @param expiresAt   Expiry timestamp
     * @param rawResult   Raw result object
     */
    public Token(String accessToken, long expiresAt, Object rawResult) {
        this.rawResult = rawResult;
        this.accessToken = accessToken;
        // expiresAt is in milliseconds since the epoch with the margin already subtracted;
        // RaeTokenProvider stores 0 here when expiry is disabled.
        this.expiresAt = expiresAt;
    }

    /**
     * <p>
     * Get the access token.
     * </p>
     *
     * @return String
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * <p>
     * Get the time at which this token will expire.
     * </p>
     */
    public long getExpiresAt() {
        return expiresAt;
    }

    /**
     * <p>
     * Get the raw token object. Depending on the provider, you might
     * need to cast to the appropriate class.
     * </p>
     */
    public Object getRawResult() {
        // For RaeTokenProvider this is a TokenResult.
        return rawResult;
    }

}
