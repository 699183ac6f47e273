package jp.co.valvilio.recipe.activity.review;

import android.app.Activity;
import android.app.Dialog;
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
import jp.co.valvilio.recipe.activity.FeedbackActivity;
import jp.co.valvilio.recipe.domain.entity.review.AndroidReviewInfo;
import jp.co.valvilio.recipe.domain.entity.review.AppReviewStatus;
import jp.co.valvilio.recipe.presentation.appreview.AppReviewStatusPresenter;
import jp.co.valvilio.recipe.presentation.appreview.AppReviewStatusView;
import jp.co.valvilio.recipe.util.JsonUtil;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

import rx.subscriptions.CompositeSubscription;

/**
 * Dialog shown after a low rating which asks the user to send feedback or to close it.
 * <p>
 * All rating values are located in {@link AppReviewStatus}.
 */
public class ReviewOpinionDialog extends DialogFragment implements AppReviewStatusView {
    private static final String TAG = ReviewOpinionDialog.class.getSimpleName();

    private Dialog dialog;

    private AndroidReviewInfo reviewInfo;

    // Rating chosen by the user
    AppReviewStatus status;

    AppReviewStatusPresenter presenter;
    CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Creates a new instance of the dialog
     *
     * @param targetFragment target fragment that will receive the callback
     * @param reviewInfo     review info to show
     * @param status         status of the evaluation response
     * @return new instance
     */
    public static ReviewOpinionDialog newInstance(Fragment targetFragment, AndroidReviewInfo reviewInfo,
                                                  AppReviewStatus status) {
        // The target fragment gets onActivityResult with request code 0 when this dialog finishes.
        // ReviewTopDialog passes itself and dismisses itself on that result.
        ReviewOpinionDialog dialog = new ReviewOpinionDialog();

        dialog.setTargetFragment(targetFragment, 0);

        Bundle args = new Bundle();

        // Stored as strings so they survive fragment recreation. The status goes in by enum name
        // and is read back with valueOf.
        args.putString("AndroidReviewInfo", JsonUtil.toJson(reviewInfo));
        args.putString("evaluation", status.name());
        dialog.setArguments(args);

        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The presenter is created before the button subscriptions, whose actions call it on tap.
        presenter = new AppReviewStatusPresenter(this);

        this.dialog = new Dialog(getActivity());
        // requestFeature must precede setContentView below, or the window throws.
        this.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Make the dialog non-cancelable
        setCancelable(false);

        // Extract review info
        reviewInfo = JsonUtil.fromJson(getArguments().getString("AndroidReviewInfo"),
                AndroidReviewInfo.class);

        // valueOf throws IllegalArgumentException if the stored name matches no constant.
        status = AppReviewStatus.valueOf(getArguments().getString("evaluation"));

        // Inflate main layout
        View baseLayout = getActivity().getLayoutInflater().inflate(R.layout.
                layout_alert_review_opinion, null, false);

        TextView textView = (TextView) baseLayout.findViewById(R.id.opinion_text);
        textView.setText(reviewInfo.opinionText);

        ImageView icon = (ImageView) baseLayout.findViewById(R.id.review_icon);
        icon.setImageResource(status.drawableId);

        // Hook up the subscriptions for buttons
        subscriptions.add(RxView.clicks(baseLayout.findViewById(R.id.review_opinion_button))
                .subscribe(new OpinionFeedbackAction(this)));

        subscriptions.add(RxView.clicks(baseLayout.findViewById(R.id.review_close_button))
                .subscribe(new OpinionCloseAction(this)));

        // Create the final dialog
        this.dialog.setContentView(baseLayout);

        return this.dialog;
    }

    /**
     * The dialog field is set in onCreateDialog, which runs before this method.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Adjust the width of the window, leaving a 10dp margin on each side
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // For example, if dpToPx(10) returns 30 on a screen 1080px wide, the width is 1080 - 60 =
        // 1020px.
        params.width = getResources().getDisplayMetrics().widthPixels
                - CommonUtils.dpToPx(10) * 2;

        dialog.getWindow().setAttributes(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackState(
                getString(R.string.sc_CH_OTHER),
                getString(R.string.sc_PN_REVIEW_DIALOG_C));
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public void onStatusSaved() {
        // The feedback screen opens first. Then the target gets RESULT_OK and this dialog closes.
        startActivity(FeedbackActivity.createIntent());

        Fragment fragment = getTargetFragment();

        if (fragment != null) {
            fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }

        dismiss();
    }

    @Override
    public void onDismissed() {
        // This reports the same RESULT_OK as onStatusSaved, so the target cannot tell a close from
        // a sent status.
        Fragment fragment = getTargetFragment();

        if (fragment != null) {
            fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }

        dismiss();
    }
}
