/*
 * Displays each recommended recipe as it arrives, skipping the nulls that mark failed lookups. It
 * shows at most one first-launch guide over the whole stream.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail;

import android.support.annotation.Nullable;
import android.util.Log;

import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;

import rx.Subscriber;

class RecommendSubscriber extends Subscriber<RecipeDetailInfo> {
    final RecipeDetailPresenter presenter;
    /**
     * Set when the first non-null recommendation is shown. After that, neither showRecommend nor
     * onCompleted shows a guide.
     */
    boolean guideShown = false;

    RecommendSubscriber(RecipeDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(@Nullable RecipeDetailInfo result) {
        showRecommend(result);
    }

    @Override
    public void onCompleted() {
        // If no recommendation was shown, because every lookup failed or the list was empty, the
        // favorite guide can still appear when the stream ends.
        if (!guideShown && presenter.recipeInfoLogic.isFirstLaunchForFavoriteGuide()) {
            presenter.view.showFavoriteGuide();
        }
    }

    @Override
    public void onError(Throwable error) {
        Log.w(RecipeDetailPresenter.logTag, "loadRecommendPage error", error);
    }

    void showRecommend(@Nullable RecipeDetailInfo result) {
        if (result != null) {
            presenter.view.showRecommend(result);
            if (!guideShown) {
                guideShown = true;
                // The swipe guide wins. The favorite guide is checked only when the swipe guide is
                // not on its first launch.
                if (presenter.recipeInfoLogic.isFirstLaunchForSwipeGuide()) {
                    presenter.view.showSwipeGuide();
                } else if (presenter.recipeInfoLogic.isFirstLaunchForFavoriteGuide()) {
                    presenter.view.showFavoriteGuide();
                }
            }
        }
    }
}
