package jp.co.valvilio.api.rae.engine.model;

/**
 * Grant type of a {@link TokenParam}.
 */
public enum GrantType {

    /**
     * Password grant type.
     */
    PASSWORD("password"),

    /**
     * Authorization code grant type.
     */
    AUTHORIZATION_CODE("authorization_code"),

    /**
     * Client credentials grant type.
     */
    CLIENT_CREDENTIALS("client_credentials"),

    /**
     * Refresh token grant type.
     */
    REFRESH_TOKEN("refresh_token"),

    /**
     * Global ID grant type. Do not use this.
     */
    @Deprecated GLOBAL_ID("global_id");

    /**
     * The string form of the grant type, e.g. "refresh_token" for REFRESH_TOKEN.
     */
    private final String value;

    GrantType(String value) {
        this.value = value;
    }

    /**
     * Returns the constant which corresponds to the specified Grant Type.
     *
     * @param grantType Grant Type
     * @return enum constant, or {@link #PASSWORD} if none matches
     */
    public static GrantType of(String grantType) {
        // The match is exact and case-sensitive. A null or unknown string, such as "Password",
        // falls back to PASSWORD rather than throwing.
        for (GrantType type : values()) {
            if (type.value.equals(grantType)) {
                return type;
            }
        }
        return PASSWORD;
    }

    public String getValue() {
        return value;
    }
}
