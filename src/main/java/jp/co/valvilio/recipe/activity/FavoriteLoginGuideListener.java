/*
 * Click handler for the login guide on the folder list. It records a tap event with
 * AnalyticsTracker, then starts login.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;

import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

class FavoriteLoginGuideListener implements View.OnClickListener {
    final FavoriteFolderListActivity activity;

    FavoriteLoginGuideListener(FavoriteFolderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Tracking
        HashMap<String, Object> map = new HashMap<>();
        map.put(activity.getString(R.string.sc_cdkey_tap),
                activity.getString(R.string.sc_favorite_login_guide_tap));
        AnalyticsTracker.trackAction(map);
        // Tracking runs first, so the event is recorded before login begins.
        activity.startLogin();
    }
}
