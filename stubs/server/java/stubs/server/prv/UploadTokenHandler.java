/*
 * Stand-in replacement of the recipe API, for tests and the start command: the one-time tokens
 * that the public upload endpoints take back (Data.issueToken / Data.takeToken), answered as
 * {"result": {"token"}} (RecipeIssueTokenEntity, UserIssueTokenEntity):
 * POST /prv/recipe/token/ recipe_id (issueToken): the user's own recipe, purpose
 * Data.TOKEN_RECIPE_IMAGE for that recipe; POST /prv/report/token/ recipe_id (issueReportToken): a
 * published recipe of another user, purpose Data.TOKEN_REPORT for that recipe;
 * POST /prv/user/token/ user_id (userIssueToken): the user's own id, purpose Data.TOKEN_USER_IMAGE.
 * Else 91E003.
 */
package stubs.server.prv;

import java.util.Collections;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Request;
import stubs.server.Response;

public class UploadTokenHandler extends PrvHandler {

    public enum Kind { RECIPE, REPORT, USER }

    private final Kind kind;

    public UploadTokenHandler(Kind kind) {
        this.kind = kind;
    }

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        String purpose;
        Long recipeId = null;
        if (kind == Kind.USER) {
            if (Prv.requiredNumber(request, "user_id") != user.id) {
                throw new ApiError(VALUE, "user_id is not the signed-in user");
            }
            purpose = Data.TOKEN_USER_IMAGE;
        } else {
            recipeId = Prv.requiredNumber(request, "recipe_id");
            if (kind == Kind.RECIPE) {
                Prv.ownRecipe(data, user, recipeId);
                purpose = Data.TOKEN_RECIPE_IMAGE;
            } else {
                if (Prv.publishedRecipe(data, recipeId).user_id == user.id) {
                    throw new ApiError(VALUE, "a report on one's own recipe");
                }
                purpose = Data.TOKEN_REPORT;
            }
        }
        return Envelope.ok(Collections.singletonMap("token", data.issueToken(user.id, purpose, recipeId))).toResponse();
    }
}
