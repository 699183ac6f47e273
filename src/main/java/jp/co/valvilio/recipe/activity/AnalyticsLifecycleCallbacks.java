/*
 * Keeps a count of live activities on the shared application object and passes each activity
 * resume and pause to the Adjust SDK for session tracking. Creating an activity raises the count
 * and destroying one lowers it. When the last activity is destroyed, the bottom navigation's
 * static selection is set back to index 0.
 */
package jp.co.valvilio.recipe.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;

import jp.co.valvilio.recipe.presentation.view.RecipeBottomNavigation;

class AnalyticsLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * The application whose activityCount field the create and destroy callbacks change.
     */
    final AnalyticsApplication application;

    /**
     * Constructor
     *
     * @param analyticsApplication AnalyticsApplication
     */
    AnalyticsLifecycleCallbacks(AnalyticsApplication analyticsApplication) {
        application = analyticsApplication;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Pairs with the decrement in onActivityDestroyed. Lifecycle callbacks run on the main
        // thread, so the plain increment needs no locking.
        application.activityCount++;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        application.activityCount--;
        // Zero means every created activity has been destroyed. For example, open A, open B (count
        // 2), close B (1), close A (0): the reset runs only at that last step.
        if (application.activityCount == 0) {
            // ボトムナビゲーションを reset
            RecipeBottomNavigation.setSelectedIndex(0);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Adjust
        Adjust.onResume();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // nothing
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Adjust
        Adjust.onPause();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // nothing
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // nothing
    }
}
