package jp.co.valvilio.recipe.presentation.popularpresenter.common;

import rx.functions.Action1;

class LoadingStateObserver implements Action1<Boolean> {
    final LoadingStatePresenter presenter;

    LoadingStateObserver(LoadingStatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Boolean hasUnread) {
        notifyUnreadState(hasUnread);
    }

    /**
     * Drops the update once the weakly held view is gone. The unread flag is passed on unchanged.
     */
    public void notifyUnreadState(final Boolean hasUnread) {
        LoadingView loadingView = presenter.viewRef.get();

        if (loadingView != null) {
            loadingView.setHasUnreadNews(hasUnread);
        }
    }
}
