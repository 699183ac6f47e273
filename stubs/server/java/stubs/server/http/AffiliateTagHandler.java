/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /affiliate/tag/?user_id=, the affiliate tag a new member's app requests once after
 * registering (the private API hands out its URL, url()): records the hit for the user
 * (Data.affiliateHits()) and answers a tiny page. No numeric user_id gives 400.
 */
package stubs.server.http;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;
import stubs.server.pub.Recipes;

public class AffiliateTagHandler implements Handler {
    public static final String PATH = "/affiliate/tag/";

    /**
     * The tag URL for a user, on this server.
     */
    public static String url(Request request, long userId) {
        return request.baseUrl() + PATH + "?user_id=" + userId;
    }

    @Override
    public Response handle(Request request, Data data) {
        Long userId;
        try {
            userId = Recipes.longParam(request, "user_id");
        } catch (NumberFormatException e) {
            userId = null;
        }
        if (userId == null) {
            return Response.text(400, "user_id is required");
        }
        data.addAffiliateHit(userId, Recipes.now());
        return Feeds.html(200, "登録ありがとうございます", "<p>OK</p>");
    }
}
