/*
 * Stand-in replacement of the recipe API, for tests and the start command: what the public
 * recipe handlers share. Which recipes are public (published), keyword matching ("word -excluded"),
 * category codes ("large-medium-small"), counts from reports, stamps and cooked marks, the day's
 * pickups, paging, dates ("yyyy/MM/dd HH:mm:ss"), the shop code by the author and the recipe item of
 * the search lists.
 */
package stubs.server.pub;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Images;
import stubs.server.Request;

public final class Recipes {
    /** Items per page of the paged lists. */
    public static final int PAGE_SIZE = 10;
    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss", Locale.US);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.US);

    private Recipes() {
    }

    /**
     * A recipe as the search lists carry it (app entity SearchRecipeEntity.SearchRecipeResultEntity).
     */
    public static class RecipeItem {
        public Long recipe_id;
        public String recipe_title;
        public String food_image_path;
        public String recipe_publishday;
        public String recipe_description;
        public Long recipe_indication_id;
        public Long recipe_cost_id;
        public Long pickup;
        public Long shop;
        public String nickname;
        public Long recipe_user_id;
        public Long tsukurepo_campaign_id;
        public List<String> recipe_material;
        public Long tsukurepo_count;
        public Long all_report_count;
    }

    /**
     * The published recipes (status 4, approved; not a draft, nor one waiting for approval or
     * returned), in data order, by id.
     */
    public static Map<Long, Data.Recipe> published(Data data) {
        Map<Long, Data.Recipe> result = new LinkedHashMap<>();
        for (Data.Recipe recipe : data.recipes()) {
            if (recipe.status() == 4) {
                result.put(recipe.id, recipe);
            }
        }
        return result;
    }

    /**
     * The shop code of a recipe by its author (search item shop, pickup shop, the promoted list's
     * user_type): 2, a company's account (a brand), whose rows show the shop icon; else 0, a general
     * user.
     */
    public static long shop(Data.User user) {
        return user != null && user.brand != null ? 2L : 0L;
    }

    public static Map<Long, Data.User> users(Data data) {
        Map<Long, Data.User> result = new HashMap<>();
        for (Data.User user : data.users()) {
            result.put(user.id, user);
        }
        return result;
    }

    public static RecipeItem item(Request request, Data.Recipe recipe, Data.User user, Stats stats, Set<Long> pickups) {
        RecipeItem item = new RecipeItem();
        fill(item, request, recipe, user, stats, pickups);
        return item;
    }

    static void fill(RecipeItem item, Request request, Data.Recipe recipe, Data.User user, Stats stats, Set<Long> pickups) {
        item.recipe_id = recipe.id;
        item.recipe_title = recipe.title;
        item.food_image_path = Images.url(request, recipe.image);
        item.recipe_publishday = recipe.published;
        item.recipe_description = recipe.description;
        item.recipe_indication_id = recipe.time_id == null ? null : recipe.time_id.longValue();
        item.recipe_cost_id = recipe.cost_id == null ? null : recipe.cost_id.longValue();
        item.pickup = pickups.contains(recipe.id) ? 1L : 0L;
        item.shop = shop(user);
        item.nickname = user == null ? null : user.nickname;
        item.recipe_user_id = recipe.user_id;
        item.tsukurepo_campaign_id = 0L;
        item.recipe_material = materialNames(recipe);
        item.tsukurepo_count = stats.reports(recipe.id);
        item.all_report_count = stats.reports(recipe.id);
    }

    public static List<String> materialNames(Data.Recipe recipe) {
        List<String> names = new ArrayList<>();
        if (recipe.materials != null) {
            for (Data.Material material : recipe.materials) {
                names.add(material.name);
            }
        }
        return names;
    }

    /**
     * Search words of a keyword: words split on half- and full-width spaces; a word "-x" excludes x.
     */
    public static class Keyword {
        public final List<String> words = new ArrayList<>();
        public final List<String> excluded = new ArrayList<>();

        public Keyword(String keyword) {
            if (keyword == null) {
                return;
            }
            for (String word : keyword.replace('\u3000', ' ').trim().split("\\s+")) {
                if (word.startsWith("-") && word.length() > 1) {
                    excluded.add(word.substring(1).toLowerCase(Locale.ROOT));
                } else if (!word.isEmpty() && !word.equals("-")) {
                    words.add(word.toLowerCase(Locale.ROOT));
                }
            }
        }

        public boolean isEmpty() {
            return words.isEmpty() && excluded.isEmpty();
        }

        /**
         * Every word in the title, description, dish name, tags or materials, and no excluded one.
         */
        public boolean matches(Data.Recipe recipe) {
            String text = searchText(recipe);
            for (String word : words) {
                if (!text.contains(word)) {
                    return false;
                }
            }
            for (String word : excluded) {
                if (text.contains(word)) {
                    return false;
                }
            }
            return true;
        }
    }

