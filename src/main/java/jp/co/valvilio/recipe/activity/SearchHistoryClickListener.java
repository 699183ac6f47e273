/*
 * Click handler for one search-history row. It splits the stored keyword string on spaces. Plain
 * words go into the search field, and words that start with '-' go into the exclusion field with
 * the dash removed. It then focuses the search field with the keyboard and sends an analytics
 * event and a tap event.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import jp.co.valvilio.recipe.R;

class SearchHistoryClickListener implements View.OnClickListener {
    final String keyword;
    final SearchHistoryObserver historyObserver;

    SearchHistoryClickListener(SearchHistoryObserver historyObserver, String keyword) {
        this.historyObserver = historyObserver;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        // Example: "egg -milk rice " splits into egg, -milk and rice, giving the search text "egg
        // rice " and the exclusion text "milk ".
        String[] keywords = keyword.split(" ");

        String positiveKeywords = "";
        String negativeKeywords = "";
        for (int i = 0; i < keywords.length; i++) {
            String keyword = keywords[i].trim();
            if (keyword.matches("^-.*")) {
                negativeKeywords += keywords[i].replaceAll("^-", "") + " ";
            } else {
                positiveKeywords += keywords[i] + " ";
            }
        }

        EditText serachWord = (EditText) historyObserver.activity.findViewById(R.id.SearchText);


        // Leaves exactly one trailing space, so the cursor that setSelection places at the end
        // sits after a separator. An all-exclusion entry leaves the search text empty.
        if (positiveKeywords.length() > 0) {
            positiveKeywords = positiveKeywords.trim() + " ";
        }

        serachWord.setText(positiveKeywords);
        serachWord.setSelection(positiveKeywords.length());
        serachWord.requestFocus();
        EditText exWord = (EditText) historyObserver.activity.findViewById(R.id.SearchExclusionWord);
        // The exclusion text gets the same single trailing space, and stays empty when there is no
        // dashed word.
        exWord.setText(negativeKeywords.length() > 0 ? negativeKeywords.trim() + " " : negativeKeywords);

        historyObserver.activity.inputMethodManager.showSoftInput(serachWord, InputMethodManager.SHOW_IMPLICIT);

        // The analytics label is the rebuilt search text, including its trailing space.
        AnalyticsApplication.getAnalyticsTracker().send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("Search")
                .setAction("SearchBar").setLabel(positiveKeywords).setValue(1L).build());
        historyObserver.activity.sendTapEvent(historyObserver.activity.getString(R.string.sc_menu_search_history));
    }
}
