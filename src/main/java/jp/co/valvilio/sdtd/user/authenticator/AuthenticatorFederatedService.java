/*
 * Hosts a FederatedAccountAuthenticator for the system account manager. The authenticator is
 * created in onCreate, its binder is returned for every bind, and the reference is cleared in
 * onDestroy.
 */
package jp.co.valvilio.sdtd.user.authenticator;

import android.accounts.AbstractAccountAuthenticator;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service to install new accounts.
 */
public class AuthenticatorFederatedService extends Service {

    AbstractAccountAuthenticator accountAuthenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        accountAuthenticator = new FederatedAccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        IBinder result = accountAuthenticator.getIBinder();
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        accountAuthenticator = null;
    }
}
