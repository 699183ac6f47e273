/*
 * Delivers one later page of menu themes for a view index. menuLogic converts the entity's result
 * into list items for showResult, and errors are logged and passed to showError.
 */
package jp.co.valvilio.recipe.presentation.menutheme;

import android.util.Log;

import jp.co.valvilio.recipe.infrastructure.entity.net.MenuThemeListEntity;

import rx.Observer;

class MenuThemeListObserver implements Observer<MenuThemeListEntity> {
    final MenuThemePresenter presenter;
    final int position;

    MenuThemeListObserver(MenuThemePresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    /**
     * No onLoadCompleted here. In loadMenuThemePage the loading indicator is hidden by
     * UnsubscribeAction instead.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(MenuThemePresenter.TAG, "loadMenuThemeList error", e);
        presenter.view.showError(position, e);
    }

    @Override
    public void onNext(MenuThemeListEntity menuThemeListEntity) {
        showMenuThemeList(menuThemeListEntity);
    }

    public void showMenuThemeList(MenuThemeListEntity menuThemeListEntity) {
        presenter.view.showResult(position, presenter.menuLogic.convertToMenuThemeListItem(menuThemeListEntity.result));
    }
}
