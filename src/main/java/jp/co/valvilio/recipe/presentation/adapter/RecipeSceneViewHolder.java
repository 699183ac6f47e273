/*
 * Holds the name label and checkbox of one scene row, stored as that row's tag.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * レシピ編集のシーンキーワードのViewHoldeクラス
 */
public class RecipeSceneViewHolder {
    public TextView sceneName;
    public CheckBox checkBox;
}
