/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET pub/news/list/, the news articles (app entity DayliciousListEntity). type=1 newest first,
 * page (1-based, default 1) and hits (default 10); type=2 the ranking, most viewed first, one list
 * of at most 10. Both take genre_id (0 or absent: every genre) and movie (0 picture articles,
 * 1 movie articles; absent: both). Another type gives 91E003.
 */
package stubs.server.pub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Images;
import stubs.server.Request;
import stubs.server.Response;

public class NewsListHandler implements Handler {
    private static final int RANKING_SIZE = 10;

    public static class Item {
        public Long news_id;
        public Long genre_id;
        public String genre_name;
        public String news_title;
        public String news_description;
        public String writer_name;
        public String writer_image;
        public String news_main_image_path;
        public String news_publish_date;
    }

    @Override
    public Response handle(Request request, Data data) {
        int type;
        int page;
        int hits;
        Long genre;
        Long movie;
        try {
            type = request.intParam("type", 0);
            page = request.intParam("page", 1);
            hits = request.intParam("hits", Recipes.PAGE_SIZE);
            genre = Recipes.longParam(request, "genre_id");
            movie = Recipes.longParam(request, "movie");
        } catch (NumberFormatException e) {
            return Recipes.invalid(e.getMessage()).toResponse();
        }
        if (type != 1 && type != 2) {
            return Recipes.invalid("type").toResponse();
        }
        List<Data.News> articles = new ArrayList<>();
        for (Data.News article : data.news()) {
            if ((genre == null || genre == 0 || article.genre_id == genre)
                    && (movie == null || article.movie_type == movie)) {
                articles.add(article);
            }
        }
        Comparator<Data.News> newest = Comparator.comparing((Data.News n) -> n.date, Comparator.reverseOrder());
        if (type == 2) {
            articles.sort(Comparator.comparingLong((Data.News n) -> -n.page_views).thenComparing(newest));
            page = 1;
            hits = RANKING_SIZE;
        } else {
            articles.sort(newest);
        }
        List<Item> items = new ArrayList<>();
        for (Data.News article : Recipes.page(articles, page, hits)) {
            Item item = new Item();
            item.news_id = article.id;
            item.genre_id = article.genre_id;
            item.genre_name = article.genre_name;
            item.news_title = article.title;
            item.news_description = article.description;
            item.writer_name = article.writer == null ? null : article.writer.name;
            item.writer_image = article.writer == null ? null : Images.url(request, article.writer.image);
            item.news_main_image_path = Images.url(request, article.image);
            item.news_publish_date = article.date;
            items.add(item);
        }
        return Recipes.paged(items, articles.size(), page, hits).toResponse();
    }
}
