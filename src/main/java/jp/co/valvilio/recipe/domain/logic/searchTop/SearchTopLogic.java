/*
 * Backs the search screen with three Rx sources: related-word suggestions fetched through the
 * public recipe API client built once in the constructor, and search history rows read from or
 * wiped in the local database through the SearchHistoryDao singleton. The database methods do
 * nothing until subscribed and rerun their work on every subscription. Each ends in exactly one
 * terminal event, onError or onCompleted, as the Rx contract requires.
 */
package jp.co.valvilio.recipe.domain.logic.searchTop;

import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.data.entity.db.SearchHistoryTblEntity;
import jp.co.valvilio.recipe.infrastructure.database.SearchHistoryDao;
import jp.co.valvilio.recipe.infrastructure.entity.net.RelatedWordEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

import rx.Observable;
import rx.Subscriber;

/**
 * 検索画面のロジック
 *
 */
public class SearchTopLogic {

    static final String TAG = SearchTopLogic.class.getSimpleName();

    private RecipePubApi api;

    public SearchTopLogic(){
        api = RecipeApiFactory.createRecipePubApi();
    }

    /**
     * サジェストキーワードを取得
     * @param keyword
     * @return
     */
    public Observable<RelatedWordEntity> getSuggestKeyword (String keyword) {

        // A null keyword yields null rather than an Observable, so callers must check the return
        // before subscribing.
        if (keyword == null) {
            return null;
        }

        return api.getRelatedWord(keyword);
    }

    /**
     * すべての検索履歴キーワードを取得
     * @return
     */
    public Observable<SearchHistoryTblEntity> getAllSearchKeywordFromDb() {

        return Observable.create(new Observable.OnSubscribe<SearchHistoryTblEntity>() {

            @Override
            public void call(Subscriber<? super SearchHistoryTblEntity> subscriber) {

                SearchHistoryDao dao = SearchHistoryDao.getInstance();
                List<SearchHistoryTblEntity> list;
                try {
                    // Each row is pushed as its own item; if the query or a push throws partway,
                    // rows already emitted stay delivered and the stream then ends in onError.
                    list = dao.selectAllSearchHistory();
                    for (SearchHistoryTblEntity entity : list) {
                        subscriber.onNext(entity);
                    }
                } catch (Exception ex) {
                    // String.valueOf turns a null exception message into the text "null" so the
                    // log call always gets a string.
                    Log.d(TAG, String.valueOf(ex.getMessage()));
                    subscriber.onError(ex);
                    // Returning here keeps onCompleted from following onError, which the Rx
                    // contract forbids.
                    return;
                }

                subscriber.onCompleted();
            }
        });
    }

    /**
     * Delete all search keywords from the search history
     * @return result of the delete
     */
    public Observable<Long> deleteAllSearchKayword() {

        return Observable.create(new Observable.OnSubscribe<Long>() {

            @Override
            public void call(Subscriber<? super Long> subscriber) {

                SearchHistoryDao dao = SearchHistoryDao.getInstance();
                try {
                    // Emits exactly one item, the value deleteAll returns, then completes; a
                    // thrown exception becomes onError with no item.
                    subscriber.onNext(dao.deleteAll());
                } catch (Exception ex) {
                    Log.d(TAG, String.valueOf(ex.getMessage()));
                    subscriber.onError(ex);
                    return;
                }

                subscriber.onCompleted();
            }
        });
    }
}
