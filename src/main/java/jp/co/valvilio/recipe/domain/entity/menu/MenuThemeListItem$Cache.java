package jp.co.valvilio.recipe.domain.entity.menu;

import java.util.Date;
import java.util.List;

import jp.co.valvilio.recipe.infrastructure.entity.cache.CacheEntity;

public class MenuThemeListItem$Cache extends CacheEntity<List<MenuThemeListItem>> {

    public MenuThemeListItem$Cache(List<MenuThemeListItem> menuList) {
        super();
        // Stamps the creation time; the list itself is stored without copying.
        date = new Date();
        this.data = menuList;
    }
}
