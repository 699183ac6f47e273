/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /pub/news/detail/?news_id=&pv_count_flg=, one news article (app entity
 * DayliciousDetailEntity): the article, its writer, its categories, its sub-contents (with the
 * recipe each one shows) and up to 3 related articles (the newest others of its genre).
 * pv_count_flg=1 counts a view first (page_view_score, the ranking's order).
 * No news_id gives 91E001; an unknown article 91E003.
 */
package stubs.server.pub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Images;
import stubs.server.Request;
import stubs.server.Response;

public class NewsDetailHandler implements Handler {
    private static final int RELATED_SIZE = 3;

    public static class Result {
        public Article article;
        public Writer writer_info;
        public List<Category> category = new ArrayList<>();
        public List<SubContent> sub_contents = new ArrayList<>();
        public List<RelatedNews> related_news = new ArrayList<>();
    }

    public static class Article {
        public Long news_id;
        public Long genre_id;
        public String genre_name;
        public String news_title;
        public String news_main_image_path;
        public String news_description;
        public String news_contents;
        public String news_publish_date;
        public Long news_movie_type;
        public String news_movie_id;
        public Long page_view_score;
    }

    public static class Writer {
        public String name;
        public String image;
        public String description;
    }

    public static class Category {
        public Long large_category_id;
        public Long medium_category_id;
        public Long small_category_id;
        public String large_category_name;
        public String medium_category_name;
        public String small_category_name;
        public String category_icon_path;
    }

    public static class SubContent {
        public Long news_sub_title_type;
        public String news_sub_title;
        public String news_sub_contents_upper;
        public String news_sub_image_path;
        public String news_sub_contents_lower;
        public NewsRecipe news_recipe;
    }

    public static class NewsRecipe {
        public String nickname;
        public String icon_image_path;
        public Long recipe_id;
        public String recipe_title;
        public String recipe_image_path;
        public List<String> recipe_material_names;
        public Long invalid_recipe_flg;
    }

    public static class RelatedNews {
        public Long news_id;
        public String genre_name;
        public String news_title;
        public String news_main_image_path;
        public String news_publish_date;
        public long news_movie_type;
    }

    @Override
    public Response handle(Request request, Data data) {
        Long newsId;
        Long count;
        try {
            newsId = Recipes.longParam(request, "news_id");
            count = Recipes.longParam(request, "pv_count_flg");
        } catch (NumberFormatException e) {
            return Recipes.invalid(e.getMessage()).toResponse();
        }
        if (newsId == null) {
            return Recipes.required("news_id").toResponse();
        }
        if (count != null && count == 1 && !data.countNewsView(newsId)) {
            return Recipes.invalid("news_id").toResponse();
        }
        List<Data.News> all = data.news();
        Data.News news = null;
        for (Data.News each : all) {
            if (each.id == newsId) {
                news = each;
            }
        }
        if (news == null) {
            return Recipes.invalid("news_id").toResponse();
        }

        Result result = new Result();
        result.article = new Article();
        result.article.news_id = news.id;
        result.article.genre_id = news.genre_id;
        result.article.genre_name = news.genre_name;
        result.article.news_title = news.title;
        result.article.news_main_image_path = Images.url(request, news.image);
        result.article.news_description = news.description;
        result.article.news_contents = news.contents;
        result.article.news_publish_date = news.date;
        result.article.news_movie_type = (long) news.movie_type;
        result.article.news_movie_id = news.movie_id;
        result.article.page_view_score = news.page_views;
        result.writer_info = new Writer();
        if (news.writer != null) {
            result.writer_info.name = news.writer.name;
            result.writer_info.image = Images.url(request, news.writer.image);
            result.writer_info.description = news.writer.description;
        }

        Categories categories = new Categories(data);
        Map<Long, Data.Recipe> published = Recipes.published(data);
        Recipes.Stats stats = new Recipes.Stats(data);
        for (String code : news.categories == null ? new ArrayList<String>() : news.categories) {
            List<Data.Category> chain = categories.chain(code);
            if (chain == null) {
                continue;
            }
            Category category = new Category();
            category.large_category_id = (long) chain.get(0).id;
            category.large_category_name = chain.get(0).name;
            if (chain.size() > 1) {
                category.medium_category_id = (long) chain.get(1).id;
                category.medium_category_name = chain.get(1).name;
            }
            if (chain.size() > 2) {
                category.small_category_id = (long) chain.get(2).id;
                category.small_category_name = chain.get(2).name;
            }
            List<Data.Recipe> top = Categories.recipesIn(code, published, stats);
            category.category_icon_path = top.isEmpty() ? null : Images.url(request, top.get(0).image);
            result.category.add(category);
        }

        Map<Long, Data.User> users = Recipes.users(data);
        Map<Long, Data.Recipe> recipes = new HashMap<>();
        for (Data.Recipe recipe : data.recipes()) {
            recipes.put(recipe.id, recipe);
        }
        for (Data.NewsSub sub : news.subs == null ? new ArrayList<Data.NewsSub>() : news.subs) {
            SubContent content = new SubContent();
            content.news_sub_title_type = (long) sub.title_type;
            content.news_sub_title = sub.title;
            content.news_sub_contents_upper = sub.upper;
            content.news_sub_image_path = Images.url(request, sub.image);
            content.news_sub_contents_lower = sub.lower;
            if (sub.recipe_id != null) {
                Data.Recipe recipe = recipes.get(sub.recipe_id);
                NewsRecipe shown = new NewsRecipe();
                shown.recipe_id = sub.recipe_id;
                shown.invalid_recipe_flg = published.containsKey(sub.recipe_id) ? 0L : 1L;
                if (recipe != null) {
                    Data.User user = users.get(recipe.user_id);
                    shown.recipe_title = recipe.title;
                    shown.recipe_image_path = Images.url(request, recipe.image);
                    shown.recipe_material_names = Recipes.materialNames(recipe);
                    shown.nickname = user == null ? null : user.nickname;
                    shown.icon_image_path = user == null ? null : Images.url(request, user.icon);
                }
                content.news_recipe = shown;
            }
            result.sub_contents.add(content);
        }

        all.sort(Comparator.comparing((Data.News n) -> n.date, Comparator.reverseOrder()));
        for (Data.News other : all) {
            if (other.id != news.id && other.genre_id == news.genre_id && result.related_news.size() < RELATED_SIZE) {
                RelatedNews related = new RelatedNews();
                related.news_id = other.id;
                related.genre_name = other.genre_name;
                related.news_title = other.title;
                related.news_main_image_path = Images.url(request, other.image);
                related.news_publish_date = other.date;
                related.news_movie_type = other.movie_type;
                result.related_news.add(related);
            }
        }
        return Envelope.ok(result).toResponse();
    }
}
