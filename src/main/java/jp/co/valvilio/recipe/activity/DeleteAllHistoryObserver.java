/*
 * Receives the result of deleting all saved search keywords, which SearchHistoryDeleteListener
 * delivers on the main thread. Completion shows a centered confirmation toast and hides the
 * recent-keyword table and its title. An error shows a failure toast. The activity is reached
 * through parent.observer.activity.
 */
package jp.co.valvilio.recipe.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import jp.co.valvilio.recipe.R;

import rx.Observer;

/**
 * 検索キーワード全件削除の結果を受け取るObserver。
 */
class DeleteAllHistoryObserver implements Observer<Object> {
    final SearchHistoryDeleteListener parent;

    DeleteAllHistoryObserver(SearchHistoryDeleteListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCompleted() {
        Toast toast = Toast.makeText(this.parent.observer.activity.getApplicationContext(), R.string.Mes0011,
                Toast.LENGTH_LONG);
        // Gravity.CENTER with zero offsets puts the toast in the middle of the screen instead of
        // its default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        // Only visibility changes here; the inflated history rows are not removed from the layout.
        LinearLayout recentUseKeywordTable = (LinearLayout) parent
                .observer.activity.findViewById(R.id.recentUseKeywordTable);
        recentUseKeywordTable.setVisibility(View.GONE);

        TextView recentKeywords = (TextView) parent
                .observer.activity.findViewById(R.id.recentUseKeywordTitle);
        recentKeywords.setVisibility(View.GONE);

    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(
                this.parent.observer.activity.getApplicationContext(),
                R.string.recently_searched_keywords_deletion_failure_dialog_message,
                Toast.LENGTH_LONG
        ).show();
    }

    public void onDeleteSuccess(Long aLong) {
    }

    @Override
    public void onNext(Object aVoid) {
        // Each emitted item is cast to Long and passed to onDeleteSuccess, which does nothing, so
        // only completion and error change the screen.
        onDeleteSuccess((Long) aVoid);
    }
}
