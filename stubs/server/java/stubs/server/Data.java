/*
 * Stand-in replacement of the recipe API, for tests and the start command: the data it serves
 * (maintenance state, app versions, the category master, push topics, users, recipes with their
 * materials and steps), loaded from a JSON data file (stubs/server/data.json) and changeable at
 * run time, so that a test can produce each start outcome.
 * Readers get copies; every change goes through a synchronized setter.
 */
package stubs.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Data {
    public static final Path DEFAULT_FILE = Paths.get("stubs", "server", "data.json");

    private static final Gson GSON = new Gson();

    public static class Maintenance {
        public boolean on;
        public String message;
    }

    /**
     * The app's versions. The required and latest version codes apply to every Android API level
     * from sdk_min to sdk_max; levels outside that range get no version entry.
     */
    public static class App {
        public String latest_version;
        public int latest_version_code;
        public String latest_version_message;
        public int required_version_code;
        public String required_version_message;
        public int sdk_min;
        public int sdk_max;
        public String comment;
        public String last_update;
        public String trend_word_rss;
        public Integer pop7_flg;
        public String category_version;
    }

    /**
     * One category of the master. level is label, large, medium or small; parent is the id of the
     * category one level up (none for a label).
     */
    public static class Category {
        public int id;
        public String name;
        public String level;
        public Integer parent;
        public Integer order;
    }

    /**
     * A push topic; register is 0 required, 1 subscribed on first launch, 2 optional.
     */
    public static class Topic {
        public String id;
        public String name;
        public int register;
    }

    public static class User {
        public long id;
        public String nickname;
        public String profile;
        public String icon;
    }

    public static class Material {
        public String name;
        public String quantity;
    }

    /**
     * A recipe. categories holds category codes "large-medium-small" ("10-101", "10-101-1011");
     * dates are "yyyy/MM/dd HH:mm:ss".
     */
    public static class Recipe {
        public long id;
        public String title;
        public String description;
        public long user_id;
        public List<String> categories;
        public String serving_for;
        public List<Material> materials;
        public List<String> steps;
        public String history;
        public String advice;
        public Integer time_id;
        public Integer cost_id;
        public String image;
        public String published;
    }

    private Maintenance maintenance;
    private App app;
    private List<Category> categories;
    private List<Topic> topics;
    private List<User> users;
    private List<Recipe> recipes;

    public static Data load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            Data data = GSON.fromJson(reader, Data.class);
            if (data == null) {
                throw new IOException("empty data file: " + file);
            }
            return data;
        }
    }

    public synchronized Maintenance maintenance() {
        return copy(maintenance, Maintenance.class);
    }

    public synchronized App app() {
        return copy(app, App.class);
    }

    public synchronized List<Category> categories() {
        return copyList(categories, Category.class);
    }

    public synchronized List<Topic> topics() {
        return copyList(topics, Topic.class);
    }

    public synchronized List<User> users() {
        return copyList(users, User.class);
    }

    public synchronized User user(long id) {
        for (User user : users) {
            if (user.id == id) {
                return copy(user, User.class);
            }
        }
        return null;
    }

    public synchronized List<Recipe> recipes() {
        return copyList(recipes, Recipe.class);
    }

    public synchronized Recipe recipe(long id) {
        for (Recipe recipe : recipes) {
            if (recipe.id == id) {
                return copy(recipe, Recipe.class);
            }
        }
        return null;
    }

    public synchronized void setMaintenance(boolean on) {
        maintenance.on = on;
    }

    public synchronized void setMaintenance(boolean on, String message) {
        maintenance.on = on;
        maintenance.message = message;
    }

    /**
     * The newest version; above the installed app's version code the app offers an update.
     */
    public synchronized void setLatestVersion(int versionCode, String message) {
        app.latest_version_code = versionCode;
        app.latest_version_message = message;
    }

    /**
     * The oldest version allowed to run; above the installed app's version code the app must update.
     */
    public synchronized void setRequiredVersion(int versionCode, String message) {
        app.required_version_code = versionCode;
        app.required_version_message = message;
    }

    /**
     * A new version makes the app fetch the category master again.
     */
    public synchronized void setCategoryVersion(String version) {
        app.category_version = version;
    }

    private static <T> T copy(T value, Class<T> type) {
        return value == null ? null : GSON.fromJson(GSON.toJson(value), type);
    }

    private static <T> List<T> copyList(List<T> values, Class<T> type) {
        List<T> result = new ArrayList<>();
        if (values != null) {
            for (T value : values) {
                result.add(copy(value, type));
            }
        }
        return result;
    }
}
