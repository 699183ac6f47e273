package jp.co.valvilio.recipe.presentation.news;

/**
 * Error and completion callbacks arrive on the main thread through the presenter's pipeline.
 */
public interface NewsListView {
    void showSearchError();

    void navigateToMain();

    void showLoading();

    void hideListLoading();
}
