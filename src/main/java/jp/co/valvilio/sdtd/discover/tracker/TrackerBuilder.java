/*
 * Collects the context and the account and application ids, validates them in build and passes
 * itself to the EventTracker constructor, which copies the fields. Ids must be positive; the
 * default of zero means unset and makes build throw.
 */
package jp.co.valvilio.sdtd.discover.tracker;

import android.content.Context;

import com.android.volley.RequestQueue;

public class TrackerBuilder {

    Context context;
    RequestQueue queue;
    int accountId;
    int applicationId;

    public TrackerBuilder(Context context) {
        this.context = context;
    }

    public TrackerBuilder setAccountId(int accountId) {
        this.accountId = accountId;
        return this;
    }

    public TrackerBuilder setApplicationId(int applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public EventTracker build() {
        // No queue set, create it
        if (queue == null) {
            // When no queue has been assigned, a started Volley queue is created here, before the
            // checks below run.
            queue = EventTracker.createVolleyQueue();
        }

        // Checks for the configuration
        if (context == null) {
            throw new IllegalStateException("Context is null. Forgot to set context");
        }
        if (accountId <= 0) {
            throw new IllegalStateException("Forgot to call setAccountId()");
        }
        if (applicationId <= 0) {
            throw new IllegalStateException("Forgot to call setApplicationId()");
        }

        // Build the tracker
        return new EventTracker(this);
    }
}
