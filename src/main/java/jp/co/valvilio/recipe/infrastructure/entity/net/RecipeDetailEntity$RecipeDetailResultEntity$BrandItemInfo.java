package jp.co.valvilio.recipe.infrastructure.entity.net;

/**
 * Field names are the JSON keys; every member is nullable.
 */
public class RecipeDetailEntity$RecipeDetailResultEntity$BrandItemInfo {
    public Long brand_item_id;
    public String brand_item_image;
    public String brand_item_name;
    public String brand_item_descriptions;
    public Long brand_id;
}
