/*
 * Card status enum: Gson maps the JSON strings "0" and "1" to VALID and INVALID, each of which
 * holds the matching int code. valueOf(int) scans values() for that code and returns INVALID for
 * any code it doesn't know.
 */
package jp.co.valvilio.api.rae.globalmemberinformation.model;

import com.google.gson.annotations.SerializedName;

public enum CardStatusType {

    /**
     * 有効
     */
    @SerializedName(value = "0") VALID(0),

    /**
     * 無効
     */
    @SerializedName(value = "1") INVALID(1),

    ;

    private final int value;

    CardStatusType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static CardStatusType valueOf(int value) {
        for (CardStatusType e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return INVALID;
    }
}
