package jp.co.valvilio.recipe.domain.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import jp.co.valvilio.recipe.infrastructure.entity.cache.CacheEntity;

/**
 * One category with its label, large, medium and small levels. Ids of unused levels stay null.
 * categoryCode joins the set ids with "-", e.g. "10-15-30". Serializable so a screen can take it
 * in its Intent.
 */
public class CategoryListItem implements Serializable {
    public String categoryCode;
    public String categoryName;
    public String categoryImagePath;
    /** The medium category has exactly one small category, so the small level is skipped. */
    public boolean isCategoryOmit;
    public int recipeNum;

    public Long categoryLabelId;
    public String categoryLabelName;
    public Long categoryLargeId;
    public String categoryLargeName;
    public Long categoryMediumId;
    public String categoryMediumName;
    public Long categorySmallId;
    public String categorySmallName;

    public static class Cache extends CacheEntity<List<CategoryListItem>> {
        /**
         * Wraps the list as given; the current time becomes the cache date.
         */
        public Cache(List<CategoryListItem> data) {
            date = new Date();
            this.data = data;
        }
    }
}
