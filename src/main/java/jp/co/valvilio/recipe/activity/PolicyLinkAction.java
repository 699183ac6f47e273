/*
 * Rx action that opens the policy page in CommonWebViewActivity on each event, with the URL and
 * title taken from string resources.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;

import jp.co.valvilio.recipe.R;

import rx.functions.Action1;

class PolicyLinkAction implements Action1<Void> {
    final UserRegistrationActivity activity;

    PolicyLinkAction(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        openPolicyPage(aVoid);
    }

    public void openPolicyPage(Void aVoid) {
        // Uses the same arguments as the already-registered link except the URL and title, and
        // unlike the back and registration actions it logs nothing.
        Intent intent = CommonWebViewActivity.createIntent(
                activity.getString(R.string.user_registration_policy_url),
                false, true, null, null, activity.getString(R.string.user_registration_policy_title));
        activity.startActivity(intent);
    }
}
