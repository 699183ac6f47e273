/*
 * Base of most response entities here; subclasses inherit this header and add their own result
 * field.
 */
package jp.co.valvilio.recipe.infrastructure.entity.net;

public class RecipeApiEntity {
    public static class Header {
        public String status;
        public int count;
        public int current;
        public int hits;
        public String version;
        public String message;
    }

    public Header header;
}
