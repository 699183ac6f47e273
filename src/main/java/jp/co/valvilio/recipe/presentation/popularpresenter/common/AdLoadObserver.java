/*
 * Receives the selected ad on the main thread and, for each value including null, creates an ad
 * view, has the presenter configure it and passes it to the screen. Failures before the
 * onErrorReturn step never reach onError; they arrive here as a null ad.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.common;

import android.util.Log;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import jp.co.valvilio.recipe.activity.AnalyticsApplication;
import jp.co.valvilio.recipe.domain.entity.AdInfo;

import rx.Observer;

class AdLoadObserver implements Observer<AdInfo> {
    final AdPresenter presenter;

    AdLoadObserver(AdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) {
        Log.w(AdPresenter.tag, "loadAdView error", e);
    }

    @Override
    public void onNext(final AdInfo adInfo) {
        showAd(adInfo);
    }

    public void showAd(final AdInfo adInfo) {
        PublisherAdView adView = new PublisherAdView(AnalyticsApplication.getAppContext());

        presenter.bindAdView(adView, adInfo);
        // Runs after bindAdView, so the screen gets a view that either has its unit and request
        // already set or is GONE.
        presenter.view.bindAd(adInfo, adView);
    }
}
