/*
 * Receives each tick of the manager's hourly interval and starts a new feed load, ignoring the
 * tick count itself.
 */
package jp.co.valvilio.recipe.news;

import rx.functions.Action1;

class RefreshTimerAction implements Action1 {

    final ReadHistoryManager manager;

    RefreshTimerAction(ReadHistoryManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object o) {
        onTick((Long) o);
    }

    public void onTick(Long tick) {
        manager.loadBlogFeed().subscribe(new RefreshObserver(this));
    }
}
