/*
 * Handles the Register button: it tracks the register tap, starts the login screen for a LOGIN
 * result, opens a registration web page with an ACTION_VIEW intent, and then dismisses the
 * promotion dialog.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.constants.ActivityRequest;
import jp.co.valvilio.recipe.news.LoginIntents;

import rx.functions.Action1;

class LoginPromotionRegisterClickAction implements Action1<Void> {

    final LoginPromotionDialogFragment fragment;

    LoginPromotionRegisterClickAction(LoginPromotionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Void aVoid) {
        onRegisterClicked(aVoid);
    }

    public void onRegisterClicked(Void aVoid) {
        final HashMap<String, Object> contextData = new HashMap<String, Object>();
        contextData.put(fragment.getString(R.string.sc_cdkey_tap),
                fragment.getString(R.string.sc_login_promotion_guide_register_tap));
        AnalyticsTracker.trackAction(contextData);

        fragment.getActivity().startActivityForResult(
                LoginIntents.buildLoginIntent(fragment.getContext()),
                ActivityRequest.LOGIN.getRequestCode());
        // The address is built from two concatenated literals and parsed into a Uri for the view
        // intent.
        String url = "https://id.example/rms/nid/registfwd?" +
                "service_id=p28&return_url=/";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // No result is expected; the system picks an app that can view the Uri, and if none is
        // installed startActivity throws ActivityNotFoundException.
        fragment.startActivity(intent);

        // Dismissal comes after both launches, so the fragment is still attached while they start.
        fragment.dismiss();
    }
}
