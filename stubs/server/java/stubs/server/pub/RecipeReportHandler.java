/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /pub/recipe/report/?recipe_id=&p=, the tsukurepo of a published recipe (app entity
 * RecipeReportEntity), newest first, PAGE_SIZE a page (p 1-based, default 1): poster, comment,
 * photo, and the recipe author's answer (accept_type "0" comment, "1" stamp, "99" not yet); the
 * reports the author rejected left out.
 * No recipe_id gives 91E001; an unknown or unpublished recipe 91E003.
 */
package stubs.server.pub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Images;
import stubs.server.Request;
import stubs.server.Response;

public class RecipeReportHandler implements Handler {

    public static class Item {
        public Long report_id;
        public String accept_type;
        public String create_date;
        public String comment;
        public Long user_id;
        public String nickname;
        public String icon_image_path;
        public String report_image_path;
        public String owner_comment;
        public String report_image_flg;
        public String owner_nickname;
        public String owner_icon_image_path;
        public Long owner_user_id;
    }

    @Override
    public Response handle(Request request, Data data) {
        Long recipeId;
        int page;
        try {
            recipeId = Recipes.longParam(request, "recipe_id");
            page = request.intParam("p", 1);
        } catch (NumberFormatException e) {
            return Recipes.invalid(e.getMessage()).toResponse();
        }
        if (recipeId == null) {
            return Recipes.required("recipe_id").toResponse();
        }
        Data.Recipe recipe = Recipes.published(data).get(recipeId);
        if (recipe == null || page < 1) {
            return Recipes.invalid(recipe == null ? "recipe_id" : "p").toResponse();
        }
        List<Data.Report> reports = new Recipes.Stats(data).reportsOf(recipeId);
        reports.sort((a, b) -> b.date.compareTo(a.date) != 0 ? b.date.compareTo(a.date) : Long.compare(b.id, a.id));
        Map<Long, Data.User> users = Recipes.users(data);
        Data.User owner = users.get(recipe.user_id);
        List<Item> items = new ArrayList<>();
        for (Data.Report report : Recipes.page(reports, page, Recipes.PAGE_SIZE)) {
            Data.User poster = users.get(report.user_id);
            Item item = new Item();
            item.report_id = report.id;
            item.accept_type = report.accept_type == null ? "99" : String.valueOf(report.accept_type);
            item.create_date = report.date;
            item.comment = report.comment;
            item.user_id = report.user_id;
            item.nickname = poster == null ? null : poster.nickname;
            item.icon_image_path = poster == null ? null : Images.url(request, poster.icon);
            item.report_image_path = Images.url(request, report.image);
            item.report_image_flg = report.image == null || report.image.isEmpty() ? "0" : "1";
            item.owner_comment = report.owner_comment;
            item.owner_user_id = recipe.user_id;
            item.owner_nickname = owner == null ? null : owner.nickname;
            item.owner_icon_image_path = owner == null ? null : Images.url(request, owner.icon);
            items.add(item);
        }
        return Recipes.paged(items, reports.size(), page, Recipes.PAGE_SIZE).toResponse();
    }
}
