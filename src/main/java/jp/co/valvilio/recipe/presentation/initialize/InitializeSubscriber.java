/*
 * Receives the single combined initialize result on the main thread and turns it into exactly one
 * screen outcome on the view. A failure from any zipped source is logged and shown as a generic
 * initialize error.
 */
package jp.co.valvilio.recipe.presentation.initialize;

import android.util.Log;

import jp.co.valvilio.recipe.domain.entity.RecipeInitializeInfo;

import rx.Observer;

class InitializeSubscriber implements Observer<RecipeInitializeInfo> {
    final InitializePresenter presenter;

    InitializeSubscriber(InitializePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(RecipeInitializeInfo recipeInitializeInfo) {
        handleInitializeInfo(recipeInitializeInfo);
    }

    @Override
    public void onCompleted() {
        // do nothing.
    }

    @Override
    public void onError(Throwable e) {
        Log.w(InitializePresenter.logTag, "initialize error", e);
        presenter.view.showInitializeError();
    }

    /**
     * The screen view with the first-launch info is sent before any branch is taken.
     */
    public void handleInitializeInfo(RecipeInitializeInfo recipeInitializeInfo) {
        presenter.view.sendScreenViewWithFirstLaunchInfo(recipeInitializeInfo.firstLaunchInfo);

        // The checks run in priority order. Maintenance wins over a forced update, and a forced
        // update wins over an optional one. For example, maintenance=true together with a forced
        // update shows only the maintenance message.
        if (recipeInitializeInfo.maintenanceStatus.isMaintenance) {
            presenter.view.showMaintenance(recipeInitializeInfo.maintenanceStatus.maintenanceMessage);
        } else if (presenter.appInfoLogic.isForceUpdate(recipeInitializeInfo.sdkVersionInfo)) {
            presenter.view.showRequiredUpdate(recipeInitializeInfo.sdkVersionInfo.required_version_message);
        } else if (presenter.appInfoLogic.isUpdate(recipeInitializeInfo.sdkVersionInfo)) {
            presenter.view.showOptionalUpdate(recipeInitializeInfo.sdkVersionInfo.latest_version_message);
        } else {
            // This is the only path onward. Each of the other branches leaves the user on a
            // message screen.
            presenter.view.navigateToMain();
        }
    }
}
