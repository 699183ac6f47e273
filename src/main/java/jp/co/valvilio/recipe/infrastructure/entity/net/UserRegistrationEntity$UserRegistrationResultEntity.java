package jp.co.valvilio.recipe.infrastructure.entity.net;

public class UserRegistrationEntity$UserRegistrationResultEntity {

    public Long userId;
    public String affiliateTag;
}
