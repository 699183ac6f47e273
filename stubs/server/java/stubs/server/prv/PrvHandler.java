/*
 * Stand-in replacement of the recipe API, for tests and the start command: the base of every
 * private (/prv/) endpoint. The app signs these calls with OAuth 1.0a (consumer and the access
 * token it got at xAuth); the handler runs for the token's user only when the signature holds,
 * else 401 with status 90E003. During maintenance every call answers FFE101; a user not yet
 * registered gets 90E002 (but where the handler allows it: user info, registration). A handler
 * ends a bad request by throwing ApiError, which becomes an error envelope.
 */
package stubs.server.prv;

import java.util.Map;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;
import stubs.server.auth.OAuthSignature;

public abstract class PrvHandler implements Handler {
    static final String UNREGISTERED = "90E002";
    static final String INVALID_USER = "90E003";
    static final String REQUIRED = "91E001";
    static final String VALUE = Envelope.VALUE_ERROR;
    static final String DUPLICATE_TITLE = "08E001";
    static final String PUBLISH_LIMIT = "11E003";
    static final String INVALID_CHAR = "82E002";
    static final String DUPLICATE_TAG = "28E003";

    private final boolean unregisteredAllowed;

    protected PrvHandler() {
        this(false);
    }

    protected PrvHandler(boolean unregisteredAllowed) {
        this.unregisteredAllowed = unregisteredAllowed;
    }

    @Override
    public final Response handle(Request request, Data data) throws Exception {
        Data.User user = signedUser(request, data);
        if (user == null) {
            Envelope envelope = Envelope.status(INVALID_USER, "invalid access token or signature");
            return new Response(401, "application/json; charset=UTF-8", Prv.json(envelope));
        }
        if (data.maintenance().on) {
            return Envelope.status(Envelope.MAINTENANCE, data.maintenance().message).toResponse();
        }
        if (!user.isRegistered() && !unregisteredAllowed) {
            return Envelope.status(UNREGISTERED, "not registered").toResponse();
        }
        try {
            return handle(request, data, user);
        } catch (ApiError e) {
            return Envelope.status(e.status, e.getMessage()).toResponse();
        }
    }

    protected abstract Response handle(Request request, Data data, Data.User user) throws Exception;

    /**
     * The user of the OAuth access token, when the request is signed with it; else null.
     */
    private static Data.User signedUser(Request request, Data data) throws Exception {
        Map<String, String> oauth = OAuthSignature.header(request);
        if (oauth == null) {
            return null;
        }
        Data.Consumer consumer = data.oauthConsumer();
        Data.AccessToken token = data.accessToken(oauth.get("oauth_token"));
        if (token == null || !consumer.key.equals(oauth.get("oauth_consumer_key"))
                || !OAuthSignature.verify(request, consumer.secret, token.secret)) {
            return null;
        }
        return data.user(token.userId);
    }

    /**
     * A request the API refuses, with its status code.
     */
    static class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final String status;

        ApiError(String status, String message) {
            super(message);
            this.status = status;
        }
    }
}
