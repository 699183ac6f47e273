package jp.co.valvilio.recipe.domain.values;

import com.google.gson.annotations.SerializedName;

/**
 * Image flag for recipe report
 *
 */

public enum RecipeReportImageFlg {

    /**
     * Serialized as the strings "0" and "1", not as the constant names.
     */
    @SerializedName("0")NO_IMAGE,
    @SerializedName("1")IMAGE_EXISTS,
}
