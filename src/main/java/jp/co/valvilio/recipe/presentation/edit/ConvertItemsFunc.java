/*
 * Converts a report response into report items through the presenter's ReportLogic and emits them
 * as a single list. Unlike ConvertHeaderFunc, it leaves totalCount and hitCount untouched, so the
 * counts set by the first page stay in place while later pages load.
 */
package jp.co.valvilio.recipe.presentation.edit;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeReportItem;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeReportEntity;

import rx.Observable;
import rx.functions.Func1;

class ConvertItemsFunc implements Func1<RecipeReportEntity, Observable<List<RecipeReportItem>>> {

    final ReportListPresenter cache;

    ConvertItemsFunc(ReportListPresenter cache) {
        this.cache = cache;
    }

    @Override
    public Observable<List<RecipeReportItem>> call(RecipeReportEntity recipeReportEntity) {
        return convertItems(recipeReportEntity);
    }

    public Observable<List<RecipeReportItem>> convertItems(RecipeReportEntity recipeReportEntity) {
        List<RecipeReportItem> itemList = cache.reportLogic.convertToRecipeReportItem(recipeReportEntity);
        return Observable.just(itemList);
    }
}
