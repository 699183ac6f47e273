/*
 * Hands out shared API clients made by a replaceable RecipeApiBuilder over OkHttp clients from a
 * replaceable RecipeHttpClientBuilder. The public, XAuth and Http APIs are each built once on
 * first request and then cached. The private API is rebuilt whenever the access token passed in
 * differs, by equals, from the cached one. Replacing either builder clears every cached instance
 * under the shared lock, so the next create call builds with the new builder.
 */
package jp.co.valvilio.recipe.infrastructure.manager;

import android.support.annotation.NonNull;

import com.squareup.okhttp.OkHttpClient;

import jp.co.valvilio.recipe.infrastructure.entity.net.AccessTokenEntity;
import jp.co.valvilio.recipe.infrastructure.manager.impl.DefaultRecipeApiBuilder;
import jp.co.valvilio.recipe.infrastructure.manager.impl.DefaultRecipeHttpClientBuilder;
import jp.co.valvilio.recipe.infrastructure.net.RecipeHttpApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipeXAuth;

/**
 * API Factory
 *
 */
public class RecipeApiFactory {

    private static final String TAG = RecipeApiFactory.class.getSimpleName();

    private RecipeApiFactory() {
    }

    private static RecipeApiFactory.RecipeApiBuilder apiBuilder = new DefaultRecipeApiBuilder();

    private static RecipeApiFactory.RecipeHttpClientBuilder httpClientBuilder = new DefaultRecipeHttpClientBuilder();

    /**
     * Single monitor for builder swaps and every cache write, so a swap cannot interleave with a
     * create call that is building an instance.
     */
    private static Object lock = new Object();

    /**
     * Set RecipeApiBuilder
     *
     * @param apiBuilder (NonNull)
     */
    public static void setRecipeApiBuilder(@NonNull RecipeApiFactory.RecipeApiBuilder apiBuilder) {
        // The builder change and the cache reset happen together; otherwise instances built by the
        // old builder would keep being returned.
        synchronized (lock) {
            RecipeApiFactory.apiBuilder = apiBuilder;
            recipePubApi = null;
            recipePrvApi = null;
            accessTokenEntity = null;
            recipeHttpApi = null;
            recipeXAuth = null;
        }
    }

    /**
     * Set RecipeHttpClientBuilder
     *
     * @param httpClientBuilder (NonNull)
     */
    public static void setRecipeHttpClientBuilder(@NonNull RecipeApiFactory.RecipeHttpClientBuilder httpClientBuilder) {
        synchronized (lock) {
            RecipeApiFactory.httpClientBuilder = httpClientBuilder;
            recipePubApi = null;
            recipePrvApi = null;
            accessTokenEntity = null;
            recipeHttpApi = null;
            recipeXAuth = null;
        }
    }

    /**
     * Read without the lock on the fast path; volatile makes a fully built instance visible to
     * other threads once it is assigned.
     */
    private static volatile RecipePubApi recipePubApi;
    private static volatile RecipePrvApi recipePrvApi;
    private static volatile AccessTokenEntity accessTokenEntity;
    private static volatile RecipeHttpApi recipeHttpApi;
    private static volatile RecipeXAuth recipeXAuth;

    public static RecipePubApi createRecipePubApi() {
        // Local copy so the volatile field is read only once when it is already set.
        RecipePubApi api = recipePubApi;
        if (api == null) {
            synchronized (lock) {
                // Re-read inside the lock because another thread may have built the instance while
                // this one waited, which avoids building a second one.
                api = recipePubApi;
                if (api == null) {
                    api = apiBuilder.createRecipePubApi(httpClientBuilder.createOkHttpClient());
                    recipePubApi = api;
                }
            }
        }
        return api;
    }

    /**
     * Always takes the lock because the cached result depends on the argument.
     */
    public static RecipePrvApi createRecipePrvApi(@NonNull AccessTokenEntity accessTokenEntity) {
        synchronized (lock) {
            // A token equal to the cached one returns the same RecipePrvApi; a different token, or
            // an empty cache, replaces both the cached token and the API.
            if (recipePrvApi == null || !accessTokenEntity.equals(RecipeApiFactory.accessTokenEntity)) {
                RecipeApiFactory.accessTokenEntity = accessTokenEntity;
                recipePrvApi = apiBuilder.createRecipePrvApi(httpClientBuilder.createOkHttpClient(), accessTokenEntity);
            }
            return recipePrvApi;
        }
    }

    public static RecipeXAuth createRecipeXAuth() {
        RecipeXAuth api = recipeXAuth;
        if (api == null) {
            synchronized (lock) {
                api = recipeXAuth;
                if (api == null) {
                    api = apiBuilder.createRecipeXAuth(httpClientBuilder.createOkHttpClient());
                    recipeXAuth = api;
                }
            }
        }
        return api;
    }

    public static RecipeHttpApi createRecipeHttpApi() {
        RecipeHttpApi api = recipeHttpApi;
        if (api == null) {
            synchronized (lock) {
                api = recipeHttpApi;
                if (api == null) {
                    api = apiBuilder.createRecipeHttpApi(httpClientBuilder.createOkHttpClient());
                    recipeHttpApi = api;
                }
            }
        }
        return api;
    }

    /**
     * Not cached: each call asks the current builder, which decides whether a new client is made.
     */
    public static OkHttpClient createOkHttpClient() {
        return httpClientBuilder.createOkHttpClient();
    }

/**
 * Strategy for building each API over a given OkHttp client; only the private API also receives
 * the access token.
 */
public interface RecipeApiBuilder {
    RecipePubApi createRecipePubApi(OkHttpClient okHttpClient);

    RecipePrvApi createRecipePrvApi(OkHttpClient okHttpClient, AccessTokenEntity accessToken);

    RecipeXAuth createRecipeXAuth(OkHttpClient okHttpClient);

    RecipeHttpApi createRecipeHttpApi(OkHttpClient okHttpClient);
}

public interface RecipeHttpClientBuilder {
    OkHttpClient createOkHttpClient();
}
}
