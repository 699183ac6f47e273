/*
 * Delivers a page of stamps from the stamp list load to the view and turns any failure into an
 * error toast.
 */
package jp.co.valvilio.recipe.presentation.mystamp;

import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.MyStampItem;

import rx.Observer;

/**
 * Shows the stamp list page, or an error message through showErrorToast.
 */
class MyStampListObserver implements Observer<List<MyStampItem>> {

    final MyStampListPresenter presenter;

    MyStampListObserver(MyStampListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<MyStampItem> o) {
        showMyStamps(o);
    }

    @Override
    public void onCompleted() {
        Log.w(MyStampListPresenter.TAG, "getMyStampList completed");
    }

    @Override
    public void onError(Throwable e) {
        Log.w(MyStampListPresenter.TAG, "getMyStampList error", e);
        // The loading indicator is not hidden here; the presenter hides it only from its
        // completion hook.
        presenter.view.showErrorToast(R.string.my_stamp_list_error);
    }

    public void showMyStamps(List<MyStampItem> myStampItemList) {
        Log.v(MyStampListPresenter.TAG, "getMyStampList onNext");
        // The list is passed on as received, including an empty one.
        presenter.view.showMyStamps(myStampItemList);
    }
}
