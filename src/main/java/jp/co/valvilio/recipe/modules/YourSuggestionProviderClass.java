/*
 * Content provider for recent search suggestions that stores only the query text
 * (DATABASE_MODE_QUERIES) under a fixed authority.
 */
package jp.co.valvilio.recipe.modules;

import android.content.SearchRecentSuggestionsProvider;

public class YourSuggestionProviderClass extends SearchRecentSuggestionsProvider {

    public YourSuggestionProviderClass() {
        setupSuggestions("jp.ne.yspro.Rakurecipe.myproviderauthority", DATABASE_MODE_QUERIES);
    }
}
