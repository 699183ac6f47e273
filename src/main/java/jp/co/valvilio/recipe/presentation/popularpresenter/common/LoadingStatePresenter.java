/*
 * Forwards unread-news state from ReadHistoryManager's subject to the screen on the main thread
 * through LoadingStateObserver.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.common;

import java.lang.ref.WeakReference;

import jp.co.valvilio.recipe.news.ReadHistoryManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 「読み込み中」状態を管理するクラス
 */
public class LoadingStatePresenter {
    /**
     * The weak reference lets the screen be collected while still subscribed; LoadingStateObserver
     * reads it on each emission and skips the update once it is empty.
     */
    WeakReference<LoadingView> viewRef;

    public LoadingStatePresenter(LoadingView view) {
        this.viewRef = new WeakReference<>(view);
    }

    public Subscription subscribeUnreadState() {
        return ReadHistoryManager.getInstance().readStateSubject.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new LoadingStateObserver(this))
                .subscribe();
    }
}
