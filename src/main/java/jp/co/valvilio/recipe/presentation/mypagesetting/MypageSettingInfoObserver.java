/*
 * Receives the user session for the mypage settings screen and passes it to the view, logging each
 * event under the presenter's tag; errors are only logged.
 */
package jp.co.valvilio.recipe.presentation.mypagesetting;

import android.util.Log;

import jp.co.valvilio.recipe.e.UserSession;

import rx.Observer;

class MypageSettingInfoObserver implements Observer<UserSession> {

    final MypageSettingPresenter presenter;

    MypageSettingInfoObserver(MypageSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(UserSession o) {
        showMypageSettingInfo(o);
    }

    @Override
    public void onCompleted() {
        Log.v(presenter.tag, "getMypageSettingInfo completed");
    }

    @Override
    public void onError(Throwable e) {
        // Nothing is shown to the user, and the completion-only hide hook does not run after an
        // error.
        Log.w(presenter.tag, "getMypageSettingInfo error", e);
    }

    /**
     * @see MypageSettingView#showMypageSettingInfo(UserSession)
     */
    public void showMypageSettingInfo(UserSession userSession) {
        Log.v(presenter.tag, "getMypageSettingInfo onNext");
        presenter.view.showMypageSettingInfo(userSession);
    }
}
