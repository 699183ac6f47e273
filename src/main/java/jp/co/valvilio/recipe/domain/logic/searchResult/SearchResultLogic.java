/*
 * Wraps two public API calls and maintains the search-history keyword table. Adding a keyword
 * moves an existing keyword to the newest position by deleting and reinserting it. When the table
 * then holds more than ten rows, the oldest row is removed.
 */
package jp.co.valvilio.recipe.domain.logic.searchResult;

import android.util.Log;

import jp.co.valvilio.recipe.data.entity.db.SearchHistoryTblEntity;
import jp.co.valvilio.recipe.infrastructure.database.SearchHistoryDao;
import jp.co.valvilio.recipe.infrastructure.entity.net.OsusumeRecipeListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

import rx.Observable;
import rx.Subscriber;

public class SearchResultLogic {
    static final String TAG = SearchResultLogic.class.getSimpleName();

    private RecipePubApi api = RecipeApiFactory.createRecipePubApi();

    /**
     * レシピのキーワードを検索
     *
     * @param genreId    ジャンルID
     * @param categoryId カテゴリーID
     * @param sort       ソート条件
     * @return Observable<SearchRecipeEntity> レシピ検索結果
     */
    public Observable<SearchRecipeEntity> getSearchRecipe(Integer genreId, String categoryId, RecipePubApi.SearchRecipeSort sort) {
        // Unlike the category search elsewhere, the second argument here carries categoryId, while
        // the third and fifth are null.
        return api.searchRecipe(genreId, categoryId, null, sort, null);
    }

    /**
     * おすすめレシピ取得
     *
     * @return Observable<OsusumeRecipeListEntity> おすすめレシピエンティティオブジェクト
     */
    public Observable<OsusumeRecipeListEntity> getPromotionalRecipe() {
        // Passes fixed arguments, so every call requests the same recommended list.
        return api.osusumeRecipeList(1, "app.recipelist", null);
    }

    /**
     * 検索キーワードをDBに追加
     */
    public Observable<SearchHistoryTblEntity> addSearchHistoryKeyword(final String keyword) {
        return Observable.create(new Observable.OnSubscribe<SearchHistoryTblEntity>() {
            @Override
            public void call(Subscriber<? super SearchHistoryTblEntity> subscriber) {
                try {
                    SearchHistoryDao dao = SearchHistoryDao.getInstance();
                    SearchHistoryTblEntity delHisTblEntity = dao.selectSearchHistoryByKeyword(keyword);
                    // A non-null keyword marks an existing row. Deleting that row before the
                    // insert keeps one row per keyword and makes the keyword the newest.
                    if (delHisTblEntity.keyword != null) {
                        dao.deleteSearchKeywordById(delHisTblEntity._id);
                    }
                    dao.insertSearchKeyword(keyword);
                    // Emits the row found before the insert, or the keyword-less entity when none
                    // existed, not the newly inserted row.
                    subscriber.onNext(delHisTblEntity);
                    // Only one row is trimmed per call. For example, ten distinct rows plus a new
                    // keyword make eleven, and the oldest is deleted to get back to ten. Re-adding
                    // an existing keyword stays at ten, so nothing is trimmed.
                    if (Long.valueOf(dao.getCount()) > 10) {
                        SearchHistoryTblEntity oldestSHT = dao.selectOldestSearchHistory();
                        dao.deleteSearchKeywordById(oldestSHT._id);
                    }
                } catch (Exception e) {
                    Log.d(TAG, String.valueOf(e.getMessage()));
                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

}
