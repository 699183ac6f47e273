package jp.co.valvilio.recipe.domain.values;

import com.google.gson.annotations.SerializedName;

/**
 * Status of the recipe report approval<br>
 *
 */

public enum RecipeReportStatus {
    //0:未承認
    @SerializedName("0")unapproved,
    //1:承認済み
    @SerializedName("1")approve,
}
