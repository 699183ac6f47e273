package jp.co.valvilio.api.rae.memberinformation.model;

import java.util.BitSet;

/**
 * Builder type for GetSafeBulkResult, extending GetSafeBulkResultBuilderBase.
 */
final class AutoParcelGson_GetSafeBulkResult$Builder extends GetSafeBulkResultBuilderBase {
    private final BitSet propertySet = new BitSet();
}
