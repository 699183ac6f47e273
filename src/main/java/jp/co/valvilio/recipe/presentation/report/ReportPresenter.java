/*
 * Sends accept and reject decisions for received reports through ReceivedReportLogic on the io
 * scheduler, then hands each result on the Android main thread to a per-action subscriber that
 * reports it via view.showMessage. When the local input checks fail, it shows the accept error at
 * once and returns an empty Subscription, so the caller can unsubscribe the returned value the
 * same way in every case.
 */
package jp.co.valvilio.recipe.presentation.report;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.logic.receivedReport.ReceivedReportLogic;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class ReportPresenter {

    private static final String TAG = ReportPresenter.class.getSimpleName();

    /**
     * Report View.
     */
    ReportView view;

    /**
     * Received report logic.
     */
    private ReceivedReportLogic reportLogic;

    /**
     * Constructor.
     * @param view view
     */
    public ReportPresenter(ReportView view) {
        // The view is left package-private because the subscribers read presenter.view to show
        // their messages.
        this.view = view;
        this.reportLogic = new ReceivedReportLogic();
    }

    /**
     * Submit accept state.
     * @param reportId reportId
     * @param comment comment
     * @return subscription
     */
    public Subscription acceptReportWithComment(Long reportId, String comment) {
        if (reportId == null) {
            this.view.showMessage(R.string.pending_report_msg_error_accept);
            return Subscriptions.empty();
        } else if (comment.length() > 80) {
            // A comment of 81 characters is refused here and no request is sent; a comment of
            // exactly 80 characters goes through.
            this.view.showMessage(R.string.pending_report_msg_error_accept);
            return Subscriptions.empty();
        }

        return this.reportLogic.acceptReportByComment(reportId, comment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AcceptWithCommentSubscriber(this));
    }

    /**
     * Submit accept state.
     * @param reportId reportId
     */
    public Subscription acceptReport(Long reportId) {
        if (reportId == null) {
            this.view.showMessage(R.string.pending_report_msg_error_accept);
            return Subscriptions.empty();
        }
        return this.reportLogic.acceptReportByStamp(reportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AcceptSubscriber(this));
    }

    /**
     * Submit rejected state.
     * @param reportId reportId
     */
    public Subscription rejectReport(Long reportId) {
        // Failures here reach RejectSubscriber, which shows the reject error rather than the
        // accept one.
        return reportLogic.rejectReport(reportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RejectSubscriber(this));
    }
}
