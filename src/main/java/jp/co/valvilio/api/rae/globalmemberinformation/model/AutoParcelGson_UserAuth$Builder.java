package jp.co.valvilio.api.rae.globalmemberinformation.model;

import java.util.BitSet;

/**
 * Concrete UserAuthBuilder; this class holds no property values itself.
 */
final class AutoParcelGson_UserAuth$Builder extends UserAuthBuilder {
    private final BitSet propertiesSet = new BitSet();
}
