/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /pub/menu/detail/?menu_id=, one menu with all its themes and dishes (app entity
 * MenuContentsEntity); ver is accepted (v1, v2). No menu_id gives 91E001; an unknown menu 91E003.
 */
package stubs.server.pub;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class MenuDetailHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Long menuId;
        try {
            menuId = Recipes.longParam(request, "menu_id");
        } catch (NumberFormatException e) {
            return Recipes.invalid("menu_id").toResponse();
        }
        if (menuId == null) {
            return Recipes.required("menu_id").toResponse();
        }
        for (Data.Menu menu : data.menus()) {
            if (menu.id == menuId) {
                return Envelope.ok(Menus.menu(request, menu, Recipes.published(data), Recipes.users(data), new Recipes.Stats(data)))
                        .toResponse();
            }
        }
        return Recipes.invalid("menu_id").toResponse();
    }
}
