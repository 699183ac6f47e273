package jp.co.valvilio.recipe.infrastructure.manager.impl;

import com.squareup.okhttp.ar;

import java.net.Proxy;

public class ProxyRecipeHttpClientBuilder extends DefaultRecipeHttpClientBuilder {
    private static final String TAG = ProxyRecipeHttpClientBuilder.class.getSimpleName();
    private Proxy proxy;
    public ProxyRecipeHttpClientBuilder(final Proxy proxy) {
        this.proxy = proxy;
    }
    @Override
    public ar createOkHttpClient() {
        final ar client = new ar();
        client.a(proxy);
        return client;
    }
}
