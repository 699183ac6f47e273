package jp.co.valvilio.sdtd.user.tokencache;

/**
 * Simple token object that holds the token, its id, the token data
 * and the time when it expires.
 */
public final class TokenData {

    private final String token;
    private final String tokenId;
    private final String tokenData;
    private final long validUntil;

    /**
     * Creates an acquired TokenData 
     * @param token authentication token
     * @param tokenId id associated with this token
     * @param tokenData data associated with this token
     * @param validUntil time (in millis) since epoch
     * when the token expires.
     */
    public TokenData(String tokenId, String token, String tokenData, long validUntil) {
        // tokenId comes first, then token. Null strings are rejected here, so the getters never
        // return null.
        if (tokenId == null) { throw new NullPointerException("tokenId"); }
        if (token == null) { throw new NullPointerException("token"); }
        if (tokenData == null) { throw new NullPointerException("tokenData"); }

        this.tokenId = tokenId;
        this.token = token;
        this.tokenData = tokenData;
        this.validUntil = validUntil;
    }

    /**
     * Gets the authentication token associated with this data.
     * @return authentication token
     */
    public String getToken() { return token; }

    /**
     * Gets the tokenId associated with the token.
     * @return token id
     */
    public String getTokenId() { return tokenId; }

    /**
     * Gets the data associated with this token.
     * @return token data
     */
    public String getTokenData() { return tokenData; }

    /**
     * Gets the time at which this token expires.
     * @return time in millis since epoch when this token
     *         expires, after which a new token needs to
     *         be acquired.
     */
    public long getValidUntil() { return validUntil; }

    /**
     * Expired from the exact millisecond validUntil on: with validUntil 1000, a clock reading of
     * 1000 already counts as expired. A validUntil of 0 is always expired.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() >= validUntil;
    }

    /**
     * Compares only token and tokenId, so two objects that differ only in tokenData or validUntil
     * are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof TokenData)) {
            return false;
        }

        TokenData other = (TokenData) obj;
        if (!this.token.equals(other.token)) {
            return false;
        } else if (!this.tokenId.equals(other.tokenId)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal objects hash alike.
        int result = tokenId.hashCode();
        result = result * 31 + this.token.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TokenData{" +
                "tokenId='" + tokenId + '\'' +
                ", token='" + token + '\'' +
                ", tokenData='" + tokenData + '\'' +
                ", validUntil=" + validUntil +
                '}';
    }
}
