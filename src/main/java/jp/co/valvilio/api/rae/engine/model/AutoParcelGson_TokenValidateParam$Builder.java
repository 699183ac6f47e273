package jp.co.valvilio.api.rae.engine.model;

import java.util.BitSet;

/**
 * Extends the memberless TokenValidateParamBuilder and adds no setters.
 */
final class AutoParcelGson_TokenValidateParam$Builder extends TokenValidateParamBuilder {

    private final BitSet presentFlags = new BitSet();
}
