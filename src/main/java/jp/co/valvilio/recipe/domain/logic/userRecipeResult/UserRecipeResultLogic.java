/*
 * Fetches the signed-in user's own recipes by passing the paging and sort arguments straight to
 * the public recipe API's user search and returning its observable unchanged.
 */
package jp.co.valvilio.recipe.domain.logic.userRecipeResult;

import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

import rx.Observable;

public class UserRecipeResultLogic {

    private static final String TAG = UserRecipeResultLogic.class.getSimpleName();

    private RecipePubApi api = RecipeApiFactory.createRecipePubApi();

    public Observable<SearchRecipeEntity> getMyRecipe(Integer offset, Long continuation,
            RecipePubApi.SearchRecipeSort sort) {

        // The third argument is always null here; offset, continuation and sort are passed through
        // as given.
        return api.searchRecipeByUser(offset, continuation, null, sort);
    }
}
