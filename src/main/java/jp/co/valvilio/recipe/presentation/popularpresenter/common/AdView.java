/*
 * Implemented by a screen that places the ad view it gets from AdLoadObserver; that view may
 * already be hidden.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.common;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import jp.co.valvilio.recipe.domain.entity.AdInfo;

/**
 * Receives the prepared ad view.
 */
public interface AdView {
    void bindAd(AdInfo adInfo, PublisherAdView adView);
}
