/*
 * Handles the close button on any guide page: it logs a close tap to analytics and dismisses the
 * dialog.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

class CategoryGuideCloseClickListener implements View.OnClickListener {
    final CategoryGuideDialogFragment fragment;

    CategoryGuideCloseClickListener(CategoryGuideDialogFragment dialogFragment) {
        fragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        // アナリティクスの送信
        HashMap<String, Object> actionMap = new HashMap<>();
        actionMap.put(fragment.getString(R.string.sc_cdkey_tap),
                fragment.getString(R.string.sc_category_guide_close_tap));
        AnalyticsTracker.trackAction(actionMap);
        // This only ends the guide; unlike the back and selection listeners, no new guide fragment
        // is shown.
        fragment.dismiss();
    }
}
