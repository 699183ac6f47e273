/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /pub/menu/theme/list/, the menu themes one by one with their menu (app entity
 * MenuThemeListEntity), newest menu first, page (1-based, default 1) and hits (default 10), in
 * category categoryCode (absent: all) and of theme type menuThemeType (0 easy, 1 economy,
 * 2 nutritious; absent: all).
 */
package stubs.server.pub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class MenuThemeListHandler implements Handler {

    public static class Item {
        public Long menuId;
        public String menuTitle;
        public String menuDate;
        public String menuDescription;
        public String menuThemeName;
        public String menuThemeTitle;
        public String menuThemeDescription;
        public Long menuThemeId;
        public Short menuThemeType;
        public String menuKeyword;
        public String categoryCode;
        public boolean isMidSameSmall;
        public List<Menus.Dish> recipe;
    }

    @Override
    public Response handle(Request request, Data data) {
        int page;
        int hits;
        Short type;
        try {
            page = request.intParam("page", 1);
            hits = request.intParam("hits", Recipes.PAGE_SIZE);
            Integer typeParam = request.intParam("menuThemeType", null);
            type = typeParam == null ? null : typeParam.shortValue();
        } catch (NumberFormatException e) {
            return Recipes.invalid(e.getMessage()).toResponse();
        }
        Map<Long, Data.Recipe> recipes = Recipes.published(data);
        Map<Long, Data.User> users = Recipes.users(data);
        Recipes.Stats stats = new Recipes.Stats(data);
        Categories categories = new Categories(data);
        List<Item> themes = new ArrayList<>();
        for (Data.Menu menu : Menus.menus(data, request.param("categoryCode"))) {
            List<Data.Category> chain = categories.chain(menu.category);
            for (Data.MenuTheme theme : Menus.themes(menu)) {
                if (type != null && theme.type != type) {
                    continue;
                }
                Item item = new Item();
                item.menuId = menu.id;
                item.menuTitle = menu.title;
                item.menuDate = menu.date;
                item.menuDescription = menu.description;
                item.menuThemeName = theme.name;
                item.menuThemeTitle = theme.title;
                item.menuThemeDescription = theme.description;
                item.menuThemeId = theme.id;
                item.menuThemeType = (short) theme.type;
                item.menuKeyword = menu.keyword;
                item.categoryCode = menu.category;
                item.isMidSameSmall = chain != null && chain.size() == 3 && categories.singleSmall(chain.get(1));
                item.recipe = Menus.dishes(request, theme, recipes, users, stats);
                themes.add(item);
            }
        }
        return Recipes.paged(Recipes.page(themes, page, hits), themes.size(), page, hits).toResponse();
    }
}
