package jp.co.valvilio.api.rae.memberinformation.model;

import java.util.BitSet;

/**
 * Builder type for GetTelephoneResult, extending GetTelephoneResultBuilderBase.
 */
final class AutoParcelGson_GetTelephoneResult$Builder extends GetTelephoneResultBuilderBase {
    private final BitSet propertySet = new BitSet();
}
