/*
 * Receives the built ranking on the main thread and passes it to the view. It clears the loading
 * indicator on completion or error; an error is also logged and shown as a toast.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.categoryranking;

import android.util.Log;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.dto.category.CategoryRankingDto;

import rx.Subscriber;

class RankingSubscriber extends Subscriber<CategoryRankingDto>{

    final CategoryRankingPresenter presenter;

    RankingSubscriber(CategoryRankingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(CategoryRankingDto categoryRankingDto) {
        showRanking(categoryRankingDto);
    }

    @Override
    public void onError(Throwable e) {
        //エラーの場合
        Log.w(CategoryRankingPresenter.TAG, "loadPage error", e);
        // Loading is hidden here too, because onCompleted is not called after an error.
        presenter.view.hideLoading();
        presenter.view.showErrorToast(R.string.Mes0012);
    }

    @Override
    public void onCompleted() {
        presenter.view.hideLoading();
    }

    public void showRanking( CategoryRankingDto categoryRankingDto) {
        presenter.view.showRanking(categoryRankingDto);
    }
}
