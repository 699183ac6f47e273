package jp.co.valvilio.api.rae.memberinformation.model;

import java.util.BitSet;

/**
 * Builder type for GetUserInfoResult, extending GetUserInfoResultBuilderBase.
 */
final class AutoParcelGson_GetUserInfoResult$Builder extends GetUserInfoResultBuilderBase {
    private final BitSet propertySet = new BitSet();
}
