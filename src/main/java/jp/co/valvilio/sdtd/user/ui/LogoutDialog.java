/*
 * A confirmation dialog fragment that runs the logout in the background and reports success to a
 * LogoutCallback. LogoutDialogBuilder writes the arguments, onCreateDialog reads them and attaches
 * a LogoutDialogShowListener, that listener wires the positive button to startLogout, and
 * AuthHelper.setFlag reports back through onSuccess or onError. The task and progress dialog are
 * shared state: the progress dialog exists only between onStart and onStop, and onStop cancels any
 * running task.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import jp.co.valvilio.sdtd.user.UserResourceIds;
import jp.co.valvilio.sdtd.user.tasks.AuthHelper;
import jp.co.valvilio.sdtd.user.tasks.Callback;

/**
 * A dialog which asks the user to confirm and then performs the logout.
 */
public class LogoutDialog extends DialogFragment implements Callback<Void> {

    /**
     * Null when neither the target fragment nor the host activity implements LogoutCallback, and
     * again after detach.
     */
    @Nullable
    LogoutCallback listener;

    /**
     * Holds the running logout task so it can be cancelled on a repeated start or on stop.
     */
    AsyncTask<?, ?, ?> task;
    ProgressDialog progressDialog = null;

    /**
     * Use this to create an instance of this dialog.
     *
     * @param context The current context.
     * @return A builder instance which you can use to configure a logout dialog.
     */
    public static LogoutDialogBuilder createBuilder(Context context) {
        return new LogoutDialogBuilder(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The target fragment takes precedence; the activity is only used when the target does not
        // implement the callback.
        if (getTargetFragment() instanceof LogoutCallback) {
            this.listener = (LogoutCallback) getTargetFragment();
        } else if (activity instanceof LogoutCallback) {
            this.listener = (LogoutCallback) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // These keys match the ones LogoutDialogBuilder.build puts in the arguments bundle.
        boolean removeAccount = getArguments().getBoolean("removeAccount");
        String title = getArguments().getString("title");
        String message = getArguments().getString("message");

        // The positive button gets a null listener here because the real one is installed in
        // onShow; a button listener set that way does not close the dialog, so it stays up while
        // the logout runs.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(UserResourceIds.user__logout, null)
                .setCancelable(false)
                .create();

        // Together with setCancelable(false), neither the back key nor an outside touch closes the
        // dialog mid-logout.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new LogoutDialogShowListener(this, dialog, removeAccount));
        return dialog;
    }

    void startLogout(boolean removeAccount) {
        // Cancels an earlier task so repeated taps do not run two logouts at once.
        if (task != null) {
            task.cancel(true);
        }

        showProgress(true);
        // This fragment is passed as the Callback, so the result arrives in onSuccess or onError.
        task = AuthHelper.setFlag(
                getActivity(),
                removeAccount,
                this);
    }

    @Override
    public void onSuccess(Void result) {

        showProgress(false);

        if (listener != null) {
            listener.onLogoutComplete();
        }

        // Dismissed only after the listener is notified; on error the dialog stays open so the
        // user can retry or cancel.
        dismiss();
    }

    @Override
    public void onError(Exception e) {
        showProgress(false);
        Log.w("LogoutDialog", "AuthException: " + e.getMessage(), e);

        //try to resolve the error
        boolean resolveable = AuthHelper.handleError(getActivity(), e);

        if (!resolveable) {
            Log.e("LogoutDialog", "Unresolveable authentication error", e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Created anew on every start because onStop dismisses it and drops the reference.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(UserResourceIds.user__progress_logout));
        progressDialog.setCancelable(false);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancelling here keeps a running logout from reporting into a stopped dialog whose
        // progress dialog is gone.
        if (task != null) {
            task.cancel(true);
        }
        task = null;

        progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * Uses hide rather than dismiss so the same progress dialog can be shown again on a retry.
     */
    private void showProgress(boolean visible) {
        if (visible) {
            progressDialog.show();
        } else {
            progressDialog.hide();
        }
    }
}
