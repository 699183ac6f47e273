/*
 * Public entry point. The process-wide INSTANCE starts as UninitializedManager, whose methods all
 * throw, and initialize() replaces it with a DiscoverManagerImpl. initialize() must therefore run
 * before any other call through INSTANCE, and it fills in a missing RequestQueue or ImageLoader
 * with defaults.
 */
package jp.co.valvilio.sdtd.discover;

import android.content.Context;
import android.support.annotation.Nullable;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.util.concurrent.Future;

import jp.co.valvilio.sdtd.discover.tracker.EventTracker;
import jp.co.valvilio.sdtd.discover.models.DiscoverAppList;

public abstract class DiscoverManager {
    protected static boolean DEBUG = false;

    /**
     * Volatile so that a manager stored by initialize() on one thread is seen by other threads
     * reading INSTANCE.
     */
    public static volatile DiscoverManager INSTANCE = new UninitializedManager();

    public static DiscoverManager initialize(Context context,
                                             String environment,
                                             String clientId,
                                             String applicationId,
                                             @Nullable RequestQueue requestQueue,
                                             @Nullable ImageLoader imageLoader) {

        // A queue created here is started at once; a queue passed in by the caller is not started
        // here.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
            requestQueue.start();
        }

        if (imageLoader == null) {
            // The default loader keeps no bitmaps in memory, because NoOpImageCache stores
            // nothing.
            imageLoader = new ImageLoader(requestQueue, new NoOpImageCache());
        }

        INSTANCE = new DiscoverManagerImpl(context, environment, clientId, applicationId,
                requestQueue, imageLoader);
        return INSTANCE;
    }

    public abstract EventTracker getTracker();
    public abstract void setSubscriptionKey(String subscriptionKey);
    public abstract void setStaging(boolean isStaging);
    public abstract ImageLoader getImageLoader();
    public abstract Future<DiscoverAppList> fetchApps(
            @Nullable SuccessListener success, @Nullable ErrorListener error);
}
