package jp.co.valvilio.recipe.infrastructure.manager;

import com.squareup.okhttp.OkHttpClient;

/**
 * Supplies the OkHttpClient, called once for each API instance the factory builds.
 */
public interface RecipeApiFactory$RecipeHttpClientBuilder {
    OkHttpClient createOkHttpClient();
}
