package jp.co.valvilio.recipe.infrastructure.entity.net;

public class UserSaveIconEntity$UserSaveIconResultEntity {

    /**
     * camelCase iconPath, unlike the icon_image_path key used in UserInfoResultEntity.
     */
    public String iconPath;
}
