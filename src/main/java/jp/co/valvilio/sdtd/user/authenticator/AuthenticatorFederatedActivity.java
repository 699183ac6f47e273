/*
 * Shows a user name and password login screen that adds a federated account. When the login button
 * is pressed, both fields must be non-empty; the activity then shows a progress dialog that cannot
 * be cancelled and queues a token request tagged "REQUEST_LOGIN". On success, TokenResultCallback
 * calls onTokenReceived, which stores the account through FederatedAccountAuthenticator and
 * finishes with the account name and type. On failure, onErrorResponse shows an error dialog and
 * leaves the screen open. The activity finishes at once with an error result if no account type
 * was passed or an account of that type already exists.
 */
package jp.co.valvilio.sdtd.user.authenticator;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.HashSet;

import jp.co.valvilio.api.rae.engine.EngineConfig;
import jp.co.valvilio.api.rae.engine.model.TokenParam;
import jp.co.valvilio.api.rae.engine.model.TokenResult;
import jp.co.valvilio.sdtd.user.LayoutIds;
import jp.co.valvilio.sdtd.user.ViewIds;
import jp.co.valvilio.sdtd.user.UserResourceIds;
import jp.co.valvilio.sdtd.user.scope.ScopeSet;

/**
 * UI for entering username and password.
 */
public class AuthenticatorFederatedActivity extends AccountAuthenticatorActivity implements View.OnClickListener, Response.ErrorListener {

    /**
     * The authenticator's addAccount returns this intent. onCreate reads the account type from
     * "ACCOUNT_TYPE". The response is stored under the AccountManager key that
     * AccountAuthenticatorActivity reads, so the final result is delivered back through it.
     */
    public static Intent createIntent(Context context, String accountType, AccountAuthenticatorResponse response) {
        Intent loginIntent = new Intent(context, AuthenticatorFederatedActivity.class);
        loginIntent.putExtra("ACCOUNT_TYPE", accountType);
        loginIntent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        return loginIntent;
    }

    private EditText userIdField;
    private EditText passwordField;
    /**
     * Created in onStart and dismissed in onStop; login, onTokenReceived and onErrorResponse use
     * it between those calls.
     */
    private ProgressDialog progressDialog;

    /**
     * Created in onCreate; onStop cancels its login requests and onDestroy stops the queue.
     */
    protected RequestQueue requestQueue;
    protected String accountType;
    protected EngineConfig apiClient;
    protected AccountManager accountManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountType = getIntent().getStringExtra("ACCOUNT_TYPE");
        requestQueue = AuthUtils.createRequestQueue(this, false);
        accountManager = AccountManager.get(this);
        // The client that sends the token request; the domain comes from the "recipe.host" system
        // property when it is set, otherwise the built-in default is used.
        apiClient = EngineConfig.builder()
            .setClientId("YOUR_CLIENT_ID")
            .setClientSecret(ScopeSet.scopeKey)
            .setDomain(System.getProperty("recipe.host", "https://api.example"))
            .build();
        // The base layout holds a ViewStub that is replaced by the password-login view. The stub
        // must be inflated before the findViewById calls below, or those lookups would find no
        // fields.
        setContentView(LayoutIds.user__base_activity);
        ViewStub stub = (ViewStub) findViewById(ViewIds.user__main_view_stub);
        stub.setLayoutResource(LayoutIds.user__passwordlogin_main_view);
        stub.inflate();
        setTitle(UserResourceIds.user__login);

        userIdField = (EditText) findViewById(ViewIds.user__userid);
        passwordField = (EditText) findViewById(ViewIds.user__password);
        findViewById(ViewIds.user__login).setOnClickListener(this);
        findViewById(ViewIds.user__register).setOnClickListener(this);
        // Each link view is underlined and gets this activity as its click listener; onClick
        // routes the click by view id.
        styleAsLink(ViewIds.user__forgot_userid_password);
        styleAsLink(ViewIds.user__privacy_policy);
        styleAsLink(ViewIds.user__help);

