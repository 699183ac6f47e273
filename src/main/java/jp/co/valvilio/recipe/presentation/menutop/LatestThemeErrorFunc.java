/*
 * Recovery step for the theme half of the menu-top zip: an error from the theme source is logged
 * and turned into an empty list, so the zip still produces a MenuTopDto.
 */
package jp.co.valvilio.recipe.presentation.menutop;

import android.util.Log;

import java.util.Collections;
import java.util.List;

import jp.co.valvilio.recipe.domain.entity.menu.MenuThemeListItem;

import rx.functions.Func1;

class LatestThemeErrorFunc implements Func1<Throwable, List<MenuThemeListItem>> {

    final MenuTopPresenter presenter;

    LatestThemeErrorFunc(MenuTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<MenuThemeListItem> call(Throwable throwable) {
        return fallbackThemeList(throwable);
    }

    /**
     * @return {@link Collections#emptyList()}
     * @see MenuTopPresenter
     */
    public List<MenuThemeListItem> fallbackThemeList(Throwable e) {
        Log.w(MenuTopPresenter.TAG, "getLatestFirstMenuThemeList error", e);
        // MenuTopZipFunc stores this list as is, so the DTO then holds an immutable empty list.
        return Collections.emptyList();
    }
}
