/*
 * Wraps one topic id. The nested Cache holds a list of these together with the time it was built,
 * set through the inherited date and data fields.
 */
package jp.co.valvilio.recipe.domain.entity;

import java.util.Date;
import java.util.List;
import jp.co.valvilio.recipe.infrastructure.entity.cache.CacheEntity;

public class SubscriptionItem {
    public String topicId;

    public SubscriptionItem(String topicId) {
        this.topicId = topicId;
    }

/**
 * The list is stored by reference, not copied.
 */
public static class Cache extends CacheEntity<List<SubscriptionItem>> {
    public Cache(List<SubscriptionItem> data) {
        date = new Date();
        this.data = data;
    }
}
}
