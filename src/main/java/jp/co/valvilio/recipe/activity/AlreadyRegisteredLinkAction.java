/*
 * Rx action that, on each emitted event, opens the already-registered page in
 * CommonWebViewActivity, with a URL and title read from string resources. The event value is
 * ignored.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;

import jp.co.valvilio.recipe.R;

import rx.functions.Action1;

class AlreadyRegisteredLinkAction implements Action1<Void> {
    final UserRegistrationActivity activity;

    AlreadyRegisteredLinkAction(UserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        openAlreadyRegisteredPage(aVoid);
    }

    public void openAlreadyRegisteredPage(Void aVoid) {
        // Passes false and true for the two flags and null for the two middle arguments, as
        // PolicyLinkAction also does.
        Intent intent = CommonWebViewActivity.createIntent(
                activity.getString(R.string.user_registration_already_url),
                false, true, null, null, activity.getString(R.string.user_registration_already_title));
        activity.startActivity(intent);
    }
}
