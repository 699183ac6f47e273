/*
 * Loads the recipe detail screen and starts its background tasks. loadRecipeDetail zips the
 * detail, favorite flag and stamp status, merges them, records the recipe as recently seen and
 * shows it. loadRecommend expands the recommended IDs and loads each detail with the same merge
 * steps. The logic objects are package-private fields that the helper classes reach through this
 * presenter.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail;

import java.util.concurrent.TimeUnit;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;
import jp.co.valvilio.recipe.domain.logic.favorite.FavoriteRecipeLogic;
import jp.co.valvilio.recipe.domain.logic.latestSeen.LatestSeenLogic;
import jp.co.valvilio.recipe.domain.logic.recipe.RecipeInfoLogic;
import jp.co.valvilio.recipe.domain.logic.stamp.StampLogic;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecipeDetailPresenter {
    /**
     * Log tag shared by the subscribers and handlers in this package.
     */
    static final String logTag = RecipeDetailPresenter.class.getSimpleName();

    RecipeDetailView view;
    FavoriteRecipeLogic favoriteLogic;
    RecipeInfoLogic recipeInfoLogic;
    LatestSeenLogic latestSeenLogic;
    StampLogic stampLogic;

    public RecipeDetailPresenter(RecipeDetailView view) {
        this.view = view;
        recipeInfoLogic = new RecipeInfoLogic();
        favoriteLogic = new FavoriteRecipeLogic();
        latestSeenLogic = new LatestSeenLogic();
        stampLogic = new StampLogic();
    }

    public Subscription loadRecipeDetail(Long recipeId) {
        // recipe detail load message
        view.showLoading(R.string.Mes0001);
        // zip waits for one item from each of the three sources. A failing detail or stamp call
        // fails the whole load, while a failing favorite check is turned into false.
        return Observable.zip(recipeInfoLogic.getRecipeDetail(recipeId),
                              favoriteLogic.isFavoriteRecipe(recipeId)
                                           .onErrorReturn(new FavoriteFallbackHandler(this)),
                              stampLogic.getStampStatus(recipeId),
                              new RecipeStatusMerger(this))
                         .flatMap(new LatestSeenMapper(this))
                         .subscribeOn(Schedulers.io())
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe(new RecipeDetailLoadSubscriber(this));
    }

    public Subscription loadRecommend(Long recipeId) {
        // Each recommended ID becomes its own detail lookup. A failed lookup emits null rather
        // than ending the stream, and RecommendSubscriber skips nulls.
        return recipeInfoLogic.getRecipeRecommend(recipeId)
                              .flatMap(new RecommendIdsFlattener(this))
                              .flatMap(new RecommendDetailLoader(this))
                              .subscribeOn(Schedulers.io())
                              .observeOn(AndroidSchedulers.mainThread())
                              .subscribe(new RecommendSubscriber(this));
    }

    public Subscription addLatestSeen(RecipeDetailInfo info) {
        // No subscriber is passed and there is no switch to the main thread; the Boolean result is
        // dropped.
        return latestSeenLogic.addLatestSeen(info)
                       .subscribeOn(Schedulers.io())
                       .subscribe();
    }

    public Subscription saveCookingRecipe(Long recipeId) {
        // There is no observeOn here, so CookingSaveSubscriber runs off the main thread; it never
        // touches the view.
        return recipeInfoLogic.saveCookingRecipe(recipeId)
                              .subscribeOn(Schedulers.io())
                              .subscribe(new CookingSaveSubscriber(this));
    }

    public Subscription startCookingTimer(long interval) {
        // Observable.timer emits once after interval seconds and completes. With no observeOn,
        // CookingTimerSubscriber calls the view on a background thread.
        return Observable.timer(interval, TimeUnit.SECONDS)
                         .subscribeOn(Schedulers.io())
                         .subscribe(new CookingTimerSubscriber(this));
    }

    public void showFavoriteGuideIfFirst() {
        // The guide is shown only when the logic reports the first launch for it.
        if (recipeInfoLogic.isFirstLaunchForFavoriteGuide()) {
            view.showFavoriteGuide();
        }
    }

}
