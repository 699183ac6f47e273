/*
 * Receives the merged UserStatusInfo, stores it on the presenter in onNext, and shows it once the
 * stream completes; on error it logs a warning and shows the load error instead.
 */
package jp.co.valvilio.recipe.presentation.mypage;

import android.util.Log;

import jp.co.valvilio.recipe.domain.entity.UserStatusInfo;

import rx.Observer;

class UserStatusSubscriber implements Observer {
    final UserStatusPresenter presenter;

    UserStatusSubscriber(UserStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object p) {
        this.storeUserStatus((UserStatusInfo) p);
    }

    @Override
    public void onCompleted() {
        // Shows the value onNext stored; if the stream completes with no item, the view gets
        // whatever the presenter already held.
        this.presenter.view.showUserStatus(this.presenter.userStatusInfo);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(UserStatusPresenter.TAG, "loadPage error", e);

        this.presenter.view.showLoadError();
    }

    public void storeUserStatus(UserStatusInfo userStatusInfo) {
        this.presenter.userStatusInfo = userStatusInfo;
    }
}
