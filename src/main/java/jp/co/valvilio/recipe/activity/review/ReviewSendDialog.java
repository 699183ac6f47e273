package jp.co.valvilio.recipe.activity.review;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.review.AndroidReviewInfo;
import jp.co.valvilio.recipe.domain.entity.review.AppReviewStatus;
import jp.co.valvilio.recipe.presentation.appreview.AppReviewPresenter;
import jp.co.valvilio.recipe.presentation.appreview.AppReviewView;
import jp.co.valvilio.recipe.util.JsonUtil;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

import rx.subscriptions.CompositeSubscription;

/**
 * Dialog shown after a good rating which asks the user to review the app in the store,
 * to never be asked again or to be asked later.
 * <p/>
 * All rating values are located in {@link AppReviewStatus}.
 */
public class ReviewSendDialog extends DialogFragment implements AppReviewView {
    private static final String TAG = ReviewSendDialog.class.getSimpleName();

    private Dialog dialog;

    private AndroidReviewInfo reviewInfo;

    // Rating chosen by the user
    AppReviewStatus status;

    AppReviewPresenter presenter;
    CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Creates a new instance of the dialog
     *
     * @param targetFragment target fragment that will receive the callback
     * @param reviewInfo     review info to show
     * @param status         status of the current evaluation response
     * @return new instance
     */
    public static ReviewSendDialog newInstance(Fragment targetFragment, AndroidReviewInfo reviewInfo,
                                               AppReviewStatus status) {
        // The target fragment receives onActivityResult with request code 0 when this dialog
        // finishes. ReviewTopDialog passes itself here and dismisses itself when that result
        // arrives.
        ReviewSendDialog dialog = new ReviewSendDialog();

        Bundle args = new Bundle();
        dialog.setTargetFragment(targetFragment, 0);

        // Both values are stored as strings in the arguments so they survive fragment recreation.
        // The status is stored by enum name and read back with valueOf in onCreateDialog.
        args.putString("AndroidReviewInfo", JsonUtil.toJson(reviewInfo));
        args.putString("evaluation", status.name());

        dialog.setArguments(args);

        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The presenter is created before the button subscriptions below, whose actions call it on
        // every tap.
        presenter = new AppReviewPresenter(this);

        // Create the base dialog
        dialog = new Dialog(getActivity());
        // requestFeature must run before setContentView below, or the window throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Do not allow to close the dialog
        setCancelable(false);

        // Extract arguments
        reviewInfo = JsonUtil.fromJson(getArguments().getString("AndroidReviewInfo"),
                AndroidReviewInfo.class);

        // valueOf throws IllegalArgumentException if the stored name matches no constant, so the
        // argument must come from newInstance.
        status = AppReviewStatus.valueOf(getArguments().getString("evaluation"));

        // Inflate the base layout
        View baseLayout = getActivity().getLayoutInflater().inflate(R.layout.
                layout_alert_review_evaluation, null, false);

        TextView textView = (TextView) baseLayout.findViewById(R.id.evaluation_text);
        textView.setText(reviewInfo.evaluationText);

        ImageView icon = (ImageView) baseLayout.findViewById(R.id.review_icon);
        icon.setImageResource(status.drawableId);

        // Hook up the subscriptions for buttons
        subscriptions.add(RxView.clicks(baseLayout.findViewById(R.id.review_send_button))
                .subscribe(new SendButtonAction(this)));

        subscriptions.add(RxView.clicks(baseLayout.findViewById(R.id.review_never_button))
                .subscribe(new NeverButtonAction(this)));

        subscriptions.add(RxView.clicks(baseLayout.findViewById(R.id.review_late_button))
                .subscribe(new LateButtonAction(this)));

        // Create the final dialog
        dialog.setContentView(baseLayout);

        return dialog;
    }

    /**
     * The dialog field is assigned in onCreateDialog, which the framework calls before this
     * method.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Adjust the width of the window, leaving a 10dp margin on each side
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // For example, if dpToPx(10) returns 30 on a screen 1080px wide, the width becomes 1080 -
        // 2 * 30 = 1020px.
        params.width = getResources().getDisplayMetrics().widthPixels
                - CommonUtils.dpToPx(10) * 2;

        dialog.getWindow().setAttributes(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackState(
                getString(R.string.sc_CH_OTHER),
                getString(R.string.sc_PN_REVIEW_DIALOG_B));
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public void onStatusSaved() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The store app is tried first. If no app handles the market scheme, the web page opens
        // instead.
        intent.setData(Uri.parse("market://details?id=" + "jp.co.valvilio.recipe"));

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + "jp.co.valvilio.recipe")));
        }

        // The store opens before the result is reported and this dialog is dismissed.
        Fragment fragment = getTargetFragment();
        if (fragment != null) {
            fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }

        dismiss();
    }

    @Override
    public void onDismissed() {
        Fragment fragment = getTargetFragment();
        if (fragment != null) {
            fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }

        dismiss();
    }
}
