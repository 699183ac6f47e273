/*
 * Moves favorite recipes from an older database into the current favorites store, then deletes the
 * older database files. It runs only while a preference flag is unset. migration zips
 * migrationFavoriteRecipe and deleteDatabase on an io-scheduler thread; each emits one Boolean,
 * and the two are combined with a logical AND. Favorite rows are read through a cursor, mapped to
 * FavoriteTblEntity objects, collected into a list and inserted via FavoriteRecipeDao before their
 * source file is removed. Only a combined true sets the flag, so any failure leaves the migration
 * to run again on a later call.
 */
package jp.co.valvilio.recipe.infrastructure.database.migration;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.List;

import jp.co.valvilio.recipe.data.entity.db.FavoriteTblEntity;
import jp.co.valvilio.recipe.db.FavoriteRecipeDbHelper;
import jp.co.valvilio.recipe.infrastructure.database.FavoriteRecipeDao;
import jp.co.valvilio.recipe.infrastructure.manager.RecipePrefDaoFactory;
import jp.co.valvilio.recipe.infrastructure.pref.AppPrefDao;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * マイグレーション処理.
 */
public class DbMigration {
    static final String TAG = DbMigration.class.getSimpleName();

    /**
     * Every member is static, and the private constructor blocks instances.
     */
    private DbMigration() {
    }

    /**
     * 移行処理を行う.
     * @param context 　コンテキスト
     */
    public static void migration(Context context) {
        final AppPrefDao prefDao = RecipePrefDaoFactory.getAppPrefDao();
        // Once the flag is set, later calls only log; it is written only in the success callback
        // below.
        if (prefDao.isMigration()) {
            Log.d(TAG, "isMigration");
        } else {
            // zip waits for one value from each source. Both sources are built with
            // Observable.create and do their work synchronously when subscribed, so all of it runs
            // on the thread picked by subscribeOn(Schedulers.io()), and this method returns before
            // the work ends.
            Observable.zip(migrationFavoriteRecipe(context),
                    deleteDatabase(context), new Func2<Boolean, Boolean, Boolean>() {
                        @Override
                        public Boolean call(Boolean aBoolean, Boolean aBoolean2) {
                            return aBoolean && aBoolean2;
                        }
                    }).subscribeOn(Schedulers.io()).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    // Example: favorites migrated (true) but one old file could not be deleted
                    // (false) gives false, so the flag stays unset.
                    if (aBoolean) {
                        prefDao.setMigration();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // An error leaves the flag unset, so the migration is tried again later.
                    Log.w(TAG, "migration error", throwable);
                }
            });
        }
    }

    // マイグレーション対象ファイル削除
    protected static Observable<Boolean> deleteDatabase(final Context context) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // b starts true and is ANDed with each delete result. A missing file is skipped
                // and counts as success, so with none of the four files present the value is true,
                // and a single failed delete makes it false.
                boolean b = true;
                if (context.getDatabasePath("recipelatestseen.db").exists()) {
                    b &= context.deleteDatabase("recipelatestseen.db");
                }
                if (context.getDatabasePath("recipe.db").exists()) {
                    b &= context.deleteDatabase("recipe.db");
                }
                if (context.getDatabasePath("recipecache.db").exists()) {
                    b &= context.deleteDatabase("recipecache.db");
                }
                if (context.getDatabasePath("recipeschedule.db").exists()) {
                    b &= context.deleteDatabase("recipeschedule.db");
                }
                subscriber.onNext(b);
                subscriber.onCompleted();
            }
        });
    }

    // フォルダデータ移行
    protected static Observable<Boolean> migrationFavoriteRecipe(final Context context) {
        return Observable.create(new Observable.OnSubscribe<Cursor>() {
            @Override
            public void call(Subscriber<? super Cursor> subscriber) {
                FavoriteRecipeDbHelper database = new FavoriteRecipeDbHelper(context);
                SQLiteDatabase db = database.getReadableDatabase();
                // Only rows whose flg column equals 1 are read; other rows are not migrated.
                Cursor cur = db.rawQuery("select * from FavoriteRecipe where flg=" + 1, null);
                try {
                    // The same Cursor object is emitted once per row. The map below reads its
                    // columns synchronously during each onNext, before moveToNext advances it. A
                    // thread switch or buffering placed between create and map would read the
                    // wrong row or a closed cursor.
                    if (cur.moveToFirst()) {
                        do {
                            subscriber.onNext(cur);
                        } while (cur.moveToNext());
                    } else {
                        // With no matching rows a single null is emitted; map passes it on as a
                        // null entity, the insert loop skips it, and the old file is still
                        // deleted, giving true.
                        subscriber.onNext(null);
                    }
                } finally {
                    // Cursor and database are closed even if emitting throws. By then map has
                    // copied every row into entities, so the later inserts no longer need them.
                    cur.close();
                    db.close();
                }
                subscriber.onCompleted();
            }
        }).map(new Func1<Cursor, FavoriteTblEntity>() {
            @Override
            public FavoriteTblEntity call(Cursor cursor) {
                FavoriteTblEntity result = null;
                if (cursor != null) {
                    result = new FavoriteTblEntity();
                    // Old column names map to new fields: name to recipeTitle, Materials to
                    // materials, imgurl to imgUrl, regname to nickName; recipeUrl and the other
                    // newer columns are left unset here.
                    result.recipeId =
                            cursor.getString(cursor.getColumnIndex("recipeId"));
                    result.recipeTitle =
                            cursor.getString(cursor.getColumnIndex("name"));
                    result.materials =
                            cursor.getString(cursor.getColumnIndex("Materials"));
                    // The regex removes "?thum=" and everything after it, so "a.jpg?thum=80"
                    // becomes "a.jpg"; ".+" needs at least one character, so a bare "a.jpg?thum="
                    // is left unchanged.
                    result.imgUrl =
                            cursor.getString(cursor.getColumnIndex("imgurl"))
                                    .replaceAll("\\?thum=.+", "");
                    result.nickName =
                            cursor.getString(cursor.getColumnIndex("regname"));
                }
                return result;
            }
        }).toList().flatMap(new Func1<List<FavoriteTblEntity>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(List<FavoriteTblEntity> favoriteTblEntities) {
                FavoriteRecipeDao favoriteRecipeDao = FavoriteRecipeDao.getInstance();
                try {
                    // toList hands over every entity in one list after the cursor is closed, and
                    // the inserts run in one pass; null entries from the empty case are skipped.
                    for (FavoriteTblEntity entity : favoriteTblEntities) {
                        if (entity != null) {
                            favoriteRecipeDao.insertFavoriteRecipe(entity);
                        }
                    }
                } catch (Exception e) {
                    Log.w(TAG, "migrationFavoriteRecipe error", e);
                    // An insert exception yields false without deleting recipefavoriterecipe.db,
                    // so the source file is kept for a later attempt.
                    return Observable.just(false);
                }
                boolean b = true;
                // The source file is deleted only after every entity was inserted; a missing file
                // counts as success.
                if (context.getDatabasePath("recipefavoriterecipe.db").exists()) {
                    b &= context.deleteDatabase("recipefavoriterecipe.db");
                }
                return Observable.just(b);
            }
        });
    }
}
