package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcelable;

import auto.parcelgson.AutoParcelGson;

import java.util.List;

/**
 * Whole member response: auth, profile, addresses and cards. Unlike UserCard, these getters carry
 * no Nullable marks.
 */
@AutoParcelGson
public abstract class GetMemberResult implements Parcelable {

    /**
     * Authentication details.
     */
    public abstract UserAuth getUserAuth();

    /**
     * User profile data.
     */
    public abstract UserProfile getUserProfile();

    /**
     * List of address.
     */
    public abstract List<UserAddress> getUserAddresses();

    /**
     * List of card details.
     */
    public abstract List<UserCard> getUserCards();

}
