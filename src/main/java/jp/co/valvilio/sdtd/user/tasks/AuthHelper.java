package jp.co.valvilio.sdtd.user.tasks;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.List;

import jp.co.valvilio.api.rae.engine.EngineException;
import jp.co.valvilio.sdtd.user.AuthException;
import jp.co.valvilio.sdtd.user.AuthIntentException;
import jp.co.valvilio.sdtd.user.LoginManager;
import jp.co.valvilio.sdtd.user.LoginService;
import jp.co.valvilio.sdtd.user.NotLoggedInException;
import jp.co.valvilio.sdtd.user.UserResourceIds;
import jp.co.valvilio.sdtd.user.account.AccountForbiddenOperationException;
import jp.co.valvilio.sdtd.user.account.AccountInfo;
import jp.co.valvilio.sdtd.user.account.AccountNotFoundException;
import jp.co.valvilio.sdtd.user.account.AccountService;
import jp.co.valvilio.sdtd.user.account.AccountUnsupportedOperationException;
import jp.co.valvilio.sdtd.user.fingerprint.FingerprintException;
import jp.co.valvilio.sdtd.user.ui.MessageDialogFragment;

/**
 * Simple helper for authentication, fetches accounts and logs in or sets flag.
 */
public final class AuthHelper {

    /**
     * Asynchronous user login, retrieves the login service via the {@link LoginManager} singleton,
     * and attempts to login.
     * @param activity containing activity
     * @param username username to login to
     * @param password password of the account
     * @param callback callback handler.
     * @return task executing the request
     */
    @RequiresPermission(value = Manifest.permission.GET_ACCOUNTS)
    public static AsyncTask<Void, Void, Void> login(Activity activity,
                                          String username,
                                          @Nullable String password,
                                          Callback<Void> callback) {
        // Arguments are checked before any task is created, so a null fails at once on the calling
        // thread.
        if (activity == null || username == null || callback == null) {
            throw new NullPointerException();
        }

        LoginService loginService = LoginManager.instance.getLoginService();
        // A null password selects ssoLogin and a non-null one login. The callback runs on the
        // main thread after the task ends.
        return new AccountOperationTask(password, loginService, username, callback).execute();
    }

    /**
     * Asynchronously passes the logout flag to the login service.
     * @param activity containing activity
     * @param userLogout user logout flag, {@code true} if this is a user logout, {@code false}
     *                   otherwise
     * @param callback callback handler.
     * @return task executing the request
     */
    @Deprecated
    @RequiresPermission(value = Manifest.permission.GET_ACCOUNTS)
    public static AsyncTask<Void, Void, Void> setFlag(Activity activity,
                                                      boolean userLogout,
                                                      Callback<Void> callback) {
        if (activity == null || callback == null) {
            throw new NullPointerException();
        }

        LoginService loginService = LoginManager.instance.getLoginService();
        // userLogout is passed unchanged to the service's logout.
        return new SetFlagTask(loginService, userLogout, callback).execute();
    }

    /**
     * Asynchronously fetches the stored accounts. The callback receives the list on success or the
     * caught exception on failure.
     */
    @RequiresPermission(value = Manifest.permission.GET_ACCOUNTS)
    public static AsyncTask<Void, Void, List<AccountInfo>>
    fetchAccounts(Activity activity, Callback<List<AccountInfo>> callback) {
        if (activity == null || callback == null) {
            throw new NullPointerException();
        }

        AccountService accountService = LoginManager.instance.getAccountStore();
        return new FetchAccountsTask(accountService, callback).execute();
    }

    /**
     * Returns true when this method handled the exception, by starting its intent or showing an
     * error dialog. Any other exception returns false and is left to the caller.
     */
    public static boolean handleError(Activity activity, Exception e) {
        if (e instanceof AuthIntentException) {
            // Start the intent carried by the exception.
            AuthIntentException ae = (AuthIntentException) e;
            activity.startActivity(ae.getIntent());

        } else if (e instanceof VolleyError || e instanceof AuthException) {
            // Display an error alert dialog.
            String title = activity.getString(UserResourceIds.user__error_title);
            // Uses the same mapping as getErrorMessage, so dialog text matches what other callers
            // show.
            String message = getErrorMessage(activity, e);

            // Support-library activities get a MessageDialogFragment tagged "login.error". Other
            // activities get a platform AlertDialog with a single OK button.
            if (activity instanceof AppCompatActivity) {
                // If support library is available, use fragment, else use legacy
                AppCompatActivity compatActivity = (AppCompatActivity) activity;
                MessageDialogFragment.newInstance(title, message)
                        .show(compatActivity.getSupportFragmentManager(), "login.error");
            } else {
                new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null).create().show();
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Maps an exception to a user-facing message. Anything not matched below gets the generic
     * user__error_other text.
     */
    public static String getErrorMessage(Context context, Exception e) {
        String message;
        if (e instanceof NotLoggedInException) {
            message = context.getString(UserResourceIds.user__error_not_logged_in);
        } else if (e instanceof AccountNotFoundException) {
            message = context.getString(UserResourceIds.user__error_account_not_found);
        } else if (e instanceof AccountUnsupportedOperationException) {
            message = context.getString(UserResourceIds.user__error_unsupported_operation);
        } else if (e instanceof AccountForbiddenOperationException) {
            message = context.getString(UserResourceIds.user__error_forbidden);
        } else if (e instanceof AuthFailureError && e.getCause() instanceof EngineException &&
                ((EngineException) e.getCause()).getErrorCode().equals("invalid_client")) {
            // The invalid_client case must stay before the plain AuthFailureError check. Otherwise
            // that check would catch it and report invalid credentials.
            message = context.getString(UserResourceIds.user__error_invalid_client);
        } else if (e instanceof AuthFailureError) {
            message = context.getString(UserResourceIds.user__error_invalid_credentials);
        } else if (e instanceof NoConnectionError) {
            message = context.getString(UserResourceIds.user__error_no_connection);
        } else if (e instanceof TimeoutError) {
            message = context.getString(UserResourceIds.user__error_timeout);
        } else if (e instanceof ServerError) {
            message = context.getString(UserResourceIds.user__error_server_error);
        } else if (e instanceof FingerprintException) {
            // Fingerprint errors show the exception's own message rather than a resource string.
            message = e.getMessage();
        } else {
            message = context.getString(UserResourceIds.user__error_other);
        }
        return message;
    }

}
