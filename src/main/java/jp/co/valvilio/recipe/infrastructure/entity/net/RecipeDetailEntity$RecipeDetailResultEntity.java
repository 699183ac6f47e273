package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

/**
 * Each section is decoded on its own; a section absent from the response stays null, so check it
 * before reading its fields.
 */
public class RecipeDetailEntity$RecipeDetailResultEntity {
    public RecipeDetailEntity$RecipeDetailResultEntity$Article                                     article;
    public RecipeDetailEntity$RecipeDetailResultEntity$Material                                    material;
    public List<RecipeDetailEntity$RecipeDetailResultEntity$RelatedItem> related_item;
    public List<RecipeDetailEntity$RecipeDetailResultEntity$Process>                               process;
    public RecipeDetailEntity$RecipeDetailResultEntity$BrandInfo                                   brand_info;
    public RecipeDetailEntity$RecipeDetailResultEntity$BrandItemInfo                               brand_item_info;
}
