/*
 * Lists the API versions v1 and v2, with ver as the parameter name.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

public enum ApiVersion {
    v1,
    v2;

    /**
     * パラメータ名.
     */
    public static final String PARAM_NAME = "ver";
}
