/*
 * Creates each OkHttpClient routed through the Proxy given at construction. It builds the client
 * itself instead of calling the parent, so the 5- and 10-second timeouts are not set on it.
 */
package jp.co.valvilio.recipe.infrastructure.manager.impl;

import com.squareup.okhttp.OkHttpClient;

import java.net.Proxy;

public class ProxyRecipeHttpClientBuilder extends DefaultRecipeHttpClientBuilder {
    private static final String TAG = ProxyRecipeHttpClientBuilder.class.getSimpleName();
    private Proxy proxy;
    public ProxyRecipeHttpClientBuilder(final Proxy proxy) {
        this.proxy = proxy;
    }
    @Override
    public OkHttpClient createOkHttpClient() {
        final OkHttpClient client = new OkHttpClient();
        client.setProxy(proxy);
        return client;
    }
}
