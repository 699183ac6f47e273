/*
 * Issues a GET for the member's name to a fixed, versioned path on the configured host and turns
 * the JSON reply into a GetNameResult. The host and the OAuth2 Authorization header are set from
 * the shared config by the superclass constructor.
 */
package jp.co.valvilio.api.rae.memberinformation;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.rae.memberinformation.model.GetNameResult;

class GetNameRequest extends MemberInformationRequest<GetNameResult> {

    public GetNameRequest(MemberInformationConfig config, Response.Listener<GetNameResult> listener, Response.ErrorListener errorListener) {
        super(config, listener, errorListener);

        setMethod(Request.Method.GET);
        setPath("engine/api/MemberInformation/GetName/20110901");
    }

    @Override
    protected GetNameResult parseResult(String result) throws MemberInformationException {

        JsonObject json = new JsonParser().parse(result).getAsJsonObject();
        // API error payloads are checked before mapping, so an error body raises
        // MemberInformationException instead of producing a result with empty fields.
        RequestUtils.throwOnError(json);

        // The AutoParcel factory lets Gson build GetNameResult through its AutoParcel type
        // adapter.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory())
                .create();

        return gson.fromJson(json, GetNameResult.class);
    }
}
