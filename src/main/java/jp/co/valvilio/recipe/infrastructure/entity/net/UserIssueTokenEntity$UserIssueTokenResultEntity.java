package jp.co.valvilio.recipe.infrastructure.entity.net;

public class UserIssueTokenEntity$UserIssueTokenResultEntity {
    /**
     * Plain string token; not validated here.
     */
    public String token;
}
