package jp.co.valvilio.api.rae.memberinformation.model;

import java.util.BitSet;

/**
 * presentFields starts with every bit clear.
 */
final class AutoParcelGson_GetAddressListResult$Builder extends GetAddressListResultBuilderBase
{

	private final BitSet presentFields;

	AutoParcelGson_GetAddressListResult$Builder()
	{
		presentFields = new BitSet();
	}
}
