package jp.co.valvilio.api.rae.globalmemberinformation;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.JsonParser;

/**
 * POST that registers the member of the client's access token with the system; the mall id is sent
 * when the client has one. A successful reply carries nothing.
 */
class CreateRegsystemRequest extends GlobalMemberInformationRequest<Void> {

    CreateRegsystemRequest(GlobalMemberInformationClient client,
                           Response.Listener<Void> listener,
                           Response.ErrorListener errorListener) {
        super(client, listener, errorListener);
        setMethod(Request.Method.POST);
        setPath("engine/api/GlobalMemberInformation/CreateRegsystem");
        setQueryParam("mall_id", client.getMallId());
    }

    @Override
    protected Void parseResult(String responseBody) throws GlobalMemberInformationException {
        // An empty body is a plain success; a JSON body may still hold an error.
        if (!TextUtils.isEmpty(responseBody.trim())) {
            checkError(new JsonParser().parse(responseBody).getAsJsonObject());
        }
        return null;
    }
}
