/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /pub/recipe/detail/?recipe_id=, a published recipe (app entity RecipeDetailEntity): the
 * article (title, author, photo, counts of tsukurepo and stamps, categories, dates, time and cost
 * with their master names), the materials and the steps with their photos; for a brand's recipe
 * (its author a company's account) the brand, the product it promotes and its shop items.
 * No recipe_id gives 91E001; an unknown or unpublished recipe 91E003.
 */
package stubs.server.pub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Images;
import stubs.server.Request;
import stubs.server.Response;

public class RecipeDetailHandler implements Handler {

    public static class Result {
        public Article article;
        public Material material;
        public List<Process> process = new ArrayList<>();
        public BrandInfo brand_info;
        public BrandItemInfo brand_item_info;
        public List<RelatedItem> related_item;
    }

    public static class BrandInfo {
        public Long brand_id;
        public Long full_user_id;
        public String brand_name;
        public String brand_name_kana;
        public String company_offered_name;
        public String official_url;
    }

    public static class BrandItemInfo {
        public Long brand_item_id;
        public Long brand_id;
        public String brand_item_name;
        public String brand_item_descriptions;
        public String brand_item_image;
    }

    public static class RelatedItem {
        public String item_name;
        public String item_url;
        public String shop_url;
        public String image_path;
        public Long item_price;
    }

    public static class Article {
        public String create_date;
        public String food_image_path;
        public String food_image_revise_flg;
        public String food_name;
        public Long recipe_id;
        public String recipe_title;
        public String user_icon_image_path;
        public String recipe_description;
        public String nickname;
        public Long user_id;
        public Long recipe_status;
        public Long saving_stamp_num;
        public Long repeat_stamp_num;
        public Long easy_stamp_num;
        public Long tsukurepo_num;
        public Long tsukurepo_poster_num;
        public Long all_report_num;
        public Long pickup;
        public List<Category> category = new ArrayList<>();
        public String recipe_history;
        public String tag1;
        public String tag2;
        public String tag3;
        public String tag4;
        public String recipe_publishday;
        public String recipe_indication_name;
        public String recipe_cost_name;
        public String recipe_advice;
        public Long tsukurepo_campaign_id;
        public List<Long> recipe_scene_id = new ArrayList<>();
        public List<String> recipe_scene_name = new ArrayList<>();
        public String last_update;
        public Long campaign_accept_flg;
        public Long recipe_indication_id;
        public Long recipe_cost_id;
        public Long shop;
        public Long brand_flg;
    }

    public static class Category {
        public Long recipe_id;
        public Long large_id;
        public String large_name;
        public Long medium_id;
        public String medium_name;
        public Long small_id;
        public String small_name;
        public boolean is_small_omission;
        public Long label_id;
        public String label_name;
        public String recipe_image_path;
    }

    public static class Material {
        public String serving_for;
        public List<MaterialItem> list = new ArrayList<>();
    }

    public static class MaterialItem {
        public Long recipe_material_id;
        public String quantity;
        public String material_name;
    }

    public static class Process {
        public Long recipe_process_id;
        public String process;
        public String process_image_path;
    }

    @Override
    public Response handle(Request request, Data data) {
        Long recipeId;
        try {
            recipeId = Recipes.longParam(request, "recipe_id");
        } catch (NumberFormatException e) {
            return Recipes.invalid("recipe_id").toResponse();
        }
        if (recipeId == null) {
            return Recipes.required("recipe_id").toResponse();
        }
        Map<Long, Data.Recipe> published = Recipes.published(data);
        Data.Recipe recipe = published.get(recipeId);
        if (recipe == null) {
            return Recipes.invalid("recipe_id").toResponse();
        }
        Data.User user = data.user(recipe.user_id);
        Recipes.Stats stats = new Recipes.Stats(data);

        Article article = new Article();
        article.create_date = recipe.published;
        article.food_image_path = Images.url(request, recipe.image);
        article.food_image_revise_flg = "0";
        article.food_name = recipe.food_name;
        article.recipe_id = recipe.id;
        article.recipe_title = recipe.title;
        article.user_icon_image_path = user == null ? null : Images.url(request, user.icon);
        article.recipe_description = recipe.description;
        article.nickname = user == null ? null : user.nickname;
        article.user_id = recipe.user_id;
        article.recipe_status = (long) recipe.status();
        article.saving_stamp_num = stats.stamps(recipe.id, "saving");
        article.repeat_stamp_num = stats.stamps(recipe.id, "repeat");
        article.easy_stamp_num = stats.stamps(recipe.id, "easy");
        article.tsukurepo_num = stats.reports(recipe.id);
        article.tsukurepo_poster_num = stats.posters(recipe.id);
        article.all_report_num = stats.reports(recipe.id);
        article.pickup = Recipes.pickedUp(data).contains(recipe.id) ? 1L : 0L;
        article.category = categories(request, recipe, new Categories(data), published, stats);
        article.recipe_history = recipe.history;
        List<String> tags = recipe.tags == null ? new ArrayList<String>() : recipe.tags;
        article.tag1 = tags.size() > 0 ? tags.get(0) : "";
        article.tag2 = tags.size() > 1 ? tags.get(1) : "";
        article.tag3 = tags.size() > 2 ? tags.get(2) : "";
        article.tag4 = tags.size() > 3 ? tags.get(3) : "";
        article.recipe_publishday = recipe.published;
        article.recipe_indication_name = masterName(data.indications(), recipe.time_id);
        article.recipe_cost_name = masterName(data.costs(), recipe.cost_id);
        article.recipe_advice = recipe.advice;
        article.tsukurepo_campaign_id = 0L;
        article.last_update = recipe.published;
        article.campaign_accept_flg = 0L;
        article.recipe_indication_id = recipe.time_id == null ? null : recipe.time_id.longValue();
        article.recipe_cost_id = recipe.cost_id == null ? null : recipe.cost_id.longValue();
        article.shop = Recipes.shop(user);
        article.brand_flg = user != null && user.brand != null ? 1L : 0L;

        Result result = new Result();
        result.article = article;
        brand(request, result, user, recipe);
        result.material = new Material();
        result.material.serving_for = recipe.serving_for;
        List<Data.Material> materials = recipe.materials == null ? new ArrayList<Data.Material>() : recipe.materials;
        for (int i = 0; i < materials.size(); i++) {
            MaterialItem item = new MaterialItem();
            item.recipe_material_id = recipe.id * 100 + i + 1;
            item.material_name = materials.get(i).name;
            item.quantity = materials.get(i).quantity;
            result.material.list.add(item);
        }
        List<String> steps = recipe.steps == null ? new ArrayList<String>() : recipe.steps;
        for (int i = 0; i < steps.size(); i++) {
            Process process = new Process();
            process.recipe_process_id = recipe.id * 100 + i + 1;
            process.process = steps.get(i);
            if (recipe.step_images != null && i < recipe.step_images.size()) {
                process.process_image_path = Images.url(request, recipe.step_images.get(i));
            }
            result.process.add(process);
        }
        return Envelope.ok(result).toResponse();
    }

    /**
     * A brand's recipe: its brand, the product it promotes (image relative to the image host's
     * brand path) and its shop items.
     */
    static void brand(Request request, Result result, Data.User user, Data.Recipe recipe) {
        if (user == null || user.brand == null) {
            return;
        }
        result.brand_info = new BrandInfo();
        result.brand_info.brand_id = user.brand.id;
        result.brand_info.full_user_id = user.id;
        result.brand_info.brand_name = user.brand.name;
        result.brand_info.brand_name_kana = user.brand.name_kana;
        result.brand_info.company_offered_name = user.brand.company;
        result.brand_info.official_url = user.brand.official_url;
        if (recipe.brand_item != null) {
            result.brand_item_info = new BrandItemInfo();
            result.brand_item_info.brand_item_id = recipe.brand_item.id;
            result.brand_item_info.brand_id = user.brand.id;
            result.brand_item_info.brand_item_name = recipe.brand_item.name;
            result.brand_item_info.brand_item_descriptions = recipe.brand_item.descriptions;
            result.brand_item_info.brand_item_image = recipe.brand_item.image;
        }
        result.related_item = new ArrayList<>();
        for (Data.RelatedItem item : recipe.related_items == null ? new ArrayList<Data.RelatedItem>() : recipe.related_items) {
            RelatedItem related = new RelatedItem();
            related.item_name = item.name;
            related.item_url = item.url;
            related.shop_url = item.shop_url;
            related.image_path = Images.url(request, item.image);
            related.item_price = item.price;
            result.related_item.add(related);
        }
    }

    static List<Category> categories(Request request, Data.Recipe recipe, Categories categories,
                                     Map<Long, Data.Recipe> published, Recipes.Stats stats) {
        List<Category> result = new ArrayList<>();
        for (String code : recipe.categories == null ? new ArrayList<String>() : recipe.categories) {
            List<Data.Category> chain = categories.chain(code);
            if (chain == null) {
                continue;
            }
            Category category = new Category();
            Data.Category label = categories.label(chain.get(0));
            category.label_id = label == null ? null : (long) label.id;
            category.label_name = label == null ? null : label.name;
            category.large_id = (long) chain.get(0).id;
            category.large_name = chain.get(0).name;
            if (chain.size() > 1) {
                category.medium_id = (long) chain.get(1).id;
                category.medium_name = chain.get(1).name;
            }
            if (chain.size() > 2) {
                category.small_id = (long) chain.get(2).id;
                category.small_name = chain.get(2).name;
            }
            category.is_small_omission = chain.size() == 2;
            List<Data.Recipe> top = Categories.recipesIn(code, published, stats);
            if (!top.isEmpty()) {
                category.recipe_id = top.get(0).id;
                category.recipe_image_path = Images.url(request, top.get(0).image);
            }
            result.add(category);
        }
        return result;
    }

    static String masterName(List<Data.Master> master, Integer id) {
        for (Data.Master entry : master) {
            if (id != null && entry.id == id) {
                return entry.name;
            }
        }
        return null;
    }
}
