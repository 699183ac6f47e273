package jp.co.valvilio.sdtd.user.tasks;

import android.os.AsyncTask;

import jp.co.valvilio.sdtd.user.LoginService;

/**
 * Passes the logout flag to the login service.
 */
final class SetFlagTask extends AsyncTask<Void, Void, Void> {

    final LoginService loginService;
    /**
     * Passed unchanged to logout.
     */
    final boolean flag;
    final Callback<Void> callback;

    /**
     * Set on the worker thread and read afterwards in onPostExecute on the main thread.
     */
    Exception exception;

    SetFlagTask(LoginService loginService, boolean flag, Callback<Void> callback) {
        this.loginService = loginService;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        try {
            loginService.logout(flag);
        } catch (Exception e) {
            exception = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Any exception from logout goes to onError; otherwise onSuccess receives null.
        if (exception == null) {
            callback.onSuccess(null);
        } else {
            callback.onError(exception);
        }
    }
}
