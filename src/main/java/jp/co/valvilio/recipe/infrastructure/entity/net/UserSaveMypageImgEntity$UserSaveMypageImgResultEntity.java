package jp.co.valvilio.recipe.infrastructure.entity.net;

public class UserSaveMypageImgEntity$UserSaveMypageImgResultEntity {

    /**
     * Same key as mypage_image_path in UserInfoResultEntity.
     */
    public String mypage_image_path;
}
