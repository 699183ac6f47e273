/*
 * Turns a content type into a data load and routes the results back to the view. Each load runs on
 * the io scheduler and delivers on the Android main thread. Small Action0 classes show loading on
 * subscribe and hide it at the end, and an Observer class passes the list to showRecipes or
 * showStampedRecipes or reports an error. Every load method returns its Subscription so the caller
 * can cancel it, while saveContentsType keeps none.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter;

import android.util.Log;

import jp.co.valvilio.recipe.domain.logic.popularContents.CookingRecipeLogic;
import jp.co.valvilio.recipe.domain.logic.popularContents.PopularContentsLogic;
import jp.co.valvilio.recipe.domain.logic.popularContents.RankingRecipeLogic;
import jp.co.valvilio.recipe.domain.logic.popularContents.StampedRecipeLogic;
import jp.co.valvilio.recipe.domain.values.StampType;
import jp.co.valvilio.recipe.presentation.article.PopularContentsType;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PopularContentsPresenter {
    static final String TAG = PopularContentsPresenter.class.getSimpleName();
    /**
     * Receives all callbacks, and the helper actions and observers read this field directly.
     */
    PopularContentsView view;
    private PopularContentsLogic popularLogic;
    private CookingRecipeLogic cookingLogic;
    private RankingRecipeLogic rankingLogic;
    private StampedRecipeLogic stampedLogic;

    public PopularContentsPresenter(PopularContentsView contentsView) {
        this.view = contentsView;
        this.popularLogic = new PopularContentsLogic();
        this.cookingLogic = new CookingRecipeLogic();
        this.rankingLogic = new RankingRecipeLogic();
        this.stampedLogic = new StampedRecipeLogic();
    }

    /**
     * Dispatches on type: COOKING and RANKING have their own loads, while the three stamp types
     * share one load with different StampType values.
     */
    public Subscription loadContents(PopularContentsType selectedType) {
        Subscription sub;
        switch (selectedType) {
            case COOKING:
                Log.v(TAG, "tapContentsTypeButton: " + PopularContentsType.COOKING.name());
                sub = this.loadCookingRecipes();
                break;
            case RANKING:
                Log.v(TAG, "tapContentsTypeButton: " + PopularContentsType.RANKING.name());
                sub = this.loadRankingRecipes();
                break;
            case REPEAT_STAMP:
                Log.v(TAG, "tapContentsTypeButton: " + PopularContentsType.REPEAT_STAMP.name());
                sub = this.loadStampedRecipes(StampType.repeat);
                break;
            case EASY_STAMP:
                Log.v(TAG, "tapContentsTypeButton: " + PopularContentsType.EASY_STAMP.name());
                sub = this.loadStampedRecipes(StampType.easy);
                break;
            case SAVING_STAMP:
                Log.v(TAG, "tapContentsTypeButton: " + PopularContentsType.SAVING_STAMP.name());
                sub = this.loadStampedRecipes(StampType.saving);
                break;
            default:
                // Reached only by a constant added to the enum without a case here.
                throw new IllegalArgumentException("Wrong contentsType specified");
        }
        return sub;
    }

    private Subscription loadCookingRecipes() {
        Subscription sub;
        // doOnSubscribe sits after subscribeOn, so the loading indicator is shown on the calling
        // thread before the io work starts. doOnCompleted hides it after a successful finish.
        sub = this.cookingLogic.getLatestCookingRecipe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new CookingSubscribeAction(this))
                .doOnCompleted(new CookingCompleteAction(this))
                .subscribe(new CookingRecipesObserver(this));
        return sub;
    }

    private Subscription loadRankingRecipes() {
        Subscription sub;
        // The first ranking page is always page 1 and is shown with a header slot. The indicator
        // is hidden on unsubscribe, which also happens when the fragment's composite is cancelled,
        // and again in the observer's onCompleted, so hideLoading may be called twice.
        sub = this.rankingLogic.getRankingRecipe(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new InitialRankingSubscribeAction(this))
                .doOnUnsubscribe(new RankingUnsubscribeAction(this))
                .subscribe(new InitialRankingObserver(this));
        return sub;
    }


    /**
     * Loads a later ranking page for RecipeScrollListener and passes the result to showRecipes
     * without a header slot.
     */
    public Subscription loadRankingPage(int page) {
        Subscription sub;
        sub = this.rankingLogic.getRankingRecipe(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new RankingPageSubscribeAction(this))
                .doOnCompleted(new RankingPageCompleteAction(this))
                .subscribe(new RankingPageObserver(this));
        return sub;
    }

    private Subscription loadStampedRecipes(StampType stampType) {
        Subscription sub;
        // The StampType chosen in loadContents selects which stamped list is fetched, and the
        // result goes to showStampedRecipes.
        sub = this.stampedLogic.getLatestStampedRecipe(stampType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new StampedRecipesSubscribeAction(this))
                .doOnCompleted(new StampedRecipesCompleteAction(this))
                .subscribe(new StampedRecipesObserver(this));
        return sub;
    }

    public void saveContentsType(PopularContentsType selectedContentsType) {
        // The save is started with an empty subscribe and its Subscription is not kept, so it is
        // neither tracked nor cancelled with the fragment.
        this.popularLogic.savePopularContentsTypeSelection(selectedContentsType).subscribe();
    }
}
