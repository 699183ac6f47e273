package jp.co.valvilio.api.rae.memberinformation.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import auto.parcelgson.AutoParcelGson;

import org.threeten.bp.LocalDate;

/**
 * Response object for the member safe-bulk API: the member's ids, names, address and phone numbers.
 * AutoParcelGson_GetSafeBulkResult is the concrete implementation; only the birth day may be null.
 */
@AutoParcelGson
public abstract class GetSafeBulkResult implements Parcelable {

    public abstract String getOpenId();

    public abstract String getPointAccount();

    public abstract String getEmailAddress();

    public abstract String getMobileEmail();

    public abstract String getLastName();

    public abstract String getFirstName();

    public abstract String getFirstNameKatakana();

    public abstract String getLastNameKatakana();

    public abstract String getNickname();

    public abstract GenderType getGender();

    @Nullable
    public abstract LocalDate getBirthDay();

    public abstract String getZip();

    public abstract String getPrefecture();

    public abstract String getCity();

    public abstract String getStreet();

    public abstract String getFullAddress();

    public abstract String getCountryCode();

    public abstract String getTelephoneNumber();

    public abstract String getMobileNumber();

    public abstract String getFaxNumber();
}
