/*
 * Builds the concrete login manager from a LoginManagerConfiguration, and fills each component the
 * configuration leaves null with a default built on the application context. Components are
 * resolved in dependency order. The request queue, account store and token cache come first, then
 * the login service that takes them, then the fingerprint and name-lookup services that take the
 * login service. After that, two internal token providers are registered on the login service,
 * followed by every provider from the configuration. All getters return these resolved components
 * unchanged.
 */
package jp.co.valvilio.sdtd.user;

import android.content.Context;
import android.content.Intent;

import com.android.volley.RequestQueue;

import java.util.Map;

import jp.co.valvilio.sdtd.user.account.AccountService;
import jp.co.valvilio.sdtd.user.account.AccountUtils;
import jp.co.valvilio.sdtd.user.auth.BaseTokenProvider;
import jp.co.valvilio.sdtd.user.auth.RaeTokenProvider;
import jp.co.valvilio.sdtd.user.fingerprint.FingerprintService;
import jp.co.valvilio.sdtd.user.fingerprint.FingerprintServiceFactory;
import jp.co.valvilio.sdtd.user.namelookup.NameSource;
import jp.co.valvilio.sdtd.user.namelookup.NameSourceFactory;
import jp.co.valvilio.sdtd.user.scope.ScopeSet;
import jp.co.valvilio.sdtd.user.tokencache.TokenCache;
import jp.co.valvilio.sdtd.user.tokencache.TokenCacheFactory;
import jp.co.valvilio.sdtd.user.ui.LogoutIntentBuilder;

/**
 * Default implementation of {@link LoginManager}.
*/
class LoginManagerImpl extends LoginManager {

    private final Context context;
    private final AccountService accountStore;
    private final LoginService loginService;
    private final FingerprintService fingerprintManager;
    private final NameSource webApi;

    private final RequestQueue requestQueue;
    private final TokenCache storage;

    public LoginManagerImpl(LoginManagerConfiguration config) {
        // The system property recipe.host overrides the host in both environments. useStaging only
        // chooses which fallback URL is used when the property is unset, and the chosen URL feeds
        // the name-lookup default and both internal providers.
        String baseUrl = config.useStaging
            ? System.getProperty("recipe.host", "https://stg.login.example")
            : System.getProperty("recipe.host", "https://login.example");

        this.context = config.context;
        // Resolved before the login service because the default login service is built from the
        // request queue, the account store and the token cache.
        this.requestQueue = config.requestQueue != null
            ? config.requestQueue
            : UserUtils.createRequestQueue(context);
        this.accountStore = config.accountStore != null
            ? config.accountStore
            : AccountUtils.create(context);
        this.storage = config.storage != null
            ? config.storage
            : TokenCacheFactory.createTokenCache(context);
        this.loginService = config.loginService != null
            ? config.loginService
            : UserUtils.createUserManager(context, requestQueue, accountStore, storage);
        // The fingerprint and name-lookup defaults receive whichever login service was resolved,
        // so a configured login service is used there as well.
        this.fingerprintManager = config.fingerprintManager != null
            ? config.fingerprintManager
            : FingerprintServiceFactory.create(context, loginService);
        this.webApi = config.webApi != null
            ? config.webApi
            : NameSourceFactory.create(context, requestQueue, loginService, baseUrl);

        // register internal JID provider
        registerInternalJid(baseUrl);

        // register internal GID provider
        registerInternalGid(baseUrl);

        // register all custom and default auth providers
        for (Map.Entry<String, BaseTokenProvider<?>> e : config.authProviders.entrySet()) {
            // Configured providers are registered after the internal ones. One registered under
            // user__internal_jid or user__internal_gid therefore replaces the internal provider
            // for that key, since the service keeps one provider per auth type.
            loginService.registerAuthProvider(e.getKey(), e.getValue());
        }
    }

    /**
     * Registers a Japan-ID RaeTokenProvider under user__internal_jid, using the base URL chosen in
     * the constructor.
     */
    private void registerInternalJid(String baseUrl) {
        loginService.registerAuthProvider("user__internal_jid", RaeTokenProvider
            .japanIdBuilder()
            .client("smart_device_japan", ScopeSet.japanScopes)
            .scopes(ScopeSet.permittedScopes)
            .baseUrl(baseUrl)
            .build());
    }

    /**
     * Same client and scopes as the JID provider, but builds a global-ID provider for region sg
     * under user__internal_gid.
     */
    private void registerInternalGid(String baseUrl) {
        loginService.registerAuthProvider("user__internal_gid", RaeTokenProvider
            .globalIdBuilder()
            .client("smart_device_japan", ScopeSet.japanScopes)
            .scopes(ScopeSet.permittedScopes)
            .region("sg")
            .baseUrl(baseUrl)
            .build());
    }

    @Override
    public Intent getLoginIntent() {
        // A new Intent is built from LogoutIntentBuilder on each call.
        return new LogoutIntentBuilder(context).build();
    }

    @Override
    public LoginService getLoginService() {
        return loginService;
    }

    @Override
    public AccountService getAccountStore() {
        return accountStore;
    }

    @Override
    public FingerprintService getFingerprintManager() {
        return fingerprintManager;
    }

    @Override
    public NameSource getWebApi() {
        return webApi;
    }

    @Override
    public boolean isLoggedIn() {
        // Login state lives in the login service, so this reflects whatever service was configured
        // or created.
        return getLoginService().isLoggedIn();
    }
}
