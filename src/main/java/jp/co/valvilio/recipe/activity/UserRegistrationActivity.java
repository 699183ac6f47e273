/*
 * User registration screen that collects a nickname and policy consent. onCreate binds click
 * subscriptions for hiding the keyboard, the back button, the policy and already-registered links
 * and the register button, and onDestroy releases all of them. The register button's
 * RegistrationAction receives the nickname field, the policy error view and the checkbox. Outcomes
 * arrive through the RegistrationView callbacks: onRegistrationSuccess logs analytics and Adjust
 * events and returns RESULT_OK, while showRegistrationError maps API status codes to dialog texts.
 */
package jp.co.valvilio.recipe.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AdjustEvents;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.e.TextEditListener;
import jp.co.valvilio.recipe.e.TextLengthWatcher;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeApiException;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;
import jp.co.valvilio.recipe.presentation.registration.RegistrationView;
import jp.co.valvilio.recipe.presentation.registration.UserRegistrationPresenter;

import rx.subscriptions.CompositeSubscription;

/**
 * ユーザ情報登録画面Activity
 */
public class UserRegistrationActivity extends BaseActivity2 implements TextEditListener, RegistrationView {

    UserRegistrationPresenter presenter;
    CompositeSubscription subscriptions = new CompositeSubscription();
    InputMethodManager inputMethodManager;
    /**
     * Inline nickname error, shown only for the invalid-value API status.
     */
    TextView nicknameErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_registration);
        presenter = new UserRegistrationPresenter(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.user_registration_area))
                .subscribe(new RegistrationHideKeyboardAction(this)));

        // The shared edit header layout is reused here and given the registration title.
        TextView titleView = (TextView) findViewById(R.id.recipe_edit_header);
        titleView.setText(R.string.user_registration_title);

        EditText nicknameEdit = (EditText) findViewById(R.id.user_registration_nickname_edit);
        TextView textCountField = (TextView) findViewById(R.id.char_counter);
        // The limit is 25 characters, shown in char_counter; the same 25 appears in the API
        // length-error message below.
        nicknameEdit.addTextChangedListener(new TextLengthWatcher(this, nicknameEdit, textCountField, 25));
        // Setting the text after the watcher is attached runs the empty value through it, so the
        // counter starts from the initial state.
        nicknameEdit.setText("");
        ImageView backButton = (ImageView) findViewById(R.id.recipe_edit_back_button);
        subscriptions.add(
            com.jakewharton.rxbinding.view.RxView.clicks(backButton)
                .subscribe(new BackConfirmAction(this))
        );

        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.policy_link))
                .subscribe(new PolicyLinkAction(this)));

        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.already_link))
                .subscribe(new AlreadyRegisteredLinkAction(this)));

        nicknameErrorView = (TextView)findViewById(R.id.user_registration_nickname_error);

        final TextView policyError = (TextView)findViewById(R.id.user_register_policy_error);
        final CheckBox checkBox = (CheckBox) findViewById(R.id.policy_checkbox);

        View button = findViewById(R.id.user_registration_button);
        // The register action is given the nickname field, the policy error view and the checkbox
        // to work with.
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(button).subscribe(new RegistrationAction(this, nicknameEdit, policyError, checkBox)));

        setTrackingInfo(getString(R.string.sc_CH_LOGIN),
                getString(R.string.sc_PN_USER_REGISTRATION));
    }

    /**
     * Required by TextEditListener, since this activity is passed to TextLengthWatcher as the
     * listener.
     */
    @Override
    public void onTextEdited(Editable editable, EditText editText) {
        // do nothing.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    @Override
    public void showRegistrationError(Throwable error) {
        String title = getString(R.string.user_registration_other_error);

        // Only RecipeApiException produces a dialog; any other Throwable shows nothing.
        if (error instanceof RecipeApiException) {
            RecipeApiException apiException = (RecipeApiException) error;
            FinishDialogClickListener listener = null;
            // Invalid user: the OK button gets a FinishDialogClickListener. Length error: the
            // message is filled in with 25. Invalid value: the inline nickname error also appears.
            // Any other status keeps the generic title.
            if (apiException.status.equals(RecipeApiUtil.STATUS.RECIPE_USER_INVALID.code)) {
                title = getString(R.string.user_registration_invalid_user_error);
                listener = new FinishDialogClickListener(this);
            } else if (apiException.status.equals(RecipeApiUtil.STATUS.VALIDATOR_LENGTH_ERROR.code)) {
                title = String.format(Locale.getDefault(), getString(R.string.user_registration_nickname_char_count_error), 25);
            } else if (apiException.status.equals(RecipeApiUtil.STATUS.VALIDATOR_VALUE_ERROR.code)) {
                title = getString(R.string.user_registration_invalid_nickname_error);
                nicknameErrorView.setText(getString(R.string.user_registration_invalid_nickname_view));
                nicknameErrorView.setVisibility(View.VISIBLE);
            }
            // Only the invalid-user case passes a non-null listener here.
            showDialog(title, getString(R.string.ok_btn_text), null, listener, null);
        }
    }

    @Override
    public void onRegistrationSuccess() {

        // Tracks a registration action with a single context entry, fires the Adjust event, then
        // returns RESULT_OK to the caller.
        HashMap<String, Object> contextData = new HashMap<>();
        contextData.put(getString(R.string.sc_cdkey_register), getString(R.string.sc_value_register));
        AnalyticsTracker.trackAction(contextData);
        AdjustEvents.trackEventTwo();

        setResult(RESULT_OK);
        finish();
    }
}
