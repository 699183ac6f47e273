/*
 * Runs the recipe search screen's requests on the io scheduler and delivers results on the main
 * thread. searchRecipe zips a search page with an optional promotion; the mapper, fallback and
 * merger prepare that promotion, and SearchSubscriber forwards the outcome. The popular-sort flag
 * is loaded and saved through SearchRecipeLogic, and both paths end in SearchView.showPopularSort.
 */
package jp.co.valvilio.recipe.presentation.search;

import jp.co.valvilio.recipe.domain.logic.search.SearchRecipeLogic;
import jp.co.valvilio.recipe.domain.logic.searchResult.SearchResultLogic;
import jp.co.valvilio.recipe.infrastructure.entity.net.OsusumeRecipeListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchRecipePresenter {
    private static final String logTag = SearchRecipePresenter.class.getSimpleName();
    SearchView view;
    private SearchResultLogic searchResultLogic;
    private SearchRecipeLogic searchRecipeLogic;

    public SearchRecipePresenter(SearchView view) {
        this.view = view;
        this.searchResultLogic = new SearchResultLogic();
        this.searchRecipeLogic = new SearchRecipeLogic();
    }

    public Subscription searchRecipe(Integer page, String key, final RecipePubApi.SearchRecipeSort sortType) {
        Observable<OsusumeRecipeListEntity> promotionObservable;
        // Only page 1 requests a promotion. Here the Integer page is unboxed before the
        // comparison.
        if (page == 1) {
            promotionObservable = searchResultLogic.getPromotionalRecipe();
        } else {
            // A single null keeps the zip paired with the search page. PromotionResultMapper then
            // turns it into a null promotion.
            promotionObservable = Observable.just(null);
        }

        // onErrorReturn covers only the promotion branch. A search failure still ends the zip and
        // reaches SearchSubscriber.onError.
        Observable<SearchRecipeEntity> observable = Observable.zip(searchResultLogic.getSearchRecipe(page, key, sortType),
                promotionObservable.map(new PromotionResultMapper(this))
                .onErrorReturn(new EmptyResultFallback(this)),
                new PromotionResultMerger(this));

        // Subscribing on io runs both sources off the main thread, and results come back on the
        // main thread.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchSubscriber(this, sortType));
    }

    /**
     * The stored flag is read off the main thread and shown through PopularSortSubscriber.
     */
    public Subscription loadPopularSort() {
        return searchRecipeLogic.isPopularSort()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PopularSortSubscriber(this));
    }

    /**
     * After the store call emits, the view shows the flag that was passed in, not the emitted
     * value.
     */
    public Subscription savePopularSort(Boolean isPopularSort) {
        return searchRecipeLogic.setIsPopularSort(isPopularSort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StoredPopularSortSubscriber(this, isPopularSort));
    }

}
