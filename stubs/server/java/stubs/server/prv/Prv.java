/*
 * Stand-in replacement of the recipe API, for tests and the start command: helpers the private
 * endpoints share: parameters (query of a GET, form body of a POST; "name[i]" lists), paging
 * (p from 1, hits a page, 20 by default: header count = all items, current = page, hits = items
 * on the page), text checks, image URLs (paths of the data, served relative to the server) and
 * the owner checks of recipes, favourites and reports.
 */
package stubs.server.prv;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Images;
import stubs.server.Request;
import stubs.server.Response;

final class Prv {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int HITS = 20;

    private Prv() {
    }

    static byte[] json(Object value) {
        return GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
    }

    static Response ok() {
        return Envelope.ok(null).toResponse();
    }

    /**
     * A parameter from the query or, failing that, the form body.
     */
    static String param(Request request, String name) throws IOException {
        String value = request.param(name);
        return value != null ? value : request.field(name);
    }

    /**
     * A required parameter: 91E001 when absent or blank.
     */
    static String required(Request request, String name) throws IOException, PrvHandler.ApiError {
        String value = param(request, name);
        if (value == null || value.trim().isEmpty()) {
            throw new PrvHandler.ApiError(PrvHandler.REQUIRED, name + " is required");
        }
        return value;
    }

