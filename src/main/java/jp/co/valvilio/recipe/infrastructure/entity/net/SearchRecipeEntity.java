package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

/**
 * Recipe Search Recipe mapping entity
 */
public class SearchRecipeEntity extends RecipeApiEntity {

    /**
     * An empty list and a missing result (null) need separate handling.
     */
    public List<SearchRecipeEntity$SearchRecipeResultEntity> result;
}
