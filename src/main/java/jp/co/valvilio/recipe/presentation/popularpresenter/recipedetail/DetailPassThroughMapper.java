/*
 * Maps the Boolean result of recording a recently seen recipe back to the RecipeDetailInfo given
 * at construction, so the detail stream goes on with that same object whatever the Boolean is.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail;

import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;

import rx.functions.Func1;

class DetailPassThroughMapper implements Func1<Boolean, RecipeDetailInfo> {
        final LatestSeenMapper parent;
        final RecipeDetailInfo info;

        DetailPassThroughMapper(LatestSeenMapper parent, RecipeDetailInfo info) {
            this.parent = parent;
            this.info = info;
        }

        @Override
        public RecipeDetailInfo call(Boolean saved) {
            return passThroughInfo(saved);
        }

        RecipeDetailInfo passThroughInfo(Boolean saved) {
            return info;
        }
    }
