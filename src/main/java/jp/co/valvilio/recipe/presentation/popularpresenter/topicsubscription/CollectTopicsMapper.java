/*
 * flatMap step of initializeTopicSubscription that subscribes to every topic whose registration
 * type is not optional.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.topicsubscription;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.valvilio.recipe.domain.entity.FirebaseMessagingTopicItem;
import jp.co.valvilio.recipe.domain.values.TopicRegistrationType;

import rx.Observable;
import rx.functions.Func1;

class CollectTopicsMapper implements Func1 {
    final TopicSubscriptionPresenter presenter;

    CollectTopicsMapper(TopicSubscriptionPresenter presenter)
    {
        this.presenter = presenter;
    }
    public Object call(Object obj)
    {
        return collectRequiredTopics((List)obj);
    }
    public Observable<Void> collectRequiredTopics(List<FirebaseMessagingTopicItem> itemList)
    {
        // subscribe to every topic that is not optional
        Set<String> topicSet = new HashSet();
        // A set drops repeated ids: items A, B (optional) and A again give {A}. A null type also
        // counts as not optional, and an empty list still calls subscribeToTopic with an empty
        // set.
        for (FirebaseMessagingTopicItem itm : itemList) {
            if(itm.topicRegistrationType != TopicRegistrationType.optional) {
                topicSet.add(itm.topicId);
            }
        }
        return presenter.subscriptionLogic.subscribeToTopic(topicSet);
    }
}
