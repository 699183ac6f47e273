/*
 * Non-cancelable, title-less dialog that promotes login, with login, register and later buttons.
 * RxView binds each button's clicks to an action class that receives this fragment. The isFirst
 * flag travels in the arguments as a string, is parsed back in onCreateDialog, and chooses which
 * of two analytics page states onResume records. All click subscriptions sit in one
 * CompositeSubscription, which onDetach releases.
 */
package jp.co.valvilio.recipe.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;

import com.jakewharton.rxbinding.view.RxView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

import rx.subscriptions.CompositeSubscription;

public class LoginPromotionDialogFragment extends DialogFragment {

    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Boolean isFirst;

    public static LoginPromotionDialogFragment newInstance(boolean isFirst) {
        LoginPromotionDialogFragment dialog = new LoginPromotionDialogFragment();
        final Bundle args = new Bundle();
        // The flag is stored as "true" or "false" text, and Boolean.valueOf in onCreateDialog
        // turns any other value into false.
        args.putString("IsFirst", String.valueOf(isFirst));
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // requestFeature must run before setContentView, which is why it comes first.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches cannot close the dialog, so only the three buttons,
        // each of which dismisses it, end it.
        setCancelable(false);
        isFirst = Boolean.valueOf(getArguments().getString("IsFirst"));

        final View contentView = getActivity().getLayoutInflater().inflate(R.layout.layout_alert_login_promotion, null, false);
        dialog.setContentView(contentView);
        // The transparent window background removes the default dialog frame, so only the inflated
        // layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        subscriptions.add(RxView.clicks(contentView.findViewById(R.id.logInPromotionGuideButtonLogIn))
                .subscribe(new LoginPromotionLoginClickAction(this)));
        subscriptions.add(RxView.clicks(contentView.findViewById(R.id.logInPromotionGuideButtonRegister))
                .subscribe(new LoginPromotionRegisterClickAction(this)));
        subscriptions.add(RxView.clicks(contentView.findViewById(R.id.logInPromotionGuideButtonLater))
                .subscribe(new LoginPromotionLaterClickAction(this)));
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // isFirst is assigned in onCreateDialog, which the fragment lifecycle runs before
        // onResume.
        if (isFirst) {
            AnalyticsTracker.trackState(getString(R.string.sc_CH_OTHER), getString(R.string.sc_PN_LOGIN_PROMOTION_GUIDE_A));
        } else {
            AnalyticsTracker.trackState(getString(R.string.sc_CH_OTHER), getString(R.string.sc_PN_LOGIN_PROMOTION_GUIDE_B));
        }
    }

    @Override
    public void onDetach() {
        subscriptions.unsubscribe();
        super.onDetach();
    }
}
