/*
 * Holds the seven optional values of a member update request in one immutable object. The private
 * constructor sets each field once, and the getters return them unchanged. equals and hashCode
 * cover all seven fields and treat null as a value of its own. The object can be written into an
 * Android Parcel and rebuilt from one, and that round trip works only because writeToParcel and
 * the Parcel constructor handle the fields in the same order.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import java.util.BitSet;

final class AutoParcelGson_UpdateMemberParam extends UpdateMemberParam {
    private final String username;
    private final String password;
    private final String ipAddress;
    private final String registrationRoute;
    private final String clientMemberId;
    private final String securityParameters;
    private final UserProfile profile;

    /**
     * Every argument may be null and none is checked, so any getter can return null; the fields
     * are final, so an instance never changes after this runs.
     */
    private AutoParcelGson_UpdateMemberParam(
            String username,
            String password,
            String ipAddress,
            String registrationRoute,
            String clientMemberId,
            String securityParameters,
            UserProfile profile) {
        this.username = username;
        this.password = password;
        this.ipAddress = ipAddress;
        this.registrationRoute = registrationRoute;
        this.clientMemberId = clientMemberId;
        this.securityParameters = securityParameters;
        this.profile = profile;
    }

    @Override
    @Nullable public String getUsername() {
        return username;
    }

    @Override
    @Nullable public String getPassword() {
        return password;
    }

    @Override
    @Nullable public String getIpAddress() {
        return ipAddress;
    }

    @Override
    @Nullable public String getRegistrationRoute() {
        return registrationRoute;
    }

    @Override
    @Nullable public String getClientMemberId() {
        return clientMemberId;
    }

    @Override
    @Nullable public String getSecurityParameters() {
        return securityParameters;
    }

    @Override
    @Nullable public UserProfile getProfile() {
        return profile;
    }

    @Override
    public String toString() {
        return "UpdateMemberParam{"
                + "username=" + username + ", "
                + "password=" + password + ", "
                + "ipAddress=" + ipAddress + ", "
                + "registrationRoute=" + registrationRoute + ", "
                + "clientMemberId=" + clientMemberId + ", "
                + "securityParameters=" + securityParameters + ", "
                + "profile=" + profile
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any UpdateMemberParam, not only this class, and reads the other side through its
        // getters. A null field matches only a null getter result; otherwise String.equals or
        // UserProfile.equals decides. The && chain stops at the first field that differs.
        if (o instanceof UpdateMemberParam) {
            UpdateMemberParam that = (UpdateMemberParam) o;
            return (this.username == null ? that.getUsername() == null : this.username.equals(that.getUsername()))
                 && (this.password == null ? that.getPassword() == null : this.password.equals(that.getPassword()))
                 && (this.ipAddress == null ? that.getIpAddress() == null : this.ipAddress.equals(that.getIpAddress()))
                 && (this.registrationRoute == null ? that.getRegistrationRoute() == null : this.registrationRoute.equals(that.getRegistrationRoute()))
                 && (this.clientMemberId == null ? that.getClientMemberId() == null : this.clientMemberId.equals(that.getClientMemberId()))
                 && (this.securityParameters == null ? that.getSecurityParameters() == null : this.securityParameters.equals(that.getSecurityParameters()))
                 && (this.profile == null ? that.getProfile() == null : this.profile.equals(that.getProfile()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, and for each field multiplies by 1000003 and then XORs in that field's
        // hash, with null adding 0; int overflow simply wraps. With all seven fields null the
        // result is 1 multiplied by 1000003 seven times. Because each step is multiplied again by
        // the later ones, swapping two fields in this order changes the result.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (username == null) ? 0 : username.hashCode();
        h$ *= 1000003;
        h$ ^= (password == null) ? 0 : password.hashCode();
        h$ *= 1000003;
        h$ ^= (ipAddress == null) ? 0 : ipAddress.hashCode();
        h$ *= 1000003;
        h$ ^= (registrationRoute == null) ? 0 : registrationRoute.hashCode();
        h$ *= 1000003;
        h$ ^= (clientMemberId == null) ? 0 : clientMemberId.hashCode();
        h$ *= 1000003;
        h$ ^= (securityParameters == null) ? 0 : securityParameters.hashCode();
        h$ *= 1000003;
        h$ ^= (profile == null) ? 0 : profile.hashCode();
        return h$;
    }

    /**
     * Android finds this public static field by its name when it unparcels an instance;
     * createFromParcel passes the Parcel to the constructor below, and newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<AutoParcelGson_UpdateMemberParam> CREATOR
            = new Parcelable.Creator<AutoParcelGson_UpdateMemberParam>() {
    public AutoParcelGson_UpdateMemberParam createFromParcel(Parcel in) {
        return new AutoParcelGson_UpdateMemberParam(in);
    }

    public AutoParcelGson_UpdateMemberParam[] newArray(int size) {
        return new AutoParcelGson_UpdateMemberParam[size];
    }
};
    private static final ClassLoader CL = AutoParcelGson_UpdateMemberParam.class.getClassLoader();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads seven values in exactly the order writeToParcel wrote them. readValue gives back null
     * for a field written as null, so nulls survive the round trip. Changing the order on one side
     * only would put values into the wrong fields or make a cast fail.
     */
    AutoParcelGson_UpdateMemberParam(Parcel in) {
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (UserProfile) in.readValue(CL));
    }

    /**
     * writeValue stores a type tag before each value, which lets the Parcel constructor read it
     * back with readValue and a plain cast; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(username);
        dest.writeValue(password);
        dest.writeValue(ipAddress);
        dest.writeValue(registrationRoute);
        dest.writeValue(clientMemberId);
        dest.writeValue(securityParameters);
        dest.writeValue(profile);
    }

static final class Builder extends UpdateMemberParamBuilder {
    private final BitSet propertiesSet = new BitSet();
}
}
