package jp.co.valvilio.recipe.domain.entity;

/**
 * Holds one topic id, which the constructor stores unchanged.
 */
public class SubscriptionItem {
    public String topicId;

    public SubscriptionItem(String topicId) {
        this.topicId = topicId;
    }
}
