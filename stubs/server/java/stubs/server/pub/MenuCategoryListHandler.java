/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /pub/menu/category/list/, the categories one level below categoryCode (absent: the large
 * categories) that hold menus (with a theme of type menuThemeType, when given), each with the
 * first dish of its newest menu as its picture (app entity CategoryListEntity).
 * An invalid categoryCode gives 91E003.
 */
package stubs.server.pub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class MenuCategoryListHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Short type;
        try {
            Integer typeParam = request.intParam("menuThemeType", null);
            type = typeParam == null ? null : typeParam.shortValue();
        } catch (NumberFormatException e) {
            return Recipes.invalid("menuThemeType").toResponse();
        }
        String code = request.param("categoryCode");
        Categories categories = new Categories(data);
        List<Data.Category> chain = code == null || code.isEmpty() ? null : categories.chain(code);
        if (code != null && !code.isEmpty() && chain == null) {
            return Recipes.invalid("categoryCode").toResponse();
        }
        Map<Long, Data.Recipe> recipes = Recipes.published(data);
        Map<Long, Data.User> users = Recipes.users(data);
        List<CategoryListHandler.Item> result = new ArrayList<>();
        for (Data.Category child : categories.children(chain)) {
            String childCode = categories.code(child);
            for (Data.Menu menu : Menus.menus(data, childCode)) {
                if (!Menus.hasType(menu, type)) {
                    continue;
                }
                Data.Recipe recipe = null;
                for (Data.MenuTheme theme : Menus.themes(menu)) {
                    if ((type == null || theme.type == type) && theme.dishes != null && !theme.dishes.isEmpty() && recipe == null) {
                        recipe = recipes.get(theme.dishes.get(0).recipe_id);
                    }
                }
                result.add(CategoryListHandler.item(request, categories, categories.chain(childCode), recipe, users));
                break;
            }
        }
        return Envelope.ok(result).toResponse();
    }
}
