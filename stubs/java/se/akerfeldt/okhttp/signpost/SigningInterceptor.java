// Stand-in for se.akerfeldt:okhttp-signpost's SigningInterceptor, written for OkHttp 2 (Maven
// Central serves only 1.1.0, which is made for OkHttp 3). An OkHttp 2 interceptor that signs each
// request through the given signpost-core consumer before passing it on.
package se.akerfeldt.okhttp.signpost;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import oauth.signpost.exception.OAuthException;

public class SigningInterceptor implements Interceptor {

    private final OkHttpOAuthConsumer consumer;

    public SigningInterceptor(OkHttpOAuthConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Request signed = (Request) consumer.sign(chain.request()).unwrap();
            return chain.proceed(signed);
        } catch (OAuthException e) {
            throw new IOException("Could not sign request", e);
        }
    }
}
