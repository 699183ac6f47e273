/*
 * Wraps the register recipe response, whose result holds the new recipe id.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

public class RegisterRecipeEntity extends RecipeApiEntity {
    public RegisterRecipeEntity.RegisterRecipeResultEntity result;

public static class RegisterRecipeResultEntity {
    /**
     * Typed as String here, while other entities hold recipe_id as Long, so callers must convert
     * it.
     */
    public String recipe_id;
}
}
