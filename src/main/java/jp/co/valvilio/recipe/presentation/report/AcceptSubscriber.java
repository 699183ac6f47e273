package jp.co.valvilio.recipe.presentation.report;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Subscriber;

/**
 * The type Accept subscriber.
 *
 */
class AcceptSubscriber extends Subscriber {
    /**
     * The Presenter.
     */
    final ReportPresenter presenter;

    /**
     * Instantiates a new Accept subscriber.
     *
     * @param p the p
     */
    AcceptSubscriber(ReportPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onCompleted() {
        // do nothing
    }

    /**
     * This is the same accept error message that the comment variant uses.
     */
    @Override
    public void onError(Throwable throwable) {
        presenter.view.showMessage(R.string.pending_report_msg_error_accept);
    }

    @Override
    public void onNext(Object o) {
        // Any emitted response counts as success and is never inspected, so a failure can only
        // surface through onError.
        showAcceptSuccess((RecipeApiEntity) o);
    }


    /**
     * Show accept success.
     *
     * @param response the response
     */
    public void showAcceptSuccess(RecipeApiEntity response) {
        presenter.view.showMessage(R.string.pending_report_msg_success_accept);
    }
}
