package jp.co.valvilio.api.rae.globalmemberinformation.model;

import java.util.BitSet;

/**
 * Concrete UserAddressBuilder; this class holds no property values itself.
 */
final class AutoParcelGson_UserAddress$Builder extends UserAddressBuilder {
    private final BitSet propertiesSet = new BitSet();
}
