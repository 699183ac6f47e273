package jp.co.valvilio.api.rae.globalmemberinformation.model;

import java.util.BitSet;

/**
 * Concrete UpdateMemberParamBuilder; this class holds no property values itself.
 */
final class AutoParcelGson_UpdateMemberParam$Builder extends UpdateMemberParamBuilder {
    private final BitSet propertiesSet = new BitSet();
}
