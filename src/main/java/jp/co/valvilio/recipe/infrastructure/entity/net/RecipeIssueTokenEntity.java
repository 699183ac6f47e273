/*
 * Wraps the issue token response, where result carries a single token string.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

public class RecipeIssueTokenEntity extends RecipeApiEntity {

    public RecipeIssueTokenEntity.RecipeIssueTokenResultEntity result;

public static class RecipeIssueTokenResultEntity {
    public String token;
}
}
