/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /recipeinfo/rss/, the blog's RSS 2.0 feed (app entity RecipeBlogRssEntity per item: title,
 * link, description, dc:creator, dc:date "yyyy-MM-dd'T'HH:mm:ss+0900"), newest first; each link is
 * the entry's page on this server (BlogEntryHandler).
 */
package stubs.server.http;

import java.util.Comparator;
import java.util.List;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class BlogRssHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        List<Data.BlogEntry> entries = data.blog();
        entries.sort(Comparator.comparing((Data.BlogEntry e) -> e.date, Comparator.reverseOrder()));
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<rss version=\"2.0\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">\n<channel>\n")
                .append("<title>レシピ公式ブログ</title>\n")
                .append("<link>").append(Feeds.escape(request.baseUrl() + "/recipeinfo/")).append("</link>\n")
                .append("<description>お知らせと新機能の紹介</description>\n");
        for (Data.BlogEntry entry : entries) {
            xml.append("<item>\n")
                    .append("<title>").append(Feeds.escape(entry.title)).append("</title>\n")
                    .append("<link>").append(Feeds.escape(BlogEntryHandler.url(request, entry.id))).append("</link>\n")
                    .append("<description>").append(Feeds.escape(entry.description)).append("</description>\n")
                    .append("<dc:creator>").append(Feeds.escape(entry.creator)).append("</dc:creator>\n")
                    .append("<dc:date>").append(Feeds.date(entry.date, Feeds.W3C)).append("</dc:date>\n")
                    .append("</item>\n");
        }
        xml.append("</channel>\n</rss>\n");
        return Feeds.xml(xml.toString());
    }
}
