/*
 * Lets tests swap in ready-made API objects. When a public field is non-null, the matching create
 * method returns it as-is. When the field is null, the call goes to DefaultRecipeApiBuilder and
 * builds the real object. A field must be set before the create call it should affect.
 */
package jp.co.valvilio.recipe.infrastructure.manager.impl;

import com.squareup.okhttp.OkHttpClient;

import jp.co.valvilio.recipe.infrastructure.entity.net.AccessTokenEntity;
import jp.co.valvilio.recipe.infrastructure.net.RecipeHttpApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipeXAuth;

public class MockRecipeApiBuilder extends DefaultRecipeApiBuilder {
    private static final String TAG = MockRecipeApiBuilder.class.getSimpleName();
    public RecipePubApi recipePubApi;
    public RecipePrvApi recipePrvApi;
    public RecipeXAuth recipeXAuth;
    public RecipeHttpApi recipeHttpApi;

    @Override
    public RecipePubApi createRecipePubApi(OkHttpClient httpClient) {
        return recipePubApi != null ? recipePubApi : super.createRecipePubApi(httpClient);
    }

    @Override
    public RecipePrvApi createRecipePrvApi(OkHttpClient httpClient, AccessTokenEntity entity) {
        // A set recipePrvApi skips the parent entirely, so no signing interceptor is added to
        // httpClient and entity is never read, even if it is null.
        return recipePrvApi != null ? recipePrvApi :
                super.createRecipePrvApi(httpClient, entity);
    }

    @Override
    public RecipeXAuth createRecipeXAuth(OkHttpClient httpClient) {
        return recipeXAuth != null ? recipeXAuth : super.createRecipeXAuth(httpClient);
    }

    @Override
    public RecipeHttpApi createRecipeHttpApi(OkHttpClient httpClient) {
        return recipeHttpApi != null ? recipeHttpApi : super.createRecipeHttpApi(httpClient);
    }
}
