package jp.co.valvilio.recipe.domain.entity;

import java.util.Date;
import java.util.List;

import jp.co.valvilio.recipe.infrastructure.entity.cache.CacheEntity;

public class SubscriptionItem$Cache extends CacheEntity<List<SubscriptionItem>> {
    /**
     * The cache date is set at construction, and the list is stored as given.
     */
    public SubscriptionItem$Cache(List<SubscriptionItem> data) {
        date = new Date();
        this.data = data;
    }
}
