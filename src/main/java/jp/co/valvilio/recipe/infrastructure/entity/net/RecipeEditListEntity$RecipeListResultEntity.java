package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo$RecipeStatus;

public class RecipeEditListEntity$RecipeListResultEntity {
    public Long recipe_id;
    public String recipe_title;
    public List<RecipeEditListEntity$RecipeListResultMaterialEntity> materials;
    /**
     * Decoded straight into the domain enum; a value with no matching constant reads as null.
     */
    public RecipeEditInfo$RecipeStatus recipe_status;
    public String food_image_path;
    public String recipe_publishday;
}
