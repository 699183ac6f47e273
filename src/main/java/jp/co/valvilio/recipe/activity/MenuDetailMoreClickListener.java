/*
 * More control handler: it tracks a tap event with the screen name formatted into the more-tap
 * string, then calls the activity's collapseArea.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

import jp.co.valvilio.recipe.R;

class MenuDetailMoreClickListener implements View.OnClickListener {

    final MenuDetailActivity activity;

    MenuDetailMoreClickListener(MenuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendTapEvent(activity.getString(R.string.sc_menu_more_tap, activity.screenName));
        activity.collapseArea();
    }
}
