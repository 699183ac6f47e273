/*
 * Models a list of the user's recipes for editing, each with its ingredients and status, as public
 * fields.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;
import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;

public class RecipeEditListEntity extends RecipeApiEntity {
  public List<RecipeEditListEntity.RecipeListResultEntity> result;

public static class RecipeListResultEntity {
    public Long recipe_id;
    public String recipe_title;
    public List<RecipeEditListEntity.RecipeListResultMaterialEntity> materials;
    /**
     * Typed with the domain type RecipeEditInfo.RecipeStatus rather than a number, so this network
     * entity depends on the domain layer.
     */
    public RecipeEditInfo.RecipeStatus recipe_status;
    public String food_image_path;
    public String recipe_publishday;
}

/**
 * Has the same three fields as the detail ingredient row, but is a separate class.
 */
public static class RecipeListResultMaterialEntity {
    public Long recipe_material_id;
    public String quantity;
    public String material_name;
}
}
