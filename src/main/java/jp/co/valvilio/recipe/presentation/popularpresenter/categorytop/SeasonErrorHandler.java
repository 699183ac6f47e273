/*
 * onErrorReturn handler for the season category request. It logs the error and substitutes an
 * empty list, so the page still builds with no season categories and with the full category list
 * intact.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.categorytop;

import android.util.Log;

import java.util.Collections;
import java.util.List;

import jp.co.valvilio.recipe.domain.entity.CategoryListItem;

import rx.functions.Func1;

class SeasonErrorHandler implements Func1<Throwable, List<CategoryListItem>> {
    final CategoryTopPresenter presenter;

    SeasonErrorHandler(CategoryTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<CategoryListItem> call(Throwable throwable) {
        return emptySeasonList(throwable);
    }

    /**
     * エラー時には空リストを返す
     * @param throwable エラー情報
     * @return 空リスト
     */
    public List<CategoryListItem> emptySeasonList(Throwable throwable){
        Log.w(CategoryTopPresenter.TAG, "getSeasonCategory error", throwable);
        // This empty list reaches Collections.shuffle, which leaves a zero-size list untouched.
        return Collections.emptyList();
    }
}
