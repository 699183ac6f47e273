package jp.co.valvilio.sdtd.user.authenticator;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import jp.co.valvilio.api.core.BaseRequest;

/**
 * GET of the application whitelist: a JSON array with the package names allowed to read account
 * information.
 */
class WhitelistRequest extends BaseRequest<List<String>> {

    WhitelistRequest(Response.Listener<List<String>> listener, Response.ErrorListener errorListener) {
        super(listener, errorListener);
        setMethod(Request.Method.GET);
        setBaseUri(System.getProperty("recipe.host", "https://config.example") + "/file/app-whitelist.json");
    }

    @Override
    protected List<String> parseResult(String content) {
        return new Gson().fromJson(content, new TypeToken<List<String>>() {}.getType());
    }
}
