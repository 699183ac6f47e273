package jp.co.valvilio.recipe.presentation.favorite;

import android.support.annotation.StringRes;

import java.util.List;

import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeItem;
import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeTagItem;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

/**
 * showLoading and showErrorToast, used by the presenter and its subscribers, come from MessageView.
 */
public interface FavoriteView extends MessageView {
    /**
     * メッセージ表示

     * @param res メッセージリソースID
     */
    void showMessage(@StringRes int res);

    /**
     * Loading画面表示/非表示

     * @param show Loading画面を表示する場合はtrue、非表示にする場合はfalse
     */
    void setLoading(boolean show);

    /**
     * Called after a failed load or delete. Nothing is shown; when logged in, the access token is
     * validated again.
     */
    void validateAccessTokenIfLoggedIn();

    /**
     * すべてのお気に入りレシピリストを表示する

     * @param recipeList レシピリスト
     */
    void showFavoriteRecipes(List<FavoriteRecipeItem> recipeList);

    /**
     * HEAD部を表示する

     * @param item  お気に入りレシピタグアイテム
     */
    void showFavoriteRecipeTag(FavoriteRecipeTagItem item);

    /**
     * Called when a delete stream completes, regardless of the delete result.
     */
    void reloadFolder();
}
