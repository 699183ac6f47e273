/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * POST /prv/recipe/save/material/ recipe_id, serving_for, material_name[i], quantity[i]
 * (updateRecipeMaterial): the materials of one of the user's recipes, in index order, replacing
 * the old ones; rows with neither name nor quantity are dropped. A material keeps the id of the
 * one at its place before; new places get new ids.
 */
package stubs.server.prv;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Data;
import stubs.server.Request;
import stubs.server.Response;

public class RecipeMaterialSaveHandler extends PrvHandler {

    @Override
    protected Response handle(Request request, Data data, Data.User user) throws Exception {
        Data.Recipe recipe = Prv.ownRecipe(data, user, Prv.requiredNumber(request, "recipe_id"));
        String servingFor = Prv.param(request, "serving_for");
        Prv.checkChars("serving_for", servingFor);
        List<String> names = Prv.indexed(request, "material_name");
        List<String> quantities = Prv.indexed(request, "quantity");
        if (names.size() != quantities.size()) {
            throw new ApiError(VALUE, "material_name and quantity differ in number");
        }
        long nextId = recipe.id * 100 + 1;
        for (Data.Material old : recipe.materials) {
            nextId = Math.max(nextId, old.id + 1);
        }
        List<Data.Material> materials = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).trim().isEmpty() && quantities.get(i).trim().isEmpty()) {
                continue;
            }
            Prv.checkChars("material_name", names.get(i));
            Prv.checkChars("quantity", quantities.get(i));
            Data.Material material = new Data.Material();
            int place = materials.size();
            material.id = place < recipe.materials.size() ? recipe.materials.get(place).id : nextId++;
            material.name = names.get(i);
            material.quantity = quantities.get(i);
            materials.add(material);
        }
        recipe.serving_for = servingFor;
        recipe.materials = materials;
        recipe.updated = Data.now();
        data.saveRecipe(recipe);
        return Prv.ok();
    }
}
