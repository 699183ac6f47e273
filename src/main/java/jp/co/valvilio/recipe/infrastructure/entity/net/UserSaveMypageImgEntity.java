package jp.co.valvilio.recipe.infrastructure.entity.net;

public class UserSaveMypageImgEntity extends RecipeApiEntity {

    /**
     * Save reply; result holds the new mypage image path.
     */
    public UserSaveMypageImgEntity$UserSaveMypageImgResultEntity result;
}
