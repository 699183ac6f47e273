/*
 * Issues a GET to a fixed path, using the host and OAuth2 header that the superclass constructor
 * takes from IdInformationApi, and turns the response body into a GetEncryptedEasyIdResult.
 * parseResult hands off to parseEncryptedEasyIdResult. That method first parses the body as a JSON
 * object and throws IdInformationException when the object carries both error and
 * error_description. Only after that does it map the object with Gson.
 */
package jp.co.valvilio.api.rae.idinformation;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.rae.idinformation.model.GetEncryptedEasyIdResult;

class EncryptedEasyIdRequest extends IdInformationRequest<GetEncryptedEasyIdResult> {

    @Override
    protected GetEncryptedEasyIdResult parseResult(String responseBody) throws IdInformationException {
        return parseEncryptedEasyIdResult(responseBody);
    }

    public EncryptedEasyIdRequest(IdInformationApi api,
                                  Response.Listener<GetEncryptedEasyIdResult> listener,
                                  Response.ErrorListener errorListener) {
        super(api, listener, errorListener);
        setMethod(Request.Method.GET);
        setPath("engine/api/IdInformation/GetEncryptedEasyId/20140617");
    }

    protected GetEncryptedEasyIdResult parseEncryptedEasyIdResult(String responseBody) throws IdInformationException {
        JsonObject json = new JsonParser().parse(responseBody).getAsJsonObject();
        IdInformationErrorChecker.checkForError(json);
        // A new Gson is built on every call; the AutoParcelGson factory supplies the adapter for
        // the abstract result type, which plain Gson cannot instantiate.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory())
                .create();
        return gson.fromJson(json, GetEncryptedEasyIdResult.class);
    }
}
