package jp.co.valvilio.recipe.presentation.popularpresenter.common;

import rx.functions.Action1;

class LoadingStateObserver implements Action1<Boolean> {
    final LoadingStatePresenter presenter;

    LoadingStateObserver(LoadingStatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Boolean isWriting) {
        notifyLoading(isWriting);
    }

    /**
     * Drops the update once the weakly held view is gone. The writing flag is passed on unchanged
     * as the loading state.
     */
    public void notifyLoading(final Boolean isWriting) {
        LoadingView loadingView = presenter.viewRef.get();

        if (loadingView != null) {
            loadingView.setLoading(isWriting);
        }
    }
}
