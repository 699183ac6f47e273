/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /contents/rss/hotkeyword.xml and /contents/rss/hottrendword.xml, the hot (trend) words as
 * RSS 2.0 (app entities RecipeHotKeywordRssEntity, RecipeHotTrendWordRssEntity: title, link,
 * description, image, pubDate, and the channel's lastBuildDate, the newest word's date), newest
 * first; each link searches the word's keyword on the recipe site.
 */
package stubs.server.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Images;
import stubs.server.Request;
import stubs.server.Response;

public class HotWordRssHandler implements Handler {

    /** true: the trend words; false: the hot keywords. */
    private final boolean trend;

    public HotWordRssHandler(boolean trend) {
        this.trend = trend;
    }

    @Override
    public Response handle(Request request, Data data) {
        List<Data.HotWord> words = trend ? data.hotTrendWords() : data.hotKeywords();
        words.sort(Comparator.comparing((Data.HotWord w) -> w.date, Comparator.reverseOrder()));
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n<channel>\n")
                .append("<title>").append(trend ? "急上昇ワード" : "人気検索ワード").append("</title>\n")
                .append("<link>").append(Feeds.escape(request.baseUrl() + "/")).append("</link>\n")
                .append("<description>").append(trend ? "いま検索が増えているワード" : "よく検索されているワード").append("</description>\n");
        if (!words.isEmpty()) {
            xml.append("<lastBuildDate>").append(Feeds.date(words.get(0).date, Feeds.RFC_822)).append("</lastBuildDate>\n");
        }
        for (Data.HotWord word : words) {
            xml.append("<item>\n")
                    .append("<title>").append(Feeds.escape(word.title)).append("</title>\n")
                    .append("<link>").append(Feeds.escape(request.baseUrl() + "/search/?keyword="
                            + URLEncoder.encode(word.keyword == null ? "" : word.keyword, StandardCharsets.UTF_8))).append("</link>\n")
                    .append("<description>").append(Feeds.escape(word.description)).append("</description>\n");
            if (word.image != null) {
                xml.append("<image>").append(Feeds.escape(Images.url(request, word.image))).append("</image>\n");
            }
            xml.append("<pubDate>").append(Feeds.date(word.date, Feeds.RFC_822)).append("</pubDate>\n")
                    .append("</item>\n");
        }
        xml.append("</channel>\n</rss>\n");
        return Feeds.xml(xml.toString());
    }
}
