package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import java.util.List;

/**
 * Result holding a list of addresses.
 */
@AutoParcelGson
public abstract class GetAddressListResult implements Parcelable
{
    /**
     * @return The list of addresses returned from the API
     */
    public abstract List<GetAddressListEntry> getContacts();
}
