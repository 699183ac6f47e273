/*
 * Defines the callbacks driven by the edit-list subscribers. These cover the status and per-status
 * counts for status pages, and the total count and error message for searches. They also cover the
 * recipe list for every page and page-view tracking for follow-up pages.
 */
package jp.co.valvilio.recipe.presentation.recipeeditlist;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeEditListItem;
import jp.co.valvilio.recipe.domain.entity.RecipeStatusCountItem;
import jp.co.valvilio.recipe.domain.values.RecipeEditStatus;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

/**
 * 編集レシピリストView
 */
public interface RecipeEditListView extends MessageView {

    /**
     * レシピステータスを表示する
     *
     * @param status レシピステータス
     */
    void showStatus(RecipeEditStatus status);

    /**
     * 状態ごとのレシピ数を表示する
     *
     * @param statusCounts 状態ごとのレシピ数
     */
    void showStatusCounts(List<RecipeStatusCountItem> statusCounts);

    /**
     * 編集レシピリストを表示する
     *
     * @param editRecipeList 編集レシピリスト
     */
    void showRecipeList(List<RecipeEditListItem> editRecipeList);

    /**
     * レシピ数を表示する
     *
     * @param count レシピ数
     */
    void showCount(int count);

    /**
     * Invoked by the two follow-up page subscribers after a page with results is shown.
     */
    void trackPageView();

    /**
     * 検索エラーを表示する
     */
    void showSearchError(String message);

}
