/*
 * Holds a user id together with its affiliate tag.
 */
package jp.co.valvilio.recipe.domain.entity;

public class UserRegistrationItem {

    public Long userId;
    public String affiliateTag;
}
