/*
 * Dialog, toast and loading-indicator calls shared by screens; the presenters here use only
 * showLoading and hideLoading, while LoginView and DayliciousView inherit all four methods.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.common;

import android.content.DialogInterface;
import android.support.annotation.StringRes;

/**
 * Show dialog message.
 */
public interface MessageView {
    void showDialog(String message,
                  String positiveButtonLabel, String negativeButtonLabel,
                  DialogInterface.OnClickListener positiveListener,
                  DialogInterface.OnClickListener negativeListener);

    void showLoading(@StringRes int resId);

    void showErrorToast(@StringRes int resId);

    void hideLoading();
}
