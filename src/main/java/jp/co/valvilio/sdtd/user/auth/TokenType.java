package jp.co.valvilio.sdtd.user.auth;

import jp.co.valvilio.api.rae.engine.model.GrantType;

/**
 * <p>
 * Token type to use. Token types give access to different sets of data.
 * </p>
 *
 */
public enum TokenType {

    /**
     * <p>
     * Token grants access using a GlobalId.
     * </p>
     *
     * @deprecated Use {@link TokenType#JAPAN_ID} instead
     */
    @Deprecated
    GLOBAL_ID(GrantType.GLOBAL_ID),

    /**
     * <p>
     * Token grants access using a JapanId.
     * </p>
     */
    JAPAN_ID(GrantType.PASSWORD);

    /**
     * Underlying grant type.
     */
    final GrantType grantType;

    /**
     * The grant type is sent only on the initial token request; refresh always uses REFRESH_TOKEN,
     * whatever the type.
     */
    TokenType(GrantType grantType) {
        this.grantType = grantType;
    }

}
