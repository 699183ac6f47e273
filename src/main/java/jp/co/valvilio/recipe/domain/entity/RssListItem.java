/*
 * Holds one RSS entry, with its dates kept as raw strings. The nested Cache wraps a whole list of
 * entries and stamps it with the time of construction.
 */
package jp.co.valvilio.recipe.domain.entity;

import java.util.Date;
import java.util.List;
import jp.co.valvilio.recipe.infrastructure.entity.cache.CacheEntity;

public class RssListItem {
    public String title;
    public String lastBuildDate;
    public String image;
    public String link;
    public String description;
    public String pubDate;

/**
 * Stores the list reference itself, so later changes to that list show through the cache.
 */
public static class Cache extends CacheEntity<List<RssListItem>> {
    public Cache(List<RssListItem> data) {
        date = new Date();
        this.data = data;
    }
}
}
