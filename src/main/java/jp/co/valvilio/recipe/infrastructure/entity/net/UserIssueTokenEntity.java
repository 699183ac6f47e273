/*
 * Wraps the user issue token response, where result carries one token string.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

public class UserIssueTokenEntity extends RecipeApiEntity {

    public UserIssueTokenEntity.UserIssueTokenResultEntity result;

public static class UserIssueTokenResultEntity {
    public String token;
}
}
