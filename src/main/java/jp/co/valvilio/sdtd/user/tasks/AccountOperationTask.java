package jp.co.valvilio.sdtd.user.tasks;

import android.os.AsyncTask;

import jp.co.valvilio.sdtd.user.LoginService;

/**
 * Logs in with the given username, and with the password if one is given.
 */
final class AccountOperationTask extends AsyncTask<Void, Void, Void> {

    /**
     * Null selects username-only login through ssoLogin; otherwise login uses the password.
     */
    final String password;
    final LoginService loginService;
    final String username;
    final Callback<Void> callback;

    /**
     * Written in doInBackground on the worker thread, then read in onPostExecute, which AsyncTask
     * runs afterwards on the main thread.
     */
    Exception exception;

    AccountOperationTask(String password, LoginService loginService, String username, Callback<Void> callback) {
        this.password = password;
        this.loginService = loginService;
        this.username = username;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        try {
            if (password == null) {
                loginService.ssoLogin(username);
            } else {
                loginService.login(username, password);
            }

        } catch (Exception e) {
            exception = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Exactly one of onSuccess and onError runs, and success passes null.
        if (exception == null) {
            callback.onSuccess(null);
        } else {
            callback.onError(exception);
        }
    }
}
