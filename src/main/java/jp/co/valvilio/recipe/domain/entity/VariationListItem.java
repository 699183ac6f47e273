/*
 * Holds a main keyword, a title and a list of topics, each with its own keyword, search word and
 * image. The nested Cache wraps a list of these and stamps it with the time of construction.
 */
package jp.co.valvilio.recipe.domain.entity;

import java.util.Date;
import java.util.List;
import jp.co.valvilio.recipe.infrastructure.entity.cache.CacheEntity;

public class VariationListItem {

    public String mainKeyword;
    public String variationTitle;
    public List<VariationListItem.VariationTopicItem> topics;

public static class Cache extends CacheEntity<List<VariationListItem>> {
    public Cache(List<VariationListItem> data) {
        date = new Date();
        this.data = data;
    }
}

/**
 * One topic: a keyword, the word to search with, and an image path.
 */
public static class VariationTopicItem {

    public String keyword;
    public String searchWord;
    public String mainRecipeImage;

}
}
