/*
 * Click handler that logs the Facebook tap for analytics, then asks the detail activity to share
 * to Facebook.
 */
package jp.co.valvilio.recipe.activity;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.constants.ShareService;

import rx.functions.Action1;

class DayliciousFacebookShareAction implements Action1 {
    final DayliciousDetailActivity activity;
    DayliciousFacebookShareAction(DayliciousDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // The cast only adapts the raw Action1 signature; the clicks carry no value.
        onShare((Void) o);
    }

    public void onShare(Void aVoid) {
        activity.sendTapEvent(activity.getString(R.string.sc_daylicious_detail_facebook_tap));
        activity.shareTo(ShareService.FACEBOOK);
    }
}
