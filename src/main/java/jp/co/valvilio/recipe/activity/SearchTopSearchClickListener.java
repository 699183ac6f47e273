package jp.co.valvilio.recipe.activity;

import android.view.View;

class SearchTopSearchClickListener implements View.OnClickListener {
    final SearchTopActivity activity;

    SearchTopSearchClickListener(SearchTopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Every click validates and searches; the view is not read.
        activity.validateAndSearch();
    }
}
