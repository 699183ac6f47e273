/*
 * Handles the icon upload result: the emitted string goes to the view's showIconSaved, and any
 * error shows the common settings error dialog.
 */
package jp.co.valvilio.recipe.presentation.mypagesetting;

import android.util.Log;

import jp.co.valvilio.recipe.R;

import rx.Subscriber;

class SaveIconObserver extends Subscriber<String> {

    final MypageSettingPresenter presenter;

    SaveIconObserver(MypageSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(String lastWallpaperImage) {
        showIconSaved(lastWallpaperImage);
    }

    @Override
    public void onCompleted() {
        Log.v(presenter.tag, "saveIcon onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Log.w(presenter.tag, "saveIcon onError", e);
        // Every failure gets the same message with only the OK button text set; no status code is
        // inspected here.
        presenter.view.showDialog(presenter.context
                        .getString(R.string
                                .mypage_setting_common_error),
                presenter.context
                        .getString(R.string.ok_btn_text), null, null, null);
    }

    /**
     * @see MypageSettingView#showIconSaved(String)
     */
    public void showIconSaved(String lastWallpaperImage) {
        Log.v(presenter.tag, "saveIcon onNext");
        // The emitted string is forwarded unchanged.
        presenter.view.showIconSaved(lastWallpaperImage);
    }
}
