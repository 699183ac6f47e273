/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /prv/report/sent/list/ (getMySendReport: p, report_status 0 unapproved / 1 approved), the
 * reports the user sent, newest first, one page (ReportListEntity). Rejected reports are left out.
 */
package stubs.server.prv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class SentReportListHandler extends PrvHandler {

    public static class Item {
        public long report_id;
        public int accept_type;
        public String create_date;
        public String comment;
        public long recipe_id;
        public String recipe_title;
        public int report_status;
        public String report_image_path;
        public int report_image_flg;
        public String owner_comment;
        public long owner_user_id;
        public String owner_nickname;
        public String owner_icon_image_path;
    }

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        Long status = Prv.number(request, "report_status");
        List<Data.Report> reports = Prv.reports(data, null);
        reports.sort(Comparator.comparing((Data.Report r) -> r.date == null ? "" : r.date).thenComparingLong(r -> r.id));
        Collections.reverse(reports);
        List<Item> items = new ArrayList<>();
        for (Data.Report report : reports) {
            Data.Recipe recipe = data.recipe(report.recipe_id);
            if (report.user_id != user.id || recipe == null || (status != null && report.status != status)) {
                continue;
            }
            Data.User owner = data.user(recipe.user_id);
            Item item = new Item();
            item.report_id = report.id;
            item.accept_type = report.accept_type == null ? 99 : report.accept_type;
            item.create_date = report.date;
            item.comment = report.comment;
            item.recipe_id = recipe.id;
            item.recipe_title = recipe.title;
            item.report_status = report.status;
            item.report_image_path = Prv.image(request, report.image);
            item.report_image_flg = report.image == null ? 0 : 1;
            item.owner_comment = report.owner_comment;
            item.owner_user_id = recipe.user_id;
            item.owner_nickname = owner == null ? null : owner.nickname;
            item.owner_icon_image_path = owner == null ? null : Prv.image(request, owner.icon);
            items.add(item);
        }
        return Prv.page(request, items).toResponse();
    }
}
