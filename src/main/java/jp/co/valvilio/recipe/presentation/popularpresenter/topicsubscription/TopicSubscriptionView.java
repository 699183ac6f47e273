/*
 * Topic settings view: showTopicList receives the merged list, and the loading and toast calls the
 * helpers make come from MessageView.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.topicsubscription;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.FirebaseMessagingTopicItem;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

public interface TopicSubscriptionView extends MessageView {
    void showTopicList(List<FirebaseMessagingTopicItem> list);
}
