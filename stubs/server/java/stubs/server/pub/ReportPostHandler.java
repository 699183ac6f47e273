/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST pub/report/save/image/post/?deviceType=1&recipe_id=&token=, multipart parts comment and
 * image (optional), posts a tsukurepo on a published recipe (app entity RecipeApiEntity). The token
 * is a one-time report token the private API issued (Data.issueToken(user, TOKEN_REPORT, recipe)); the
 * report is stored for its user, not yet approved (status 0), with the photo kept as an
 * uploaded image. A missing comment, recipe_id or token gives 91E001; an unknown recipe or a token
 * that is not a live report token 91E003.
 */
package stubs.server.pub;

import java.io.IOException;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Multipart;
import stubs.server.Request;
import stubs.server.Response;

public class ReportPostHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) throws IOException {
        Long recipeId;
        try {
            recipeId = Recipes.longParam(request, "recipe_id");
        } catch (NumberFormatException e) {
            return Recipes.invalid("recipe_id").toResponse();
        }
        String token = request.param("token");
        Map<String, Multipart.Part> parts = Multipart.parse(request);
        Multipart.Part comment = parts.get("comment");
        if (recipeId == null || token == null || token.isEmpty() || comment == null || comment.text().trim().isEmpty()) {
            return Recipes.required(recipeId == null ? "recipe_id" : token == null || token.isEmpty() ? "token" : "comment").toResponse();
        }
        if (Recipes.published(data).get(recipeId) == null) {
            return Recipes.invalid("recipe_id").toResponse();
        }
        Data.Token issued = data.takeToken(token);
        if (issued == null || !Data.TOKEN_REPORT.equals(issued.purpose) || (issued.recipe_id != null && !issued.recipe_id.equals(recipeId))) {
            return Recipes.invalid("token").toResponse();
        }
        Data.Report report = new Data.Report();
        report.recipe_id = recipeId;
        report.user_id = issued.user_id;
        report.comment = comment.text();
        report.status = 0;
        report.date = Recipes.now();
        Multipart.Part image = parts.get("image");
        if (image != null && image.body.length > 0) {
            report.image = data.putImage("report/" + recipeId, "report", image.body);
        }
        data.addReport(report);
        return Envelope.ok(null).toResponse();
    }
}
