/*
 * The first flatMap step of the first-launch topic chain. It filters the topic list down to the
 * ids whose registration type is required or initialized, and emits those ids as one set for
 * TopicSubscriptionMapper.
 */
package jp.co.valvilio.recipe.presentation.initialize;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.valvilio.recipe.domain.entity.FirebaseMessagingTopicItem;
import jp.co.valvilio.recipe.domain.values.TopicRegistrationType;

import rx.Observable;
import rx.functions.Func1;

class RequiredTopicExtractor implements Func1<List<FirebaseMessagingTopicItem>, Observable<Set<String>>> {
    final InitializePresenter presenter;

    RequiredTopicExtractor(InitializePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<Set<String>> call(List<FirebaseMessagingTopicItem> topicItemList) {
        return extractRequiredTopics(topicItemList);
    }

    public Observable<Set<String>> extractRequiredTopics(List<FirebaseMessagingTopicItem> topicItemList) {
        // Using a HashSet drops duplicate topic ids. Order is not kept, so topics [a, b, a] become
        // the set {a, b}.
        Set<String> registrationTopicIds = new HashSet<>();
        for (FirebaseMessagingTopicItem topicItem : topicItemList) {
            // Any topic whose type is neither of these two is skipped.
            if (topicItem.topicRegistrationType.equals(TopicRegistrationType.required) ||
                    topicItem.topicRegistrationType.equals(TopicRegistrationType.initialized)) {
                registrationTopicIds.add(topicItem.topicId);
            }
        }
        // One set is emitted per list. An empty or fully filtered list still emits an empty set,
        // so the next step always runs.
        return Observable.just(registrationTopicIds);
    }

}
