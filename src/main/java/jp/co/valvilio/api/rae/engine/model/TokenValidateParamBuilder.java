package jp.co.valvilio.api.rae.engine.model;

/**
 * Declares no members; AutoParcelGson_TokenValidateParam.Builder extends it.
 */
public abstract class TokenValidateParamBuilder {
}
