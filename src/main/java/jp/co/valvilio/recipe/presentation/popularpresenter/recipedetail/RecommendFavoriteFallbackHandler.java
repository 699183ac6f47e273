/*
 * onErrorReturn handler for a recommended recipe's favorite lookup. It logs the error and returns
 * false, so the recipe is shown as not favorite and the rest of its zip still goes on.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail;

import android.util.Log;

import rx.functions.Func1;

class RecommendFavoriteFallbackHandler implements Func1<Throwable, Boolean> {
    final RecommendDetailLoader presenter;

    RecommendFavoriteFallbackHandler(RecommendDetailLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(Throwable throwable) {
        return recommendFavoriteFallback(throwable);
    }

    Boolean recommendFavoriteFallback(Throwable error) {
        Log.w(RecipeDetailPresenter.logTag, "isFavoriteRecipe error", error);
        return false;
    }
}
