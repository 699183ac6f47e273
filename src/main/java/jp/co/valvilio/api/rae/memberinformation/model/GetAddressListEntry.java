/*
 * Immutable contact entry from the member address-list API, parcelable and Gson-mapped through its
 * generated AutoParcelGson subclass. It holds a numeric contact id, names, gender, relation, work
 * data, postal fields, phone and mail data, a memo and usage figures; only the birthday and
 * last-use time are marked nullable.
 */
package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import auto.parcelgson.AutoParcelGson;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

/**
 * One contact entry of the member address-list API. AutoParcelGson_GetAddressListEntry is the
 * concrete implementation; only the birthday and the last use date may be null.
 */
@AutoParcelGson
public abstract class GetAddressListEntry implements Parcelable {

    /**
     * A primitive int, unlike the string ids of the other address models.
     */
    public abstract int getContactId();

    public abstract String getFirstName();

    public abstract String getLastName();

    public abstract String getFirstNameKana();

    public abstract String getLastNameKana();

    public abstract GenderType getGender();

    @Nullable
    public abstract LocalDate getBirthday();

    public abstract String getRelationId();

    public abstract String getNationality();

    public abstract String getOrganization();

    public abstract String getJobTitle();

    public abstract String getCountryCode();

    public abstract String getZip();

    public abstract String getStateCode();

    public abstract String getState();

    public abstract String getCity();

    public abstract String getStreet();

    public abstract String getTel();

    public abstract String getFax();

    public abstract String getMobileTel();

    public abstract String getEmail();

    public abstract String getMobileEmail();

    public abstract String getMemo();

    /**
     * How many times the contact has been used; a primitive, so never null.
     */
    public abstract int getUsageCount();

    /**
     * Null for a contact that has no recorded last use.
     */
    @Nullable
    public abstract ZonedDateTime getLastUseDate();
}
