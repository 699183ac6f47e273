/*
 * Immutable value for one stored address of a member, parcelable and Gson-mapped through its
 * generated AutoParcelGson subclass. It holds the names in plain and kana form, the postal fields,
 * a phone number, company data, a memo and update and registration times; only the home and
 * default-delivery flags are primitives.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import auto.parcelgson.AutoParcelGson;

import org.threeten.bp.ZonedDateTime;

/**
 * One address of the member. Every getter except the two flags may return null.
 * AutoParcelGson_UserAddress is the concrete implementation.
 */
@AutoParcelGson
public abstract class UserAddress implements Parcelable {

    @Nullable
    public abstract String getId();

    @Nullable
    public abstract String getCountryCode();

    @Nullable
    public abstract String getLastName();

    @Nullable
    public abstract String getFirstName();

    @Nullable
    public abstract String getFirstNameKana();

    @Nullable
    public abstract String getLastNameKana();

    @Nullable
    public abstract String getMiddleName();

    @Nullable
    public abstract String getPostalCode();

    @Nullable
    public abstract String getRegion();

    @Nullable
    public abstract String getLocality();

    @Nullable
    public abstract String getStreetAddress1();

    @Nullable
    public abstract String getStreetAddress2();

    @Nullable
    public abstract String getPhoneNumber();

    @Nullable
    public abstract String getCompanyName();

    @Nullable
    public abstract String getCompanyType();

    /**
     * A primitive boolean, so unlike the other getters it can never return null.
     */
    public abstract boolean isHomeAddress();

    public abstract boolean isDefaultDeliveryAddress();

    @Nullable
    public abstract String getUserMemo();

    /**
     * Carries its zone offset, so it can be compared with the registration time across zones.
     */
    @Nullable
    public abstract ZonedDateTime getUpdatedDatetime();

    /**
     * Like the update time, null when the address has no such timestamp.
     */
    @Nullable
    public abstract ZonedDateTime getRegisteredDatetime();
}
