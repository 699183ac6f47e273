/*
 * Loads the category top page from two requests: this month's season categories, with empty ones
 * filtered out, and the full category list. Each is collected into a list, given an empty-list
 * error fallback, and combined by CategoryTopCombiner. Loading is shown on subscribe and hidden on
 * unsubscribe, and the result reaches CategoryTopSubscriber on the main thread.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.categorytop;

import java.util.Calendar;
import java.util.GregorianCalendar;

import jp.co.valvilio.recipe.domain.logic.category.CategoryLogic;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryTopPresenter {
    static final String TAG = CategoryTopPresenter.class.getSimpleName();
    private CategoryLogic categoryLogic;

    CategoryTopView view;

    public CategoryTopPresenter(CategoryTopView view) {
        this.view = view;
        this.categoryLogic = new CategoryLogic();
    }

    public Subscription loadCategoryTop(){
        // Calendar.MONTH is zero-based, so adding 1 gives 1 for January through 12 for December.
        int month = GregorianCalendar.getInstance().get(Calendar.MONTH) + 1;
        return Observable.zip(
                categoryLogic.getSeasonCategory(month)
                        .filter(new RecipeCountFilter(this))
                        .toList()
                        .onErrorReturn(new SeasonErrorHandler(this))
                , categoryLogic.getCategoryList(null).toList()
                        .onErrorReturn(new CategoryErrorHandler(this))
                , new CategoryTopCombiner(this))
                .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new ShowLoadingAction(this))
                        .doOnUnsubscribe(new HideLoadingAction(this))
                        .subscribe(new CategoryTopSubscriber(this));
    }
}
