package jp.co.valvilio.recipe.domain.entity;

/**
 * One step of a recipe being edited. processId is the server's id (null for a step not saved
 * yet); sequence is the step's 1-based position.
 */
public class RecipeEditProcessItem implements Cloneable {
    public Long processId;
    public int sequence;
    public String process;
    public String processImageUrl;

    /**
     * A copy to edit, so the original stays as it was until the edit is saved.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
