/*
 * Runs a category search with the text view when the keyboard's search action fires; other actions
 * are ignored.
 */
package jp.co.valvilio.recipe.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final EditRecipeCategoryActivity activity;

    SearchEditorActionListener(EditRecipeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is the IME search action
        if (actionId == 3) {
            this.activity.searchCategory(v);
        }
        // Returning false leaves the event unconsumed, so default handling still runs.
        return false;
    }
}
