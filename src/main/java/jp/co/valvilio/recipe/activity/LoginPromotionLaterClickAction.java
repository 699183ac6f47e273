/*
 * Handles the Later button: it records a tap action that puts the later-tap value under the shared
 * tap key, then dismisses the promotion dialog without starting any screen.
 */
package jp.co.valvilio.recipe.activity;

import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

import rx.functions.Action1;

class LoginPromotionLaterClickAction implements Action1<Void> {

    final LoginPromotionDialogFragment fragment;

    LoginPromotionLaterClickAction(LoginPromotionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Void aVoid) {
        onLaterClicked(aVoid);
    }

    public void onLaterClicked(Void aVoid) {
        final HashMap<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(fragment.getString(R.string.sc_cdkey_tap),
                fragment.getString(R.string.sc_login_promotion_guide_later_tap));
        AnalyticsTracker.trackAction(contextData);
        // dismiss comes last because the getString calls above need the fragment to be attached.
        fragment.dismiss();
    }
}
