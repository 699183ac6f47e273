package jp.co.valvilio.recipe.infrastructure.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Maps a context and a file name to SharedPreferences for RecipeSharedPreferencesFactory.
 */
public interface RecipeSharedPreferencesFactory$RecipeSharedPreferencesBuilder {
    SharedPreferences getSharedPreferences(Context context, String name);
}
