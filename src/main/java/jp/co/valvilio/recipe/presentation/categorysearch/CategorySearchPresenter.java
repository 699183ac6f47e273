/*
 * Runs a keyword search for category suggestions off the main thread and hands the outcome to a
 * CategorySearchSubscriber. That subscriber reports back through the view held here, and it hides
 * the loading indicator that this presenter shows.
 */
package jp.co.valvilio.recipe.presentation.categorysearch;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.logic.category.CategoryLogic;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * カテゴリーサジェストプレゼンタークラス
 */
public class CategorySearchPresenter {

    static final String TAG = CategorySearchPresenter.class.getSimpleName();

    CategorySearchView view;

    private CategoryLogic categoryLogic;

    public CategorySearchPresenter(CategorySearchView view) {
        this.view = view;
        this.categoryLogic = new CategoryLogic();
    }

    /**
     * カテゴリを検索する
     *
     * @param keyword キーワード
     * @return 処理Subscription
     */
    public Subscription searchCategory(String keyword) {
        view.showLoading(R.string.Mes0001);
        // toList gathers every suggestion into one list, so the subscriber gets a single onNext.
        // The work runs on the io scheduler and the callbacks run on the Android main thread.
        return categoryLogic.getCategorySuggest(keyword)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CategorySearchSubscriber(this, keyword));
    }

}
