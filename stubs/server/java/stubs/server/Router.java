/*
 * Stand-in replacement of the recipe API, for tests and the start command: sends each request to
 * the Handler added for its method and path (exact match; a path added as "/prefix/*", or through
 * prefix(), takes every path under the prefix that has no exact match, the longest prefix first;
 * 404 for an unknown path, 405 for a known path with another method, 500 with the message when a
 * handler throws).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class Router implements HttpHandler {
    private final Map<String, Map<String, Handler>> routes = new LinkedHashMap<>();
    private final Supplier<Data> data;

    public Router(Supplier<Data> data) {
        this.data = data;
    }

    /**
     * Adds a handler; the path is the request path with its leading slash
     * ("status.json" in the app's interface is requested as "/status.json").
     */
    public synchronized Router add(String method, String path, Handler handler) {
        Map<String, Handler> byMethod = routes.get(path);
        if (byMethod == null) {
            byMethod = new LinkedHashMap<>();
            routes.put(path, byMethod);
        }
        byMethod.put(method, handler);
        return this;
    }

    public Router get(String path, Handler handler) {
        return add("GET", path, handler);
    }

    public Router post(String path, Handler handler) {
        return add("POST", path, handler);
    }

    /**
     * Adds a handler for every path under a prefix ("/images/" serves "/images/a/b.png") that has
     * no exact handler of its own: the same as adding the path prefix + "*".
     */
    public Router prefix(String method, String prefix, Handler handler) {
        return add(method, prefix + "*", handler);
    }

    Response route(Request request) throws Exception {
        Handler handler;
        synchronized (this) {
            Map<String, Handler> byMethod = routes.get(request.path());
            if (byMethod == null) {
                byMethod = prefixRoute(request.path());
            }
            if (byMethod == null) {
                return Response.text(404, "no such path: " + request.path());
            }
            handler = byMethod.get(request.method());
            if (handler == null) {
                return Response.text(405, request.method() + " not allowed on " + request.path());
            }
        }
        return handler.handle(request, data.get());
    }

    private Map<String, Handler> prefixRoute(String path) {
        Map<String, Handler> best = null;
        int bestLength = -1;
        for (Map.Entry<String, Map<String, Handler>> route : routes.entrySet()) {
            String key = route.getKey();
            if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1)) && key.length() > bestLength) {
                best = route.getValue();
                bestLength = key.length();
            }
        }
        return best;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            response = route(new Request(exchange));
        } catch (Exception e) {
            response = Response.text(500, e.toString());
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
            if (response.body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(response.body);
                }
            }
        } finally {
            exchange.close();
        }
    }
}
