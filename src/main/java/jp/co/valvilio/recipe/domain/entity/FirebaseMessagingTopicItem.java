package jp.co.valvilio.recipe.domain.entity;

import jp.co.valvilio.recipe.domain.values.TopicRegistrationType;

/**
 * A push topic: its id and name, how it is registered (required, registered at first, or
 * optional) and whether this device is subscribed to it.
 */
public class FirebaseMessagingTopicItem {
    public String topicId;
    public String topicName;
    public TopicRegistrationType topicRegistrationType;
    public boolean isSubscribed;

    public FirebaseMessagingTopicItem(String topicId, String topicName,
                                      TopicRegistrationType topicRegistrationType, boolean isSubscribed) {
        this.topicId = topicId;
        this.topicName = topicName;
        this.topicRegistrationType = topicRegistrationType;
        this.isSubscribed = isSubscribed;
    }
}
