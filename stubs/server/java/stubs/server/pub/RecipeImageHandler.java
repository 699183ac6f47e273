/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST pub/recipe/save/image/food/?recipe_id=&token= (multipart part food_image) and
 * POST pub/recipe/save/image/process/?recipe_id=&token=&sequence= (part process_image), store the
 * finished-dish photo or the photo of step sequence (1-based, as the editor numbers its steps) of the token's user's own recipe
 * (app entity RecipeApiEntity). The token is a one-time recipe-image token the private API issued
 * (Data.issueToken(user, TOKEN_RECIPE_IMAGE, recipe)). A missing parameter or part gives 91E001; an unknown
 * recipe, another user's recipe, a step it does not have or a token that is not a live
 * recipe-image token 91E003.
 */
package stubs.server.pub;

import java.io.IOException;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Multipart;
import stubs.server.Request;
import stubs.server.Response;

public class RecipeImageHandler implements Handler {

    /** true: a step photo; false: the finished-dish photo. */
    private final boolean process;

    public RecipeImageHandler(boolean process) {
        this.process = process;
    }

    @Override
    public Response handle(Request request, Data data) throws IOException {
        Long recipeId;
        Integer sequence;
        try {
            recipeId = Recipes.longParam(request, "recipe_id");
            sequence = request.intParam("sequence", null);
        } catch (NumberFormatException e) {
            return Recipes.invalid(e.getMessage()).toResponse();
        }
        String token = request.param("token");
        Multipart.Part image = Multipart.parse(request).get(process ? "process_image" : "food_image");
        if (recipeId == null || token == null || token.isEmpty() || (process && sequence == null)
                || image == null || image.body.length == 0) {
            return Recipes.required(recipeId == null ? "recipe_id" : token == null || token.isEmpty() ? "token"
                    : process && sequence == null ? "sequence" : "image").toResponse();
        }
        Data.Recipe recipe = data.recipe(recipeId);
        if (recipe == null) {
            return Recipes.invalid("recipe_id").toResponse();
        }
        if (process && (sequence < 1 || recipe.steps == null || sequence > recipe.steps.size())) {
            return Recipes.invalid("sequence").toResponse();
        }
        Data.Token issued = data.takeToken(token);
        if (issued == null || !Data.TOKEN_RECIPE_IMAGE.equals(issued.purpose) || issued.user_id != recipe.user_id
                || (issued.recipe_id != null && !issued.recipe_id.equals(recipeId))) {
            return Recipes.invalid("token").toResponse();
        }
        String dir = "recipe/" + recipeId;
        if (process) {
            data.setStepImage(recipeId, sequence - 1, data.putImage(dir, "step" + sequence, image.body));
        } else {
            data.setRecipeImage(recipeId, data.putImage(dir, "food", image.body));
        }
        return Envelope.ok(null).toResponse();
    }
}
