package jp.co.valvilio.recipe.infrastructure.manager;

import com.squareup.okhttp.OkHttpClient;

import jp.co.valvilio.recipe.infrastructure.entity.net.AccessTokenEntity;
import jp.co.valvilio.recipe.infrastructure.net.RecipeHttpApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipeXAuth;

/**
 * Makes the API objects for RecipeApiFactory; each one receives an OkHttpClient produced by the
 * factory's current client builder.
 */
public interface RecipeApiFactory$RecipeApiBuilder {
    RecipePubApi createRecipePubApi(OkHttpClient okHttpClient);

    RecipePrvApi createRecipePrvApi(OkHttpClient okHttpClient, AccessTokenEntity accessToken);

    RecipeXAuth createRecipeXAuth(OkHttpClient okHttpClient);

    RecipeHttpApi createRecipeHttpApi(OkHttpClient okHttpClient);
}
