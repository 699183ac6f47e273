/*
 * Unchecked exception built from an API response entity, which copies the header's status and
 * message into public final fields.
 */
package jp.co.valvilio.recipe.infrastructure.exception;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;

public class RecipeApiException extends RuntimeException {

    public final String status;
    public final String message;

    public RecipeApiException(RecipeApiEntity entity) {
        // entity.header must be non-null or construction throws NullPointerException; status A and
        // message B give the exception message "A,B".
        super(entity.header.status + "," + entity.header.message);
        this.status = entity.header.status;
        this.message = entity.header.message;
    }

}
