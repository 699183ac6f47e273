// Stand-in for Google Play Services Ads' PublisherAdView (not served by any registry); a plain
// FrameLayout that keeps its sizes and unit id and loads nothing.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

/**
 * An ad slot with no ad server behind it: loadAd shows nothing, so the view stays empty. The app
 * sets no listener, so there is no one to tell that nothing loaded.
 */
public class PublisherAdView extends FrameLayout {

    private AdSize[] adSizes;
    private String adUnitId;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes == null ? null : adSizes.clone();
    }

    /** The first size set by setAdSizes, or null before any was set. */
    public AdSize getAdSize() {
        return adSizes == null || adSizes.length == 0 ? null : adSizes[0];
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Requests nothing: no ad is served here. */
    public void loadAd(PublisherAdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
    }
}
