/*
 * Zip combiner for loadRecipeDetail. It writes the favorite flag and stamp type onto the loaded
 * RecipeDetailInfo and returns that same mutated object, not a copy. The favorite value is false
 * if its lookup failed, because of FavoriteFallbackHandler.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail;

import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;
import jp.co.valvilio.recipe.domain.values.StampType;

import rx.functions.Func3;

class RecipeStatusMerger implements Func3<RecipeDetailInfo, Boolean, StampType, RecipeDetailInfo> {
        final RecipeDetailPresenter presenter;

        RecipeStatusMerger(RecipeDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public RecipeDetailInfo call(RecipeDetailInfo info, Boolean favorite, StampType stamp) {
            return mergeRecipeStatus(info, favorite, stamp);
        }

        RecipeDetailInfo mergeRecipeStatus(RecipeDetailInfo info, Boolean favorite, StampType stamp) {
            info.isFavorite = favorite;
            info.stampType = stamp;
            return info;
        }
    }
