package jp.co.valvilio.recipe.presentation.menudetail;

import android.util.Log;

import jp.co.valvilio.recipe.domain.entity.menu.MenuDetailItem;

import rx.Observer;

/**
 * Passes the menu detail to the presenter's view, and on any failure has it show the error and
 * close.
 */
class MenuDetailObserver implements Observer<MenuDetailItem> {

    final MenuDetailPresenter presenter;

    MenuDetailObserver(MenuDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(MenuDetailItem o) {
        showMenuDetail(o);
    }

    @Override
    public void onCompleted() {
        Log.w(MenuDetailPresenter.TAG, "getMenuDetail onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Log.w(MenuDetailPresenter.TAG, "getMenuDetail error", e);
        // No error message is shown here; every error type takes the same navigation.
        presenter.view.showLoadErrorAndFinish();
    }

    /**
     * @see MenuDetailView#showMenuDetail(MenuDetailItem)
     */
    public void showMenuDetail(MenuDetailItem menuDetailItem) {
        Log.w(MenuDetailPresenter.TAG, "getMenuDetail onNext");
        presenter.view.showMenuDetail(menuDetailItem);
    }
}
