package jp.co.valvilio.recipe.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchTopEditorActionListener implements TextView.OnEditorActionListener {
    final SearchTopActivity activity;

    SearchTopEditorActionListener(SearchTopActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionCode, KeyEvent keyEvent) {
        // Only the search action validates and searches. Returning false lets the default action
        // handling continue.
        if (actionCode == EditorInfo.IME_ACTION_SEARCH) {
            activity.validateAndSearch();
        }
        return false;
    }
}
