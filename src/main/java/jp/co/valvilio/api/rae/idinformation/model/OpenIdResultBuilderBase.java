package jp.co.valvilio.api.rae.idinformation.model;

/**
 * Base class with no members, extended by AutoParcelGson_GetOpenIdResult.Builder.
 */
public abstract class OpenIdResultBuilderBase {
}
