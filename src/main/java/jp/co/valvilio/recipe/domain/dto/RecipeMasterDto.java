package jp.co.valvilio.recipe.domain.dto;

import java.util.Date;
import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeCostItem;
import jp.co.valvilio.recipe.domain.entity.RecipeIndicationItem;
import jp.co.valvilio.recipe.domain.entity.RecipeSceneItem;
import jp.co.valvilio.recipe.infrastructure.entity.cache.CacheEntity;

/**
 * The code masters for editing a recipe: scenes, indications (time) and costs.
 */
public class RecipeMasterDto {
    public List<RecipeSceneItem> sceneItems;
    public List<RecipeIndicationItem> indicationItems;
    public List<RecipeCostItem> costItems;

    public static class Cache extends CacheEntity<RecipeMasterDto> {
        /**
         * Wraps the masters as given; the current time becomes the cache date.
         */
        public Cache(RecipeMasterDto data) {
            date = new Date();
            this.data = data;
        }
    }
}
