/*
 * Immutable member profile for the global member-information API, parcelable and Gson-mapped
 * through its generated AutoParcelGson subclass. It holds the e-mail, names in plain and kana
 * form, birthday, gender, nickname, mobile phone and update and registration times, and every one
 * may be null.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import auto.parcelgson.AutoParcelGson;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

/**
 * Member profile of the global member-information API. Every getter may return null.
 * AutoParcelGson_UserProfile is the concrete implementation.
 */
@AutoParcelGson
public abstract class UserProfile implements Parcelable {

    @Nullable
    public abstract String getEmailAddress();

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

    /**
     * A calendar date with no time of day or zone.
     */
    @Nullable
    public abstract LocalDate getBirthday();

    /**
     * An enum value rather than a raw string; null when the profile has no gender.
     */
    @Nullable
    public abstract GenderType getGender();

    @Nullable
    public abstract String getNickname();

    @Nullable
    public abstract String getMobilePhone();

    /**
     * Zoned timestamps, unlike the birthday, which is a plain date.
     */
    @Nullable
    public abstract ZonedDateTime getUpdatedDatetime();

    @Nullable
    public abstract ZonedDateTime getRegisteredDatetime();
}
