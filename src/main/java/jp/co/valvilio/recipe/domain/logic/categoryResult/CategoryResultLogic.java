/*
 * Wraps the recipe public API behind two calls: one searches recipes by category id, free word and
 * sort order, and the other calls osusumeRecipeList with fixed arguments. Both hand back the API's
 * Observable with no operators added, so subscribers get the raw entities and any error the API
 * emits.
 */
package jp.co.valvilio.recipe.domain.logic.categoryResult;

import jp.co.valvilio.recipe.infrastructure.entity.net.OsusumeRecipeListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

import rx.Observable;

public class CategoryResultLogic {

    private static final String TAG = CategoryResultLogic.class.getSimpleName();

    private RecipePubApi api;

    public CategoryResultLogic() {
        this.api = RecipeApiFactory.createRecipePubApi();
    }

    public Observable<SearchRecipeEntity> getCategoryRecipe(Integer category_id, String freeword, RecipePubApi.SearchRecipeSort sort) {
        return api.searchRecipe(category_id, null, freeword, sort, null);
    }

    public Observable<OsusumeRecipeListEntity> getPromotionalRecipe() {
        return api.osusumeRecipeList(1, "app.recipelist", null);
    }
}
