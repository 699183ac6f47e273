/*
 * Finishes one report deletion, for which the presenter showed a loading indicator first. Both
 * outcomes hide the indicator, and only successful completion removes the row at the captured
 * position.
 */
package jp.co.valvilio.recipe.presentation.report2;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Observer;

class DeleteReportObserver implements Observer {
    final ReportListPresenter presenter;

    /**
     * Row index captured when the delete starts and used only in onCompleted.
     */
    final int position;

    DeleteReportObserver(ReportListPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    public void onCompleted() {
        presenter.view.hideLoading();
        presenter.view.removeReportAt(position);
    }

    public void onError(Throwable error) {
        // On failure the row stays and showErrorToast is called with Mes0014.
        presenter.view.hideLoading();
        presenter.view.showErrorToast(R.string.Mes0014);
    }

    public void onNext(final Object apiEntity) {
        onDeleteResponse((RecipeApiEntity) apiEntity);
    }

    public void onDeleteResponse(final RecipeApiEntity apiEntity) {
        // The response content is not used
    }
}
