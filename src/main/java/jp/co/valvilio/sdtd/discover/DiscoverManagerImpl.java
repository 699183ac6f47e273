/*
 * Keeps the settings each fetch needs (three path segments, base URL, subscription key and
 * RequestQueue) in package-private fields that FetchTask reads on the executor thread. fetchApps
 * wraps FetchTask and the caller's listeners in adapters, hands them to DiscoverUtil.executeAsync
 * and returns its Future. Construction also builds an event tracker and registers the module with
 * VersionTracker. setStaging replaces both the base URL and the tracker.
 */
package jp.co.valvilio.sdtd.discover;

import android.content.Context;
import android.support.annotation.Nullable;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import jp.co.valvilio.sdtd.discover.tracker.EventTracker;
import jp.co.valvilio.sdtd.discover.tracker.TrackerBuilder;
import jp.co.valvilio.sdtd.discover.models.DiscoverAppList;
import jp.co.valvilio.sdtd.versiontracker.TrackedModule;
import jp.co.valvilio.sdtd.versiontracker.VersionTracker;

class DiscoverManagerImpl extends DiscoverManager {
    static final String TAG = DiscoverManagerImpl.class.getSimpleName();

    private Context context;
    private EventTracker tracker;
    private ImageLoader imageLoader;

    /**
     * Filled from environment, clientId and applicationId in that order; FetchTask joins them into
     * the request path.
     */
    String firstSegment;
    String secondSegment;
    String thirdSegment;
    String subscriptionKey;
    String baseUrl;
    RequestQueue requestQueue;

    public DiscoverManagerImpl(Context context,
                               String environment,
                               String clientId,
                               String applicationId,
                               RequestQueue requestQueue,
                               ImageLoader imageLoader) {
        this.context = context;
        this.firstSegment = environment;
        this.secondSegment = clientId;
        this.thirdSegment = applicationId;
        this.requestQueue = requestQueue;
        this.imageLoader = imageLoader;
        // The host comes from the recipe.host system property if it is set, otherwise from a
        // built-in default.
        this.baseUrl = System.getProperty("recipe.host", "https://catalog.example") + "/discover/";
        // Stays empty until setSubscriptionKey is called; FetchTask passes it on as the
        // subscription key header value.
        this.subscriptionKey = "";

        // Every instance starts with the production tracker until setStaging(true) is called.
        createTracker(false);
        registerModule();
    }

    @Override
    public EventTracker getTracker() {
        return tracker;
    }

    @Override
    public void setSubscriptionKey(String subscriptionKey) {
        this.subscriptionKey = subscriptionKey;
    }

    @Override
    public void setStaging(boolean isStaging) {
        // Staging adds /stg before /discover/, and either branch overwrites any URL given earlier
        // through setBaseUrl.
        String baseUrl = (isStaging)
                ? System.getProperty("recipe.host", "https://catalog.example") + "/stg/discover/"
                : System.getProperty("recipe.host", "https://catalog.example") + "/discover/";
        setBaseUrl(baseUrl);
        createTracker(isStaging);
    }

    public void setBaseUrl(String url) {
        this.baseUrl = url;
    }

    @Override
    public Future<DiscoverAppList> fetchApps(
            @Nullable SuccessListener success, @Nullable ErrorListener error) {

        // Throws IllegalStateException only when the instance was constructed with a null queue,
        // which initialize() never does.
        this.ensureInitialized();

        Callable<DiscoverAppList> runner =
                new FetchTask(this);

        SuccessResponseListener successListener = new SuccessResponseListener(this, success);
        ErrorResponseListener errorListener = new ErrorResponseListener(this, error);

        // Returns at once; the listeners run later on the main thread unless the returned Future
        // is cancelled first.
        return DiscoverUtil.executeAsync(runner, successListener, errorListener);
    }

    @Override
    public ImageLoader getImageLoader() {
        this.ensureInitialized();

        if (this.imageLoader == null) {
            throw new IllegalStateException(
                    "ImageLoader wasn't set when DiscoverManager.INSTANCE.initialize() was called.");
        }

        return this.imageLoader;
    }

    private void ensureInitialized() {
        if (this.requestQueue == null) {
            throw new IllegalStateException("DiscoverManager isn't initialized.");
        }
    }

    /**
     * Staging and production use the same account id but different application ids.
     */
    private void createTracker(boolean isStaging) {
        tracker = new TrackerBuilder(this.context)
                .setAccountId(477)
                .setApplicationId((isStaging)
                        ? 999
                        : 1)
                .build();
    }

    /**
     * Register Discover module to the VersionTracker.
     * This method is called by constructor.
     */
    private void registerModule() {
        VersionTracker.getInstance(this.context).track(
                TrackedModule.MODULE_ANDROID_DISCOVER,
                "3.1.0"
        );
    }
}
