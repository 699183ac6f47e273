/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /prv/user/mypage/info/ (getMypageInfo), counted from the data (MypageInfoEntity), this
 * month's: recipe_num the recipes the user published, tsukurepo_num the reports the user sent,
 * approved_recipe_num the reports the user approved; and pending_tsukurepo_num the reports on the
 * user's recipes waiting for approval, point the user's points.
 */
package stubs.server.prv;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Request;
import stubs.server.Response;

public class MypageInfoHandler extends PrvHandler {

    public static class Result {
        public int approved_recipe_num;
        public int pending_tsukurepo_num;
        public int point;
        public int tsukurepo_num;
        public int recipe_num;
    }

    @Override
    protected Response handle(Request request, Data data, Data.User user) {
        Result result = new Result();
        String month = Data.now().substring(0, "yyyy/MM".length());
        for (Data.Recipe recipe : data.recipes()) {
            if (recipe.user_id == user.id && in(month, recipe.published)) {
                result.recipe_num++;
            }
        }
        for (Data.Report report : Prv.reports(data, null)) {
            Data.Recipe recipe = data.recipe(report.recipe_id);
            if (report.user_id == user.id && in(month, report.date)) {
                result.tsukurepo_num++;
            }
            if (recipe != null && recipe.user_id == user.id) {
                result.pending_tsukurepo_num += report.status == 0 ? 1 : 0;
                result.approved_recipe_num += report.status == 1
                        && in(month, report.approved != null ? report.approved : report.date) ? 1 : 0;
            }
        }
        result.point = user.point;
        return Envelope.ok(result).toResponse();
    }

    /** Whether a date ("yyyy/MM/dd HH:mm:ss") lies in the month ("yyyy/MM"). */
    private static boolean in(String month, String date) {
        return date != null && date.startsWith(month);
    }
}
