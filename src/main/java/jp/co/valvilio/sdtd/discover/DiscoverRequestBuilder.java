/*
 * Builds a DiscoverAppRequest whose URL is the base URL followed by the three segments joined with
 * slashes and a lang query parameter. When the default locale has no language, English is used.
 * Example: base …/discover/, segments prod, c1 and a9, and a Japanese locale give
 * …/discover/prod/c1/a9?lang=ja.
 */
package jp.co.valvilio.sdtd.discover;

import com.android.volley.Response;

import java.util.Locale;

import jp.co.valvilio.sdtd.discover.models.DiscoverAppList;

public class DiscoverRequestBuilder {

    private String baseUrl;
    private String subscriptionKey;
    private final String firstSegment;
    private final String secondSegment;
    private final String thirdSegment;
    private String language;

    public DiscoverRequestBuilder(String firstSegment, String secondSegment, String thirdSegment) {
        this.baseUrl = System.getProperty("recipe.host", "https://catalog.example") + "/discover/";
        this.subscriptionKey = "";
        this.firstSegment = firstSegment;
        this.secondSegment = secondSegment;
        this.thirdSegment = thirdSegment;
    }

    public DiscoverRequestBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public DiscoverRequestBuilder setSubscriptionKey(String subscriptionKey) {
        this.subscriptionKey = subscriptionKey;
        return this;
    }

    public DiscoverAppRequest build(Response.Listener<DiscoverAppList> response, Response.ErrorListener error) {
        // The language is worked out on the first build and then reused, since no other code sets
        // the field.
        if (language == null) {
            Locale locale = Locale.getDefault();
            language = (locale.getLanguage().equals("")) ? Locale.ENGLISH.getLanguage() : locale.getLanguage();
        }

        String requestBaseUrl = firstSegment + "/" + secondSegment + "/" + thirdSegment + "?lang=" + language;
        // baseUrl has to end with a slash, because none is inserted here.
        String fullUrl = baseUrl + requestBaseUrl;

        return new DiscoverAppRequest(fullUrl, subscriptionKey, response, error);
    }

}
