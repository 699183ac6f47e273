/*
 * Stand-in replacement of the recipe API, for tests and the start command: the app's settings
 * files under appinfo/, from the data:
 * androidAd_DFP.json the ad slots (app entity AdInfoEntity, with the envelope header: adId, flg
 * "true"/"false", key, size, bgColor); androidReview.json the review prompt per app version code
 * (AndroidReviewEntity); androidLogInPromotion.json the login prompt's launch counts
 * (LogInPromotionGuideEntity); androidPushSubscriptionGuide.json the push-settings guide's counts
 * and texts (PushSettingGuideEntity). The last three are plain {"result": ...} files, no header.
 */
package stubs.server.pub;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class AppConfigHandler implements Handler {
    public static final String ADS = "androidAd_DFP.json";
    public static final String REVIEW = "androidReview.json";
    public static final String LOGIN_PROMOTION = "androidLogInPromotion.json";
    public static final String PUSH_GUIDE = "androidPushSubscriptionGuide.json";

    private final String file;

    public AppConfigHandler(String file) {
        this.file = file;
    }

    @Override
    public Response handle(Request request, Data data) {
        Object result;
        switch (file) {
            case ADS:
                return Envelope.ok(data.ads()).toResponse();
            case REVIEW:
                result = data.reviews();
                break;
            case LOGIN_PROMOTION:
                Data.Guide promotion = data.loginPromotion();
                Map<String, Integer> counts = new LinkedHashMap<>();
                counts.put("firstDisplayCount", promotion == null ? null : promotion.firstDisplayCount);
                counts.put("reDisplayCount", promotion == null ? null : promotion.reDisplayCount);
                result = counts;
                break;
            default:
                result = data.pushGuide();
                break;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("result", result);
        return Response.json(body);
    }
}
