/*
 * Runs the activity's keyword search, passing the TextView itself, when the IME search action
 * fires; other actions are ignored.
 */
package jp.co.valvilio.recipe.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RecipeEditSearchActionListener implements TextView.OnEditorActionListener {
    final RecipeEditListActivity activity;

    RecipeEditSearchActionListener(RecipeEditListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchKeyword(textView);
        }
        // Returning false even after a search leaves the event unconsumed, so the default handling
        // of the action still runs.
        return false;
    }
}
