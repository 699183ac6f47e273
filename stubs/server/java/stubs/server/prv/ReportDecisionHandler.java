/*
 * Stand-in replacement of the recipe API, for tests and the start command: the owner of a recipe
 * decides on a report waiting for approval (91E003 for another report):
 * POST /prv/report/accept/comment/ report_id, comment (acceptReportByComment): approved with the
 * owner's comment (accept_type 0; 91E001 blank, 82E002 invalid characters);
 * POST /prv/report/accept/stamp/ report_id (acceptReportByStamp): approved with a stamp
 * (accept_type 1);
 * POST /prv/report/reject/ report_id (rejectReport): rejected, out of every list.
 */
package stubs.server.prv;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class ReportDecisionHandler extends PrvHandler {

    public enum Decision { COMMENT, STAMP, REJECT }

    private final Decision decision;

    public ReportDecisionHandler(Decision decision) {
        this.decision = decision;
    }

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        long reportId = Prv.requiredNumber(request, "report_id");
        Data.Report report = data.report(reportId);
        Data.Recipe recipe = report == null ? null : data.recipe(report.recipe_id);
        if (recipe == null || recipe.user_id != user.id || report.rejected || report.status != 0) {
            throw new ApiError(VALUE, "no report waiting for your approval: " + reportId);
        }
        if (decision == Decision.COMMENT) {
            String comment = Prv.required(request, "comment");
            Prv.checkChars("comment", comment);
            report.owner_comment = comment;
            report.accept_type = 0;
            report.status = 1;
            report.approved = Data.now();
        } else if (decision == Decision.STAMP) {
            report.accept_type = 1;
            report.status = 1;
            report.approved = Data.now();
        } else {
            report.rejected = true;
        }
        data.saveReport(report);
        return Prv.ok();
    }
}
