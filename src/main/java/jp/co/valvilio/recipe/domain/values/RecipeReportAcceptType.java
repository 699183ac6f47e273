package jp.co.valvilio.recipe.domain.values;

import com.google.gson.annotations.SerializedName;

/**
 * Type of the recipe report as allowed<br>
 *
 */

public enum RecipeReportAcceptType {

    //自由記述のみ
    @SerializedName("0")text,
    //スタンプのみ
    @SerializedName("1")stamp,
    //未承認
    @SerializedName("99")unapproved,
}
