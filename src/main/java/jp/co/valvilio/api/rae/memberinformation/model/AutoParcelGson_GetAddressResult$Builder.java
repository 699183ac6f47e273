package jp.co.valvilio.api.rae.memberinformation.model;

import java.util.BitSet;

final class AutoParcelGson_GetAddressResult$Builder extends GetAddressResultBuilderBase
{

	private final BitSet presentFields;

	/**
	 * presentFields starts with every bit clear.
	 */
	AutoParcelGson_GetAddressResult$Builder()
	{
		presentFields = new BitSet();
	}
}
