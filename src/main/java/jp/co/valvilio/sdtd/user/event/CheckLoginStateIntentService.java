/*
 * Checks, on the IntentService worker thread, whether the account the app is logged in with is
 * still logged in at the account store, and logs the app out if it is not. The account-change
 * receiver starts it, and so does the logout screen on return from the system account settings.
 * Both collaborators come from LoginManager.instance when the service object is built, so that
 * singleton must be ready before the system creates the service.
 */
package jp.co.valvilio.sdtd.user.event;

import android.app.IntentService;
import android.content.Intent;

import jp.co.valvilio.sdtd.user.LoginManager;
import jp.co.valvilio.sdtd.user.LoginService;
import jp.co.valvilio.sdtd.user.UserLog;
import jp.co.valvilio.sdtd.user.account.AccountService;
import jp.co.valvilio.sdtd.user.scope.DebugFlag;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 * <p/>
 */
public class CheckLoginStateIntentService extends IntentService {
    final LoginService loginSession;
    final AccountService accountManager;

    public CheckLoginStateIntentService() {
        super("CheckLoginStateIntentService");

        LoginManager loginManager = LoginManager.instance;
        this.loginSession = loginManager.getLoginService();
        this.accountManager = loginManager.getAccountStore();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // We got the broadcast intent that accounts changed. Verify the user account is still being used.
        if (loginSession.isLoggedIn()) {
            final String accountName = loginSession.getLoggedInUserId();
            UserLog.startLog();
            try {
                UserLog.log("CheckLoginStateIntentService", "account-change detected -> check if '%s' still logged in", accountName);

                if (!accountManager.isLoggedIn2(accountName)) {
                    UserLog.log("CheckLoginStateIntentService", "account-service logout detected -> force app logout");

                    // The old flag value is restored in finally, so the flag is on during logout
                    // and left as it was even if logout throws.
                    final boolean wasEnabled = DebugFlag.exchangeEnabled(true);
                    try {
                        loginSession.logout();
                    } finally {
                        DebugFlag.exchangeEnabled(wasEnabled);
                    }
                }
            } catch (Exception e) {
                // Failures of the check or the logout are only logged, and stopLog below still
                // closes the log session.
                UserLog.logException("CheckLoginStateIntentService", "error while checking login state", e);
            } finally {
                UserLog.stopLog();
            }
        }
    }
}
