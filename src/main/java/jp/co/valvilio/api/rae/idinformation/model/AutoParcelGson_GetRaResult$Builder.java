package jp.co.valvilio.api.rae.idinformation.model;

import java.util.BitSet;

/**
 * Subclass of RaResultBuilderBase that tracks assigned properties in a BitSet.
 */
final class AutoParcelGson_GetRaResult$Builder extends RaResultBuilderBase {
    private final BitSet assignedProperties = new BitSet();

}
