/*
 * Push-notification topic list response; each row holds a topic id and name as strings and its
 * registration state as the TopicRegistrationType domain value.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

import java.util.List;

import jp.co.valvilio.recipe.domain.values.TopicRegistrationType;

/**
 * プッシュ通知トピック一覧の情報を表すAPIエンティティ
 */
public class PushNotificationTopicListEntity extends RecipeApiEntity {
    public List<PushNotificationTopicListResultEntity> result;

    public static class PushNotificationTopicListResultEntity {
        public String topicId;
        public String topicName;
        public TopicRegistrationType register;
    }
}
