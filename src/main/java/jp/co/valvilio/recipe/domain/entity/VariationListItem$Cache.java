package jp.co.valvilio.recipe.domain.entity;

import java.util.Date;
import java.util.List;

import jp.co.valvilio.recipe.infrastructure.entity.cache.CacheEntity;

public class VariationListItem$Cache extends CacheEntity<List<VariationListItem>> {
    /**
     * The creation time becomes the cache date, and the list is stored without copying.
     */
    public VariationListItem$Cache(List<VariationListItem> data) {
        date = new Date();
        this.data = data;
    }
}
