/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /pub/recipe/pickup/, the recipes picked up day by day (app entity PickupRecipeEntity), up to
 * today. start_date "yyyyMMdd" (from that day) or "yyyyMM" (that month); end_date "yyyyMMdd" (to
 * that day; default today, or the month's end for a month); order 0 newest first (default), 1
 * oldest first. A date it cannot read gives 91E003.
 */
package stubs.server.pub;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Images;
import stubs.server.Request;
import stubs.server.Response;

public class PickupHandler implements Handler {

    public static class Item {
        public Long pickup;
        public String pickup_date;
        public String pickup_image_path;
        public String pickup_image2_path;
        public String pickup_comment;
        public String icon_image_path;
        public String recipe_description;
        public String last_update;
        public Long recipe_id;
        public String food_image_path;
        public String recipe_publishday;
        public String recipe_title;
        public String nickname;
        public List<String> recipe_material;
        public Long all_report_num;
        public Long tsukurepo_num;
        public Long recipe_user_id;
        public Long recipe_cost_id;
        public Long recipe_indication_id;
        public Long tsukurepo_campaign_id;
        public String category_large_id;
        public String category_large_name;
        public String category_medium_id;
        public String category_medium_name;
        public String category_small_id;
        public String category_small_name;
        public Long shop;
    }

    @Override
    public Response handle(Request request, Data data) {
        LocalDate today = LocalDate.now();
        LocalDate from;
        LocalDate to;
        int order;
        try {
            String start = request.param("start_date");
            String end = request.param("end_date");
            order = request.intParam("order", 0);
            if (start == null || start.isEmpty()) {
                from = LocalDate.MIN;
                to = today;
            } else if (start.length() == 6) {
                YearMonth month = YearMonth.parse(start, DateTimeFormatter.ofPattern("yyyyMM"));
                from = month.atDay(1);
                to = month.atEndOfMonth();
            } else {
                from = LocalDate.parse(start, Recipes.DAY);
                to = today;
            }
            if (end != null && !end.isEmpty()) {
                to = LocalDate.parse(end, Recipes.DAY);
            }
        } catch (DateTimeParseException | NumberFormatException e) {
            return Recipes.invalid("date").toResponse();
        }
        if (order != 0 && order != 1) {
            return Recipes.invalid("order").toResponse();
        }
        if (to.isAfter(today)) {
            to = today;
        }

        Map<Long, Data.Recipe> published = Recipes.published(data);
        Map<Long, Data.User> users = Recipes.users(data);
        Recipes.Stats stats = new Recipes.Stats(data);
        Categories categories = new Categories(data);
        List<Data.Pickup> pickups = new ArrayList<>();
        for (Data.Pickup pickup : data.pickups()) {
            LocalDate day = Recipes.pickupDay(pickup, today);
            if (day != null && !day.isBefore(from) && !day.isAfter(to) && published.containsKey(pickup.recipe_id)) {
                pickup.date = day.format(Recipes.DAY);
                pickups.add(pickup);
            }
        }
        Comparator<Data.Pickup> byDay = Comparator.comparing(p -> p.date);
        pickups.sort(order == 1 ? byDay : byDay.reversed());

        List<Item> result = new ArrayList<>();
        for (Data.Pickup pickup : pickups) {
            Data.Recipe recipe = published.get(pickup.recipe_id);
            Data.User user = users.get(recipe.user_id);
            Item item = new Item();
            item.pickup = 1L;
            LocalDate day = LocalDate.parse(pickup.date, Recipes.DAY);
            item.pickup_date = day.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) + " 00:00:00";
            item.pickup_image_path = Images.url(request, recipe.image);
            item.pickup_comment = pickup.comment;
            item.icon_image_path = user == null ? null : Images.url(request, user.icon);
            item.recipe_description = recipe.description;
            item.last_update = recipe.published;
            item.recipe_id = recipe.id;
            item.food_image_path = Images.url(request, recipe.image);
            item.recipe_publishday = recipe.published;
            item.recipe_title = recipe.title;
            item.nickname = user == null ? null : user.nickname;
            item.recipe_material = Recipes.materialNames(recipe);
            item.all_report_num = stats.reports(recipe.id);
            item.tsukurepo_num = stats.reports(recipe.id);
            item.recipe_user_id = recipe.user_id;
            item.recipe_cost_id = recipe.cost_id == null ? null : recipe.cost_id.longValue();
            item.recipe_indication_id = recipe.time_id == null ? null : recipe.time_id.longValue();
            item.tsukurepo_campaign_id = 0L;
            item.shop = Recipes.shop(user);
            List<Data.Category> chain = recipe.categories == null || recipe.categories.isEmpty()
                    ? null : categories.chain(recipe.categories.get(0));
            if (chain != null) {
                item.category_large_id = String.valueOf(chain.get(0).id);
                item.category_large_name = chain.get(0).name;
                if (chain.size() > 1) {
                    item.category_medium_id = String.valueOf(chain.get(1).id);
                    item.category_medium_name = chain.get(1).name;
                }
                if (chain.size() > 2) {
                    item.category_small_id = String.valueOf(chain.get(2).id);
                    item.category_small_name = chain.get(2).name;
                }
            }
            result.add(item);
        }
        return Envelope.ok(result).toResponse();
    }
}
