package jp.co.valvilio.recipe.infrastructure.entity.net;

public class RecipeIssueTokenEntity$RecipeIssueTokenResultEntity {
    /**
     * Token is held as a plain string with no validation.
     */
    public String token;
}
