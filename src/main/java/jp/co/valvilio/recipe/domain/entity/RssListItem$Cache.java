package jp.co.valvilio.recipe.domain.entity;

import java.util.Date;
import java.util.List;

import jp.co.valvilio.recipe.infrastructure.entity.cache.CacheEntity;

public class RssListItem$Cache extends CacheEntity<List<RssListItem>> {
    /**
     * Wraps the whole list and uses the current time as its cache date.
     */
    public RssListItem$Cache(List<RssListItem> data) {
        date = new Date();
        this.data = data;
    }
}
