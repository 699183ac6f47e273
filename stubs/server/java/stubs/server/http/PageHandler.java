/*
 * Stand-in replacement of the recipe API, for tests and the start command: the site's HTML pages
 * the app fetches and shows (the posting rules, the terms, the point rules, the privacy policy,
 * the campaign page ...), from the data's pages by path; the query is not read. A path with no
 * page is a 404 page.
 */
package stubs.server.http;

import java.util.Map;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class PageHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Map<String, Data.Page> pages = data.pages();
        Data.Page page = pages.get(request.path());
        if (page == null) {
            return Feeds.html(404, "ページが見つかりません", "<p>" + Feeds.escape(request.path()) + "</p>");
        }
        return Feeds.html(200, page.title, page.body == null ? "" : page.body);
    }
}
