/*
 * Unchecked application exception whose three constructors pass no message, a message, or a
 * message with a cause straight to RuntimeException.
 */
package jp.co.valvilio.recipe.infrastructure.exception;

public class RecipeAppException  extends RuntimeException {

    public RecipeAppException() {
        super();
    }

    public RecipeAppException(String detailMessage) {
        super(detailMessage);
    }

    public RecipeAppException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
