/*
 * Starts a one-off version check: the fetch runs on the io scheduler and AppUpdateObserver judges
 * the result on the main thread, reading this presenter's appInfoLogic and view.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.common;

import jp.co.valvilio.recipe.domain.logic.app.AppInfoLogic;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * アプリバージョン更新
 */
public class AppUpdatePresenter {
    static final String tag = AppUpdatePresenter.class.getSimpleName();

    /**
     * Shared with AppUpdateObserver, which calls isForceUpdate on it.
     */
    AppInfoLogic appInfoLogic;
    UpdateView view;

    /**
     * Constructor.
     * @param view
     */
    public AppUpdatePresenter(UpdateView view) {
        this.view = view;
        this.appInfoLogic = new AppInfoLogic();
    }

    public Subscription checkForceUpdate() {
        return appInfoLogic.getSdkVersionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppUpdateObserver(this));
    }
}
