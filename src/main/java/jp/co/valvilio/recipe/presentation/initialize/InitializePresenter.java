/*
 * Coordinates the startup screen. initialize zips five AppInfoLogic and CategoryLogic sources into
 * one RecipeInitializeInfo through InitializeInfoCombiner. FirstLaunchAction sees each result
 * first and may start subscribeToFirstLaunchTopics, then InitializeSubscriber decides what the
 * InitializeView shows. The helper classes reach back into this presenter's package-visible view,
 * appInfoLogic and notificationSubscriptionLogic fields, so those fields are part of their
 * contract.
 */
package jp.co.valvilio.recipe.presentation.initialize;

import android.content.Context;

import jp.co.valvilio.recipe.domain.logic.app.AppInfoLogic;
import jp.co.valvilio.recipe.domain.logic.category.CategoryLogic;
import jp.co.valvilio.recipe.domain.logic.notificationSubscription.NotificationSubscriptionLogic;
import jp.co.valvilio.recipe.infrastructure.entity.net.CategoryEntity;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InitializePresenter {
    static final String logTag = InitializePresenter.class.getSimpleName();
    InitializeView view;
    AppInfoLogic appInfoLogic;
    NotificationSubscriptionLogic notificationSubscriptionLogic;
    private CategoryLogic categoryLogic;

    public InitializePresenter(InitializeView view) {
        this.view = view;
        appInfoLogic = new AppInfoLogic();
        categoryLogic = new CategoryLogic();
        notificationSubscriptionLogic = new NotificationSubscriptionLogic();
    }

    public Subscription initialize(Context context) {
        // zip emits only after every source has produced a value. An error from any source goes to
        // InitializeSubscriber.onError instead.
        return Observable.zip(
                appInfoLogic.getUuId(),
                appInfoLogic.getFirstLaunch(context),
                categoryLogic.checkCategoryCache(),
                appInfoLogic.getMaintenanceStatus(),
                appInfoLogic.getSdkVersionInfo(),
                new InitializeInfoCombiner(this))
                .doOnNext(new FirstLaunchAction(this, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InitializeSubscriber(this));
    }

    /**
     * Chain: fetch the topic list, reduce it to the set of topic ids to register, then subscribe
     * to them. The outcome is only logged by TopicSubscribeSubscriber.
     */
    final Subscription subscribeToFirstLaunchTopics() {
        return notificationSubscriptionLogic.getTopicList()
                .flatMap(new RequiredTopicExtractor(this))
                .flatMap(new TopicSubscriptionMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TopicSubscribeSubscriber(this));
    }

    public CategoryEntity.Category getCategory(RecipePubApi.CategoryType categoryType, Long id) {
        // toBlocking().single() blocks the calling thread, and it throws unless the source emits
        // exactly one item.
        return categoryLogic.getSelectCategory(categoryType, id)
                .toBlocking()
                .single();
    }

    /**
     * Passes straight through to CategoryLogic.
     */
    public boolean isCategoryConsistent(String updatedTime) {
        return categoryLogic.isCategoryConsistency(updatedTime);
    }

}
