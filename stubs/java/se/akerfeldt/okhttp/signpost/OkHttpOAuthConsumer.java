// Stand-in for se.akerfeldt:okhttp-signpost's OkHttpOAuthConsumer, written for OkHttp 2 (Maven
// Central serves only 1.1.0, which is made for OkHttp 3). A signpost-core consumer that signs
// com.squareup.okhttp.Request objects; only the constructor the app calls, the rest is inherited.
package se.akerfeldt.okhttp.signpost;

import com.squareup.okhttp.Request;

import oauth.signpost.AbstractOAuthConsumer;
import oauth.signpost.http.HttpRequest;

public class OkHttpOAuthConsumer extends AbstractOAuthConsumer {

    private static final long serialVersionUID = 1L;

    public OkHttpOAuthConsumer(String consumerKey, String consumerSecret) {
        super(consumerKey, consumerSecret);
    }

    @Override
    protected HttpRequest wrap(Object request) {
        if (!(request instanceof Request)) {
            throw new IllegalArgumentException("This consumer expects requests of type "
                    + Request.class.getCanonicalName());
        }
        return new OkHttpRequestAdapter((Request) request);
    }
}
