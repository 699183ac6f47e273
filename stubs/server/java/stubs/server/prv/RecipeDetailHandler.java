/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /prv/recipe/detail/ recipe_id (getRecipeDetail), one of the user's recipes as the editors
 * read it (RecipeDetailEditEntity: article, material {serving_for, list}, process); 91E003 for a
 * recipe not the user's. The first category is the main one, the others sub_categories. products
 * holds the product found for each product word up to the last one set: the first brand's product
 * (a brand recipe's brand_item) whose name holds the word, else an empty one (the editor then shows
 * that no product matched the word).
 */
package stubs.server.prv;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Request;
import stubs.server.Response;

public class RecipeDetailHandler extends PrvHandler {

    public static class Result {
        public Article article = new Article();
        public Material material = new Material();
        public List<Process> process = new ArrayList<>();
    }

    public static class Article {
        public long recipe_id;
        public long recipe_status;
        public String recipe_title;
        public String food_name;
        public String food_image_path;
        public String food_image_revise_flg = "0";
        public String recipe_history;
        public String recipe_advice;
        public String recipe_description;
        public Long recipe_indication_id;
        public String recipe_indication_name;
        public Long recipe_cost_id;
        public String recipe_cost_name;
        public List<Long> recipe_scene_id = new ArrayList<>();
        public List<String> recipe_scene_name = new ArrayList<>();
        public String tag1;
        public String tag2;
        public String tag3;
        public String tag4;
        public String product_word_1;
        public String product_word_2;
        public String product_word_3;
        public String product_word_4;
        public List<Object> products = new ArrayList<>();
        public List<Category> category = new ArrayList<>();
        public String category_large_id;
        public String category_medium_id;
        public String category_small_id;
        public List<SubCategory> sub_categories = new ArrayList<>();
        public String create_date;
        public String last_update;
        public String recipe_publishday;
        public long tsukurepo_num;
        public long tsukurepo_poster_num;
        public long user_id;
        public String nickname;
        public String user_icon_image_path;
        public long campaign_accept_flg;
        public long pickup;
        public long shop;
    }

    public static class Category {
        public Long large_id;
        public Long medium_id;
        public Long small_id;
    }

    public static class Product {
        public String product_image;
        public String product_title;
    }

    public static class SubCategory {
        public String category_large_id;
        public String category_medium_id;
        public String category_small_id;
    }

    public static class Material {
        public String serving_for;
        public List<MaterialItem> list = new ArrayList<>();
    }

    public static class MaterialItem {
        public String material_name;
        public String quantity;
        public Long recipe_material_id;
    }

    public static class Process {
        public String process;
        public String process_image_path;
        public Long recipe_process_id;
    }

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        Data.Recipe recipe = Prv.ownRecipe(data, user, Prv.requiredNumber(request, "recipe_id"));
        Data.Masters masters = data.masters();
        Result result = new Result();
        Article article = result.article;
        article.recipe_id = recipe.id;
        article.recipe_status = recipe.status();
        article.recipe_title = recipe.title;
        article.food_name = recipe.food_name;
        article.food_image_path = Prv.image(request, recipe.image);
        article.recipe_history = recipe.history;
        article.recipe_advice = recipe.advice;
        article.recipe_description = recipe.description;
        article.recipe_indication_id = recipe.time_id == null ? null : recipe.time_id.longValue();
        article.recipe_indication_name = name(masters.indication, article.recipe_indication_id);
        article.recipe_cost_id = recipe.cost_id == null ? null : recipe.cost_id.longValue();
        article.recipe_cost_name = name(masters.cost, article.recipe_cost_id);
        if (recipe.scenes != null) {
            for (Long scene : recipe.scenes) {
                article.recipe_scene_id.add(scene);
                article.recipe_scene_name.add(name(masters.scene, scene));
            }
        }
        article.tag1 = at(recipe.tags, 0);
        article.tag2 = at(recipe.tags, 1);
        article.tag3 = at(recipe.tags, 2);
        article.tag4 = at(recipe.tags, 3);
        article.product_word_1 = at(recipe.product_words, 0);
        article.product_word_2 = at(recipe.product_words, 1);
        article.product_word_3 = at(recipe.product_words, 2);
        article.product_word_4 = at(recipe.product_words, 3);
        for (int i = 0; i < 4; i++) {
            if (at(recipe.product_words, i) != null && !at(recipe.product_words, i).isEmpty()) {
                while (article.products.size() <= i) {
                    article.products.add(new Product());
                }
                article.products.set(i, product(request, data, at(recipe.product_words, i)));
            }
        }
        categories(recipe, article);
        article.create_date = recipe.created != null ? recipe.created : recipe.published;
        article.last_update = recipe.updated != null ? recipe.updated : article.create_date;
        article.recipe_publishday = recipe.published;
        List<Long> posters = new ArrayList<>();
        for (Data.Report report : Prv.reports(data, recipe.id)) {
            if (report.status == 1) {
                article.tsukurepo_num++;
                if (!posters.contains(report.user_id)) {
                    posters.add(report.user_id);
                }
            }
        }
        article.tsukurepo_poster_num = posters.size();
        article.user_id = user.id;
        article.nickname = user.nickname;
        article.user_icon_image_path = Prv.image(request, user.icon);

        result.material.serving_for = recipe.serving_for;
        for (Data.Material material : recipe.materials) {
            MaterialItem item = new MaterialItem();
            item.material_name = material.name;
            item.quantity = material.quantity;
            item.recipe_material_id = material.id;
            result.material.list.add(item);
        }
        for (int i = 0; i < recipe.steps.size(); i++) {
            Process process = new Process();
            process.process = recipe.steps.get(i);
            process.process_image_path = Prv.image(request, recipe.step_images.get(i));
            process.recipe_process_id = recipe.step_ids.get(i);
            result.process.add(process);
        }
        return Envelope.ok(result).toResponse();
    }

    private static void categories(Data.Recipe recipe, Article article) {
        if (recipe.categories == null) {
            return;
        }
        for (int i = 0; i < recipe.categories.size(); i++) {
            String[] ids = recipe.categories.get(i).split("-");
            Category category = new Category();
            category.large_id = Long.valueOf(ids[0]);
            category.medium_id = ids.length > 1 ? Long.valueOf(ids[1]) : null;
            category.small_id = ids.length > 2 ? Long.valueOf(ids[2]) : null;
            article.category.add(category);
            if (i == 0) {
                article.category_large_id = ids[0];
                article.category_medium_id = ids.length > 1 ? ids[1] : null;
                article.category_small_id = ids.length > 2 ? ids[2] : null;
            } else {
                SubCategory sub = new SubCategory();
                sub.category_large_id = ids[0];
                sub.category_medium_id = ids.length > 1 ? ids[1] : null;
                sub.category_small_id = ids.length > 2 ? ids[2] : null;
                article.sub_categories.add(sub);
            }
        }
    }

    private static Product product(Request request, Data data, String word) {
        Product product = new Product();
        for (Data.Recipe recipe : data.recipes()) {
            Data.BrandItem item = recipe.brand_item;
            if (item != null && item.name.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT))) {
                product.product_title = item.name;
                product.product_image = Prv.image(request, item.image);
                return product;
            }
        }
        return product;
    }

    private static String name(List<Data.Master> master, Long id) {
        if (master != null && id != null) {
            for (Data.Master item : master) {
                if (item.id == id) {
                    return item.name;
                }
            }
        }
        return null;
    }

    private static String at(List<String> values, int index) {
        return values != null && index < values.size() ? values.get(index) : null;
    }
}
