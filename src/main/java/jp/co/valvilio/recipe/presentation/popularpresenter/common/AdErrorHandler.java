/*
 * Turns any failure while loading or filtering the ad list into a null ad after logging a warning,
 * so bindAdView hides the ad view instead of the observer getting an error.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.common;

import android.util.Log;

import jp.co.valvilio.recipe.domain.entity.AdInfo;

import rx.functions.Func1;

class AdErrorHandler implements Func1<Throwable, AdInfo> {
    final AdPresenter presenter;

    AdErrorHandler(AdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public AdInfo call(final Throwable error) {
        Log.w(AdPresenter.tag, "getAdInfoList error", error);
        return null;
    }
}
