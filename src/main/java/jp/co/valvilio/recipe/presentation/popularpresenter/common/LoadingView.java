package jp.co.valvilio.recipe.presentation.popularpresenter.common;

/**
 * Interface of loading state.
 */
public interface LoadingView {
    /**
     * Called on the main thread. It is true while read history is being written.
     */
    public void setLoading(boolean loading);
}
