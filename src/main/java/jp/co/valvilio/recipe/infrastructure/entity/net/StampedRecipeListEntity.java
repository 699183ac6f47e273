/*
 * Models a list of stamped recipes. Gson's SerializedName maps the snake_case response keys onto
 * camelCase fields.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Stamped recipe interface , response entity
 */
public class StampedRecipeListEntity extends RecipeApiEntity {

    public List<StampedRecipeListEntity.StampedRecipeEntity> result;

public static class StampedRecipeEntity {
    @SerializedName("recipe_id")
    public Long recipeId;

    @SerializedName("recipe_title")
    public String recipeTitle;

    /**
     * The response key stamp_num lands in stampCount, so searching the code for the key name will
     * not find this field.
     */
    @SerializedName("stamp_num")
    public Long stampCount;

    @SerializedName("food_image_path")
    public String foodImagePath;

    /**
     * Has no annotation, so it is matched by its own field name.
     */
    public String nickname;
}
}
