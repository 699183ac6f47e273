/*
 * Shared helpers. executeAsync runs a Callable on one background thread and reports back on the
 * main thread through CallbackRunner, and postToMain queues work on the main looper. The two
 * deserializers change how Gson reads dates and strings, and resizeImageUrl adds a width to an
 * image URL. Because the executor has a single thread, queued tasks run one after another, never
 * in parallel.
 */
package jp.co.valvilio.sdtd.discover;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class DiscoverUtil {
    static final String TAG = DiscoverUtil.class.getSimpleName();

    /**
     * One worker thread shared by every caller, so a slow task delays every task queued after it.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static String resizeImageUrl(String imageUrl, int n) {
        String url;

        // Null or empty input gives an empty string rather than a URL.
        if (TextUtils.isEmpty(imageUrl)) {
            url = "";
        } else {
            String baseUrl = Uri.parse(imageUrl).getHost();
            // Google-hosted images take the width as an "=w" suffix instead of a query parameter.
            if (!baseUrl.contains("ggpht.com") && !baseUrl.contains("googleusercontent.com")) {
                // Other hosts get a width query parameter appended: …/i.png with n = 96 becomes
                // …/i.png?width=96.
                url = Uri.parse(imageUrl).buildUpon().appendQueryParameter("width",
                        String.valueOf(n)).toString();
            } else {
                // Everything from the last =w onward is cut off first, so …/abc=w200 with n = 96
                // becomes …/abc=w96.
                String noSizeUrl =
                        (imageUrl.contains("=w"))
                                ? imageUrl.substring(0, imageUrl.lastIndexOf("=w"))
                                : imageUrl;
                url = noSizeUrl + "=w" + String.valueOf(n);
            }
        }

        return url;
    }

    static class DateDeserializer implements JsonDeserializer<Date> {
        private final DateFormat dateFormat;

        public DateDeserializer(DateFormat dateFormat) {
            this.dateFormat = dateFormat;
        }

        @Override
        public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            Date date;

            String dateString = json.getAsString();
            try {
                date = new Date();
                date.setTime(dateFormat.parse(dateString).getTime());
            } catch (ParseException e) {
                Log.w(TAG, "Unable to parse date: " + e.getMessage());
                date = null;
            }

            return date;
        }
    }

    /**
     * Decodes the HTML entities of one string value through Html.fromHtml.
     */
    static class HtmlStringDeserializer implements JsonDeserializer<String> {
        @Override
        public String deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return Html.fromHtml(json.getAsString()).toString();
        }
    }

    /*
     * Simple wrapper to run background task and receive the callback on UI thread.
     */
    static <T> Future<T> executeAsync(
            Callable<T> callable, Response.Listener<T> onSuccess, Response.Listener<Exception> onError) {
        // The caller gets the FutureTask itself, so cancelling it before or during the run keeps
        // the callbacks from being posted or delivered.
        FutureTask<T> f = new FutureTask<>(callable);
        EXECUTOR.execute(new CallbackRunner(f, onSuccess, onError));
        return f;
    }

    static void postToMain(Runnable r) {
        MAIN_HANDLER.post(r);
    }
}
