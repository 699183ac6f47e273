package jp.co.valvilio.recipe.activity;

import android.util.Log;

import rx.functions.Action1;

/**
 * Logs a search history entry that could not be stored; the screen goes on without it.
 */
class SearchHistoryErrorAction implements Action1<Throwable> {
    final String tag;

    SearchHistoryErrorAction(String tag) {
        this.tag = tag;
    }

    @Override
    public void call(Throwable throwable) {
        Log.w(tag, "search history error", throwable);
    }
}
