/*
 * Callbacks the presenter's observers make on the main thread to report results, finished loads,
 * deletions and failures.
 */
package jp.co.valvilio.recipe.presentation.latestseen;

import jp.co.valvilio.recipe.data.entity.db.LatestSeenTblEntity;

public interface LatestSeenView {

    void onLoadFinished();

    void showLoadError();

    void showLatestSeen(LatestSeenTblEntity latest);

    void onAllLatestSeenDeleted();

    void onLatestSeenDeleted(int position);

    void showDeleteError();
}
