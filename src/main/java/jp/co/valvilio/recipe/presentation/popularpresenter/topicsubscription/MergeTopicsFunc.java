/*
 * zip combiner for loadTopicSubscriptions: pairs the full topic list with the set of subscribed
 * topic ids.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.topicsubscription;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jp.co.valvilio.recipe.domain.entity.FirebaseMessagingTopicItem;

import rx.functions.Func2;

class MergeTopicsFunc implements Func2 {

    final TopicSubscriptionPresenter presenter;

    MergeTopicsFunc(TopicSubscriptionPresenter presenter)
    {
        this.presenter = presenter;
    }

    public Object call(Object obj, Object obj1)
    {
        return mergeTopicSubscriptions((List)obj, (Set)obj1);
    }

    public List<FirebaseMessagingTopicItem> mergeTopicSubscriptions(List<FirebaseMessagingTopicItem> topicList, Set<String> topicSet)
    {

        List<FirebaseMessagingTopicItem> itemList = new ArrayList<FirebaseMessagingTopicItem>();
        FirebaseMessagingTopicItem item;
        // Each topic is copied into a new item whose last argument is true when its id is in the
        // set; list order is kept, and ids found only in the set are dropped. Example: list [a, b]
        // with set {b} gives [a false, b true]. The update clause adds each item after the body
        // has read it.
        for(Iterator iterator = topicList.iterator(); iterator.hasNext(); itemList.add(new FirebaseMessagingTopicItem(item.topicId, item.topicName, item.topicRegistrationType, Boolean.valueOf(topicSet.contains(item.topicId))))) {
            item = (FirebaseMessagingTopicItem)iterator.next();
        }
        return itemList;
    }
}
