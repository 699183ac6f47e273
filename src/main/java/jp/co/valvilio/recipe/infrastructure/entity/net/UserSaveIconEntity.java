/*
 * Wraps the save icon response, where result carries the stored icon's path.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

public class UserSaveIconEntity extends RecipeApiEntity {

    public UserSaveIconEntity.UserSaveIconResultEntity result;

public static class UserSaveIconResultEntity {

    public String iconPath;
}
}
