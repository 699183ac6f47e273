/*
 * Starts the menu detail load: the domain logic's observable runs on the IO scheduler, and its
 * result is delivered on the Android main thread to a MenuDetailObserver, which reads this
 * presenter's view.
 */
package jp.co.valvilio.recipe.presentation.menudetail;

import jp.co.valvilio.recipe.domain.logic.menu.MenuLogic;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MenuDetailPresenter {
    static final String TAG = MenuDetailPresenter.class.getSimpleName();
    MenuDetailView view;
    private MenuLogic menuLogic;

    public MenuDetailPresenter(MenuDetailView view) {
        this.view = view;
        menuLogic = new MenuLogic();
    }

    /**
     * The caller keeps the returned subscription to cancel the load; no loading indicator is shown
     * for this request.
     */
    public Subscription loadMenuDetail(final Long menuId, final Long userId) {
        return menuLogic.getMenuDetail(menuId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MenuDetailObserver(this));
    }
}
