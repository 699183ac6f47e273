/*
 * View-type codes for CategoryAdapter: value 0 for category rows and value 1 for the show-more
 * row.
 */
package jp.co.valvilio.recipe.presentation.adapter;

enum RowType {
    CATEGORY(0),
    SHOW_MORE(1);

    int value;

    RowType(int i) {
        this.value = i;
    }
}
