/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /recipeinfo/entry/<id>.html, one blog entry as an HTML page (the link of the blog feed);
 * an unknown entry is a 404 page.
 */
package stubs.server.http;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class BlogEntryHandler implements Handler {
    public static final String PREFIX = "/recipeinfo/entry/";

    static String url(Request request, long id) {
        return request.baseUrl() + PREFIX + id + ".html";
    }

    @Override
    public Response handle(Request request, Data data) {
        String name = request.path().substring(PREFIX.length());
        for (Data.BlogEntry entry : data.blog()) {
            if (name.equals(entry.id + ".html")) {
                return Feeds.html(200, entry.title, "<p>" + Feeds.escape(entry.date) + " " + Feeds.escape(entry.creator)
                        + "</p>\n" + (entry.body == null ? "" : entry.body));
            }
        }
        return Feeds.html(404, "ページが見つかりません", "<p>" + Feeds.escape(request.path()) + "</p>");
    }
}
