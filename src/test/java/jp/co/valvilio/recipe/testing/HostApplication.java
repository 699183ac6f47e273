package jp.co.valvilio.recipe.testing;

import java.lang.reflect.Constructor;

import jp.co.valvilio.recipe.activity.AnalyticsApplication;
import jp.co.valvilio.sdtd.user.LoginManager;

/**
 * The app's own application, as the test host starts it. Android makes one application per
 * process; Robolectric makes one per test in the same process, so the login module's singleton is
 * put back to its unconfigured state first (and the token cache's database helper dropped), as a new process would have it.
 */
public class HostApplication extends AnalyticsApplication {

    @Override
    public void onCreate() {
        try {
            Constructor<?> unconfigured = Class.forName("jp.co.valvilio.sdtd.user.UninitializedLoginManager")
                    .getDeclaredConstructor();
            unconfigured.setAccessible(true);
            LoginManager.instance = (LoginManager) unconfigured.newInstance();
            // The token cache's database helper is per process too: a new one opens this test's database.
            java.lang.reflect.Field tokenCache = Class.forName("jp.co.valvilio.sdtd.user.tokencache.TokenCacheOpenHelper")
                    .getDeclaredField("instance");
            tokenCache.setAccessible(true);
            tokenCache.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The server's address is known before the app builds its clients (the login module's at once).
        Host.server();
        super.onCreate();
    }
}
