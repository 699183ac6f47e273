/*
 * Fills the search top screen's recent-keyword list. Each onNext appends the entry's keyword to
 * activity.recentKeywords. onCompleted inflates one row per keyword into the recentUseKeyword
 * group, then adds a final delete row wired to SearchHistoryDeleteListener, or it hides the table
 * and title when the list is empty. Keyword rows fill the search fields through
 * SearchHistoryClickListener. Errors are only logged.
 */
package jp.co.valvilio.recipe.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.data.entity.db.SearchHistoryTblEntity;
import jp.co.valvilio.recipe.domain.logic.searchTop.SearchTopLogic;
import jp.co.valvilio.recipe.search.SearchKeyword;

import rx.Observer;

/**
 * 検索履歴の取得結果を画面上に反映するObserver
 */
class SearchHistoryObserver implements Observer<SearchHistoryTblEntity> {
    final SearchTopActivity activity;
    final SearchTopLogic logic;

    SearchHistoryObserver(SearchTopActivity activity, SearchTopLogic logic) {

        this.activity = activity;
        this.logic = logic;
    }

    @Override
    public void onCompleted() {
        // Inflated rows are added to el; the table and its title are the views made visible here
        // and hidden again when the list is empty or everything is deleted.
        final ViewGroup el = (ViewGroup) activity.findViewById(R.id.recentUseKeyword);
        final LinearLayout recentUseKeywordTable =
                (LinearLayout) activity.findViewById(R.id.recentUseKeywordTable);

        final LayoutInflater inflater = activity.getLayoutInflater();
        recentUseKeywordTable.setVisibility(View.VISIBLE);
        // 最近使ったキーワード
        final TextView recentKeywords =
                (TextView) activity.findViewById(R.id.recentUseKeywordTitle);

        recentKeywords.setVisibility(View.VISIBLE);

        // layoutNum is both the count of rows added and the child index of the row just inflated,
        // so el must have no children before this runs.
        int layoutNum = 0;
        // Index of the last keyword row: 2 for three keywords, and -1 for an empty list, which
        // matches no row.
        int tableSize = activity.recentKeywords.size() - 1;

        // Keywords are shown in the iteration order of recentKeywords; inflating with el as root
        // attaches each row to el, which is why it is read back with getChildAt(layoutNum).
        for (SearchKeyword key : activity.recentKeywords) {

            // 検索キーワードを表示するレイアウトの取得
            inflater.inflate(R.layout.search_top_recent_keyword_table_row, el);

            // 検索キーワードを表示するレイアウパーツの取得
            TableRow tr = (TableRow) el.getChildAt(layoutNum);
            RelativeLayout searchHistoryRow = (RelativeLayout) tr.findViewById(R.id.search_history_row);

            // The trailing space is kept in the shown text and in the keyword handed to the click
            // listener, whose split ignores it.
            final String displayKey = key.keyword + " ";
            TextView textVal = (TextView) searchHistoryRow.findViewById(R.id.search_history_text);
            textVal.setText(displayKey);

            // Only the last keyword row loses its margins and shows its separator, just above the
            // delete row.
            if (tableSize == layoutNum) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) searchHistoryRow.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                View separator = searchHistoryRow.findViewById(R.id.search_history_section_separator);
                separator.setVisibility(View.VISIBLE);
            }
            searchHistoryRow.setOnClickListener(new SearchHistoryClickListener(this, displayKey));
            layoutNum++;
        }

        // The delete row reuses the row layout, made taller with the delete-column dimension, with
        // the clock and arrow icons hidden and the delete view shown; it lands at index layoutNum,
        // right after the keyword rows.
        if (activity.recentKeywords.size() > 0) {
            inflater.inflate(R.layout.search_top_recent_keyword_table_row, el);
            TableRow tr = (TableRow) el.getChildAt(layoutNum);
            RelativeLayout searchHistoryRow = (RelativeLayout) tr.findViewById(R.id.search_history_row);
            ViewGroup.LayoutParams params = searchHistoryRow.getLayoutParams();
            params.height = activity.getResources().getDimensionPixelSize(R.dimen.search_top_delete_keyword_column);
            searchHistoryRow.setLayoutParams(params);
            searchHistoryRow.findViewById(R.id.search_history_clock_img).setVisibility(View.GONE);
            searchHistoryRow.findViewById(R.id.search_history_arrow_go_img).setVisibility(View.GONE);
            View del = searchHistoryRow.findViewById(R.id.search_history_delete_keywords);
            del.setVisibility(View.VISIBLE);
            searchHistoryRow.setOnClickListener(new SearchHistoryDeleteListener(this));
        } else {
            // With no history, the table and title are hidden again after being made visible
            // above.
            recentUseKeywordTable.setVisibility(View.GONE);
            recentKeywords.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only logged at debug level; because onCompleted then never runs, no rows are
        // built. String.valueOf turns a null message into text.
        Log.d(SearchTopActivity.TAG, String.valueOf(e.getMessage()), e);
    }

    @Override
    public void onNext(SearchHistoryTblEntity searchHistoryTblEntity) {
        addHistoryEntry(searchHistoryTblEntity);
    }

    /**
     * Runs once per history row before onCompleted; only the keyword field is copied into a new
     * SearchKeyword.
     */
    public void addHistoryEntry(SearchHistoryTblEntity searchHistoryTblEntity) {
        SearchKeyword searchKeyword = new SearchKeyword();

        searchKeyword.keyword = searchHistoryTblEntity.keyword;
        activity.recentKeywords.add(searchKeyword);
    }
}
