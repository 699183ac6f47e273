/*
 * Lists the report stamp kinds. Gson uses each annotated string code, and toString returns the
 * same number as text.
 */
package jp.co.valvilio.recipe.domain.values;

import com.google.gson.annotations.SerializedName;

/**
 * Types of reporting stamps<br>
 *
 * 0->repeat
 * 1->カンタン (Easy)
 * 2->節約 (Saving)
 *
 */

public enum StampType {
    @SerializedName("0")repeat(0),
    @SerializedName("1")easy(1),
    @SerializedName("2")saving(2);

    private int value;

    StampType(final int value) {
        this.value = value;
    }

    /**
     * Gives the numeric text, for example "2" for saving, instead of the constant name.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
