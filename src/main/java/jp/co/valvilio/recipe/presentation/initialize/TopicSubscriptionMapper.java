/*
 * The second flatMap step of the first-launch topic chain. It hands the id set to
 * NotificationSubscriptionLogic and flattens whatever that observable emits into the stream.
 */
package jp.co.valvilio.recipe.presentation.initialize;

import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

class TopicSubscriptionMapper implements Func1<Set<String>, Observable<Void>> {
    final InitializePresenter presenter;

    TopicSubscriptionMapper(InitializePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<Void> call(Set<String> stringSet) {
        return subscribeTopics(stringSet);
    }

    public Observable<Void> subscribeTopics(Set<String> stringSet) {
        // The set is passed unchanged. An empty set still goes through this call.
        return presenter.notificationSubscriptionLogic.subscribeToTopic(stringSet);
    }

}
