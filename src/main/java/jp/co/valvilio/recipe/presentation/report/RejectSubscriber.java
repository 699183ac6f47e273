package jp.co.valvilio.recipe.presentation.report;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Subscriber;

/**
 * The type Reject subscriber.
 *
 */
class RejectSubscriber extends Subscriber {
    /**
     * The Presenter.
     */
    final ReportPresenter presenter;

    /**
     * Instantiates a new Reject subscriber.
     *
     * @param p the p
     */
    RejectSubscriber(ReportPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onCompleted() {
        // do nothing
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.showMessage(R.string.pending_report_msg_error_reject);
    }

    @Override
    public void onNext(Object o) {
        // Any emitted response counts as success without being inspected. Only onError shows the
        // reject error message.
        showRejectSuccess((RecipeApiEntity) o);
    }

    /**
     * Show reject success.
     *
     * @param response the response
     */
    public void showRejectSuccess(RecipeApiEntity response) {
        presenter.view.showMessage(R.string.pending_report_msg_success_reject);
    }
}
