/*
 * The first flatMap step in loadRecommend. It turns the recommendation response into a stream of
 * recipe IDs, one item per entry in repo.result and in that order, for RecommendDetailLoader. An
 * empty result yields no items, so the stream simply completes.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeRecommendEntity;

import rx.Observable;
import rx.functions.Func1;

                // 取得したIDに合致するレシピを並列に取得する
    class RecommendIdsFlattener implements Func1<RecipeRecommendEntity, Observable<Long>> {
        final RecipeDetailPresenter presenter;

        RecommendIdsFlattener(RecipeDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public Observable<Long> call(RecipeRecommendEntity repo) {
            return recommendIds(repo);
        }

        Observable<Long> recommendIds(RecipeRecommendEntity repo) {
            return Observable.from(repo.result);
        }
    }
