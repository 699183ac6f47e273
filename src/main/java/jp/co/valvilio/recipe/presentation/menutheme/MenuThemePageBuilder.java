/*
 * Zip combiner that merges the category list and the first menu-theme response into a
 * MenuThemePage. It reaches menuLogic through the owning MenuThemeZipFunc's presenter.
 */
package jp.co.valvilio.recipe.presentation.menutheme;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.infrastructure.entity.net.MenuThemeListEntity;

import rx.functions.Func2;

class MenuThemePageBuilder implements Func2<List<CategoryListItem>,MenuThemeListEntity,MenuThemePage> {
    final MenuThemeZipFunc parent;

    MenuThemePageBuilder(MenuThemeZipFunc parent) {
        this.parent = parent;
    }

    @Override
    public MenuThemePage call(List<CategoryListItem> categoryListItems, MenuThemeListEntity menuThemeListEntity) {
        return buildMenuThemePage(categoryListItems, menuThemeListEntity);
    }

    public MenuThemePage buildMenuThemePage(List<CategoryListItem> categoryListItems, MenuThemeListEntity menuThemeListEntity) {
        // The total comes from the response header, not from the list size. For example, a header
        // count of 42 with 10 items on the page gives totalCount 42.
        MenuThemePage result = new MenuThemePage(
                categoryListItems,
                parent.presenter.menuLogic.convertToMenuThemeListItem(menuThemeListEntity.result),
                menuThemeListEntity.header.count);
        return result;
    }
}
