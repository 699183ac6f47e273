package jp.co.valvilio.api.rae.idinformation.model;

import java.util.BitSet;

/**
 * Subclass of EncryptedEasyIdResultBuilderBase that tracks assigned properties in a BitSet.
 */
final class AutoParcelGson_GetEncryptedEasyIdResult$Builder extends EncryptedEasyIdResultBuilderBase {
    private final BitSet assignedProperties = new BitSet();

}
