/*
 * Serves one SharedPreferences object, fixed at construction, to every caller.
 */
package jp.co.valvilio.recipe.infrastructure.manager.impl;

import android.content.Context;
import android.content.SharedPreferences;

import jp.co.valvilio.recipe.infrastructure.manager.RecipeSharedPreferencesFactory;

public class MockRecipeSharedPreferencesBuilder implements RecipeSharedPreferencesFactory.RecipeSharedPreferencesBuilder {
    private static final String TAG = MockRecipeSharedPreferencesBuilder.class.getSimpleName();
    SharedPreferences sharedPreferences;

    public MockRecipeSharedPreferencesBuilder(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public SharedPreferences getSharedPreferences(Context context, String name) {
        // Context and name are ignored, so every preference file name maps to the same object.
        // Null is returned if null was passed to the constructor.
        return sharedPreferences;
    }
}
