package jp.co.valvilio.api.rae.memberinformation.model;

import java.util.BitSet;

final class AutoParcelGson_GetAddressListEntry$Builder extends GetAddressListEntryBuilderBase
{

	private final BitSet presentFields;

	/**
	 * presentFields starts with every bit clear.
	 */
	AutoParcelGson_GetAddressListEntry$Builder()
	{
		presentFields = new BitSet();
	}
}
