package jp.co.valvilio.sdtd.user.namelookup;

import android.content.Context;

import com.android.volley.RequestQueue;

import jp.co.valvilio.sdtd.user.LoginService;

/**
 * Creates the default {@link NameSource}.
 */
public class NameSourceFactory {

    /**
     * @param context  application context
     * @param queue    request queue of the login module
     * @param service  login service that supplies the access token
     * @param baseUrl  base URL of the member-information API
     * @return a NameSource backed by the member-information GetName API
     */
    public static NameSource create(Context context, RequestQueue queue, LoginService service, String baseUrl) {
        return new MemberInformationNameSource(queue, service, baseUrl);
    }
}
