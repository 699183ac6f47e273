/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /contents/rss/seasoncategory.xml, the categories in season month by month (app entity
 * SeasonCategoryRssEntity): an item per month (id attribute the month, its title) holding a
 * category element per category (its name from the master, and a link to the category's page,
 * "/category/<code>/", whose code the app reads back). Codes that name no category are left out.
 */
package stubs.server.http;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;
import stubs.server.pub.Categories;

public class SeasonCategoryRssHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        Categories categories = new Categories(data);
        List<Data.Season> seasons = data.seasons();
        seasons.sort(Comparator.comparingInt(s -> s.month));
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n<channel>\n")
                .append("<title>旬のカテゴリ</title>\n")
                .append("<description>月ごとの旬の食材と料理</description>\n");
        for (Data.Season season : seasons) {
            xml.append("<item id=\"").append(season.month).append("\">\n")
                    .append("<title>").append(Feeds.escape(season.title)).append("</title>\n");
            for (String code : season.categories == null ? Collections.<String>emptyList() : season.categories) {
                List<Data.Category> chain = categories.chain(code);
                if (chain == null) {
                    continue;
                }
                xml.append("<category>\n")
                        .append("<name>").append(Feeds.escape(chain.get(chain.size() - 1).name)).append("</name>\n")
                        .append("<link>/category/").append(code).append("/</link>\n")
                        .append("</category>\n");
            }
            xml.append("</item>\n");
        }
        xml.append("</channel>\n</rss>\n");
        return Feeds.xml(xml.toString());
    }
}
