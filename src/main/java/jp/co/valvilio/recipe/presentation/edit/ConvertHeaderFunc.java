/*
 * Stores a report response's header counts on the ReportListPresenter, then converts the response
 * into report items emitted as one list. LoadPageObserver.onCompleted later reads totalCount and
 * hitCount for the view's updatePaging, so these fields hold what the first page's header
 * reported.
 */
package jp.co.valvilio.recipe.presentation.edit;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeReportItem;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeReportEntity;

import rx.Observable;
import rx.functions.Func1;

class ConvertHeaderFunc implements Func1<RecipeReportEntity, Observable<List<RecipeReportItem>>> {

    final ReportListPresenter cache;

    ConvertHeaderFunc(ReportListPresenter cache) {
        this.cache = cache;
    }

    @Override
    public Observable<List<RecipeReportItem>> call(RecipeReportEntity recipeReportEntity) {
        return applyHeaderAndConvert(recipeReportEntity);
    }

    public Observable<List<RecipeReportItem>> applyHeaderAndConvert(RecipeReportEntity recipeReportEntity) {
        // ヘッダ情報をフィールドで保持
        cache.totalCount = recipeReportEntity.header.count;
        cache.hitCount = recipeReportEntity.header.hits;
        // Conversion goes through the presenter's ReportLogic, the same converter ConvertItemsFunc
        // uses.
        List<RecipeReportItem> itemList = cache.reportLogic.convertToRecipeReportItem(recipeReportEntity);

        return Observable.just(itemList);
    }
}