    static String searchText(Data.Recipe recipe) {
        StringBuilder text = new StringBuilder();
        text.append(recipe.title).append('\n').append(recipe.description).append('\n').append(recipe.food_name);
        if (recipe.tags != null) {
            for (String tag : recipe.tags) {
                text.append('\n').append(tag);
            }
        }
        for (String name : materialNames(recipe)) {
            text.append('\n').append(name);
        }
        return text.toString().toLowerCase(Locale.ROOT);
    }

    /**
     * Whether a recipe lies in a category: one of its codes is the code or below it.
     */
    public static boolean inCategory(Data.Recipe recipe, String code) {
        if (recipe.categories == null) {
            return false;
        }
        for (String own : recipe.categories) {
            if (own.equals(code) || own.startsWith(code + "-")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts per recipe from the reports, stamps and cooked marks of the data.
     */
    public static class Stats {
        private final Map<Long, List<Data.Report>> reports = new HashMap<>();
        private final Map<Long, List<Data.Stamp>> stamps = new HashMap<>();
        private final Map<Long, List<Data.Cooked>> cooked = new HashMap<>();

        public Stats(Data data) {
            for (Data.Report report : data.reports()) {
                if (report.rejected) {
                    continue;
                }
                reports.computeIfAbsent(report.recipe_id, k -> new ArrayList<>()).add(report);
            }
            for (Data.Stamp stamp : data.stamps()) {
                stamps.computeIfAbsent(stamp.recipe_id, k -> new ArrayList<>()).add(stamp);
            }
            for (Data.Cooked mark : data.cooked()) {
                cooked.computeIfAbsent(mark.recipe_id, k -> new ArrayList<>()).add(mark);
            }
        }

        public List<Data.Report> reportsOf(long recipeId) {
            List<Data.Report> list = reports.get(recipeId);
            return list == null ? Collections.<Data.Report>emptyList() : list;
        }

        public long reports(long recipeId) {
            return reportsOf(recipeId).size();
        }

        /** How many users posted reports on the recipe. */
        public long posters(long recipeId) {
            Set<Long> users = new HashSet<>();
            for (Data.Report report : reportsOf(recipeId)) {
                users.add(report.user_id);
            }
            return users.size();
        }

        public long stamps(long recipeId, String type) {
            long count = 0;
            for (Data.Stamp stamp : stamps.getOrDefault(recipeId, Collections.<Data.Stamp>emptyList())) {
                if (type.equals(stamp.typeName())) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Reports, stamps and cooked marks on the recipe dated at or after since (null: all).
         */
        public long popularity(long recipeId, LocalDateTime since) {
            long count = 0;
            for (Data.Report report : reportsOf(recipeId)) {
                count += after(report.date, since) ? 1 : 0;
            }
            for (Data.Stamp stamp : stamps.getOrDefault(recipeId, Collections.<Data.Stamp>emptyList())) {
                count += after(stamp.date, since) ? 1 : 0;
            }
            for (Data.Cooked mark : cooked.getOrDefault(recipeId, Collections.<Data.Cooked>emptyList())) {
                count += after(mark.date, since) ? 1 : 0;
            }
            return count;
        }

        private static boolean after(String date, LocalDateTime since) {
            LocalDateTime time = parse(date);
            return since == null || (time != null && !time.isBefore(since));
        }
    }

    /**
     * The day a pickup falls on.
     */
    public static LocalDate pickupDay(Data.Pickup pickup, LocalDate today) {
        if (pickup.days_ago != null) {
            return today.minusDays(pickup.days_ago);
        }
        try {
            return pickup.date == null ? null : LocalDate.parse(pickup.date, DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /**
     * Recipes picked up on a day up to today.
     */
    public static Set<Long> pickedUp(Data data) {
        LocalDate today = LocalDate.now();
        Set<Long> ids = new HashSet<>();
        for (Data.Pickup pickup : data.pickups()) {
            LocalDate day = pickupDay(pickup, today);
            if (day != null && !day.isAfter(today)) {
                ids.add(pickup.recipe_id);
            }
        }
        return ids;
    }

    public static LocalDateTime parse(String date) {
        try {
            return date == null ? null : LocalDateTime.parse(date, DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    public static String now() {
        return LocalDateTime.now().format(DATE);
    }

    /**
     * One page (1-based) of a list; an empty list past the end.
     */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        if (page < 1 || size < 1 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /**
     * A successful answer holding one page: header count is the total, current the page, hits the
     * page size.
     */
    public static Envelope paged(List<?> pageItems, int total, int page, int size) {
        Envelope envelope = Envelope.ok(pageItems);
        envelope.header.count = total;
        envelope.header.current = page;
        envelope.header.hits = size;
        return envelope;
    }

    /** A required parameter is missing. */
    public static Envelope required(String name) {
        return Envelope.status("91E001", name + " is required");
    }

    /** A parameter has a value the API does not take. */
    public static Envelope invalid(String name) {
        return Envelope.status(Envelope.VALUE_ERROR, name + " is invalid");
    }

    /**
     * A query parameter as a number; absent or empty gives null, non-numeric throws
     * NumberFormatException.
     */
    public static Long longParam(Request request, String name) {
        String value = request.param(name);
        return value == null || value.isEmpty() ? null : Long.valueOf(value);
    }
}
