package jp.co.valvilio.sdtd.discover;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.valvilio.api.core.BaseRequest;
import jp.co.valvilio.sdtd.discover.models.DiscoverApp;
import jp.co.valvilio.sdtd.discover.models.DiscoverAppList;

/**
 * Request whose response body is parsed into a DiscoverAppList.
 */
class DiscoverAppRequest extends BaseRequest<DiscoverAppList> {
    @Override
    protected DiscoverAppList parseResult(String response) {
        return parseResponse(response);
    }

    DiscoverAppRequest(String url, String subscriptionKey, Response.Listener<DiscoverAppList> response,
                       Response.ErrorListener error) {
        super(response, error);
        // Method 0 is Volley's Request.Method.GET.
        setMethod(Request.Method.GET);

        setBaseUri(url);
        setHeader("Ocp-Apim-Subscription-Key", subscriptionKey);
    }

    protected DiscoverAppList parseResponse(String res) {

        // The 'Z' is a literal and the format's time zone is set to UTC, so the time is read as UTC.
        // Strings that do not match become null dates.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class,
                new DiscoverUtil.DateDeserializer(dateFormat))
                .registerTypeAdapter(String.class, new DiscoverUtil.HtmlStringDeserializer()).create();
        Type listType = new DiscoverAppListType(this).getType();
        // Each string value goes through Html.fromHtml once the JSON is parsed, so HTML entities
        // become plain characters and a decoded quote stays inside its value.
        List<DiscoverApp> discoverApps = gson.fromJson(res, listType);

        return DiscoverAppList.fromList(discoverApps);
    }
}
