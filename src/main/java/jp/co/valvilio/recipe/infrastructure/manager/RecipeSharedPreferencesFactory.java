/*
 * Opens the app's named SharedPreferences files through a replaceable builder and always passes
 * the application context from AnalyticsApplication. Each of the four getters maps to one fixed
 * file name: category cache, local store, settings and login. The builder defaults to
 * DefaultRecipeSharedPreferencesBuilder, and setSharedPreferencesBuilder swaps it so another
 * implementation can supply the preferences.
 */
package jp.co.valvilio.recipe.infrastructure.manager;

import android.content.Context;
import android.content.SharedPreferences;

import jp.co.valvilio.recipe.activity.AnalyticsApplication;
import jp.co.valvilio.recipe.infrastructure.manager.impl.DefaultRecipeSharedPreferencesBuilder;

/**
 * SharedPreferences Factory
 *
 */
public class RecipeSharedPreferencesFactory {

    private static final String TAG = RecipeSharedPreferencesFactory.class.getSimpleName();

    private static RecipeSharedPreferencesFactory.RecipeSharedPreferencesBuilder sharedPreferencesBuilder = new DefaultRecipeSharedPreferencesBuilder();

    /**
     * Set RecipeSharedPreferencesBuilder
     *
     * @param sharedPreferencesBuilder builder to use
     */
    public static void setSharedPreferencesBuilder(RecipeSharedPreferencesFactory.RecipeSharedPreferencesBuilder sharedPreferencesBuilder) {
        RecipeSharedPreferencesFactory.sharedPreferencesBuilder = sharedPreferencesBuilder;
    }

    /**
     * These names are passed to the builder as they are; changing one points its getter at a
     * different file, so values stored under the old name would no longer be read.
     */
    private static final String CACHE_KEY_CATEGORY = "CACHE_KEY_CATEGORY_MST";

    private static final String LOCAL_STORE_FILE_NAME = "activity.SplashActivity";

    private static String SETTING_SHARED_PREF_NAME = "sc_setting";

    private static String LOGIN_SHARED_PREF_NAME = "Login";

    /**
     * Each call asks the builder again rather than caching, and depends on
     * AnalyticsApplication.getAppContext() returning a context at that point.
     */
    public static SharedPreferences getCategoryCacheSharedPreferences() {
        return sharedPreferencesBuilder.getSharedPreferences(AnalyticsApplication.getAppContext(), CACHE_KEY_CATEGORY);
    }

    public static SharedPreferences getLocalSharedPreferences() {
        return sharedPreferencesBuilder.getSharedPreferences(AnalyticsApplication.getAppContext(), LOCAL_STORE_FILE_NAME);
    }

    public static SharedPreferences getSettingSharedPreferences() {
        return sharedPreferencesBuilder.getSharedPreferences(AnalyticsApplication.getAppContext(), SETTING_SHARED_PREF_NAME);
    }

    public static SharedPreferences getLoginSharedPreferences() {
        return sharedPreferencesBuilder.getSharedPreferences(AnalyticsApplication.getAppContext(), LOGIN_SHARED_PREF_NAME);
    }

/**
 * Receives the context and file name; how the file is opened, and whether instances are reused, is
 * left to the implementation.
 */
public interface RecipeSharedPreferencesBuilder {
    SharedPreferences getSharedPreferences(Context context, String name);
}
}
