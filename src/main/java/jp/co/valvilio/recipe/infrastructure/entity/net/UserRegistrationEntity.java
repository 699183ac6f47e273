/*
 * Wraps the user registration result, whose fields use camelCase names unlike most of these
 * entities.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

public class UserRegistrationEntity extends RecipeApiEntity {

    public UserRegistrationEntity.UserRegistrationResultEntity result;

public static class UserRegistrationResultEntity {

    public Long userId;
    public String affiliateTag;
}
}
