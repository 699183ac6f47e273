/*
 * Catches any failure of one recommended recipe's zipped lookup in RecommendDetailLoader, logs it
 * and substitutes null. One bad recommendation therefore does not end the stream, and
 * RecommendSubscriber ignores the null.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail;

import android.util.Log;

import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;

import rx.functions.Func1;

class RecommendDetailFallbackHandler implements Func1<Throwable, RecipeDetailInfo> {
    final RecommendDetailLoader presenter;

    RecommendDetailFallbackHandler(RecommendDetailLoader presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecipeDetailInfo call(Throwable throwable) {
        return recommendDetailFallback(throwable);
    }

    RecipeDetailInfo recommendDetailFallback(Throwable error) {
        Log.w(RecipeDetailPresenter.logTag, "loadRecommendPage#getRecipeDetail error", error);
        return null;
    }
}
