package jp.co.valvilio.recipe.presentation.categorysearch;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

/**
 * カテゴリーサジェストビュー
 */
public interface CategorySearchView extends MessageView {

    /**
     * カテゴリリストを表示
     *
     * @param categoryList カテゴリリスト
     */
    void showCategories(List<CategoryListItem> categoryList);

    /**
     * 検索結果を表示
     *
     * @param keyword キーワード
     */
    void showSearchedKeyword(String keyword);

}
