package jp.co.valvilio.recipe.domain.entity;

/**
 * Plain holder for one brand item. Every field is nullable.
 */
public class RecipeDetailInfo$BrandItemInfo {
    public Long brandItemId;
    public Long brandId;
    public String brandItemName;
    public String brandItemImage;
    public String brandItemDescriptions;

}
