/*
 * Loads the menu top page by zipping the latest theme list with the category list into one
 * MenuTopDto, which MenuTopSubscriber shows, with loading indicator hooks around the subscription.
 */
package jp.co.valvilio.recipe.presentation.menutop;

import jp.co.valvilio.recipe.domain.logic.menu.MenuLogic;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MenuTopPresenter {
    static final String TAG = MenuTopPresenter.class.getSimpleName();
    MenuTopView view;
    private MenuLogic menuLogic;

    public MenuTopPresenter(MenuTopView view) {
        this.view = view;
        menuLogic = new MenuLogic();
    }

    /**
     * showLoading runs from doOnSubscribe on the thread that calls this method, because that hook
     * sits below subscribeOn; hideLoading runs when the subscription is unsubscribed.
     */
    public Subscription loadMenuTop() {
        // Each source swaps its error for an empty list, so one failed request still yields a DTO;
        // zip pairs the first item of each source.
        return Observable.zip(
                menuLogic.getLatestFirstMenuThemeList()
                        .onErrorReturn(new LatestThemeErrorFunc(this)),
                menuLogic.getMenuCategoryList(null, null)
                        .onErrorReturn(new CategoryErrorFunc(this)),
                new MenuTopZipFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new MenuTopShowLoadingAction(this))
                .doOnUnsubscribe(new MenuTopHideLoadingAction(this))
                .subscribe(new MenuTopSubscriber(this));
    }
}
