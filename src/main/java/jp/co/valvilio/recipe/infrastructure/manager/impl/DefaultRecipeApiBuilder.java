/*
 * Builds the app's network clients: two Retrofit services that use Gson conversion and RxJava call
 * adapters, one plain and one OAuth-signed, plus wrappers for auth and raw HTTP fetches. Each
 * method takes an OkHttpClient from the caller. The signed and cached variants change that client
 * in place, so a client passed to them should not be shared with code that expects it unchanged.
 */
package jp.co.valvilio.recipe.infrastructure.manager.impl;

import com.squareup.okhttp.OkHttpClient;

import jp.co.valvilio.recipe.infrastructure.cache.CacheDao;
import jp.co.valvilio.recipe.infrastructure.entity.net.AccessTokenEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipeHttpApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipeXAuth;
import jp.co.valvilio.recipe.infrastructure.net.impl.RecipeHttpApiImpl;
import jp.co.valvilio.recipe.infrastructure.net.impl.RecipeXAuthImpl;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import se.akerfeldt.okhttp.signpost.OkHttpOAuthConsumer;
import se.akerfeldt.okhttp.signpost.SigningInterceptor;

public class DefaultRecipeApiBuilder implements RecipeApiFactory.RecipeApiBuilder {
    private static final String TAG = DefaultRecipeApiBuilder.class.getSimpleName();
    public DefaultRecipeApiBuilder() {
    }

    @Override
    public RecipePubApi createRecipePubApi(OkHttpClient httpClient) {
        // The host comes from the recipe.host system property when it is set, otherwise from the
        // built-in default. The same property also overrides the host in createRecipePrvApi, so
        // setting it points both services at one host.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("recipe.host", "https://api.recipes.example"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(RecipePubApi.class);
    }

    @Override
    public RecipePrvApi createRecipePrvApi(OkHttpClient httpClient, AccessTokenEntity entity) {
        // OAuth signing with the app's consumer credentials and the user's access token
        final OkHttpOAuthConsumer consumer = new OkHttpOAuthConsumer("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET");
        // Pairs the app credentials with the user's token and secret from entity. A null entity
        // fails here with a NullPointerException before anything is built.
        consumer.setTokenWithSecret(entity.token, entity.secret);
        // The interceptor is appended to the caller's client, so every request through that client
        // is signed, including calls made outside this service. Calling this again on the same
        // client adds another interceptor.
        httpClient.interceptors().add(new SigningInterceptor(consumer));
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("recipe.host", "https://api.accounts.example"))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(RecipePrvApi.class);
    }

    @Override
    public RecipeXAuth createRecipeXAuth(OkHttpClient httpClient) {
        return new RecipeXAuthImpl(httpClient);
    }

    @Override
    public RecipeHttpApi createRecipeHttpApi(OkHttpClient httpClient) {
        // 10 MB response cache
        final com.squareup.okhttp.Cache cache = new com.squareup.okhttp.Cache(CacheDao.getCacheDir(),
                10485760L);
        // Installs the disk cache on the caller's client before wrapping it, so responses fetched
        // through the returned object can be stored in CacheDao's cache directory.
        httpClient.setCache(cache);
        return new RecipeHttpApiImpl(httpClient);
    }
}
