/*
 * Callbacks that NewsListPresenter and its helpers use to show load progress, completion and
 * errors.
 */
package jp.co.valvilio.recipe.presentation.news;

public interface NewsListView {
    void showLoadError();

    void onLoadFinished();

    void showLoading();

    void hideListLoading();
}
