/*
 * When a user is logged in, fetches that user's name and email from the profile source on the
 * service's worker thread and writes them into the user's account at the account store under the
 * UserFieldNames keys. The login, account and profile objects all come from LoginManager.instance
 * when the service is built. A failure is logged and dropped, and the service then finishes
 * normally.
 */
package jp.co.valvilio.sdtd.user.event;

import android.app.IntentService;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.sdtd.user.LoginManager;
import jp.co.valvilio.sdtd.user.LoginService;
import jp.co.valvilio.sdtd.user.UserLog;
import jp.co.valvilio.sdtd.user.account.AccountService;
import jp.co.valvilio.sdtd.user.account.UserFieldNames;
import jp.co.valvilio.sdtd.user.namelookup.NameResult;
import jp.co.valvilio.sdtd.user.namelookup.NameSource;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 * <p/>
 */
public class UpdateAccountInfoIntentService extends IntentService {
    final LoginService loginSession;
    final AccountService accountManager;
    final NameSource profileService;

    public UpdateAccountInfoIntentService() {
        super("UpdateAccountInfoIntentService");

        LoginManager loginManager = LoginManager.instance;
        this.loginSession = loginManager.getLoginService();
        this.accountManager = loginManager.getAccountStore();
        this.profileService = loginManager.getWebApi();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Copy the logged-in user's profile info into the account.
        if (loginSession.isLoggedIn()) {
            UserLog.startLog();
            try {
                UserLog.log("UpdateAccountInfoIntentService", "load user profile info and store to account");
                // If the fetch throws, the map is never built and setInfo2 is not called, so
                // nothing is written.
                NameResult name = profileService.fetchName();

                Map<String, String> newUserInfo = new HashMap<>();
                newUserInfo.put(UserFieldNames.KEY_NAME, name.getName());
                newUserInfo.put(UserFieldNames.KEY_EMAIL, name.getEmail());

                // The id is read only after the fetch and is the one logged in at the moment of
                // the store.
                accountManager.setInfo2(loginSession.getLoggedInUserId(), newUserInfo);
            } catch (Exception e) {
                UserLog.logException("UpdateAccountInfoIntentService", "failed to update username", e);
            }
            // Runs after the normal path and after any Exception caught above, closing the log
            // session opened earlier.
            UserLog.stopLog();
        }
    }
}
