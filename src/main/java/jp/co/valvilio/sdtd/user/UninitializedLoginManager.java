/*
 * Serves as LoginManager.instance until LoginManagerConfiguration.apply replaces it with a
 * LoginManagerImpl. Every accessor calls throwNotInitialized, so using the library before
 * configuration throws IllegalStateException instead of returning null. The return statements
 * after each call are never reached; they exist only because Java requires a value on every path.
 */
package jp.co.valvilio.sdtd.user;

import android.content.Intent;

import jp.co.valvilio.sdtd.user.account.AccountService;
import jp.co.valvilio.sdtd.user.fingerprint.FingerprintService;
import jp.co.valvilio.sdtd.user.namelookup.NameSource;

class UninitializedLoginManager extends LoginManager {

    @Override
    public Intent getLoginIntent() {
        throwNotInitialized();
        return null;
    }

    @Override
    public LoginService getLoginService() {
        throwNotInitialized();
        return null;
    }

    @Override
    public AccountService getAccountStore() {
        throwNotInitialized();
        return null;
    }

    @Override
    public FingerprintService getFingerprintManager() {
        throwNotInitialized();
        return null;
    }

    @Override
    public NameSource getWebApi() {
        throwNotInitialized();
        return null;
    }

    @Override
    public boolean isLoggedIn() {
        throwNotInitialized();
        return false;
    }


    private void throwNotInitialized() {
        throw new IllegalStateException("Not initialized! Forgot to call "
            + LoginManager.class.getName() + ".initialize(...) and .apply()?");
    }
}
