package jp.co.valvilio.recipe.infrastructure.entity.net;

public class RecipeDetailEntity$RecipeDetailResultEntity$Material$MaterialList {
    public Long recipe_material_id;
    /**
     * Quantity is kept as text; no numeric parsing happens here.
     */
    public String quantity;
    public String material_name;
}
