/*
 * Opens the named SharedPreferences file from the given Context in MODE_PRIVATE, so the stored
 * values are readable only by this app. A null context fails with a NullPointerException.
 */
package jp.co.valvilio.recipe.infrastructure.manager.impl;

import android.content.Context;
import android.content.SharedPreferences;

import jp.co.valvilio.recipe.infrastructure.manager.RecipeSharedPreferencesFactory;

public class DefaultRecipeSharedPreferencesBuilder implements RecipeSharedPreferencesFactory.RecipeSharedPreferencesBuilder {
    private static final String TAG = DefaultRecipeSharedPreferencesBuilder.class.getSimpleName();

    @Override
    public SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
