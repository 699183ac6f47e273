/*
 * Groups recipe list items under one theme and menu. Cache wraps a list of these groups as
 * CacheEntity data, stamped with the time it was built.
 */
package jp.co.valvilio.recipe.domain.entity.menu;

import java.util.Date;
import java.util.List;
import jp.co.valvilio.recipe.infrastructure.entity.cache.CacheEntity;

/** テーマ単位のレシピリストITEM */
@SuppressWarnings({"unused", "WeakerAccess"})
public class MenuThemeListItem {
    /** テーマID */
    public Long menuThemeId;
    /** テーマの種類 */
    public Short menuThemeType;
    /** メニューID */
    public Long menuId;
    /** レシーピの特定テーマのリスト */
    public List<MenuRecipeListItem> menuRecipeListItemList;

public static class Cache extends CacheEntity<List<MenuThemeListItem>> {

    public Cache(List<MenuThemeListItem> menuList) {
        super();
        // The timestamp is the moment of construction, and the given list reference itself is
        // kept, so later changes to that list show through the cache entry.
        date = new Date();
        this.data = menuList;
    }
}
}
