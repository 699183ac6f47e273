package jp.co.valvilio.recipe.domain.entity;

import java.util.Date;

import jp.co.valvilio.recipe.infrastructure.entity.cache.CacheEntity;

public class RecipeDetailInfo$Cache extends CacheEntity<RecipeDetailInfo> {
    /**
     * Sets the current time as the cache date, so the entry's age counts from construction.
     */
    public RecipeDetailInfo$Cache(RecipeDetailInfo data) {
        date = new Date();
        this.data = data;
    }
}
