/*
 * On a tap of the guide icon, logs it, sends one analytics action whose key and value both come
 * from string resources, and then shows the category editor's top dialog.
 */
package jp.co.valvilio.recipe.activity;

import android.util.Log;
import android.view.View;

import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

class CategoryGuideClickListener implements View.OnClickListener {
    final EditRecipeCategoryActivity activity;

    CategoryGuideClickListener(EditRecipeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.d(EditRecipeCategoryActivity.TAG, "onGuideClick");
        // The map holds a single entry: the tap key mapped to the guide-icon tap label.
        HashMap<String, Object> data = new HashMap<>();
        data.put(this.activity.getString(R.string.sc_cdkey_tap), this.activity.getString(R.string.sc_category_edit_guide_icon_tap));
        AnalyticsTracker.trackAction(data);
        this.activity.showTopDialog();
    }
}
