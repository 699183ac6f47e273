/*
 * Stand-in replacement of the recipe API, for tests and the start command: one incoming request
 * (method, path, query parameters, headers, body), read from the JDK's HttpExchange.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request {
    private final String method;
    private final String path;
    private final Map<String, List<String>> query;
    private final HttpExchange exchange;
    private byte[] body;

    Request(HttpExchange exchange) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getRawPath();
        this.query = parseForm(exchange.getRequestURI().getRawQuery());
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    /**
     * The first value of a query parameter, or null when it is absent.
     */
    public String param(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /**
     * Every value of a query parameter, in request order.
     */
    public List<String> params(String name) {
        List<String> values = query.get(name);
        return values == null ? Collections.<String>emptyList() : Collections.unmodifiableList(values);
    }

    /**
     * A query parameter as a number; absent or empty gives the fallback.
     *
     * @throws NumberFormatException when present but not a number
     */
    public Integer intParam(String name, Integer fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : Integer.valueOf(value);
    }

    /**
     * Every query parameter with its values, in request order.
     */
    public Map<String, List<String>> query() {
        return Collections.unmodifiableMap(query);
    }

    /**
     * "http://host:port" of this server as the client reached it (from the Host header), for
     * absolute links and image URLs in answers.
     */
    public String baseUrl() {
        String host = header("Host");
        return "http://" + (host == null ? exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort() : host);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public synchronized byte[] body() throws IOException {
        if (body == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            body = out.toByteArray();
        }
        return body;
    }

    /**
     * The fields of an application/x-www-form-urlencoded body (empty for any other body), each
     * with its values in request order.
     */
    public Map<String, List<String>> form() throws IOException {
        String type = header("Content-Type");
        if (type == null || !type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            return Collections.emptyMap();
        }
        return parseForm(new String(body(), StandardCharsets.UTF_8));
    }

    /**
     * The first value of a form field, or null when it is absent.
     */
    public String field(String name) throws IOException {
        List<String> values = form().get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /**
     * Decodes an application/x-www-form-urlencoded string (a query or a form body).
     */
    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return result;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            List<String> values = result.get(name);
            if (values == null) {
                values = new ArrayList<>();
                result.put(name, values);
            }
            values.add(value);
        }
        return result;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
