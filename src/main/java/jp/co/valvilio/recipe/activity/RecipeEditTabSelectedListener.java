/*
 * Switches the recipe edit list to the RecipeEditStatus stored as each tab's tag; reselecting or
 * unselecting a tab does nothing.
 */
package jp.co.valvilio.recipe.activity;

import android.support.design.widget.TabLayout;
import android.text.TextUtils;

import jp.co.valvilio.recipe.domain.values.RecipeEditStatus;

class RecipeEditTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final RecipeEditListActivity activity;

    RecipeEditTabSelectedListener(RecipeEditListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tag that is not a RecipeEditStatus throws ClassCastException here.
        final RecipeEditStatus status = (RecipeEditStatus) tab.getTag();
        // キーワード検索中は公開タブへの切り替えを行わない
        if (RecipeEditStatus.PUBLISH.equals(status) && !TextUtils.isEmpty(activity.keyword)) {
            // The publish tab still shows as selected in the TabLayout even though changeStatus is
            // skipped.
            return;
        }
        activity.changeStatus(status);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Nothing to do
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Nothing to do
    }
}
