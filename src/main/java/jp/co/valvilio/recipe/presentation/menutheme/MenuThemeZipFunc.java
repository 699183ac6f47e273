/*
 * The flatMap step of loadMenuThemeList. It ignores the save result and zips the category list
 * with page 1 of themes, using the category code and status fixed at construction.
 */
package jp.co.valvilio.recipe.presentation.menutheme;

import jp.co.valvilio.recipe.domain.values.MenuThemeStatus;

import rx.Observable;
import rx.functions.Func1;

class MenuThemeZipFunc implements Func1<Boolean, Observable<MenuThemePage>> {
    final MenuThemePresenter presenter;
    final String categoryCode;
    final MenuThemeStatus status;

    MenuThemeZipFunc(MenuThemePresenter presenter, String categoryCode, MenuThemeStatus status) {
        this.presenter = presenter;
        this.categoryCode = categoryCode;
        this.status = status;
    }

    @Override
    public Observable<MenuThemePage> call(Boolean aBoolean) {
        return zipMenuThemeData(aBoolean);
    }

    public Observable<MenuThemePage> zipMenuThemeData(Boolean aBoolean) {
        // zip pairs one emission from each source. If either source emits nothing, no page is
        // built and only completion reaches the observer.
        return Observable.zip(presenter.fetchMenuCategories(categoryCode, status),
                presenter.menuLogic.getMenuThemeList(MenuThemePresenter.FIRST_PAGE,
                        MenuThemePresenter.PAGE_SIZE, categoryCode, status),
                new MenuThemePageBuilder(this));
    }
}
