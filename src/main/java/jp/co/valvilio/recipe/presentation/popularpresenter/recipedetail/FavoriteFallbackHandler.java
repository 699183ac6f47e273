/*
 * Used with onErrorReturn on the favorite lookup in loadRecipeDetail. It logs the error and
 * returns false, so a failed check shows the recipe as not favorite instead of failing the whole
 * zip.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail;

import android.util.Log;

import rx.functions.Func1;

class FavoriteFallbackHandler implements Func1<Throwable, Boolean> {
        final RecipeDetailPresenter presenter;

        FavoriteFallbackHandler(RecipeDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public Boolean call(Throwable e) {
            return fallbackFavorite(e);
        }

        Boolean fallbackFavorite(Throwable error){
            Log.w(RecipeDetailPresenter.logTag, "isFavoriteRecipe error", error);
            return false;
        }
    }
