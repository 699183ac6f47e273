/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST /prv/recipe/save/process/ recipe_id, process[i], process_image_url[i] (updateRecipeProcess):
 * the steps of one of the user's recipes, in index order, replacing the old ones; a row with
 * neither text nor image stays as a blank step (the editor adds a step that way, then opens it).
 * process_image_url is the file name of the step's image
 * ("" none): an image of the recipe of that name, else recipe/<id>/<name>. A step keeps the id
 * of the one at its place before; new places get new ids.
 */
package stubs.server.prv;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class RecipeProcessSaveHandler extends PrvHandler {

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        Data.Recipe recipe = Prv.ownRecipe(data, user, Prv.requiredNumber(request, "recipe_id"));
        List<String> texts = Prv.indexed(request, "process");
        List<String> images = Prv.indexed(request, "process_image_url");
        if (images.size() > texts.size()) {
            throw new ApiError(VALUE, "process_image_url without process");
        }
        long nextId = recipe.id * 100 + 51;
        for (Long old : recipe.step_ids) {
            nextId = Math.max(nextId, old + 1);
        }
        List<String> steps = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        List<String> stepImages = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            String image = i < images.size() ? images.get(i) : "";
            Prv.checkChars("process", texts.get(i));
            int place = steps.size();
            steps.add(texts.get(i));
            ids.add(place < recipe.step_ids.size() ? recipe.step_ids.get(place) : nextId++);
            stepImages.add(image.isEmpty() ? null : imagePath(recipe, image));
        }
        recipe.steps = steps;
        recipe.step_ids = ids;
        recipe.step_images = stepImages;
        recipe.updated = Data.now();
        data.saveRecipe(recipe);
        return Prv.ok();
    }

    private static String imagePath(Data.Recipe recipe, String fileName) {
        for (String path : recipe.step_images) {
            if (path != null && (path.equals(fileName) || path.endsWith("/" + fileName))) {
                return path;
            }
        }
        return "recipe/" + recipe.id + "/" + fileName;
    }
}
