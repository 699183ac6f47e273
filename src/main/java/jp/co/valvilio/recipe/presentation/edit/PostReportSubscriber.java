/*
 * Turns the end of a report post into a ReportView message. Success calls onReportPosted with the
 * posted-message string; an error is logged and mapped to one of two error strings.
 */
package jp.co.valvilio.recipe.presentation.edit;

import android.util.Log;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeApiException;

import rx.Subscriber;

/**
 * Shows the outcome of a report post. Because onNext does nothing, onReportPosted is called from
 * onCompleted, which RxJava calls only when no error occurred.
 */
class PostReportSubscriber extends Subscriber<RecipeApiEntity> {

    final ReportPresenter cache;

    PostReportSubscriber(ReportPresenter cache) {
        super();
        this.cache = cache;
    }

    @Override
    public void onCompleted() {
        cache.view.onReportPosted(R.string.recipe_report_post_report_posted);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(ReportPresenter.TAG, "postRecipeReport error", e);
        // 凡例のステータスが"53E001"の場合のみ下記メッセージを設定
        if (e instanceof RecipeApiException && ((RecipeApiException) e).status.equals("53E001")) {
            cache.view.showErrorMessage(R.string.recipe_report_post_campaign_error);
        } else {
            cache.view.showErrorMessage(R.string.recipe_report_post_report_post_error);
        }
    }

    @Override
    public void onNext(RecipeApiEntity entity) {
        onPosted(entity);
    }

    public void onPosted(RecipeApiEntity entity) {
    }
}