        // Only one account of this type is supported. If the type is missing, or an account of the
        // type already exists, the activity finishes immediately with an error result. The toast
        // is shown only in the second case.
        if (accountType == null) {
            Log.w("userlog-authenticator", " > account type not set");
            finishWithError(getString(UserResourceIds.user__error_missing_accounttype));
        }
        else if (hasExistingAccount()) {
            Log.w("userlog-authenticator", " > account already installed");
            String message = getString(UserResourceIds.user__error_only_one_account_supported);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            finishWithError(message);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new dialog is created on every start, because onStop dismisses the one from the
        // previous start.
        progressDialog = new ProgressDialog(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling by the login tag means Volley delivers neither the success nor the error
        // callback once the activity has stopped.
        requestQueue.cancelAll("REQUEST_LOGIN");
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

    @Override
    public void onClick(View view) {

        // Runs for every clicked view, before it is routed: focus is cleared and the soft keyboard
        // is hidden.
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }
        hideKeyboard(view);

        int viewId = view.getId();

        // The login button reads the two fields; each of the other ids opens a fixed web page in a
        // browser.
        if (viewId == ViewIds.user__login) {
            // login button: send credentials
            login(userIdField.getText().toString(), passwordField.getText().toString());
        }
        else if (viewId == ViewIds.user__forgot_userid_password) {
            // forgot your userid/password link
            openUrl("https://member.example/rms/nid/upkfwd");
        }
        else if (viewId == ViewIds.user__register) {
            // register link
            openUrl("https://register.example/rms/nid/registfwd?service_id=");
        }
        else if (viewId == ViewIds.user__help) {
            // help link
            openUrl("https://faq.example/app/answers/detail/a_id/16336");
        }
        else if (viewId == ViewIds.user__privacy_policy) {
            // privacy link
            openUrl("https://privacy.example/app/");
        }
    }

    /**
     * Hide soft keyboard
     */
    private void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Try to login with the users credentials
     */
    private void login(String username, String password) {
        // The user name is checked first, so when both fields are empty only the missing-user-name
        // message appears.
        if (TextUtils.isEmpty(username)) {
            showErrorDialog(getString(UserResourceIds.user__error_missing_username));
        }
        else if (TextUtils.isEmpty(password)) {
            showErrorDialog(getString(UserResourceIds.user__error_missing_password));
        }
        else {
            // The dialog cannot be cancelled while the request runs; onTokenReceived or
            // onErrorResponse hides it again.
            progressDialog.setMessage(getString(UserResourceIds.user__progress_login));
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The request is built from the entered credentials and a new set copied from
            // ScopeSet.permittedScopes.
            TokenParam param = TokenParam.ofPassword(username, password)
                .setScopes(new HashSet<String>(ScopeSet.permittedScopes))
                .build();

            // TokenResultCallback keeps the credentials because the success path needs them to
            // store the account. Errors come back to this activity. The tag lets onStop cancel the
            // request.
            apiClient.tokenRequest(param, new TokenResultCallback(this, username, password), this)
                .setTag("REQUEST_LOGIN")
                .addToQueue(requestQueue);
        }
    }


    /**
     * Open URL in browser
     */
    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * The token result is not stored; only the user name and password go into the account. If
     * storing fails, the error is logged and a generic message is shown, and the activity stays
     * open so the user can try again.
     */
    void onTokenReceived(String username, String password, TokenResult tokenResult) {

        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }

        try {
            Account account = createAccount(username, password);
            Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            finishWithResult(result);
        }
        catch (Exception exception) {
            Log.e("userlog-authenticator", "Error when saving account: " + exception.getMessage(), exception);
            showErrorDialog(getString(UserResourceIds.user__error_other));
        }
    }

    /**
     * Uses a new authenticator on this context, so the account is added and its password encrypted
     * by the same storeAccount path that addAccount uses. The empty map means no extra user fields
     * are written.
     */
    protected Account createAccount(String username, String password) throws EncryptionException {

        Account account = new Account(username, this.accountType);
        FederatedAccountAuthenticator authenticator = new FederatedAccountAuthenticator(this);
        authenticator.storeAccount(account, password, new HashMap<String, String>());
        return account;
    }

    /**
     * The error is reported as ERROR_CODE_REMOTE_EXCEPTION with a plain message, not the JSON form
     * that FederatedAccountAuthenticator uses.
     */
    private void finishWithError(String message) {
        Bundle result = new Bundle();
        result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_REMOTE_EXCEPTION);
        result.putString(AccountManager.KEY_ERROR_MESSAGE, message);
        finishWithResult(result);
    }

    /**
     * The bundle goes to setAccountAuthenticatorResult, which AccountAuthenticatorActivity passes
     * to the waiting response when the activity finishes. It is also set as the activity result
     * with RESULT_OK, even for errors, so callers must check for the error key.
     */
    private void finishWithResult(Bundle bundle) {
        setAccountAuthenticatorResult(bundle);

        Intent resultIntent = new Intent();
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }
        // Each Volley error class maps to its own message; any other error class, including other
        // network errors, gets the generic message.
        if (error instanceof AuthFailureError) {
            showErrorDialog(getString(UserResourceIds.user__error_invalid_credentials));
        }
        else if (error instanceof NoConnectionError) {
            showErrorDialog(getString(UserResourceIds.user__error_no_connection));
        }
        else if (error instanceof TimeoutError) {
            showErrorDialog(getString(UserResourceIds.user__error_timeout));
        }
        else if (error instanceof ServerError) {
            showErrorDialog(getString(UserResourceIds.user__error_server_error));
        }
        else {
            showErrorDialog(getString(UserResourceIds.user__error_other));
        }
    }

    private void styleAsLink(@IdRes int id) {
        TextView textView = (TextView) findViewById(id);
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textView.setOnClickListener(this);
    }

    /**
     * The dialog has a title and a message but no buttons.
     */
    private void showErrorDialog(String message) {
        new AlertDialog.Builder(this)
            .setTitle(UserResourceIds.user__error_title)
            .setMessage(message)
            .create()
            .show();
    }

    /**
     * True when AccountManager lists at least one account of the type; onCreate uses this to allow
     * only one account.
     */
    protected boolean hasExistingAccount() {
        return accountManager.getAccountsByType(accountType).length != 0;
    }

}
