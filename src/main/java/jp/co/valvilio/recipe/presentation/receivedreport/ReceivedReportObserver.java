/*
 * Handles received-report results: each page entity is converted by the presenter's ReportLogic
 * into ReceivedReportItem entries for the view, and completion and error both hide the loading
 * indicator, with the error path also showing a toast.
 */
package jp.co.valvilio.recipe.presentation.receivedreport;

import android.util.Log;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.infrastructure.entity.net.ReceivedReportListEntity;

import rx.Observer;

class ReceivedReportObserver implements Observer {
    final ReceivedReportPresenter presenter;

    ReceivedReportObserver(ReceivedReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        ReceivedReportListEntity receivedReportListEntity = (ReceivedReportListEntity) o;
        showReceivedReport(receivedReportListEntity);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(ReceivedReportPresenter.logTag, "getReceivedReport error", e);
        presenter.view.hideLoading();
        presenter.view.showErrorToast(R.string.pending_report_msg_error);
    }

    /**
     * Conversion runs in onNext, which loadReceivedReport observes on the main thread.
     */
    public void showReceivedReport(ReceivedReportListEntity entityItem) {
        presenter.view.showReceivedReportList(presenter.reportLogic.convertToReceivedReportItem(entityItem));
    }

    @Override
    public void onCompleted() {
        presenter.view.hideLoading();
    }
}
