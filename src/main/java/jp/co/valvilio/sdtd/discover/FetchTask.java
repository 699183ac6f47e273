/*
 * Callable run on the executor thread that fetches the app list synchronously. It queues one
 * DiscoverAppRequest and blocks for up to 10 seconds on a RequestFuture that serves as both
 * listeners, so a failed request comes out as ExecutionException and a slow one as
 * TimeoutException.
 */
package jp.co.valvilio.sdtd.discover;

import com.android.volley.toolbox.RequestFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jp.co.valvilio.sdtd.discover.models.DiscoverAppList;

class FetchTask implements Callable<DiscoverAppList> {
    final DiscoverManagerImpl owner;

    FetchTask(DiscoverManagerImpl owner) {
        this.owner = owner;
    }

    @Override
    public DiscoverAppList call() throws InterruptedException, ExecutionException, TimeoutException {
        DiscoverAppList results = fetchAppList();

        return results;
    }

    public DiscoverAppList fetchAppList()
            throws InterruptedException, ExecutionException, TimeoutException {
        RequestFuture<DiscoverAppList> future = RequestFuture.newFuture();

        // The owner's fields are read when the task runs, not when fetchApps was called, so
        // changes made before the task starts still apply.
        DiscoverRequestBuilder discoverRequest = new DiscoverRequestBuilder(
                owner.firstSegment, owner.secondSegment, owner.thirdSegment)
                .setBaseUrl(owner.baseUrl)
                .setSubscriptionKey(owner.subscriptionKey);

        DiscoverAppRequest request = discoverRequest.build(future, future);
        request.addToQueue(owner.requestQueue);

        // Wait for listener to be notified.
        DiscoverAppList results = future.get(10L, TimeUnit.SECONDS);

        return results;
    }
}
