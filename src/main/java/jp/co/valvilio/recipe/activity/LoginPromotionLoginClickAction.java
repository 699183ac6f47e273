/*
 * Handles the Login button: it tracks the login tap, starts the login screen for a LOGIN result,
 * then dismisses the promotion dialog.
 */
package jp.co.valvilio.recipe.activity;

import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.constants.ActivityRequest;
import jp.co.valvilio.recipe.news.LoginIntents;

import rx.functions.Action1;

class LoginPromotionLoginClickAction implements Action1<Void> {

    final LoginPromotionDialogFragment fragment;

    LoginPromotionLoginClickAction(LoginPromotionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Void aVoid) {
        onLoginClicked(aVoid);
    }

    public void onLoginClicked(Void aVoid) {
        // The map holds one entry, the shared tap key mapped to the login-tap value.
        final HashMap<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(fragment.getString(R.string.sc_cdkey_tap),
                fragment.getString(R.string.sc_login_promotion_guide_login_tap));
        AnalyticsTracker.trackAction(contextData);

        // Started from the host activity, so the LOGIN result comes back to the activity's
        // onActivityResult.
        fragment.getActivity().startActivityForResult(
                LoginIntents.buildLoginIntent(fragment.getContext()),
                ActivityRequest.LOGIN.getRequestCode());

        // Dismissal follows the launch, so getActivity and getContext are still available while
        // the intent is built and started.
        fragment.dismiss();
    }
}
