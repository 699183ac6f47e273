/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET appinfo/recipeAndroid.json, the app information (app entity RecipeAppInfoEntity): latest
 * version, category master version, and per Android API level (sdk_version_info, keyed by the
 * level) the required and latest version codes with their messages.
 */
package stubs.server.pub;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class AppInfoHandler implements Handler {

    public static class Result {
        public Integer latest_version_code;
        public String latest_version;
        public String comment;
        public String category_version;
        public String last_update;
        public String trend_word_rss;
        public Integer pop7_flg;
        public Map<String, SdkVersionInfo> sdk_version_info;
    }

    public static class SdkVersionInfo {
        public Integer required_version_code;
        public String required_version_message;
        public Integer latest_version_code;
        public String latest_version_message;
    }

    @Override
    public Response handle(Request request, Data data) {
        Data.App app = data.app();
        Result result = new Result();
        result.latest_version_code = app.latest_version_code;
        result.latest_version = app.latest_version;
        result.comment = app.comment;
        result.category_version = app.category_version;
        result.last_update = app.last_update;
        result.trend_word_rss = app.trend_word_rss;
        result.pop7_flg = app.pop7_flg;
        result.sdk_version_info = new LinkedHashMap<>();
        for (int level = app.sdk_min; level <= app.sdk_max; level++) {
            SdkVersionInfo info = new SdkVersionInfo();
            info.required_version_code = app.required_version_code;
            info.required_version_message = app.required_version_message;
            info.latest_version_code = app.latest_version_code;
            info.latest_version_message = app.latest_version_message;
            result.sdk_version_info.put(String.valueOf(level), info);
        }
        return Envelope.ok(result).toResponse();
    }
}
