package jp.co.valvilio.recipe.infrastructure.manager.impl;

import b.a.a.a.a_2;
import b.a.a.a.c;

import com.squareup.okhttp.ar;

import jp.co.valvilio.recipe.infrastructure.cache.CacheDao;
import jp.co.valvilio.recipe.infrastructure.entity.net.AccessTokenEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipeHttpApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipeXAuth;
import jp.co.valvilio.recipe.infrastructure.net.impl.RecipeHttpApiImpl;
import jp.co.valvilio.recipe.infrastructure.net.impl.RecipeXAuthImpl;

import retrofit.au;
import retrofit.aw;
import retrofit.p;

/**
 * Builds the production API objects. Each method takes an already configured client from the
 * caller and returns a new object on every call.
 */
public class DefaultRecipeApiBuilder implements RecipeApiFactory.RecipeApiBuilder {
    private static final String TAG = DefaultRecipeApiBuilder.class.getSimpleName();
    public DefaultRecipeApiBuilder() {
    }

    @Override
    public RecipePubApi createRecipePubApi(ar httpClient) {
        // The public API is built without the signer that createRecipePrvApi adds.
        return new au()
                .a(System.getProperty("recipe.host", "https://api.recipes.example"))
                .a(httpClient)
                .a(p.a())
                .a(aw.a())
                .a()
                .a(RecipePubApi.class);
    }

    @Override
    public RecipePrvApi createRecipePrvApi(ar httpClient, AccessTokenEntity entity) {
        // OAuth signing with the app's consumer credentials and the user's access token
        final a_2 consumer = new a_2("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET");
        // Both entity and its token fields are read here, so a null entity throws
        // NullPointerException before anything is added to httpClient.
        consumer.a(entity.token, entity.secret);
        httpClient.u().add(new c(consumer));
        return new au()
                .a(System.getProperty("recipe.host", "https://api.accounts.example"))
                .a(httpClient)
                .a(p.a())
                .a(aw.a())
                .a()
                .a(RecipePrvApi.class);
    }

    @Override
    public RecipeXAuth createRecipeXAuth(ar httpClient) {
        return new RecipeXAuthImpl(httpClient);
    }

    @Override
    public RecipeHttpApi createRecipeHttpApi(ar httpClient) {
        // 10 MB response cache
        final com.squareup.okhttp.c cache = new com.squareup.okhttp.c(CacheDao.getCacheDir(),
                10485760L);
        httpClient.a(cache);
        return new RecipeHttpApiImpl(httpClient);
    }
}
