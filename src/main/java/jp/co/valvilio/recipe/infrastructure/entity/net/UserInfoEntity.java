package jp.co.valvilio.recipe.infrastructure.entity.net;

/**
 * User info interface , response entity
 */
public class UserInfoEntity extends RecipeApiEntity {

    /**
     * Profile fields sit under result; result is null if omitted.
     */
    public UserInfoEntity$UserInfoResultEntity result;
}
