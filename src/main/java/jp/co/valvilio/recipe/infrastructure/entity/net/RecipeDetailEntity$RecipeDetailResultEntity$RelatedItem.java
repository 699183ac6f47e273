package jp.co.valvilio.recipe.infrastructure.entity.net;

public class RecipeDetailEntity$RecipeDetailResultEntity$RelatedItem {
    public String item_name;
    public String item_url;
    public String shop_url;
    public String image_path;
    /**
     * Price is a boxed Long; a missing price reads as null.
     */
    public Long item_price;
}
