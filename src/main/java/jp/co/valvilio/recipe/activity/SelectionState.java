/*
 * Mutable selection record; the flags start false and page, row, column and index start at 0.
 */
package jp.co.valvilio.recipe.activity;

class SelectionState {
    public boolean isSelected = false;
    public boolean isEnabled = false;
    public int selectedPage;
    public int selectedRow;
    public int selectedColumn;
    public int selectedIndex;
}
