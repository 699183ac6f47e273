/*
 * Shows the first review prompt with five rating icons and sends each tap to a follow-up dialog.
 * newInstance stores the review info as JSON in the arguments. onCreateDialog parses it back, sets
 * the text and binds each icon's clicks to the matching RatingIcon action, which calls
 * handleStatus. handleStatus opens ReviewOpinionDialog or ReviewSendDialog with this fragment as
 * the target. When the child calls back through onActivityResult, this dialog dismisses itself.
 */
package jp.co.valvilio.recipe.activity.review;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.review.AndroidReviewInfo;
import jp.co.valvilio.recipe.domain.entity.review.AppReviewStatus;
import jp.co.valvilio.recipe.util.JsonUtil;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

import rx.subscriptions.CompositeSubscription;

/**
 * Dialog used to show the top prompt which asks the user to rate the experience and evaluates
 * the response.
 * <p/>
 * All rating values are located in {@link AppReviewStatus}.
 */
public class ReviewTopDialog extends DialogFragment {
    private static final String TAG = ReviewTopDialog.class.getSimpleName();

    private Dialog dialog;

    private AndroidReviewInfo reviewInfo;

    /**
     * Holds the five icon click subscriptions. clear() unsubscribes them but, unlike
     * unsubscribe(), leaves the composite usable if a new view is built.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Creates a new instance of the dialog
     *
     * @param reviewInfo review info to show
     * @return new instance
     */
    public static ReviewTopDialog newInstance(AndroidReviewInfo reviewInfo) {
        ReviewTopDialog dialogFragment = new ReviewTopDialog();
        Bundle args = new Bundle();
        // The info is kept as a JSON string so it survives fragment recreation. onCreateDialog
        // reads it back under the same key, so the two keys must change together.
        args.putString("AndroidReviewInfo", JsonUtil.toJson(reviewInfo));
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(TAG, "onCreateDialog");

        dialog = new Dialog(getActivity());
        // The feature must be requested before setContentView below, because Android throws if
        // content is already set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Make the dialog non-cancelable
        setCancelable(false);

        // Extract the review info
        reviewInfo = JsonUtil.fromJson(getArguments().getString("AndroidReviewInfo"),
                AndroidReviewInfo.class);

        // Inflate main layout
        View baseLayout = getActivity().getLayoutInflater().inflate(R.layout.
                layout_alert_review_top, null, false);

        TextView textView = (TextView) baseLayout.findViewById(R.id.review_text);
        textView.setText(reviewInfo.reviewText);

        // Hook up the subscriptions for buttons
        subscriptions.add(RxView.clicks(baseLayout.findViewById(R.id.review_icon1))
                .subscribe(new RatingIcon1Action(this)));

        subscriptions.add(RxView.clicks(baseLayout.findViewById(R.id.review_icon2))
                .subscribe(new RatingIcon2Action(this)));

        subscriptions.add(RxView.clicks(baseLayout.findViewById(R.id.review_icon3))
                .subscribe(new RatingIcon3Action(this)));

        subscriptions.add(RxView.clicks(baseLayout.findViewById(R.id.review_icon4))
                .subscribe(new RatingIcon4Action(this)));

        subscriptions.add(RxView.clicks(baseLayout.findViewById(R.id.review_icon5))
                .subscribe(new RatingIcon5Action(this)));

        // Create the final dialog
        dialog.setContentView(baseLayout);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so going back to a screen with the dialog still open logs the
        // state again.
        AnalyticsTracker.trackState(
                getString(R.string.sc_CH_OTHER),
                getString(R.string.sc_PN_REVIEW_DIALOG_A));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Adjust the width of the window, leaving a 10dp margin on each side
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // With a 1080px-wide display and dpToPx(10) returning 30, the width is 1080 − 60 = 1020px.
        // The dialog field comes from onCreateDialog, which runs before this callback.
        params.width = getResources().getDisplayMetrics().widthPixels
                - CommonUtils.dpToPx(10) * 2;

        dialog.getWindow().setAttributes(params);
    }

    // Low ratings lead to the feedback dialog, high ratings to the store review dialog
    void handleStatus(final AppReviewStatus status) {

        HashMap<String, Object> memberMap = new HashMap<>();
        // The label is formatted with status.value, so each icon logs a different value. Logging
        // happens before the switch, so every status is recorded.
        memberMap.put(getString(R.string.sc_cdkey_tap), getString(R.string.sc_review_evaluation, String.valueOf(status.value)));
        AnalyticsTracker.trackAction(memberMap);

        // A status outside these five cases opens nothing and leaves this prompt showing.
        switch (status) {
            case value1:
            case value2:
            case value3:
                // Passing this as the target lets the child call onActivityResult on this fragment
                // after it saves or dismisses.
                ReviewOpinionDialog.newInstance(this, reviewInfo, status)
                        .show(getFragmentManager(), null);
                break;

            case value4:
            case value5:
                ReviewSendDialog.newInstance(this, reviewInfo, status)
                        .show(getFragmentManager(), null);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request or result code closes the prompt. Both child dialogs send RESULT_OK with
        // request code 0 just before they dismiss themselves.
        dismiss();
    }

}
