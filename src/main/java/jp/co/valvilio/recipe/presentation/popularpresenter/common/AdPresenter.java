/*
 * Loads ad settings and delivers a configured ad view for one key. loadAd fetches on the io
 * scheduler, AdKeyFilter picks the entry, and AdErrorHandler maps failures to null. On the main
 * thread, AdLoadObserver builds the view, calls bindAdView, then view.bindAd. The returned
 * Subscription lets the caller cancel the load.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.common;

import android.view.View;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import jp.co.valvilio.recipe.domain.entity.AdInfo;
import jp.co.valvilio.recipe.domain.logic.app.AdLogic;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdPresenter {

    static final String tag = AdPresenter.class.getSimpleName();
    AdView view;

    private AdLogic adLogic;

    public AdPresenter(AdView view) {
        this.view = view;
        this.adLogic = new AdLogic();
    }

    public Subscription loadAd(final AdInfo.AdKey key) {
        return adLogic.getAdInfoList()
                .map(new AdKeyFilter(this, key))
                .onErrorReturn(new AdErrorHandler(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdLoadObserver(this));
    }

    final void bindAdView(final PublisherAdView adView, final AdInfo adInfo) {
        // A missing entry, a load failure and an entry whose flg is false all end here: the view
        // is hidden and no ad request is made.
        if (adInfo == null || !adInfo.flg) {
            adView.setVisibility(View.GONE);
        } else {
            PublisherAdRequest.Builder adRequest = new PublisherAdRequest.Builder();

            adView.setAdSizes(adInfo.size);
            adView.setAdUnitId(adInfo.adId);
            adView.loadAd(adRequest.build());
        }
    }
}
