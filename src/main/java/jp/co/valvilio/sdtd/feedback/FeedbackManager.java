package jp.co.valvilio.sdtd.feedback;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import jp.co.valvilio.sdtd.feedback.model.SendFeedbackParam;
import jp.co.valvilio.sdtd.feedback.model.SendFeedbackResult;
import jp.co.valvilio.sdtd.versiontracker.TrackedModule;
import jp.co.valvilio.sdtd.versiontracker.VersionTracker;

/**
 * Entry point of the feedback module. The app calls initialize() once at start; the forms then
 * send through FeedbackSubmitter, which throws IllegalStateException until that has run.
 */
public final class FeedbackManager {

    /**
     * Volatile, so a send on any thread sees the queue made by initialize().
     */
    private static volatile RequestQueue requestQueue = null;

    private FeedbackManager() {
    }

    /**
     * Starts the module's own request queue (no cache) and reports the module version. Each call
     * makes a new queue.
     */
    public static void initialize(Context context) {
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
        requestQueue = queue;

        VersionTracker.getInstance(context).track(TrackedModule.MODULE_ANDROID_FEEDBACK, "2.0.3");
    }

    /**
     * Sends a filled form to the feedback receiver.
     */
    public static final class FeedbackSubmitter {

        private FeedbackSubmitter() {
        }

        /**
         * Queues the send and returns the request, so the caller can cancel it. Exactly one of the
         * listeners is called, on the main thread, unless the request is cancelled first.
         */
        public static Request<SendFeedbackResult> sendFeedback(SendFeedbackParam param,
                Response.Listener<SendFeedbackResult> listener, Response.ErrorListener errorListener) {
            RequestQueue queue = requestQueue;
            if (queue == null) {
                throw new IllegalStateException("Not initialized! Did you forget to call "
                        + FeedbackManager.class.getName() + "#initialize()?");
            }

            String url = System.getProperty("recipe.host", "https://feedback.example") + "/feedback/";
            return new SendFeedbackRequest(url, param, listener, errorListener).addToQueue(queue);
        }
    }
}
