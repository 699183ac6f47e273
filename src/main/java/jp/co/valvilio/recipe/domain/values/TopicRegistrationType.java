package jp.co.valvilio.recipe.domain.values;

import com.google.gson.annotations.SerializedName;

/**
 * Types of the topic registration status<br>
 */

public enum TopicRegistrationType {
    //(0)必須
    @SerializedName("0")required,
    //(1)初期登録
    @SerializedName("1")initialized,
    //(2)任意登録
    @SerializedName("2")optional,
}
