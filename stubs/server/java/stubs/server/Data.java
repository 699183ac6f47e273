/*
 * Stand-in replacement of the recipe API, for tests and the start command: the data it serves
 * (maintenance state, app versions, the category master, push topics, users, recipes with their
 * materials and steps), loaded from a JSON data file (stubs/server/data.json) and changeable at
 * run time, so that a test can produce each start outcome.
 * Also the sign-in and private-API data (users' credentials, favourites and their folders, stamps,
 * reports, the cost/time/scene masters, the tokens issued) and what the bundled modules' servers
 * receive (feedback, discover events, version pings), each with a reader for tests.
 * The public API's data (pub/ and http/ handlers): pickups, cooked marks, variations, news, menus,
 * hot words, season categories, blog entries, pages, promoted recipes, ads and the startup prompts'
 * settings; push opens and affiliate hits stored as they come; uploaded images held in memory only.
 * Readers get copies; every change goes through a synchronized setter; reset() restores the file.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToLongFunction;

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
        /** Sign-in name and password (xAuth and the login module's token endpoints). */
        public String login;
        public String password;
        /** false: signed in, but not yet registered with the recipe service (status 90E002). */
        public Boolean registered;
        /** true: the sign-in service's tokens say is_first_time until CreateRegsystem registers the user. */
        public boolean first_time;
        public String mypage_image;
        public String mypage_name;
        public int point;
        /** Member information (GetName) and the encrypted easy id (GetEncryptedEasyId). */
        public String first_name;
        public String last_name;
        public String first_name_kana;
        public String last_name_kana;
        public String easy_id;
        /** Counts the server does not keep itself: views of the recipes and the my page, follows. */
        public int recipe_pv;
        public int mypage_pv;
        public int follows;
        public int followers;
        public int liked;
        /** Link the app opens once after registration (none: no link). */
        public String affiliate_tag;
        /** A company's account: its recipes are the brand's ("official") recipes. */
        public Brand brand;

        public boolean isRegistered() {
            return registered == null || registered;
        }
    }

    public static class Material {
        public Long id;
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
        /** Ids and images of the steps, one for each step (ids are unique within the recipe). */
        public List<Long> step_ids;
        public List<String> step_images;
        public String food_name;
        /** Master ids of the scenes; tags tag1-tag4; product words 1-4. */
        public List<Long> scenes;
        public List<String> tags;
        public List<String> product_words;
        /**
         * 0 draft, 1 waiting for approval, 2 returned, 3 waiting again, 4 published (approved);
         * absent: 4 once it has a publish date, else 0.
         */
        public Integer status;
        public String created;
        public String updated;
        /** A brand recipe's product (its image a path under the image host) and shop items. */
        public BrandItem brand_item;
        public List<RelatedItem> related_items;

        public int status() {
            return status != null ? status : published != null ? 4 : 0;
        }
    }

    /** The brand of a company's account. */
    public static class Brand {
        public long id;
        public String name;
        public String name_kana;
        public String company;
        public String official_url;
    }

    /** The product a brand recipe promotes. */
    public static class BrandItem {
        public long id;
        public String name;
        public String descriptions;
        public String image;
    }

    /** A shop item related to a brand recipe. */
    public static class RelatedItem {
        public String name;
        public String url;
        public String shop_url;
        public String image;
        public Long price;
    }

    /** The consumer the app signs with (RecipeXAuthImpl, DefaultRecipeApiBuilder). */
    public static class Consumer {
        public String key;
        public String secret;
    }

    /** One entry of the cost, time (indication) or scene master. */
    public static class Master {
        public long id;
        public String name;
    }

    public static class Masters {
        public List<Master> cost;
        public List<Master> indication;
        public List<Master> scene;
    }

    /** A user's favourite recipe; tags holds the ids of the folders it is filed in. */
    public static class Favorite {
        public long id;
        public long user_id;
        public long recipe_id;
        public List<Long> tags;
        public String date;
    }

    /** A user's favourites folder. */
    public static class Tag {
        public long id;
        public long user_id;
        public String name;
    }

    /** The one stamp a user put on a recipe: type 0 repeat, 1 easy, 2 saving. */
    public static class Stamp {
        public long user_id;
        public long recipe_id;
        public int type;
        public String date;

        /** The type as the public lists name it: repeat, easy or saving. */
        public String typeName() {
            return type >= 0 && type < STAMP_TYPES.length ? STAMP_TYPES[type] : null;
        }
    }

    private static final String[] STAMP_TYPES = {"repeat", "easy", "saving"};

    /**
     * A report ("tsukurepo") on a recipe by user_id. status 0 unapproved, 1 approved; accept_type
     * 0 approved with a comment (owner_comment), 1 with a stamp, absent while unapproved. A report
     * the recipe's owner rejected stays, marked rejected, out of every list. The public report list
     * answers accept_type "99" while unapproved.
     */
    public static class Report {
        public long id;
        public long recipe_id;
        public long user_id;
        public String comment;
        public String image;
        public int status;
        public Integer accept_type;
        public String owner_comment;
        public String date;
        public boolean rejected;
        /** When the owner approved it; absent: its date. */
        public String approved;
    }

    /**
     * A one-time upload token, issued by the private API for a user and a purpose: TOKEN_RECIPE_IMAGE
     * (issueToken, the images of recipe recipe_id), TOKEN_REPORT (issueReportToken, a report on recipe
     * recipe_id) or TOKEN_USER_IMAGE (userIssueToken, icon and my page image; no recipe). The public
     * upload endpoints take it back (takeToken).
     */
    public static class Token {
        public String token;
        public long user_id;
        public String purpose;
        /** The recipe the token is for; null: any (a user-image token). */
        public Long recipe_id;
    }

    public static final String TOKEN_REPORT = "report";
    public static final String TOKEN_RECIPE_IMAGE = "recipe_image";
    public static final String TOKEN_USER_IMAGE = "user_image";

    /** An access token issued at xAuth, with its secret, for the signed private API. */
    public static class AccessToken {
        public String token;
        public String secret;
        public long userId;
    }

    /** An access token of the login module's token endpoint, with its refresh token. */
    public static class EngineToken {
        public String accessToken;
        public String refreshToken;
        public long userId;
        public String scope;
    }

    /** The privacy-policy change notice the login screens show while active. */
    public static class PrivacyPolicy {
        public boolean active;
        public String label;
        public String revise;
        public String url;
    }

    /** The sister-apps catalogue of one environment and client. */
    public static class DiscoverCatalog {
        public String env;
        public String client;
        public List<DiscoverApp> apps;
    }

    /** One app, in the keys the discover module reads; icon paths are relative to the server. */
    public static class DiscoverApp {
        public String appId;
        public String name;
        public String alternativeName;
        public String icon;
        public String alternativeIcon;
        public String description;
        public double averageRating;
        public int numRatings;
        public String storeUrl;
        public String launchInfo;
        public MarkNew markNew;
    }

    /** "yyyy-MM-dd'T'HH:mm:ss'Z'" dates. */
    public static class MarkNew {
        public String start;
        public String end;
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

    /** One dish of a theme; type 0 main, 1 side, 2 soup, 3 dessert (the app's dish types). */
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

    private Maintenance maintenance;
    private App app;
    private List<Category> categories;
    private List<Topic> topics;
    private List<User> users;
    private List<Recipe> recipes;
    private Consumer oauth_consumer;
    private Masters masters;
    private int publish_limit;
    private List<Favorite> favorites;
    private List<Tag> favorite_tags;
    private List<Stamp> stamps;
    private List<Report> reports;
    private PrivacyPolicy privacy_policy;
    private List<String> app_whitelist;
    private List<DiscoverCatalog> discover;
    private List<Pickup> pickups;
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

    private transient Path file;
    private transient Map<String, Token> tokens = new LinkedHashMap<>();
    private transient Map<String, AccessToken> accessTokens = new LinkedHashMap<>();
    private transient Map<String, EngineToken> engineTokens = new LinkedHashMap<>();
    private transient List<Map<String, String>> feedbacks = new ArrayList<>();
    private transient List<Map<String, Object>> trackerEvents = new ArrayList<>();
    private transient List<Map<String, Object>> versionPings = new ArrayList<>();
    private transient Map<String, byte[]> uploads = new LinkedHashMap<>();
    private transient int uploadSerial;

    private static final SecureRandom RANDOM = new SecureRandom();

    public static Data load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            Data data = GSON.fromJson(reader, Data.class);
            if (data == null) {
                throw new IOException("empty data file: " + file);
            }
            data.file = file;
            data.normalize();
            return data;
        }
    }

    /**
     * Restores the state of the data file: every change, token and stored module request is dropped.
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

    /**
     * Fills what the file may leave out: empty lists, material and step ids, one image slot a step.
     */
    private void normalize() {
        favorites = favorites != null ? favorites : new ArrayList<Favorite>();
        favorite_tags = favorite_tags != null ? favorite_tags : new ArrayList<Tag>();
        stamps = stamps != null ? stamps : new ArrayList<Stamp>();
        reports = reports != null ? reports : new ArrayList<Report>();
        recipes = recipes != null ? recipes : new ArrayList<Recipe>();
        for (Favorite favorite : favorites) {
            favorite.tags = favorite.tags != null ? favorite.tags : new ArrayList<Long>();
        }
        for (Recipe recipe : recipes) {
            recipe.materials = recipe.materials != null ? recipe.materials : new ArrayList<Material>();
            recipe.steps = recipe.steps != null ? recipe.steps : new ArrayList<String>();
            for (int i = 0; i < recipe.materials.size(); i++) {
                if (recipe.materials.get(i).id == null) {
                    recipe.materials.get(i).id = recipe.id * 100 + i + 1;
                }
            }
            recipe.step_ids = recipe.step_ids != null ? recipe.step_ids : new ArrayList<Long>();
            recipe.step_images = recipe.step_images != null ? recipe.step_images : new ArrayList<String>();
            for (int i = recipe.step_ids.size(); i < recipe.steps.size(); i++) {
                recipe.step_ids.add(recipe.id * 100 + 50 + i + 1);
            }
            while (recipe.step_images.size() < recipe.steps.size()) {
                recipe.step_images.add(null);
            }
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

    // ---- users, recipes ----

    /**
     * The user who signs in with this name, or null.
     */
    public synchronized User userByLogin(String login) {
        for (User user : users) {
            if (user.login != null && user.login.equals(login)) {
                return copy(user, User.class);
            }
        }
        return null;
    }

    public synchronized boolean saveUser(User user) {
        return replace(users, u -> u.id, user);
    }

    /**
     * Adds a recipe under the next free id; returns it as stored.
     */
    public synchronized Recipe addRecipe(Recipe recipe) {
        recipe.id = nextId(recipes, r -> r.id, 1000000001L);
        recipes.add(copy(recipe, Recipe.class));
        return copy(recipe, Recipe.class);
    }

    public synchronized boolean saveRecipe(Recipe recipe) {
        return replace(recipes, r -> r.id, recipe);
    }

    public synchronized boolean removeRecipe(long id) {
        return recipes.removeIf(r -> r.id == id);
    }

    public synchronized Masters masters() {
        return copy(masters, Masters.class);
    }

    public synchronized List<Master> costs() {
        return copyList(masters.cost, Master.class);
    }

    public synchronized List<Master> indications() {
        return copyList(masters.indication, Master.class);
    }

    public synchronized List<Master> scenes() {
        return copyList(masters.scene, Master.class);
    }

    /**
     * How many recipes one user may publish a day (11E003 past it).
     */
    public synchronized int publishLimit() {
        return publish_limit;
    }

    public synchronized void setPublishLimit(int limit) {
        publish_limit = limit;
    }

    // ---- favourites, folders, stamps, reports ----

    public synchronized List<Favorite> favorites() {
        return copyList(favorites, Favorite.class);
    }

    public synchronized Favorite addFavorite(Favorite favorite) {
        favorite.id = nextId(favorites, f -> f.id, 1);
        favorites.add(copy(favorite, Favorite.class));
        return copy(favorite, Favorite.class);
    }

    public synchronized boolean saveFavorite(Favorite favorite) {
        return replace(favorites, f -> f.id, favorite);
    }

    public synchronized boolean removeFavorite(long id) {
        return favorites.removeIf(f -> f.id == id);
    }

    public synchronized List<Tag> favoriteTags() {
        return copyList(favorite_tags, Tag.class);
    }

    public synchronized Tag addFavoriteTag(Tag tag) {
        tag.id = nextId(favorite_tags, t -> t.id, 1);
        favorite_tags.add(copy(tag, Tag.class));
        return copy(tag, Tag.class);
    }

    public synchronized boolean saveFavoriteTag(Tag tag) {
        return replace(favorite_tags, t -> t.id, tag);
    }

    /**
     * Removes a folder and files every favourite in it out of it.
     */
    public synchronized boolean removeFavoriteTag(long id) {
        for (Favorite favorite : favorites) {
            if (favorite.tags != null) {
                favorite.tags.remove(id);
            }
        }
        return favorite_tags.removeIf(t -> t.id == id);
    }

    public synchronized List<Stamp> stamps() {
        return copyList(stamps, Stamp.class);
    }

    /**
     * Puts a user's stamp on a recipe, replacing the one they put there before.
     */
    public synchronized void saveStamp(Stamp stamp) {
        stamps.removeIf(s -> s.user_id == stamp.user_id && s.recipe_id == stamp.recipe_id);
        stamps.add(copy(stamp, Stamp.class));
    }

    public synchronized List<Report> reports() {
        return copyList(reports, Report.class);
    }

    public synchronized Report report(long id) {
        Report report = find(reports, r -> r.id, id);
        return copy(report, Report.class);
    }

    public synchronized Report addReport(Report report) {
        report.id = nextId(reports, r -> r.id, 1);
        reports.add(copy(report, Report.class));
        return copy(report, Report.class);
    }

    public synchronized boolean saveReport(Report report) {
        return replace(reports, r -> r.id, report);
    }

    public synchronized boolean removeReport(long id) {
        return reports.removeIf(r -> r.id == id);
    }

    // ---- the public API's data ----

    public synchronized List<Pickup> pickups() {
        return copyList(pickups, Pickup.class);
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

    /**
     * Adds a menu under the next free id (its themes keep their ids); returns it as stored.
     */
    public synchronized Menu addMenu(Menu menu) {
        menu.id = nextId(menus, m -> m.id, 701L);
        menus.add(copy(menu, Menu.class));
        return copy(menu, Menu.class);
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

    /**
     * Adds a blog entry under the next free id; returns it as stored.
     */
    public synchronized BlogEntry addBlogEntry(BlogEntry entry) {
        entry.id = nextId(blog, b -> b.id, 1L);
        blog.add(copy(entry, BlogEntry.class));
        return copy(entry, BlogEntry.class);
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

    /** The launch counts at which the push-settings guide first shows, and its repeat interval. */
    public synchronized void setPushGuideCounts(int first, int again) {
        push_guide.firstDisplayCount = first;
        push_guide.reDisplayCount = again;
    }

    /** The launch counts at which the review prompt first shows, and again, for every version. */
    public synchronized void setReviewCounts(int first, int later) {
        for (Review review : reviews) {
            review.firstDisplayCount = first;
            review.laterDisplayCount = later;
        }
    }

    /** The logged-out launch counts at which the login prompt first shows, and again. */
    public synchronized void setLoginPromotionCounts(int first, int again) {
        login_promotion.firstDisplayCount = first;
        login_promotion.reDisplayCount = again;
    }

    public synchronized List<PushOpen> pushOpens() {
        return copyList(push_opens, PushOpen.class);
    }

    public synchronized List<AffiliateHit> affiliateHits() {
        return copyList(affiliate_hits, AffiliateHit.class);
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

    // ---- tokens ----

    public synchronized Consumer oauthConsumer() {
        return copy(oauth_consumer, Consumer.class);
    }

    /**
     * A new one-time upload token for a user and a purpose (TOKEN_REPORT, TOKEN_RECIPE_IMAGE,
     * TOKEN_USER_IMAGE), good for any recipe.
     */
    public synchronized String issueToken(long userId, String purpose) {
        return issueToken(userId, purpose, null);
    }

    /**
     * A new one-time upload token for a user, a purpose and the recipe it is for (see Token).
     */
    public synchronized String issueToken(long userId, String purpose, Long recipeId) {
        Token token = new Token();
        token.token = randomToken();
        token.user_id = userId;
        token.purpose = purpose;
        token.recipe_id = recipeId;
        tokens.put(token.token, token);
        return token.token;
    }

    /**
     * Uses up a token: the token as issued (owner, purpose, recipe), or null when it was never
     * issued or is used already.
     */
    public synchronized Token takeToken(String token) {
        return token == null ? null : tokens.remove(token);
    }

    public synchronized AccessToken issueAccessToken(long userId) {
        AccessToken token = new AccessToken();
        token.token = randomToken();
        token.secret = randomToken();
        token.userId = userId;
        accessTokens.put(token.token, token);
        return copy(token, AccessToken.class);
    }

    public synchronized AccessToken accessToken(String token) {
        return token == null ? null : copy(accessTokens.get(token), AccessToken.class);
    }

    public synchronized EngineToken issueEngineToken(long userId, String scope) {
        EngineToken token = new EngineToken();
        token.accessToken = randomToken();
        token.refreshToken = randomToken();
        token.userId = userId;
        token.scope = scope;
        engineTokens.put(token.accessToken, token);
        return copy(token, EngineToken.class);
    }

    /**
     * The engine token with this access token, or null when unknown or cancelled.
     */
    public synchronized EngineToken engineToken(String accessToken) {
        return accessToken == null ? null : copy(engineTokens.get(accessToken), EngineToken.class);
    }

    /**
     * Ends the engine token with this refresh token, returning it (null when unknown).
     */
    public synchronized EngineToken takeRefreshToken(String refreshToken) {
        for (EngineToken token : engineTokens.values()) {
            if (token.refreshToken.equals(refreshToken)) {
                engineTokens.remove(token.accessToken);
                return token;
            }
        }
        return null;
    }

    public synchronized boolean cancelEngineToken(String accessToken) {
        return engineTokens.remove(accessToken) != null;
    }

    // ---- the bundled modules' servers ----

    public synchronized PrivacyPolicy privacyPolicy() {
        return copy(privacy_policy, PrivacyPolicy.class);
    }

    public synchronized void setPrivacyPolicyActive(boolean active) {
        privacy_policy.active = active;
    }

    public synchronized List<String> appWhitelist() {
        return new ArrayList<>(app_whitelist != null ? app_whitelist : new ArrayList<String>());
    }

    /**
     * The catalogue of an environment and client, or null when there is none.
     */
    public synchronized DiscoverCatalog discoverCatalog(String env, String client) {
        for (DiscoverCatalog catalog : discover) {
            if (catalog.env.equals(env) && catalog.client.equals(client)) {
                return copy(catalog, DiscoverCatalog.class);
            }
        }
        return null;
    }

    /**
     * Stores a feedback form under a new id ("fb1", "fb2", ...), which it returns.
     */
    public synchronized String addFeedback(Map<String, String> fields) {
        String id = "fb" + (feedbacks.size() + 1);
        Map<String, String> stored = new LinkedHashMap<>(fields);
        stored.put("id", id);
        feedbacks.add(stored);
        return id;
    }

    public synchronized List<Map<String, String>> feedbacks() {
        List<Map<String, String>> result = new ArrayList<>();
        for (Map<String, String> feedback : feedbacks) {
            result.add(new LinkedHashMap<>(feedback));
        }
        return result;
    }

    public synchronized void addTrackerEvent(Map<String, Object> event) {
        trackerEvents.add(event);
    }

    /**
     * The discover events received, as their JSON objects.
     */
    public synchronized List<Map<String, Object>> trackerEvents() {
        return copyMaps(trackerEvents);
    }

    public synchronized void addVersionPing(Map<String, Object> ping) {
        versionPings.add(ping);
    }

    /**
     * The version pings received, as their JSON objects.
     */
    public synchronized List<Map<String, Object>> versionPings() {
        return copyMaps(versionPings);
    }

    /**
     * Now as the API writes dates, "yyyy/MM/dd HH:mm:ss".
     */
    public static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
    }

    private static String randomToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    private static <T> T find(List<T> list, ToLongFunction<T> id, long value) {
        for (T item : list) {
            if (id.applyAsLong(item) == value) {
                return item;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> boolean replace(List<T> list, ToLongFunction<T> id, T item) {
        for (int i = 0; i < list.size(); i++) {
            if (id.applyAsLong(list.get(i)) == id.applyAsLong(item)) {
                list.set(i, copy(item, (Class<T>) item.getClass()));
                return true;
            }
        }
        return false;
    }

    private static <T> long nextId(List<T> list, ToLongFunction<T> id, long first) {
        long next = first;
        for (T item : list) {
            next = Math.max(next, id.applyAsLong(item) + 1);
        }
        return next;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> copyMaps(List<Map<String, Object>> maps) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> map : maps) {
            result.add(GSON.fromJson(GSON.toJson(map), Map.class));
        }
        return result;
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
