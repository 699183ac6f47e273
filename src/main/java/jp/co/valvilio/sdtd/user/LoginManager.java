package jp.co.valvilio.sdtd.user;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.CheckResult;

import jp.co.valvilio.sdtd.user.account.AccountService;
import jp.co.valvilio.sdtd.user.fingerprint.FingerprintService;
import jp.co.valvilio.sdtd.user.namelookup.NameSource;

/**
 * Static gateway for all user/login related operations.
 */
public abstract class LoginManager {

    /**
     * Singleton instance.
     */
    public static volatile LoginManager instance = new UninitializedLoginManager();


    /**
     * Returns a new {@link LoginManagerConfiguration} object, which allows
     * configuring and initializing the LoginManager.
     *
     * Example:
     * <pre>
     * {@code
     *
     * LoginManager lm = LoginManager
     *     .newConfiguration(context)
     *     .useStaging(true)
     *     .apply();
     * }
     * </pre>
     *
     * @param context the current context of the application.
     * @return a new {@link LoginManagerConfiguration} object
     */
    @CheckResult(suggest = "jp.co.valvilio.sdtd.user.LoginManager.Configuration#apply()")
    public static LoginManagerConfiguration newConfiguration(final Context context) {
        return new LoginManagerConfiguration(context);
    }


    /**
     * Returns an Intent for the login process. This is only needed when you
     * need to send the user to the login screen manually.
     * For regular situations, use {@link #getLoginService()} and the methods of the Account store instead.
     *
     * @return an Intent to login
     */
    public abstract Intent getLoginIntent();


    /**
     * Returns the {@link jp.co.valvilio.sdtd.user.LoginService} to perform login/token requests.
     *
     * @return the login service
     */
    public abstract LoginService getLoginService();


    /**
     * Returns the {@link jp.co.valvilio.sdtd.user.account.AccountService} to perform account operations.
     *
     * @return the account store
     */
    public abstract AccountService getAccountStore();


    /**
     * Returns the {@link jp.co.valvilio.sdtd.user.fingerprint.FingerprintService} to perform Fingerprint operations.
     *
     * @return fingerprint api
     */
    public abstract FingerprintService getFingerprintManager();


    /**
     * Returns the {@link jp.co.valvilio.sdtd.user.namelookup.NameSource} to perform name-lookup operations.
     *
     * @return name-lookup web api
     */
    public abstract NameSource getWebApi();


    /**
     * Returns true when the user is currently logged in, false otherwise.
     */
    public abstract boolean isLoggedIn();

}
