/*
 * A Volley GET request, built on BaseRequest, that fetches the privacy policy JSON file and parses
 * it into a PrivacyPolicyResult with Gson.
 */
package jp.co.valvilio.sdtd.user.ui;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import jp.co.valvilio.api.core.BaseRequest;

class PrivacyPolicyRequest extends BaseRequest {

    PrivacyPolicyRequest(Response.Listener listener, Response.ErrorListener errorListener) {
        super(listener, errorListener);
        setMethod(Request.Method.GET);
        // The host comes from the recipe.host system property when set, otherwise from the
        // built-in default; the file path is always appended.
        setBaseUri(System.getProperty("recipe.host", "https://config.example") + "/file/privacy-policy.json");
    }

    @Override
    protected Object parseResult(String content) {
        return parseResult6(content);
    }

    protected PrivacyPolicyResult parseResult6(String content) {

        // A fresh Gson is built on each parse, with the custom deserializer registered for
        // PrivacyPolicyResult.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(PrivacyPolicyResult.class, new UiUtils.PrivacyPolicyUpdateDeserializer())
                .create();

        return gson.fromJson(content, PrivacyPolicyResult.class);
    }
}