    /**
     * A number parameter: null when absent, 91E003 when not a number.
     */
    static Long number(Request request, String name) throws IOException, PrvHandler.ApiError {
        String value = param(request, name);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            throw new PrvHandler.ApiError(PrvHandler.VALUE, name + " is not a number: " + value);
        }
    }

    static long requiredNumber(Request request, String name) throws IOException, PrvHandler.ApiError {
        Long value = number(request, name);
        if (value == null) {
            throw new PrvHandler.ApiError(PrvHandler.REQUIRED, name + " is required");
        }
        return value;
    }

    /**
     * The values of "name[0]", "name[1]", ... in index order (query and form body).
     */
    static List<String> indexed(Request request, String name) throws IOException {
        Pattern pattern = Pattern.compile(Pattern.quote(name) + "\\[(\\d+)\\]");
        TreeMap<Integer, String> values = new TreeMap<>();
        for (Map<String, List<String>> source : Arrays.asList(request.query(), request.form())) {
            for (Map.Entry<String, List<String>> entry : source.entrySet()) {
                Matcher matcher = pattern.matcher(entry.getKey());
                if (matcher.matches()) {
                    values.put(Integer.valueOf(matcher.group(1)), entry.getValue().get(0));
                }
            }
        }
        return new ArrayList<>(values.values());
    }

    /**
     * One page of the items (parameters p and hits).
     */
    static <T> Envelope page(Request request, List<T> items) throws IOException, PrvHandler.ApiError {
        Long p = number(request, "p");
        Long hits = number(request, "hits");
        int page = p == null || p < 1 ? 1 : p.intValue();
        int size = hits == null || hits < 1 ? HITS : hits.intValue();
        int from = Math.min(items.size(), (page - 1) * size);
        List<T> slice = new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
        Envelope envelope = Envelope.ok(slice);
        envelope.header.count = items.size();
        envelope.header.current = page;
        envelope.header.hits = slice.size();
        return envelope;
    }

    /**
     * 82E002 when the text holds characters the service does not take: control characters (but
     * line breaks and tabs) and characters outside the Basic Multilingual Plane (emoji).
     */
    static void checkChars(String name, String text) throws PrvHandler.ApiError {
        if (text == null) {
            return;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || (Character.isISOControl(c) && c != '\n' && c != '\r' && c != '\t')) {
                throw new PrvHandler.ApiError(PrvHandler.INVALID_CHAR, name + " holds an invalid character");
            }
        }
    }

    /**
     * The URL of an image path of the data on the image host (null stays null; a full URL stays as
     * it is).
     */
    static String image(Request request, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        return Images.url(request, path);
    }

    /**
     * A recipe title: 91E001 blank, 82E002 invalid characters, 08E001 when another recipe of the
     * user has it.
     */
    static String title(Data data, Data.User user, String title, long recipeId) throws PrvHandler.ApiError {
        if (title == null || title.trim().isEmpty()) {
            throw new PrvHandler.ApiError(PrvHandler.REQUIRED, "recipe_title is required");
        }
        title = title.trim();
        checkChars("recipe_title", title);
        for (Data.Recipe recipe : data.recipes()) {
            if (recipe.user_id == user.id && recipe.id != recipeId && title.equals(recipe.title)) {
                throw new PrvHandler.ApiError(PrvHandler.DUPLICATE_TITLE, "you have a recipe of that title");
            }
        }
        return title;
    }

    /**
     * The category code "large-medium-small" of three ids that stand in that order in the
     * category master, or 91E003.
     */
    static String category(Data data, String large, String medium, String small) throws PrvHandler.ApiError {
        Data.Category l = categoryOf(data, large, "large", null);
        Data.Category m = categoryOf(data, medium, "medium", l.id);
        Data.Category s = categoryOf(data, small, "small", m.id);
        return l.id + "-" + m.id + "-" + s.id;
    }

    private static Data.Category categoryOf(Data data, String id, String level, Integer parent) throws PrvHandler.ApiError {
        for (Data.Category category : data.categories()) {
            if (String.valueOf(category.id).equals(id) && level.equals(category.level)
                    && (parent == null || parent.equals(category.parent))) {
                return category;
            }
        }
        throw new PrvHandler.ApiError(PrvHandler.VALUE, "no " + level + " category " + id);
    }

    /**
     * The user's own recipe, or 91E003.
     */
    static Data.Recipe ownRecipe(Data data, Data.User user, long recipeId) throws PrvHandler.ApiError {
        Data.Recipe recipe = data.recipe(recipeId);
        if (recipe == null || recipe.user_id != user.id) {
            throw new PrvHandler.ApiError(PrvHandler.VALUE, "not your recipe: " + recipeId);
        }
        return recipe;
    }

    /**
     * A published recipe, or 91E003.
     */
    static Data.Recipe publishedRecipe(Data data, long recipeId) throws PrvHandler.ApiError {
        Data.Recipe recipe = data.recipe(recipeId);
        if (recipe == null || recipe.published == null) {
            throw new PrvHandler.ApiError(PrvHandler.VALUE, "no such recipe: " + recipeId);
        }
        return recipe;
    }

    /**
     * The user's favourite of a recipe, or null.
     */
    static Data.Favorite favorite(Data data, Data.User user, long recipeId) {
        for (Data.Favorite favorite : data.favorites()) {
            if (favorite.user_id == user.id && favorite.recipe_id == recipeId) {
                return favorite;
            }
        }
        return null;
    }

    /**
     * The user's favourites folder, or 91E003.
     */
    static Data.Tag ownTag(Data data, Data.User user, long tagId) throws PrvHandler.ApiError {
        for (Data.Tag tag : data.favoriteTags()) {
            if (tag.id == tagId && tag.user_id == user.id) {
                return tag;
            }
        }
        throw new PrvHandler.ApiError(PrvHandler.VALUE, "no such folder: " + tagId);
    }

    /**
     * Reports not rejected, of one recipe (recipeId) or every recipe (null).
     */
    static List<Data.Report> reports(Data data, Long recipeId) {
        List<Data.Report> result = new ArrayList<>();
        for (Data.Report report : data.reports()) {
            if (!report.rejected && (recipeId == null || report.recipe_id == recipeId)) {
                result.add(report);
            }
        }
        return result;
    }

    static int approvedReports(Data data, long recipeId) {
        int count = 0;
        for (Data.Report report : reports(data, recipeId)) {
            count += report.status == 1 ? 1 : 0;
        }
        return count;
    }
}
