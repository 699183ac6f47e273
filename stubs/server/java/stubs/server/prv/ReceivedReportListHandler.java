/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /prv/report/received/list/ (getMyReceivedReport: p, report_status 0 unapproved / 1
 * approved, sort 0 newer / 1 older), the reports others sent on the user's recipes, one page
 * (ReceivedReportListEntity). Rejected reports are left out.
 */
package stubs.server.prv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class ReceivedReportListHandler extends PrvHandler {

    public static class Item {
        public long report_id;
        public long recipe_id;
        public String recipe_title;
        public String report_image_path;
        public String report_image_flg;
        public long poster_user_id;
        public String poster_nickname;
        public String poster_icon_image_path;
        public int poster_user_post_count;
        public String comment;
        public String report_status;
        public String accept_type;
        public String owner_comment;
        public String create_date;
    }

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        Long status = Prv.number(request, "report_status");
        Long sort = Prv.number(request, "sort");
        List<Data.Report> reports = Prv.reports(data, null);
        reports.sort(Comparator.comparing((Data.Report r) -> r.date == null ? "" : r.date).thenComparingLong(r -> r.id));
        if (sort == null || sort == 0) {
            Collections.reverse(reports);
        }
        List<Item> items = new ArrayList<>();
        for (Data.Report report : reports) {
            Data.Recipe recipe = data.recipe(report.recipe_id);
            if (recipe == null || recipe.user_id != user.id || (status != null && report.status != status)) {
                continue;
            }
            Data.User poster = data.user(report.user_id);
            Item item = new Item();
            item.report_id = report.id;
            item.recipe_id = recipe.id;
            item.recipe_title = recipe.title;
            item.report_image_path = Prv.image(request, report.image);
            item.report_image_flg = report.image == null ? "0" : "1";
            item.poster_user_id = report.user_id;
            item.poster_nickname = poster == null ? null : poster.nickname;
            item.poster_icon_image_path = poster == null ? null : Prv.image(request, poster.icon);
            for (Data.Report sent : Prv.reports(data, null)) {
                item.poster_user_post_count += sent.user_id == report.user_id ? 1 : 0;
            }
            item.comment = report.comment;
            item.report_status = String.valueOf(report.status);
            item.accept_type = report.accept_type == null ? "99" : String.valueOf(report.accept_type);
            item.owner_comment = report.owner_comment;
            item.create_date = report.date;
            items.add(item);
        }
        return Prv.page(request, items).toResponse();
    }
}
