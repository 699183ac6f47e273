/*
 * Placeholder held by DiscoverManager.INSTANCE until initialize() replaces it. Every method throws
 * IllegalStateException naming DiscoverManager#initialize(), so using the manager too early fails
 * at the first call. The returns after throwNotInitialized() are never reached; they are there
 * because the language cannot tell that the helper always throws.
 */
package jp.co.valvilio.sdtd.discover;

import android.support.annotation.Nullable;

import com.android.volley.toolbox.ImageLoader;

import java.util.concurrent.Future;

import jp.co.valvilio.sdtd.discover.tracker.EventTracker;
import jp.co.valvilio.sdtd.discover.models.DiscoverAppList;

class UninitializedManager extends DiscoverManager {
    private void throwNotInitialized() {
        throw new IllegalStateException("Not initialized! Did you forget to call "
                + DiscoverManager.class.getName() + "#initialize()?");
    }

    @Override
    public EventTracker getTracker() {
        throwNotInitialized();
        return null;
    }

    @Override
    public void setSubscriptionKey(String subscriptionKey) {
        throwNotInitialized();
    }

    @Override
    public void setStaging(boolean isStaging) {
        throwNotInitialized();
    }

    @Override
    public ImageLoader getImageLoader() {
        throwNotInitialized();
        return null;
    }

    @Override
    public Future<DiscoverAppList> fetchApps(
            @Nullable SuccessListener success, @Nullable ErrorListener error) {
        throwNotInitialized();
        return null;
    }
}
