/*
 * Gender enum: Gson maps the JSON strings "-1", "0" and "1" to constants carrying the same int
 * codes. valueOf(int) scans values() for a match and returns UNKNOWN for any other code, for
 * example 2.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

import com.google.gson.annotations.SerializedName;

public enum GenderType {

    /** 未設定 */
    @SerializedName(value = "-1") UNKNOWN(-1),

    /** 男性  */
    @SerializedName(value = "0") MALE(0),

    /** 女性  */
    @SerializedName(value = "1") FEMALE(1),

    ;

    private final int value;

    GenderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static GenderType valueOf(int value) {
        for (GenderType e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return UNKNOWN;
    }
}
