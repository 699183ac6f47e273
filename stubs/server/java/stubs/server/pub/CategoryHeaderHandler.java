/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /pub/category/info/header/?category_id=, the header of a category's recipe list (app entity
 * CategoryHeaderInfoEntity): its name, how many published recipes lie in it, its parent's id and
 * its representative recipe. category_id is a category code; none gives 91E001, one that names no
 * category (or a broken chain) 91E003.
 */
package stubs.server.pub;

import java.util.List;
import java.util.Map;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Handler;
import stubs.server.Images;
import stubs.server.Request;
import stubs.server.Response;

public class CategoryHeaderHandler implements Handler {

    public static class Result {
        public String category_name;
        public Long recipe_id;
        public int recipe_num;
        public Long user_id;
        public String nickname;
        public String food_image_path;
        public String parent_category_id;
        public String description;
    }

    @Override
    public Response handle(Request request, Data data) {
        String code = request.param("category_id");
        if (code == null || code.isEmpty()) {
            return Recipes.required("category_id").toResponse();
        }
        List<Data.Category> chain = new Categories(data).chain(code);
        if (chain == null) {
            return Recipes.invalid("category_id").toResponse();
        }
        Data.Category category = chain.get(chain.size() - 1);
        Map<Long, Data.Recipe> published = Recipes.published(data);
        List<Data.Recipe> recipes = Categories.recipesIn(code, published, new Recipes.Stats(data));
        Result result = new Result();
        result.category_name = category.name;
        result.recipe_num = recipes.size();
        result.parent_category_id = category.parent == null ? null : String.valueOf(category.parent);
        if (!recipes.isEmpty()) {
            Data.Recipe top = recipes.get(0);
            Data.User user = data.user(top.user_id);
            result.recipe_id = top.id;
            result.user_id = top.user_id;
            result.nickname = user == null ? null : user.nickname;
            result.food_image_path = Images.url(request, top.image);
            result.description = top.description;
        }
        return Envelope.ok(result).toResponse();
    }
}
