/*
 * Creates the OkHttpClient that the API builders receive, with a 5-second connect timeout and a
 * 10-second read timeout. Each call returns a fresh client, so changes one builder makes stay on
 * that client.
 */
package jp.co.valvilio.recipe.infrastructure.manager.impl;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;

public class DefaultRecipeHttpClientBuilder implements RecipeApiFactory.RecipeHttpClientBuilder {
    private static final String TAG = DefaultRecipeHttpClientBuilder.class.getSimpleName();
    @Override
    public OkHttpClient createOkHttpClient() {
        final OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(5L, TimeUnit.SECONDS);
        client.setReadTimeout(10L, TimeUnit.SECONDS);
        return client;
    }
}
