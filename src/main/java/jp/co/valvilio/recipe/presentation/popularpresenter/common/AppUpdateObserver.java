/*
 * Handles the version info fetched by AppUpdatePresenter. On the main thread it asks the
 * presenter's appInfoLogic whether an update is forced, and only then shows the required-update
 * message. Errors are just logged, so a failed check shows nothing.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.common;

import android.util.Log;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeAppInfoEntity.SdkVersionInfo;

import rx.Observer;

class AppUpdateObserver implements Observer<SdkVersionInfo> {
    final AppUpdatePresenter presenter;

    AppUpdateObserver(AppUpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) {
        Log.w(AppUpdatePresenter.tag, "checkForceUpdate error", e);
    }

    @Override
    public void onNext(final SdkVersionInfo sdkVersionInfo) {
        handleSdkVersion(sdkVersionInfo);
    }

    public void handleSdkVersion(final SdkVersionInfo sdkVersionInfo) {
        if (presenter.appInfoLogic.isForceUpdate(sdkVersionInfo)) {
            presenter.view.showRequiredUpdate(sdkVersionInfo.required_version_message);
        }
    }
}
