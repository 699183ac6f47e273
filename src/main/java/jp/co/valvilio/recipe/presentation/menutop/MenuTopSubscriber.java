/*
 * Final subscriber of the menu-top load: it hands the zipped MenuTopDto to the view, shows an
 * error toast on failure, and hides the loading indicator on completion.
 */
package jp.co.valvilio.recipe.presentation.menutop;

import android.util.Log;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.dto.menu.MenuTopDto;

import rx.Subscriber;

class MenuTopSubscriber extends Subscriber<MenuTopDto> {

    final MenuTopPresenter presenter;

    MenuTopSubscriber(MenuTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(MenuTopDto o) {
        showMenuTop(o);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(MenuTopPresenter.TAG, "loadPage error", e);
        // Loading is not hidden here; the presenter's unsubscribe hook does that after an error.
        presenter.view.showErrorToast(R.string.Mes0012);
    }

    @Override
    public void onCompleted() {
        presenter.view.hideLoading();
    }

    /**
     * @see MenuTopView#showMenuTop(MenuTopDto)
     */
    public void showMenuTop(MenuTopDto menuTopDto) {
        presenter.view.showMenuTop(menuTopDto);
    }
}
