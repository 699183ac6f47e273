package jp.co.valvilio.api.rae.memberinformation.model;

import java.util.BitSet;

final class AutoParcelGson_GetBasicInfoResult$Builder extends GetBasicInfoResultBuilderBase
{

	private final BitSet presentFields;

	/**
	 * presentFields starts with every bit clear.
	 */
	AutoParcelGson_GetBasicInfoResult$Builder()
	{
		presentFields = new BitSet();
	}
}
