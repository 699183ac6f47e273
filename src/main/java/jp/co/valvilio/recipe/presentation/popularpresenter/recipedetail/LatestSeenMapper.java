/*
 * A flatMap step in loadRecipeDetail that records the merged detail through
 * latestSeenLogic.addLatestSeen, then emits the same detail again via DetailPassThroughMapper. If
 * addLatestSeen fails, the error reaches RecipeDetailLoadSubscriber, which calls finish on the
 * view.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail;

import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;

import rx.Observable;
import rx.functions.Func1;

        class LatestSeenMapper implements Func1<RecipeDetailInfo, Observable<RecipeDetailInfo>> {
        final RecipeDetailPresenter presenter;

        LatestSeenMapper(RecipeDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public Observable<RecipeDetailInfo> call(RecipeDetailInfo info) {
            return saveLatestSeen(info);
        }

        Observable<RecipeDetailInfo> saveLatestSeen(RecipeDetailInfo result) {
            return  presenter.latestSeenLogic.addLatestSeen(result)
                             .map(new DetailPassThroughMapper(this, result));
        }
    }
