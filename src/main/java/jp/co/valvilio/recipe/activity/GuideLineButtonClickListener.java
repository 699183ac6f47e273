package jp.co.valvilio.recipe.activity;

import android.view.View;

/**
 * Every tap on the bound view calls the activity's cancelAndFinish.
 */
class GuideLineButtonClickListener implements View.OnClickListener {

    final GuideLineActivity activity;

    GuideLineButtonClickListener(GuideLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cancelAndFinish();
    }
}
