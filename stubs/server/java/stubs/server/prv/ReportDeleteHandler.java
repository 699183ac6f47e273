/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST /prv/report/delete/ report_id (deleteReport): removes a report the user sent (91E003 for
 * another).
 */
package stubs.server.prv;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class ReportDeleteHandler extends PrvHandler {

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        long reportId = Prv.requiredNumber(request, "report_id");
        Data.Report report = data.report(reportId);
        if (report == null || report.user_id != user.id) {
            throw new ApiError(VALUE, "not your report: " + reportId);
        }
        data.removeReport(reportId);
        return Prv.ok();
    }
}
