package jp.co.valvilio.api.rae.idinformation.model;

import java.util.BitSet;

/**
 * Subclass of OpenIdResultBuilderBase that tracks assigned properties in a BitSet.
 */
final class AutoParcelGson_GetOpenIdResult$Builder extends OpenIdResultBuilderBase {
    private final BitSet assignedProperties = new BitSet();

}
