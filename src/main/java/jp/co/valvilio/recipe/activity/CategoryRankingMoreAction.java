/*
 * Rx action that opens CategoryResultActivity for the activity's current categoryItem and then
 * logs the tap.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;

import jp.co.valvilio.recipe.R;

import rx.functions.Action1;

class CategoryRankingMoreAction implements Action1<Void> {
    final CategoryRankingActivity activity;

    CategoryRankingMoreAction(CategoryRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        openCategoryResults(aVoid);
    }

    public void openCategoryResults(Void aVoid) {
        // Code and name are read from activity.categoryItem, which must be set before the first
        // event for the intent to be built.
        Intent intent = CategoryResultActivity.createIntent(activity.categoryItem.categoryCode, activity.categoryItem.categoryName);

        activity.startActivity(intent);
        // The tap event is sent after startActivity is called, so it is logged once the new screen
        // has been requested.
        activity.sendTapEvent(activity.getString(R.string.sc_menu_category_mid_recipe_list_more_tap));
    }
}
