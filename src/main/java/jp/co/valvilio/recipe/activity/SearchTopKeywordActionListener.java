/*
 * Keyboard action handler for the search top keyword field that hands the search action to the
 * activity's validateAndSearch; the TextView and the KeyEvent are not read.
 */
package jp.co.valvilio.recipe.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchTopKeywordActionListener implements TextView.OnEditorActionListener {
    final SearchTopActivity activity;

    SearchTopKeywordActionListener(SearchTopActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the search action validates and searches. Returning false leaves the event
        // unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.validateAndSearch();
        }
        return false;
    }
}
