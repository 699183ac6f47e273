package jp.co.valvilio.sdtd.user;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.Nullable;

import com.android.volley.RequestQueue;

import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.sdtd.user.account.AccountService;
import jp.co.valvilio.sdtd.user.auth.BaseTokenProvider;
import jp.co.valvilio.sdtd.user.fingerprint.FingerprintService;
import jp.co.valvilio.sdtd.user.namelookup.NameSource;
import jp.co.valvilio.sdtd.user.tokencache.TokenCache;

/**
 * Fluent builder API for {@link LoginManager} instances.
 *
 * Creating an instance of this class will not register it to {@link LoginManager#instance}.
 * Execute {@link #apply()} to register it.
 *
 * This class is mutable.
 */
public class LoginManagerConfiguration {

    final Context context;

    @Nullable
    AccountService accountStore = null;

    @Nullable
    LoginService loginService = null;

    @Nullable
    FingerprintService fingerprintManager = null;

    @Nullable
    NameSource webApi = null;

    @Nullable
    TokenCache storage = null;

    @Nullable
    RequestQueue requestQueue = null;

    Map<String, BaseTokenProvider<?>> authProviders = new HashMap<>();

    boolean useStaging = false;


    LoginManagerConfiguration(final Context context) {
        this.context = context.getApplicationContext();
    }


    /**
     * Uses staging environment.
     *
     * DO NOT USE IN PRODUCTION!
     *
     * This setting controls the base URL used for the default components created for the user library.
     *
     * @param enabled if true, use staging environment, if false use production
     */
    @CheckResult(suggest = "jp.co.valvilio.sdtd.user.LoginManager.Configuration#apply()")
    public LoginManagerConfiguration useStaging(boolean enabled) {
        this.useStaging = enabled;
        return this;
    }


    /**
     * Registers an auth provider. Only providers registered using this method are accepted for requesting tokens of
     * that type and cancelling tokens.
     *
     * @param authType the auth type for which you want to register the provider
     * @param authProvider the auth provider
     */
    @CheckResult(suggest = "jp.co.valvilio.sdtd.user.LoginManager.Configuration#apply()")
    public LoginManagerConfiguration registerAuthProvider(String authType, BaseTokenProvider<?> authProvider) {
        this.authProviders.put(authType, authProvider);
        return this;
    }


    /**
     * Creates the new LoginManager instance. After this method,
     * the returned instance will be registered to {@link LoginManager#instance}.
     *
     * This method can be called only once.
     *
     * @return the created LoginManager
     */
    public synchronized LoginManager apply() {
        if (LoginManager.instance instanceof LoginManagerImpl) {
            throw new IllegalStateException("LoginManager already initialized!");
        }

        LoginManager.instance = new LoginManagerImpl(this);
        return LoginManager.instance;
    }
}
