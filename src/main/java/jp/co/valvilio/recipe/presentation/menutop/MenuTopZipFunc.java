/*
 * Combiner for the menu-top zip that keeps the theme list as given and groups categories by their
 * label name into an insertion-ordered map.
 */
package jp.co.valvilio.recipe.presentation.menutop;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import jp.co.valvilio.recipe.domain.dto.menu.MenuTopDto;
import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.domain.entity.menu.MenuThemeListItem;

import rx.functions.Func2;

class MenuTopZipFunc implements Func2<List<MenuThemeListItem>, List<CategoryListItem>, MenuTopDto> {

    final MenuTopPresenter presenter;

    MenuTopZipFunc(MenuTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public MenuTopDto call(List<MenuThemeListItem> o, List<CategoryListItem> o2) {
        return combineMenuTop(o, o2);
    }

    public MenuTopDto combineMenuTop(List<MenuThemeListItem> menuThemeListItemList,
                                     List<CategoryListItem> categoryListItemList) {
        MenuTopDto menuTopDto = new MenuTopDto();
        // The same list reference is stored; it is not copied.
        menuTopDto.menuThemeListItems = menuThemeListItemList;
        // LinkedHashMap keeps labels in the order they are first seen: items a(X), b(Y), c(X) give
        // {X: [a, c], Y: [b]}.
        menuTopDto.menuCategoryMap = new LinkedHashMap<>();
        for (CategoryListItem item : categoryListItemList) {
            List<CategoryListItem> menuCategoryList = menuTopDto.menuCategoryMap.get(item
                    .categoryLabelName);
            // The first item with a given label creates that label's list; a null label is grouped
            // like any other key.
            if (menuCategoryList == null) {
                menuCategoryList = new ArrayList<>();
                menuTopDto.menuCategoryMap.put(item.categoryLabelName, menuCategoryList);
            }
            menuCategoryList.add(item);
        }
        return menuTopDto;
    }
}
