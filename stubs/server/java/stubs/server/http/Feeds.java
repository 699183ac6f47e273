/*
 * Stand-in replacement of the recipe API, for tests and the start command: what the plain-HTTP
 * handlers share: XML/HTML escaping, the feeds' date forms (data dates "yyyy/MM/dd HH:mm:ss" are
 * Japan time) and the text answers.
 */
package stubs.server.http;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;

import stubs.server.Response;

public final class Feeds {
    static final ZoneId JAPAN = ZoneId.of("Asia/Tokyo");
    static final DateTimeFormatter DATA_DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss", Locale.US);
    /** RSS 2.0 dates (pubDate, lastBuildDate). */
    static final DateTimeFormatter RFC_822 = DateTimeFormatter.RFC_1123_DATE_TIME;
    /** Dublin Core dates (dc:date) as the news list reads them. */
    static final DateTimeFormatter W3C = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

    private Feeds() {
    }

    static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * A data date in another form; empty when it is not a data date.
     */
    static String date(String dataDate, DateTimeFormatter form) {
        try {
            return dataDate == null ? "" : LocalDateTime.parse(dataDate, DATA_DATE).atZone(JAPAN).format(form);
        } catch (DateTimeParseException e) {
            return "";
        }
    }

    static Response xml(String xml) {
        return new Response(200, "application/xml; charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    static Response html(int status, String title, String body) {
        String page = "<!DOCTYPE html>\n<html lang=\"ja\"><head><meta charset=\"UTF-8\"><title>" + escape(title)
                + "</title></head>\n<body>\n<h1>" + escape(title) + "</h1>\n" + body + "\n</body></html>\n";
        return new Response(status, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
