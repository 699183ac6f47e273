/*
 * Stand-in replacement of the recipe API, for tests and the start command: the JSON envelope of
 * every API answer, as the app's RecipeApiEntity reads it:
 * {"header": {"status", "count", "current", "hits", "version", "message"}, "result": ...}.
 * Status "0" is success; any other status is an error code (e.g. FFE101 maintenance).
 */
package stubs.server;

import java.util.Collection;

public class Envelope {
    public static final String OK = "0";
    public static final String MAINTENANCE = "FFE101";
    public static final String VALUE_ERROR = "91E003";

    public static class Header {
        public String status;
        public int count;
        public int current;
        public int hits;
        public String version;
        public String message;
    }

    public final Header header = new Header();
    public Object result;

    /**
     * A successful answer; a collection result counts as one page holding all its items.
     */
    public static Envelope ok(Object result) {
        Envelope envelope = status(OK, null);
        envelope.result = result;
        if (result instanceof Collection) {
            int size = ((Collection<?>) result).size();
            envelope.header.count = size;
            envelope.header.current = 1;
            envelope.header.hits = size;
        }
        return envelope;
    }

    public static Envelope status(String status, String message) {
        Envelope envelope = new Envelope();
        envelope.header.status = status;
        envelope.header.message = message;
        return envelope;
    }

    public Response toResponse() {
        return Response.json(this);
    }
}
