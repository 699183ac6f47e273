/*
 * A flatMap step of loadRecommend that turns one recommended recipe ID into its detail, with
 * favorite flag and stamp status merged in from the presenter's shared logic objects. A failed
 * favorite check becomes false; any other failure in the zip makes the result a single null.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail;

import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;

import rx.Observable;
import rx.functions.Func1;

class RecommendDetailLoader implements Func1<Long, Observable<RecipeDetailInfo>> {
    final RecipeDetailPresenter presenter;

    RecommendDetailLoader(RecipeDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<RecipeDetailInfo> call(Long recipeId) {
        return loadRecommendDetail(recipeId);
    }

    Observable<RecipeDetailInfo> loadRecommendDetail(Long recipeId) {
        return Observable.zip(presenter.recipeInfoLogic.getRecipeDetail(recipeId),
                              presenter.favoriteLogic.isFavoriteRecipe(recipeId)
                                    .onErrorReturn(new RecommendFavoriteFallbackHandler(this)),
                              presenter.stampLogic.getStampStatus(recipeId),
                              new RecommendStatusMerger(this))
                              .onErrorReturn(new RecommendDetailFallbackHandler(this));
    }
}
