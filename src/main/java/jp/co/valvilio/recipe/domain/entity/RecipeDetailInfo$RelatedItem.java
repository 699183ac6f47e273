package jp.co.valvilio.recipe.domain.entity;

/**
 * Related item. itemPrice is a nullable Long, not a formatted string.
 */
public class RecipeDetailInfo$RelatedItem {
    public String itemName;
    public String shopUrl;
    public String itemUrl;
    public String imagePath;
    public Long itemPrice;

}
