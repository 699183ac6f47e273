/*
 * Stand-in replacement of the recipe API, for tests and the start command: the menu (kondate)
 * shapes the menu handlers share: a menu with its themes (app entity
 * MenuContentsEntity.MenuContentsResultEntity) and a theme's dishes with their recipes
 * (MenuRecipeResultEntity). Menus come newest first; a theme type filter keeps only those themes.
 */
package stubs.server.pub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Images;
import stubs.server.Request;

public final class Menus {

    public static class Menu {
        public Long menuId;
        public String menuTitle;
        public String menuDate;
        public String menuDescription;
        public Supervisor supervisor;
        public List<Theme> menuTheme = new ArrayList<>();
        public String menuKeyword;
        public String categoryCode;
    }

    public static class Supervisor {
        public String name;
        public String image;
    }

    public static class Theme {
        public Long menuThemeId;
        public String menuThemeTitle;
        public String menuThemeName;
        public String menuThemeDescription;
        public Short menuThemeType;
        public List<Dish> recipe = new ArrayList<>();
    }

    public static class Dish {
        public String menuRecipeName;
        public Short menuRecipeType;
        public Long recipeId;
        public String recipeTitle;
        public String recipeFoodImage;
        public String menuFoodName;
        public String nickname;
        public Long reportCount;
        public List<String> recipeMaterialNames;
        public Long stampCount;
    }

    private Menus() {
    }

    /**
     * The menus in a category (null: all), newest first.
     */
    static List<Data.Menu> menus(Data data, String categoryCode) {
        List<Data.Menu> result = new ArrayList<>();
        for (Data.Menu menu : data.menus()) {
            if (categoryCode == null || categoryCode.isEmpty()
                    || (menu.category != null && (menu.category.equals(categoryCode) || menu.category.startsWith(categoryCode + "-")))) {
                result.add(menu);
            }
        }
        result.sort(Comparator.comparing((Data.Menu m) -> m.date, Comparator.reverseOrder()).thenComparingLong(m -> -m.id));
        return result;
    }

    static boolean hasType(Data.Menu menu, Short type) {
        for (Data.MenuTheme theme : themes(menu)) {
            if (type == null || theme.type == type) {
                return true;
            }
        }
        return false;
    }

    static List<Data.MenuTheme> themes(Data.Menu menu) {
        return menu.themes == null ? new ArrayList<Data.MenuTheme>() : menu.themes;
    }

    static Menu menu(Request request, Data.Menu menu, Map<Long, Data.Recipe> recipes, Map<Long, Data.User> users, Recipes.Stats stats) {
        Menu result = new Menu();
        result.menuId = menu.id;
        result.menuTitle = menu.title;
        result.menuDate = menu.date;
        result.menuDescription = menu.description;
        if (menu.supervisor != null) {
            result.supervisor = new Supervisor();
            result.supervisor.name = menu.supervisor.name;
            result.supervisor.image = Images.url(request, menu.supervisor.image);
        }
        for (Data.MenuTheme theme : themes(menu)) {
            Theme each = new Theme();
            each.menuThemeId = theme.id;
            each.menuThemeTitle = theme.title;
            each.menuThemeName = theme.name;
            each.menuThemeDescription = theme.description;
            each.menuThemeType = (short) theme.type;
            each.recipe = dishes(request, theme, recipes, users, stats);
            result.menuTheme.add(each);
        }
        result.menuKeyword = menu.keyword;
        result.categoryCode = menu.category;
        return result;
    }

    static List<Dish> dishes(Request request, Data.MenuTheme theme, Map<Long, Data.Recipe> recipes, Map<Long, Data.User> users, Recipes.Stats stats) {
        List<Dish> result = new ArrayList<>();
        for (Data.MenuDish dish : theme.dishes == null ? new ArrayList<Data.MenuDish>() : theme.dishes) {
            Dish each = new Dish();
            each.menuRecipeName = dish.name;
            each.menuRecipeType = (short) dish.type;
            each.menuFoodName = dish.food_name;
            each.recipeId = dish.recipe_id;
            Data.Recipe recipe = recipes.get(dish.recipe_id);
            if (recipe != null) {
                Data.User user = users.get(recipe.user_id);
                each.recipeTitle = recipe.title;
                each.recipeFoodImage = Images.url(request, recipe.image);
                each.nickname = user == null ? null : user.nickname;
                each.reportCount = stats.reports(recipe.id);
                each.recipeMaterialNames = Recipes.materialNames(recipe);
                each.stampCount = stats.stamps(recipe.id, "easy") + stats.stamps(recipe.id, "repeat") + stats.stamps(recipe.id, "saving");
            }
            result.add(each);
        }
        return result;
    }
}
