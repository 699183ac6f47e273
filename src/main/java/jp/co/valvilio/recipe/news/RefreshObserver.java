/*
 * Subscribes to each hourly feed load; every callback does nothing, since the read-state merge
 * already ran inside the load chain, and a failed load just waits for the next tick.
 */
package jp.co.valvilio.recipe.news;

import java.util.List;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeBlogRssEntity;

import rx.Observer;

class RefreshObserver implements Observer {

    final RefreshTimerAction timerAction;

    RefreshObserver(RefreshTimerAction timerAction) {
        this.timerAction = timerAction;
    }

    @Override
    public void onCompleted() {
        // no op
    }

    @Override
    public void onError(Throwable e) {
        // no op
    }

    @Override
    public void onNext(Object o) {
        handleBlogList((List<RecipeBlogRssEntity>) o);
    }

    public void handleBlogList(List<RecipeBlogRssEntity> readStates) {
    }
}
