/*
 * Returns its RecipeApiEntity unchanged. postReport maps through it after the post, so values
 * reach PostReportSubscriber exactly as ReportLogic emitted them.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.functions.Func1;

class PassThroughFunc implements Func1<RecipeApiEntity, RecipeApiEntity> {

    final ReportPresenter cache;

    PassThroughFunc(ReportPresenter cache) {
        this.cache = cache;
    }

    @Override
    public RecipeApiEntity call(RecipeApiEntity recipeApiEntity) {
        return identity(recipeApiEntity);
    }

    public RecipeApiEntity identity(RecipeApiEntity apiEntity) {
        return apiEntity;
    }
}
