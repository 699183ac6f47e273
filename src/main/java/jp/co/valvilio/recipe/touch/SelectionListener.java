/*
 * Declares a selection callback and a boolean check for moving between positions.
 */
package jp.co.valvilio.recipe.touch;

public interface SelectionListener {

    public void onItemSelected(int pos);

    public boolean canSelect(int currPos, int nextPos);
}
