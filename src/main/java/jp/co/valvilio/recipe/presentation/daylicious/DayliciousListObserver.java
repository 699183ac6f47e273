/*
 * Receives the results of the presenter's daylicious list request on the main thread and forwards
 * them to the view. Each emitted list goes straight to showDayliciousList with nothing gathered
 * here. Completion tells the view the load finished and hides the indicator, while an error logs
 * and shows a toast.
 */
package jp.co.valvilio.recipe.presentation.daylicious;

import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.DayliciousListItem;

import rx.Observer;

class DayliciousListObserver implements Observer {

    final DayliciousPresenter presenter;

    DayliciousListObserver(DayliciousPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.view.onLoadFinished();
        presenter.view.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        Log.w(DayliciousPresenter.tag, "getDayliciousList error", e);
        presenter.view.showErrorToast(R.string.Mes0012);
    }

    @Override
    public void onNext(Object o) {
        List<DayliciousListItem> items = (List<DayliciousListItem>) o;
        handleList(items);
    }

    public void handleList(List<DayliciousListItem> items) {
        presenter.view.showDayliciousList(items);
    }
}
