/*
 * Terminal observer of the first-launch topic chain. Every callback only writes a verbose log, so
 * subscription results never reach the screen.
 */
package jp.co.valvilio.recipe.presentation.initialize;

import android.util.Log;

import rx.Observer;

class TopicSubscribeSubscriber implements Observer<Void> {
    final InitializePresenter presenter;

    TopicSubscribeSubscriber(InitializePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Void aVoid) {
        onTopicSubscribed(aVoid);
    }

    @Override
    public void onCompleted() {
        Log.v(InitializePresenter.logTag, "subscribeToTopicAtFirstLaunchApp.onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // The error is logged and then dropped, with no retry and nothing shown to the user.
        Log.v(InitializePresenter.logTag, "subscribeToTopicAtFirstLaunchApp.onError", e);
    }

    public void onTopicSubscribed(Void aVoid) {
        Log.v(InitializePresenter.logTag, "subscribeToTopicAtFirstLaunchApp.onNext");
    }

}
