package jp.co.valvilio.recipe.presentation.report2;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.infrastructure.entity.net.ReportListEntity;

import rx.Observer;

/**
 * Shows each emitted report list, then calls onReportsLoaded when the stream completes.
 */
class ReportListObserver implements Observer {
    final ReportListPresenter presenter;

    ReportListObserver(ReportListPresenter presenter) {
        this.presenter = presenter;
    }

    public void onCompleted() {
        presenter.view.onReportsLoaded();
    }

    /**
     * Any load error is reported through showErrorToast with Mes0012.
     */
    public void onError(Throwable error) {
        presenter.view.showErrorToast(R.string.Mes0012);
    }

    public void onNext(final Object reportList) {
        onReportList((ReportListEntity) reportList);
    }

    public void onReportList(final ReportListEntity reportList) {
        presenter.view.showReportList(reportList);
    }

}
