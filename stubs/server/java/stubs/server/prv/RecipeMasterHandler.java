/*
 * Stand-in replacement of the recipe API, for tests and the start command:
 * GET /prv/recipe/master/ (getMasterRecipeInfo; ver taken), the cost, time (indication) and scene
 * masters (MasterRecipeInfoEntity: lists of {data_id, data_name}).
 */
package stubs.server.prv;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Data;
import stubs.server.Envelope;
import stubs.server.Request;
import stubs.server.Response;

public class RecipeMasterHandler extends PrvHandler {

    public static class Result {
        public List<Item> cost;
        public List<Item> scene;
        public List<Item> indication;
    }

    public static class Item {
        public long data_id;
        public String data_name;
    }

    @Override
    protected Response handle(Request request, Data data, Data.User user) {
        Data.Masters masters = data.masters();
        Result result = new Result();
        result.cost = items(masters.cost);
        result.scene = items(masters.scene);
        result.indication = items(masters.indication);
        return Envelope.ok(result).toResponse();
    }

    private static List<Item> items(List<Data.Master> master) {
        List<Item> items = new ArrayList<>();
        for (Data.Master entry : master) {
            Item item = new Item();
            item.data_id = entry.id;
            item.data_name = entry.name;
            items.add(item);
        }
        return items;
    }
}
