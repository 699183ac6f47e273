/*
 * Sets up the feedback form screen: it finds its views, hides the soft keyboard, and binds clicks
 * and text changes to separate action objects that each receive this activity. All four bindings
 * share one CompositeSubscription, which onDestroy ends.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;

import rx.subscriptions.CompositeSubscription;

public class FeedbackActivity extends RecipeBaseActivity {

    private TextView requestAnswerText;
    /**
     * These four fields are package-private, unlike requestAnswerText and feedbackLayout, so other
     * classes in this package can reach them.
     */
    TextView characterCounter;
    TextView sendButton;
    EditText formText;
    InputMethodManager inputMethodManager;
    private LinearLayout feedbackLayout;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    public static Intent createIntent() {
        return new Intent(AnalyticsApplication.getAppContext(), FeedbackActivity.class);
    }

    public static Intent createSingleTopIntent() {
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), FeedbackActivity.class);
        // With SINGLE_TOP, an instance already at the top of the task is reused and receives the
        // intent in onNewIntent, rather than a new copy being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_feedback);

        setupToolBarVisibility();

        feedbackLayout = (LinearLayout) findViewById(R.id.layout_feedback);
        requestAnswerText = (TextView) findViewById(R.id.feedback_request_answer_text);
        characterCounter = (TextView) findViewById(R.id.feedback_character_counter);
        sendButton = (TextView) findViewById(R.id.feedback_send_button);
        formText = (EditText) findViewById(R.id.feedback_form_text);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown by an explicit forced request.
        inputMethodManager.hideSoftInputFromWindow(formText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(requestAnswerText)
                .subscribe(new FeedbackInquiryAction(this)));

        // RxBinding emits a first event with the current text on subscribe, so the character
        // action runs once before any typing.
        subscriptions.add(com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(formText)
                .subscribe(new FeedbackCharCountAction(this)));

        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(sendButton)
                .subscribe(new FeedbackSendAction(this)));

        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(feedbackLayout)
                .subscribe(new FeedbackHideKeyboardAction(this)));

        setTrackingInfo(getString(R.string.sc_CH_OTHER), AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_INQUIRY)));
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
