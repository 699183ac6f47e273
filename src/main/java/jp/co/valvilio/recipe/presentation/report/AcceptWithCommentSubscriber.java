package jp.co.valvilio.recipe.presentation.report;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

import rx.Subscriber;

/**
 * The type Accept with comment subscriber.
 *
 */
class AcceptWithCommentSubscriber extends Subscriber {
    /**
     * The Presenter.
     */
    final ReportPresenter presenter;

    /**
     * Instantiates a new Accept with comment subscriber.
     *
     * @param p the p
     */
    AcceptWithCommentSubscriber(ReportPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onCompleted() {
        // do nothing
    }

    /**
     * Errors raised in the chain show the same message as a failed status.
     */
    @Override
    public void onError(Throwable throwable) {
        presenter.view.showMessage(R.string.pending_report_msg_error_accept);
    }

    @Override
    public void onNext(Object o) {
        handleResponse((RecipeApiEntity) o);
    }

    /**
     * Handle response.
     *
     * @param res the res
     */
    public void handleResponse(RecipeApiEntity res) {
        // Only a header status equal to "FFE999" counts as failure. Any other status, including an
        // unexpected one, shows the success message.
        if (res.header.status.equals("FFE999")) {
            presenter.view.showMessage(R.string.pending_report_msg_error_accept);
        } else {
            presenter.view.showMessage(R.string.pending_report_msg_success_accept);
        }
    }
}
