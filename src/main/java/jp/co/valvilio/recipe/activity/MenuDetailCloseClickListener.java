/*
 * Close control handler: it tracks a tap event with the screen name formatted into the close-tap
 * string, then calls the activity's expandArea.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

import jp.co.valvilio.recipe.R;

class MenuDetailCloseClickListener implements View.OnClickListener {

    final MenuDetailActivity activity;

    MenuDetailCloseClickListener(MenuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendTapEvent(activity.getString(R.string.sc_menu_close_tap, activity.screenName));
        activity.expandArea();
    }
}
