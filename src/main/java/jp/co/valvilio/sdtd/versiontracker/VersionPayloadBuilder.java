package jp.co.valvilio.sdtd.versiontracker;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Create a ping request in order to track versions
 */
public class VersionPayloadBuilder {
    /**
     * JSON body with the device info and an array of applications + versions.
     */
    private final JSONObject payload;

    /**
     * URL to the endpoint to submit versions
     */
    private final String url;

    public VersionPayloadBuilder(Context context, String url, List<AppVersion> versions) {
        // The list must be non-empty because its first entry supplies the tag.
        if (versions.isEmpty()) {
            throw new IllegalArgumentException("Version list must not be empty");
        }

        this.url = url;

        // The platform id is always "0".
        String platformId = Integer.toString(0);

        // Use the tag of the first version as the tag in the data sent to the server
        String tag = versions.get(0).getTag();

        // May be null. org.json's put with a null value removes the key, so "deviceid" is then
        // left out.
        String hashedDeviceId = DeviceUtil.getDeviceIdHash(context);

        payload = new JSONObject();
        try {
            payload.put("deviceid", hashedDeviceId);
            payload.put("platformid", platformId);

            payload.put("locale", "en");

            payload.put("tag", tag);

            // Each entry looks like {"appid":"YOUR_USER_MODULE_ID","version":"1.0"}.
            JSONArray appList = new JSONArray();
            for (AppVersion appVersion : versions) {
                JSONObject app = new JSONObject();
                app.put("appid", appVersion.getAppId());
                app.put("version", appVersion.getVersion());
                appList.put(app);
            }
            payload.put("applications", appList);

        } catch (JSONException e) {
            Log.d(PingRequest.TAG, e.toString());
        }
    }

    public PingRequest build(Response.Listener<Void> listener, Response.ErrorListener errorListener) {
        return new PingRequest(listener, errorListener, url, payload);
    }
}
