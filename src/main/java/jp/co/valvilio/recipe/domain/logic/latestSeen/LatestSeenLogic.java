/*
 * Stores and reads the list of recently viewed recipes through LatestSeenDao, with each operation
 * wrapped in an RxJava Observable. The DAO work runs only when a caller subscribes, and it runs
 * again for every new subscription. addLatestSeen combines several DAO calls. It removes any
 * existing row for the recipe, inserts the recipe again, and then trims the table back to 30 rows.
 * convertToLatestSeenTblEntity builds the row that is inserted from a RecipeDetailInfo.
 */
package jp.co.valvilio.recipe.domain.logic.latestSeen;

import jp.co.valvilio.recipe.data.entity.db.LatestSeenTblEntity;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;
import jp.co.valvilio.recipe.infrastructure.database.LatestSeenDao;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 最近見たレシピのロジッククラス
 */
public class LatestSeenLogic {

    /**
     * databaseから取得するレシピ数
     */
    private final static int GET_RECIPE_COUNT = 10;

    private final static String TAG = LatestSeenLogic.class.getSimpleName();
    /**
     * Every Observable below shares this one DAO and calls it only at subscription time, not when
     * the Observable is created.
     */
    LatestSeenDao latestSeenDao = LatestSeenDao.getInstance();

    /**
     * レシピの閲覧件数
     *
     * @return 登録件数
     */
    public Observable<Long> getLatestCount() {
        // The DAO call happens inside call(), so nothing is read until subscription. An exception
        // is passed to onError, and the return stops onCompleted from also being sent after the
        // error.
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    subscriber.onNext(latestSeenDao.getLatestCount());
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 最近見たレシピを10件取得
     *
     * @param getTotalRecipeCount 読み込み件数
     * @return 最近見たレシピエンティティ
     */
    public Observable<LatestSeenTblEntity> getLatestSeen(final int getTotalRecipeCount) {
        return Observable.create(new Observable.OnSubscribe<LatestSeenTblEntity>() {
            @Override
            public void call(Subscriber<? super LatestSeenTblEntity> subscriber) {
                try {
                    // Passes GET_RECIPE_COUNT (10) together with the caller's count and emits each
                    // returned row in the order the DAO gives. An empty result produces only
                    // onCompleted.
                    for (LatestSeenTblEntity tblEntity : latestSeenDao.getLatestSeen(GET_RECIPE_COUNT, getTotalRecipeCount)) {
                        subscriber.onNext(tblEntity);
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 最近見たレシピを1件削除
     *
     * @param recipeId レシピID
     * @return 成否
     */
    public Observable<Long> deleteLatestSeen(final Long recipeId) {
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    // Emits the DAO's Long result unchanged; this method does not interpret it.
                    subscriber.onNext(latestSeenDao.deleteLatestSeenData(recipeId));
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 最近見たレシピを全削除
     *
     * @return 成否
     */
    public Observable<Long> deleteAllLatestSeen() {
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    subscriber.onNext(latestSeenDao.deleteAllLatestSeenData());
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * 最近見たレシピへの追加
     *
     * @param recipe レシピ詳細情報
     * @return 成否
     */
    public Observable<Boolean> addLatestSeen(final RecipeDetailInfo recipe) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // Deleting an existing row for the same recipeId before the insert keeps the
                    // recipe stored once. Viewing a recipe twice replaces its row instead of
                    // adding a duplicate.
                    if (latestSeenDao.getLatestCount(recipe.recipeId) != 0) {
                        latestSeenDao.deleteLatestSeenData(recipe.recipeId);
                    }
                    latestSeenDao.insertLatestSeenRecipe(convertToLatestSeenTblEntity(recipe));

                    // 最近見た30件を超えたら古いデータ削除
                    if (latestSeenDao.getLatestCount() > 30) {
                        // Uses the same argument order as getLatestSeen(GET_RECIPE_COUNT, total).
                        // Here it is 1 and 30, and only the first returned row is deleted.
                        List<LatestSeenTblEntity> latestSeentblEntities = latestSeenDao
                                .getLatestSeen(1, 30);

                        // The empty check avoids get(0) failing when the DAO returns no row for
                        // these arguments.
                        if (!latestSeentblEntities.isEmpty()) {
                            latestSeenDao.deleteLatestSeenData(latestSeentblEntities.get(0).recipeId);
                        }

                    }
                    // True is emitted only after the delete, insert and trim steps have all
                    // finished without an exception. Any failure is reported through onError
                    // instead.
                    subscriber.onNext(true);
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Copies id, title, image path and nickname from the recipe, and flattens the material list
     * into one string for the row.
     */
    protected LatestSeenTblEntity convertToLatestSeenTblEntity(RecipeDetailInfo recipeDetailInfo) {
        LatestSeenTblEntity entity = new LatestSeenTblEntity();
        entity.recipeId = recipeDetailInfo.recipeId;
        entity.recipeTitle = recipeDetailInfo.recipeTitle;

        StringBuilder builder = new StringBuilder();
        for (RecipeDetailInfo.Material material : recipeDetailInfo.materialList) {
            // The separator is added only before the second and later names, so ["egg","milk"]
            // becomes "egg、milk". An empty list gives "".
            if (builder.length() != 0) {
                builder.append("、");
            }
            builder.append(material.materialName);
        }
        entity.materials = builder.toString();
        entity.imgUrl = recipeDetailInfo.foodImagePath;
        entity.nickName = recipeDetailInfo.nickname;

        return entity;
    }
}
