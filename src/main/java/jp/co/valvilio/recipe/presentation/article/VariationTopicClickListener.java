/*
 * Passes the clicked topic slot's tag, the search word set by bindVariationTopic, to
 * HomeFragment.openVariationTopicSearch.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.view.View;

class VariationTopicClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    VariationTopicClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openVariationTopicSearch((String) v.getTag());
    }
}
