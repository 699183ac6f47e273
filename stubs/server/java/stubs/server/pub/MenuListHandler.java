/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /pub/menu/list/, the menus with their themes (app entity MenuContentsListEntity), newest
 * first, page (1-based, default 1) and hits (default 10), in category category_id (a category
 * code; absent: all); ver is accepted (v1, v2).
 */
package stubs.server.pub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class MenuListHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        int page;
        int hits;
        try {
            page = request.intParam("page", 1);
            hits = request.intParam("hits", Recipes.PAGE_SIZE);
        } catch (NumberFormatException e) {
            return Recipes.invalid(e.getMessage()).toResponse();
        }
        List<Data.Menu> menus = Menus.menus(data, request.param("category_id"));
        Map<Long, Data.Recipe> recipes = Recipes.published(data);
        Map<Long, Data.User> users = Recipes.users(data);
        Recipes.Stats stats = new Recipes.Stats(data);
        List<Menus.Menu> items = new ArrayList<>();
        for (Data.Menu menu : Recipes.page(menus, page, hits)) {
            items.add(Menus.menu(request, menu, recipes, users, stats));
        }
        return Recipes.paged(items, menus.size(), page, hits).toResponse();
    }
}
