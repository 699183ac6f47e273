package jp.co.valvilio.api.rae.memberinformation.model;

import java.util.BitSet;

final class AutoParcelGson_GetCreditResult$Builder extends CreditResultBuilderBase {
   /**
    * Each builder owns its own BitSet, allocated empty at construction.
    */
   private final BitSet presentFields = new BitSet();
}
