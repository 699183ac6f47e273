package jp.co.valvilio.recipe.presentation.presenter.common;

import android.support.annotation.StringRes;

/**
 * A screen that shows a progress message while its presenter works.
 */
public interface LoadingView {

    /**
     * Shows the progress with the given message.
     */
    void showLoading(@StringRes int messageRes);

    void hideLoading();
}
