/*
 * Abstract Parcelable credit-card model marked with @AutoParcelGson. It declares twelve abstract
 * getters and leaves field storage, parcel writing, equality and hashing to
 * AutoParcelGson_UserCard. Every getter except isPrimaryCard is @Nullable, so callers must handle
 * null for those values.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import auto.parcelgson.AutoParcelGson;

import org.threeten.bp.ZonedDateTime;

/**
 * Concrete subclasses must implement all twelve getters; the equals in AutoParcelGson_UserCard
 * compares cards only through them.
 */
@AutoParcelGson
public abstract class UserCard implements Parcelable {

    /** 金融機関返戻トークンタイプ */
    @Nullable public abstract String getCardToken();

    /** クレジットカード発行国 */
    @Nullable public abstract String getCountryCode();

    /** クレジットカードブランドコード */
    @Nullable public abstract String getBrandCode();

    /** クレジットカード名義人氏名 */
    @Nullable public abstract String getCardHolderName();

    /** クレジットカード有効期限(年) */
    @Nullable public abstract Integer getExpirationYear();

    /** クレジットカード有効期限(月) */
    @Nullable public abstract Integer getExpirationMonth();

    /** クレジットカード番号マスクタイプ */
    @Nullable public abstract String getMaskedCardNumber();

    /** 状態 */
    @Nullable public abstract CardStatusType getStatus();

    /** クレジット決済時の優先カード */
    public abstract boolean isPrimaryCard();

    /** クレジットカードに紐づく請求先ID */
    @Nullable public abstract String getBillingAddressId();

    /** クレジットカード情報 更新日時 */
    @Nullable public abstract ZonedDateTime getUpdatedDateTime();

    /** クレジットカード登録日時 */
    @Nullable public abstract ZonedDateTime getRegisteredDateTime();

}
