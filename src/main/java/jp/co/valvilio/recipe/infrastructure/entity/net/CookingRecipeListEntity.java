/*
 * Holds a recipe list from the API; Gson SerializedName annotations map each entry's snake_case
 * JSON keys to camelCase fields.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * つくれぽレシピ一覧Entity.
 */
public class CookingRecipeListEntity extends RecipeApiEntity {
    public List<CookingRecipeEntity> result;

    /**
     * つくれぽレシピEntity.
     */
    public static class CookingRecipeEntity {
        /**
         * A field can be renamed safely, but the annotation value must match the JSON key or the
         * field stays null. The Boolean flags are boxed, so a missing key gives null rather than
         * false.
         */
        @SerializedName(value = "shop_flg")
        public Boolean isShopRecipe;
        @SerializedName(value = "pr_flg")
        public Boolean isPrRecipe;
        @SerializedName(value = "pickup_flg")
        public Boolean isPickupRecipe;
        @SerializedName(value = "all_report_num")
        public Long reportCountSum;
        @SerializedName(value = "nickname")
        public String nickname;
        @SerializedName(value = "recipe_id")
        public Long recipeId;
        /**
         * recipe_material arrives as an array of material strings.
         */
        @SerializedName(value = "recipe_material")
        public String[] recipeMaterials;
        @SerializedName(value = "recipe_title")
        public String recipeTitle;
        @SerializedName(value = "food_image_path")
        public String foodImagePath;
    }
}
