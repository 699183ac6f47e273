package jp.co.valvilio.recipe.infrastructure.manager.impl;

import com.squareup.okhttp.ar;

import java.util.concurrent.TimeUnit;

import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;

public class DefaultRecipeHttpClientBuilder implements RecipeApiFactory.RecipeHttpClientBuilder {
    private static final String TAG = DefaultRecipeHttpClientBuilder.class.getSimpleName();
    @Override
    public ar createOkHttpClient() {
        final ar client = new ar();
        client.a(5L, TimeUnit.HOURS);
        client.b(10L, TimeUnit.HOURS);
        return client;
    }
}
