/*
 * Wraps the user info response; result holds the user's id, nickname, image paths, mypage name and
 * profile text.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

/**
 * User info interface , response entity
 */
public class UserInfoEntity extends RecipeApiEntity {

    public UserInfoEntity.UserInfoResultEntity result;

public static class UserInfoResultEntity {
    public Long user_id;
    public String nickname;
    public String icon_image_path;
    public String mypage_image_path;
    public String mypage_name;
    public String profile;
}
}
