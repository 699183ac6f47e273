/*
 * Stand-in replacement of the recipe API, for tests and the start command: the data it serves
 * (maintenance state, app versions, the category master, push topics, users, recipes with their
 * materials and steps), loaded from a JSON data file (stubs/server/data.json) and changeable at
 * run time, so that a test can produce each start outcome.
 * Readers get copies; every change goes through a synchronized setter. reset() brings back the
 * file's state.
 * The public API's data (pub/ and http/ handlers): code masters, pickups, reports, stamps, cooked
 * marks, variations, news, menus, hot words, season categories, blog entries, pages, promoted
 * recipes, ads and the startup prompts' settings; push opens and affiliate hits stored as they
 * come; upload tokens and uploaded images held in memory only.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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
        public String mypage_image;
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
        public String food_name;
        public List<String> tags;
        /** Step photos, index-aligned with steps (null or short: no photo). */
        public List<String> step_images;
    }

    /** One entry of a code master (cooking time, cost, scene). */
    public static class Master {
        public int id;
        public String name;
    }

    /**
     * A recipe picked up for a day: date "yyyyMMdd", or days_ago counted back from today.
     */
    public static class Pickup {
        public long recipe_id;
        public String date;
        public Integer days_ago;
        public String comment;
    }

    /** A tsukurepo; accept_type "0" text, "1" stamp, "99" not yet approved. */
    public static class Report {
        public long id;
        public long recipe_id;
        public long user_id;
        public String comment;
        public String image;
        public String accept_type;
        public String owner_comment;
        public String created;
    }

    /** A stamp on a recipe; type easy, repeat or saving. */
    public static class Stamp {
        public long recipe_id;
        public long user_id;
        public String type;
        public String date;
    }

    /** A "cooked" mark (the app's 120 s timer). */
    public static class Cooked {
        public long recipe_id;
        public String date;
    }

    public static class Variation {
        public long id;
        public String title;
        public String date;
        public String main_keyword;
        public List<VariationTopic> topics;
    }

    public static class VariationTopic {
        public String keyword;
        public String search_word;
    }

    /** A news article; movie_type 0 image, 1 movie; categories are category codes. */
    public static class News {
        public long id;
        public long genre_id;
        public String genre_name;
        public String title;
        public String description;
        public String contents;
        public String image;
        public String date;
        public int movie_type;
        public String movie_id;
        public long page_views;
        public Writer writer;
        public List<String> categories;
        public List<NewsSub> subs;
    }

    public static class Writer {
        public String name;
        public String image;
        public String description;
    }

    public static class NewsSub {
        public int title_type;
        public String title;
        public String upper;
        public String image;
        public String lower;
        public Long recipe_id;
    }

    /** A menu (kondate) of one category, with its themes (type 0 easy, 1 economy, 2 nutritious). */
    public static class Menu {
        public long id;
        public String title;
        public String date;
        public String description;
        public String keyword;
        public String category;
        public Writer supervisor;
        public List<MenuTheme> themes;
    }

    public static class MenuTheme {
        public long id;
        public String title;
        public String name;
        public String description;
        public int type;
        public List<MenuDish> dishes;
    }

    /** One dish of a theme; type 1 main, 2 side, 3 soup, 0 other. */
    public static class MenuDish {
        public String name;
        public int type;
        public long recipe_id;
        public String food_name;
    }

    /** A hot (trend) word of the RSS feeds; keyword is what its link searches. */
    public static class HotWord {
        public String title;
        public String keyword;
        public String description;
        public String image;
        public String date;
    }

    /** The season feed's entry for one month: category codes. */
    public static class Season {
        public int month;
        public String title;
        public List<String> categories;
    }

    public static class BlogEntry {
        public long id;
        public String title;
        public String description;
        public String creator;
        public String date;
        public String body;
    }

    public static class Page {
        public String title;
        public String body;
    }

    /** Recipes promoted under a key (the app asks for "app.recipelist"). */
    public static class Osusume {
        public String key;
        public List<Long> recipe_ids;
    }

    public static class Ad {
        public String adId;
        public String flg;
        public String key;
        public String size;
        public String bgColor;
    }

    public static class Review {
        public boolean flg;
        public int version;
        public String reviewText;
        public String opinionText;
        public String evaluationText;
        public int laterDisplayCount;
        public int firstDisplayCount;
    }

    /** When a prompt first shows and when again (launch counts), with its texts. */
    public static class Guide {
        public Integer firstDisplayCount;
        public Integer reDisplayCount;
        public String firstGuideText;
        public String laterGuideText;
    }

    public static class PushOpen {
        public long message_id;
        public int type;
        public int device;
        public String date;
    }

    public static class AffiliateHit {
        public long user_id;
        public String date;
    }

    /** A one-time upload token, issued by the private API for a user and a purpose. */
    public static class Token {
        public long user_id;
        public String purpose;
    }

    public static final String TOKEN_REPORT = "report";
    public static final String TOKEN_RECIPE_IMAGE = "recipe_image";
    public static final String TOKEN_USER_IMAGE = "user_image";

    private Maintenance maintenance;
    private App app;
    private List<Category> categories;
    private List<Topic> topics;
    private List<User> users;
    private List<Recipe> recipes;
    private List<Master> costs;
    private List<Master> indications;
    private List<Master> scenes;
    private List<Pickup> pickups;
    private List<Report> reports;
    private List<Stamp> stamps;
    private List<Cooked> cooked;
    private List<Variation> variations;
    private List<News> news;
    private List<Menu> menus;
    private List<HotWord> hot_keywords;
    private List<HotWord> hot_trend_words;
    private List<Season> seasons;
    private List<BlogEntry> blog;
    private Map<String, Page> pages;
    private List<Osusume> osusume;
    private List<Ad> ads;
    private List<Review> reviews;
    private Guide login_promotion;
    private Guide push_guide;
    private List<PushOpen> push_opens;
    private List<AffiliateHit> affiliate_hits;
    private transient Map<String, Token> tokens = new HashMap<>();
    private transient Map<String, byte[]> uploads = new HashMap<>();
    private transient int uploadSerial;
    private transient Path file;

    public static Data load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            Data data = GSON.fromJson(reader, Data.class);
            if (data == null) {
                throw new IOException("empty data file: " + file);
            }
            data.file = file;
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

    /**
     * Brings back the state of the data file: every change, token and upload is dropped.
     */
    public synchronized void reset() throws IOException {
        Data fresh = load(file);
        try {
            for (Field field : Data.class.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(this, field.get(fresh));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized List<Master> costs() {
        return copyList(costs, Master.class);
    }

    public synchronized List<Master> indications() {
        return copyList(indications, Master.class);
    }

    public synchronized List<Master> scenes() {
        return copyList(scenes, Master.class);
    }

    public synchronized List<Pickup> pickups() {
        return copyList(pickups, Pickup.class);
    }

    public synchronized List<Report> reports() {
        return copyList(reports, Report.class);
    }

    public synchronized List<Stamp> stamps() {
        return copyList(stamps, Stamp.class);
    }

    public synchronized List<Cooked> cooked() {
        return copyList(cooked, Cooked.class);
    }

    public synchronized List<Variation> variations() {
        return copyList(variations, Variation.class);
    }

    public synchronized List<News> news() {
        return copyList(news, News.class);
    }

    public synchronized List<Menu> menus() {
        return copyList(menus, Menu.class);
    }

    public synchronized List<HotWord> hotKeywords() {
        return copyList(hot_keywords, HotWord.class);
    }

    public synchronized List<HotWord> hotTrendWords() {
        return copyList(hot_trend_words, HotWord.class);
    }

    public synchronized List<Season> seasons() {
        return copyList(seasons, Season.class);
    }

    public synchronized List<BlogEntry> blog() {
        return copyList(blog, BlogEntry.class);
    }

    public synchronized Map<String, Page> pages() {
        Map<String, Page> result = new LinkedHashMap<>();
        if (pages != null) {
            for (Map.Entry<String, Page> entry : pages.entrySet()) {
                result.put(entry.getKey(), copy(entry.getValue(), Page.class));
            }
        }
        return result;
    }

    public synchronized List<Osusume> osusume() {
        return copyList(osusume, Osusume.class);
    }

    public synchronized List<Ad> ads() {
        return copyList(ads, Ad.class);
    }

    public synchronized List<Review> reviews() {
        return copyList(reviews, Review.class);
    }

    public synchronized Guide loginPromotion() {
        return copy(login_promotion, Guide.class);
    }

    public synchronized Guide pushGuide() {
        return copy(push_guide, Guide.class);
    }

    public synchronized List<PushOpen> pushOpens() {
        return copyList(push_opens, PushOpen.class);
    }

    public synchronized List<AffiliateHit> affiliateHits() {
        return copyList(affiliate_hits, AffiliateHit.class);
    }

    /**
     * Stores a new report with the next free id, which it returns.
     */
    public synchronized long addReport(Report report) {
        if (reports == null) {
            reports = new ArrayList<>();
        }
        long id = 0;
        for (Report each : reports) {
            id = Math.max(id, each.id);
        }
        Report stored = copy(report, Report.class);
        stored.id = id + 1;
        reports.add(stored);
        return stored.id;
    }

    public synchronized void addCooked(long recipeId, String date) {
        if (cooked == null) {
            cooked = new ArrayList<>();
        }
        Cooked mark = new Cooked();
        mark.recipe_id = recipeId;
        mark.date = date;
        cooked.add(mark);
    }

    public synchronized void addPushOpen(long messageId, int type, int device, String date) {
        if (push_opens == null) {
            push_opens = new ArrayList<>();
        }
        PushOpen open = new PushOpen();
        open.message_id = messageId;
        open.type = type;
        open.device = device;
        open.date = date;
        push_opens.add(open);
    }

    public synchronized void addAffiliateHit(long userId, String date) {
        if (affiliate_hits == null) {
            affiliate_hits = new ArrayList<>();
        }
        AffiliateHit hit = new AffiliateHit();
        hit.user_id = userId;
        hit.date = date;
        affiliate_hits.add(hit);
    }

    /**
     * Counts one view of a news article; false when there is no such article.
     */
    public synchronized boolean countNewsView(long newsId) {
        for (News article : news == null ? new ArrayList<News>() : news) {
            if (article.id == newsId) {
                article.page_views++;
                return true;
            }
        }
        return false;
    }

    public synchronized void setRecipeImage(long recipeId, String path) {
        for (Recipe recipe : recipes) {
            if (recipe.id == recipeId) {
                recipe.image = path;
            }
        }
    }

    /**
     * Sets the photo of step index (0-based) of a recipe.
     */
    public synchronized void setStepImage(long recipeId, int index, String path) {
        for (Recipe recipe : recipes) {
            if (recipe.id == recipeId) {
                if (recipe.step_images == null) {
                    recipe.step_images = new ArrayList<>();
                }
                while (recipe.step_images.size() <= index) {
                    recipe.step_images.add(null);
                }
                recipe.step_images.set(index, path);
            }
        }
    }

    public synchronized void setUserIcon(long userId, String path) {
        for (User user : users) {
            if (user.id == userId) {
                user.icon = path;
            }
        }
    }

    public synchronized void setUserMypageImage(long userId, String path) {
        for (User user : users) {
            if (user.id == userId) {
                user.mypage_image = path;
            }
        }
    }

    /**
     * A new one-time upload token for a user and a purpose (TOKEN_REPORT, TOKEN_RECIPE_IMAGE,
     * TOKEN_USER_IMAGE).
     */
    public synchronized String issueToken(long userId, String purpose) {
        Token token = new Token();
        token.user_id = userId;
        token.purpose = purpose;
        String value = UUID.randomUUID().toString().replace("-", "");
        tokens.put(value, token);
        return value;
    }

    /**
     * Uses up a token: its owner and purpose, or null when it was never issued or is used already.
     */
    public synchronized Token takeToken(String token) {
        return token == null ? null : tokens.remove(token);
    }

    /**
     * Stores an uploaded image under a new path "dir/name_N.jpg" (relative to the image root),
     * which it returns.
     */
    public synchronized String putImage(String dir, String name, byte[] bytes) {
        String path = dir + "/" + name + "_" + (++uploadSerial) + ".jpg";
        uploads.put(path, bytes.clone());
        return path;
    }

    /**
     * An uploaded image, or null.
     */
    public synchronized byte[] uploadedImage(String path) {
        byte[] bytes = uploads.get(path);
        return bytes == null ? null : bytes.clone();
    }

    /**
     * Whether the data names this image path anywhere.
     */
    public synchronized boolean namesImage(String path) {
        return names(GSON.toJsonTree(this), path);
    }

    private static boolean names(JsonElement element, String value) {
        if (element.isJsonPrimitive()) {
            return element.getAsJsonPrimitive().isString() && value.equals(element.getAsString());
        }
        if (element.isJsonArray()) {
            for (JsonElement each : element.getAsJsonArray()) {
                if (names(each, value)) {
                    return true;
                }
            }
        }
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (names(entry.getValue(), value)) {
                    return true;
                }
            }
        }
        return false;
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
