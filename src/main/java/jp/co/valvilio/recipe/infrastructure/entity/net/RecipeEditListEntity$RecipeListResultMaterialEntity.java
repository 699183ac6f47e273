package jp.co.valvilio.recipe.infrastructure.entity.net;

/**
 * Same keys as MaterialList under the detail entity, kept as a separate type.
 */
public class RecipeEditListEntity$RecipeListResultMaterialEntity {
    public Long recipe_material_id;
    public String quantity;
    public String material_name;
}
