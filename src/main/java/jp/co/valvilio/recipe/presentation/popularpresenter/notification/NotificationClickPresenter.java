/*
 * Records a notification click in the background and looks up categories through CategoryLogic.
 * markNotificationClicked saves on an IO thread and hands the result to
 * NotificationClickSubscriber on the main thread, which only logs. getSelectedCategory instead
 * blocks the caller until the lookup answers.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.notification;

import jp.co.valvilio.recipe.domain.logic.NotificationOpenLogic;
import jp.co.valvilio.recipe.domain.logic.category.CategoryLogic;
import jp.co.valvilio.recipe.infrastructure.entity.net.CategoryEntity;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotificationClickPresenter {
    static final String TAG = NotificationClickPresenter.class.getSimpleName();
    private CategoryLogic categoryLogic = new CategoryLogic();

    public NotificationClickPresenter() {
        notificationOpenLogic = new NotificationOpenLogic();
    }

    public Subscription markNotificationClicked(Long notificationId)
    {
        return notificationOpenLogic.saveNotificationClicked(notificationId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NotificationClickSubscriber(this));
    }
    /**
     * Set in the constructor rather than here, so it is ready before markNotificationClicked can
     * run.
     */
    private NotificationOpenLogic notificationOpenLogic;

    public CategoryEntity.Category getSelectedCategory(RecipePubApi.CategoryType categoryType, Long categoryId)
    {
        // toBlocking().single() waits on the calling thread and throws if the lookup emits no
        // category or more than one.
        return (CategoryEntity.Category)categoryLogic.getSelectCategory(categoryType, categoryId).toBlocking().single();
    }

    public boolean checkCategoryConsistency(String s)
    {
        return categoryLogic.isCategoryConsistency(s);
    }

}
