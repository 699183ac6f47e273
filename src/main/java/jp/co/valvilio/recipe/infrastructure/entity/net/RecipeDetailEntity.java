package jp.co.valvilio.recipe.infrastructure.entity.net;

/**
 * Recipe detail response; Gson leaves result null if the key is absent.
 */
public class RecipeDetailEntity extends RecipeApiEntity {

    public RecipeDetailEntity$RecipeDetailResultEntity result;
}
