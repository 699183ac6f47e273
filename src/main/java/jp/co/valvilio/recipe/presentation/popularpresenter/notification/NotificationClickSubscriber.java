/*
 * Observer for the notification click save; every callback only logs under the presenter's tag, so
 * a failed save never reaches the user.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.notification;

import android.util.Log;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Observer;

class NotificationClickSubscriber implements Observer {
    final NotificationClickPresenter presenter;

    NotificationClickSubscriber(NotificationClickPresenter presenter)
    {
        this.presenter=presenter;
    }

    public void onNext(Object obj)
    {
        // The cast expects the save to emit a RecipeApiEntity; any other type would throw
        // ClassCastException here.
        onNotificationSaved((RecipeApiEntity)obj);
    }

    public void onCompleted()
    {
        Log.v(NotificationClickPresenter.TAG, "saveNotificationClicked onCompleted");
    }

    public void onError(Throwable throwable)
    {
        Log.w(NotificationClickPresenter.TAG, "saveNotificationClicked onError", throwable);
    }

    public void onNotificationSaved(RecipeApiEntity recipeapientity)
    {
        Log.v(NotificationClickPresenter.TAG, "saveNotificationClicked onNext");

    }
}
