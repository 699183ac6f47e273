package jp.co.valvilio.recipe.presentation.popularpresenter.common;

/**
 * Interface of loading state.
 */
public interface LoadingView {
    /**
     * Called on the main thread. It is true while any news article is unread.
     */
    public void setHasUnreadNews(boolean hasUnread);
}
