/*
 * Receives the result of the notification-open save started by RecipeFirebaseMessagingService and
 * only logs it. onNext casts the item and logs it, onCompleted logs verbosely, and onError logs a
 * warning with the throwable.
 */
package jp.co.valvilio.recipe.service;

import android.util.Log;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Observer;

class NotificationOpenObserver implements Observer {
    final RecipeFirebaseMessagingService service;

    NotificationOpenObserver(RecipeFirebaseMessagingService service) {
        this.service = service;
    }

    @Override
    public void onNext(Object arg) {
        // Items are expected to be RecipeApiEntity, and any other type fails this cast.
        handleSaved((RecipeApiEntity) arg);
    }

    @Override
    public void onCompleted() {
        Log.v(RecipeFirebaseMessagingService.TAG, "saveNotificationOpened onCompleted");
    }

    @Override
    public void onError(Throwable tr) {
        Log.w(RecipeFirebaseMessagingService.TAG, "saveNotificationOpened onError", tr);
    }

    public void handleSaved(RecipeApiEntity arg) {
        Log.v(RecipeFirebaseMessagingService.TAG, "saveNotificationOpened onNext");
    }
}
