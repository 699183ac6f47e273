/*
 * First-page result for a category. It bundles the category list in a CategoryHolder, the
 * converted menu themes, and a MenuPageInfo carrying the total count.
 */
package jp.co.valvilio.recipe.presentation.menutheme;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.domain.entity.menu.MenuThemeListItem;

public class MenuThemePage {
    /**
     * Created at declaration so the constructor can assign the list into it.
     */
    public CategoryHolder categoryHolder = new CategoryHolder();
    public List<MenuThemeListItem> menuThemeList;
    public MenuPageInfo pageInfo;

    MenuThemePage(List<CategoryListItem> categoryList, List<MenuThemeListItem> menuThemeList, int totalCount) {
        this.categoryHolder.categoryList = categoryList;
        this.menuThemeList = menuThemeList;
        this.pageInfo = new MenuPageInfo();
        this.pageInfo.totalCount = totalCount;
    }
}
