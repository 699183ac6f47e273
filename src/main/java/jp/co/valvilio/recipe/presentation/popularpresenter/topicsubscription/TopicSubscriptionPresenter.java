/*
 * Drives the push topic settings screen: loads topics with their subscribed state, subscribes to,
 * unsubscribes from or purges topics, and marks the push setting guide as visited. Most operations
 * run their logic call on an IO thread and deliver results on the main thread, with a show action
 * on subscribe and a hide action on unsubscribe around the view's loading indicator. The helper
 * classes reach subscriptionLogic, pushSettingGuideLogic and view through package-private fields.
 * Only loadTopicSubscriptions subscribes itself; the other methods return an Observable that does
 * nothing until the caller subscribes.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.topicsubscription;

import java.util.Set;

import jp.co.valvilio.recipe.domain.entity.PushSettingGuideStsInfo;
import jp.co.valvilio.recipe.domain.logic.notificationSubscription.NotificationSubscriptionLogic;
import jp.co.valvilio.recipe.domain.logic.pushSettingGuide.PushSettingGuideLogic;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicSubscriptionPresenter {
    static final String TAG = TopicSubscriptionPresenter.class.getSimpleName();
    NotificationSubscriptionLogic subscriptionLogic;
    TopicSubscriptionView view;

    PushSettingGuideLogic pushSettingGuideLogic;

    public TopicSubscriptionPresenter(TopicSubscriptionView vw) {
        view = vw;
        subscriptionLogic = new NotificationSubscriptionLogic();
        pushSettingGuideLogic = new PushSettingGuideLogic();
    }


    public Subscription loadTopicSubscriptions() {
        // zip pairs the topic list with the subscription set, so MergeTopicsFunc runs only once
        // both have emitted.
        return Observable.zip(subscriptionLogic.getTopicList(), subscriptionLogic.getTopicSubscriptionSet(), new MergeTopicsFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowTopicListLoadingAction(this))
                .doOnUnsubscribe(new LoadTopicsHideAction(this))
                .subscribe(new TopicListObserver(this));
    }

    public Observable<Void> subscribeToTopics(Set<String> topicSet) {
        return subscriptionLogic.subscribeToTopic(topicSet)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowSubscribeLoadingAction(this))
                .doOnUnsubscribe(new SubscribeTopicHideAction(this))
                .doOnEach(new SubscribeTopicObserver(this));
    }

    public Observable<Void> unsubscribeFromTopics(Set<String> topicSet) {
        return subscriptionLogic.unsubscribeFromTopic(topicSet)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowUnsubscribeLoadingAction(this))
                .doOnUnsubscribe(new UnsubscribeTopicHideAction(this))
                .doOnEach(new UnsubscribeTopicObserver(this));
    }

    /**
     * flatMap turns the topic list into the subscribe call built by CollectTopicsMapper; the
     * subscribeOn below it moves both onto an IO thread.
     */
    public Observable<Void> initializeTopicSubscription() {
        return subscriptionLogic.getTopicList()
        .flatMap(new CollectTopicsMapper(this))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(new ShowInitLoadingAction(this))
        .doOnUnsubscribe(new InitializeTopicHideAction(this))
        .doOnEach(new InitializeTopicObserver(this));
    }

    public Observable<Void> purgeTopicSubscription() {
        return subscriptionLogic.purgeTopicSubscription()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ShowPurgeLoadingAction(this))
                .doOnUnsubscribe(new PurgeTopicHideAction(this))
                .doOnEach(new PurgeTopicObserver(this));
    }



    public Observable<Void> checkPushSettingGuide() {
        // There is no observeOn, so the guide save and its result stay on the IO thread and the
        // view is not touched.
        Observable<PushSettingGuideStsInfo> obj = pushSettingGuideLogic.getPushSettingGuideStsInfo().subscribeOn(Schedulers.io());
        return obj.flatMap(new GuideVisitedMapper(this));
    }
}
