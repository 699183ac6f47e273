package jp.co.valvilio.recipe.domain.entity;

import com.google.gson.annotations.SerializedName;

public enum RecipeEditInfo$RecipeStatus {
    /**
     * SerializedName maps the numeric JSON strings to these constants, and code holds the same
     * number.
     */
    @SerializedName("0") Draft(0),
    @SerializedName("1") Publish(1),
    @SerializedName("2") Return(2),
    @SerializedName("3") RePublish(3),
    @SerializedName("4") CheckedPublish(4);

    public final int code;

    RecipeEditInfo$RecipeStatus(final int code) {
        this.code = code;
    }

    /**
     * Unknown codes fall back to Draft. For example, get(9) returns Draft, not null.
     */
    public static RecipeEditInfo$RecipeStatus get(final int code) {
        for(RecipeEditInfo$RecipeStatus status : values()) {
            if(code == status.code) {
                return status;
            }
        }
        return Draft;
    }
}
