package jp.co.valvilio.recipe.testing;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import jp.co.valvilio.recipe.activity.AnalyticsApplication;
import jp.co.valvilio.sdtd.user.LoginManager;

/**
 * The app's own application, as the test host starts it. Android makes one application per
 * process; Robolectric makes one per test in the same process, so the login module's singleton is
 * put back to its unconfigured state first, as a new process would have it, and the database
 * and preferences singletons are dropped, so that each test's application opens its own.
 */
public class HostApplication extends AnalyticsApplication {

    @Override
    public void onCreate() {
        try {
            Constructor<?> unconfigured = Class.forName("jp.co.valvilio.sdtd.user.UninitializedLoginManager")
                    .getDeclaredConstructor();
            unconfigured.setAccessible(true);
            LoginManager.instance = (LoginManager) unconfigured.newInstance();
            // the database, the preferences and their DAOs, opened on this process's first use
            String database = "jp.co.valvilio.recipe.infrastructure.database.";
            forget(database + "DatabaseHelper", "self");
            forget(database + "RecipeCoreDao", "dbHelper");
            forget(database + "FavoriteRecipeDao", "dao");
            forget(database + "LatestSeenDao", "dao");
            forget(database + "SearchHistoryDao", "dao");
            String pref = "jp.co.valvilio.recipe.infrastructure.pref.";
            forget(pref + "AppPrefDao", "dao");
            forget(pref + "ParamPrefDao", "dao");
            forget(pref + "CategoryPrefDao", "dao");
            forget(pref + "LoginPrefDao", "dao");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void forget(String className, String staticField) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }
}
