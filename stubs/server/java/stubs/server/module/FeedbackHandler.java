/*
 * Stand-in for the feedback module's receiver, for tests and the start command:
 * POST /feedback/ with the form fields SendFeedbackRequest writes (category, title, description,
 * userId, rating, deviceModel, ...). Stores the form (Data.feedbacks()) and answers {"id": ...},
 * which SendFeedbackResult reads; without a category, 400.
 */
package stubs.server.module;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Handler;
import stubs.server.Request;
import stubs.server.Response;

public class FeedbackHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> field : request.form().entrySet()) {
            fields.put(field.getKey(), field.getValue().get(0));
        }
        String category = fields.get("category");
        if (category == null || category.isEmpty()) {
            return Response.text(400, "category is required");
        }
        return Response.json(Collections.singletonMap("id", data.addFeedback(fields)));
    }
}
