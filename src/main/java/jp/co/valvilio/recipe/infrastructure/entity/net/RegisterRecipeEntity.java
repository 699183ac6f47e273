package jp.co.valvilio.recipe.infrastructure.entity.net;

/**
 * Registration response; the new id arrives inside result.
 */
public class RegisterRecipeEntity extends RecipeApiEntity {
    public RegisterRecipeEntity$RegisterRecipeResultEntity result;
}
