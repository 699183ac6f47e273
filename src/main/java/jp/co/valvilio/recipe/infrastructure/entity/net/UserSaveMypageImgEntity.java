/*
 * Wraps the save mypage image response, where result carries the stored image path.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

public class UserSaveMypageImgEntity extends RecipeApiEntity {

    public UserSaveMypageImgEntity.UserSaveMypageImgResultEntity result;

public static class UserSaveMypageImgResultEntity {

    public String mypage_image_path;
}
}
