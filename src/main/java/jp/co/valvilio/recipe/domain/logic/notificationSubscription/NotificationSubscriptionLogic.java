package jp.co.valvilio.recipe.domain.logic.notificationSubscription;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.valvilio.recipe.domain.entity.FirebaseMessagingTopicItem;
import jp.co.valvilio.recipe.infrastructure.entity.net.PushNotificationTopicListEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipePrefDaoFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.pref.ParamPrefDao;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Push notification topics: the list comes from the public API, subscriptions go through Firebase
 * Messaging, and the set of subscribed topic ids is kept in ParamPrefDao (topicSubscriptionList),
 * since Firebase cannot tell which topics an app instance holds.
 */
public class NotificationSubscriptionLogic {
    private static final String TAG = NotificationSubscriptionLogic.class.getSimpleName();

    private RecipePubApi pubApi;

    ParamPrefDao paramPrefDao;

    public NotificationSubscriptionLogic() {
        pubApi = RecipeApiFactory.createRecipePubApi();
        paramPrefDao = RecipePrefDaoFactory.getParamPrefDao();
    }

    /**
     * トピック一覧取得. Each item is marked subscribed when its id is in the saved set.
     *
     * @return トピック一覧
     */
    public Observable<List<FirebaseMessagingTopicItem>> getTopicList() {
        return pubApi.getTopicList()
                .map(new Func1<PushNotificationTopicListEntity, List<FirebaseMessagingTopicItem>>() {
                    @Override
                    public List<FirebaseMessagingTopicItem> call(PushNotificationTopicListEntity entity) {
                        RecipeApiUtil.checkError(entity);
                        Set<String> subscribed = paramPrefDao.getTopicSubscriptionSet();
                        List<FirebaseMessagingTopicItem> items = new ArrayList<>();
                        for (PushNotificationTopicListEntity.PushNotificationTopicListResultEntity result : entity.result) {
                            items.add(new FirebaseMessagingTopicItem(result.topicId, result.topicName,
                                    result.register, Boolean.valueOf(subscribed.contains(result.topicId))));
                        }
                        return items;
                    }
                });
    }

    /**
     * 購読中トピック取得. Read from preferences on each subscription.
     *
     * @return 購読中のトピックIDのセット
     */
    public Observable<Set<String>> getTopicSubscriptionSet() {
        return Observable.create(new Observable.OnSubscribe<Set<String>>() {
            @Override
            public void call(Subscriber<? super Set<String>> subscriber) {
                subscriber.onNext(new HashSet<>(paramPrefDao.getTopicSubscriptionSet()));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * トピック購読. Subscribes each topic and adds it to the saved set. Emits one null.
     *
     * @param topicSet トピックIDのセット
     */
    public Observable<Void> subscribeToTopic(final Set<String> topicSet) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                Set<String> saved = new HashSet<>(paramPrefDao.getTopicSubscriptionSet());
                for (String topic : topicSet) {
                    FirebaseMessaging.getInstance().subscribeToTopic(topic);
                    saved.add(topic);
                }
                paramPrefDao.saveTopicSubscriptionSet(saved);
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * トピック購読解除. Unsubscribes each topic and removes it from the saved set. Emits one null.
     *
     * @param topicSet トピックIDのセット
     */
    public Observable<Void> unsubscribeFromTopic(final Set<String> topicSet) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                Set<String> saved = new HashSet<>(paramPrefDao.getTopicSubscriptionSet());
                for (String topic : topicSet) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
                    saved.remove(topic);
                }
                paramPrefDao.saveTopicSubscriptionSet(saved);
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 全トピック購読解除. Unsubscribes every saved topic and empties the saved set. Emits one null.
     */
    public Observable<Void> purgeTopicSubscription() {
        return getTopicSubscriptionSet().flatMap(new Func1<Set<String>, Observable<Void>>() {
            @Override
            public Observable<Void> call(Set<String> topicSet) {
                return unsubscribeFromTopic(topicSet);
            }
        });
    }
}
