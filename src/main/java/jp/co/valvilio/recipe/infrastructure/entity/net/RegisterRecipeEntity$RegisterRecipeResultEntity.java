package jp.co.valvilio.recipe.infrastructure.entity.net;

public class RegisterRecipeEntity$RegisterRecipeResultEntity {
    /**
     * A String here, unlike the Long recipe_id elsewhere; callers must convert.
     */
    public String recipe_id;
}
