/*
 * Handles the back button on a guide page. It logs a back tap to analytics, then replaces the
 * current guide dialog with a new TOP page.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

class CategoryGuideBackClickListener implements View.OnClickListener {
    final CategoryGuideDialogFragment fragment;

    CategoryGuideBackClickListener(CategoryGuideDialogFragment dialogFragment) {
        fragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        // アナリティクスの送信
        HashMap<String, Object> actionMap = new HashMap<>();
        actionMap.put(fragment.getString(R.string.sc_cdkey_tap),
                fragment.getString(R.string.sc_category_guide_back_tap));
        // The action map holds one entry, keyed by the tap key string, whose value names the back
        // tap.
        AnalyticsTracker.trackAction(actionMap);

        CategoryGuideDialogFragment f =
                CategoryGuideDialogFragment.newInstance(CategoryGuideType.TOP);
        // The new page is shown through the current fragment's manager before dismiss runs, while
        // this fragment is still attached. The type name serves as the tag.
        f.show(fragment.getFragmentManager(), CategoryGuideType.TOP.name());
        fragment.dismiss();
    }
}
