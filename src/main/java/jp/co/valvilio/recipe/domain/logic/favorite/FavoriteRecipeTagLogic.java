/*
 * Builds RxJava Observables of favorite-recipe tag data for the screens above it. When UserSession
 * reports a logged-in user, it calls the private recipe API with that session's access token;
 * otherwise it reads the local favorite DAO or emits a fixed result. The list methods zip three
 * API responses: the tag list, a per-tag count/image list, and a favorite-recipe list. They merge
 * the first two through toFavoriteRecipeTagItemList and put a synthetic all-favorites item first.
 * Every API path passes the response through RecipeApiUtil.checkError before reading its fields.
 */
package jp.co.valvilio.recipe.domain.logic.favorite;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.data.entity.db.FavoriteTblEntity;
import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeTagItem;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.infrastructure.database.FavoriteRecipeDao;
import jp.co.valvilio.recipe.infrastructure.entity.net.FavoriteRecipeListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.FavoriteTagListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func3;

public class FavoriteRecipeTagLogic {

    private static final String TAG = FavoriteRecipeTagLogic.class.getSimpleName();

    /**
     * Shared by every DB-backed path here: the two Observable.create blocks and the two protected
     * helpers at the end.
     */
    FavoriteRecipeDao favoriteRecipeDao = FavoriteRecipeDao.getInstance();

    /**
     * お気に入りタグ一覧取得
     */
    public Observable<List<FavoriteRecipeTagItem>> getFavoriteRecipeTagList(){
        // Login state is read once, when this method is called, not when the Observable is
        // subscribed, so a later login or logout does not change which branch a returned
        // Observable uses.
        UserSession userSession = UserSession.getInstance();
        Observable<List<FavoriteRecipeTagItem>> favoriteRecipeTag;
        if(userSession.isLoggedIn()) {
            RecipePrvApi apiFavorite = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
            // zip pairs the first emission of each of the three requests and calls the combiner
            // once per triple. An error from any request ends the whole stream with that error,
            // and no partial list is emitted.
            favoriteRecipeTag = Observable.zip(apiFavorite.getFavoriteRecipeTag(null, null),
                    apiFavorite.getFavoriteRecipeTagLink(null),
                    apiFavorite.getFavoriteRecipe(1, null, null, null),
                    new Func3<FavoriteTagListEntity, FavoriteTagListEntity, FavoriteRecipeListEntity, List<FavoriteRecipeTagItem>>() {
                        @Override
                        public List<FavoriteRecipeTagItem> call(FavoriteTagListEntity entityList, FavoriteTagListEntity countEntityList,
                                                                FavoriteRecipeListEntity recipeListEntity) {
                            // Both tag responses are checked before toFavoriteRecipeTagItemList
                            // reads their result lists. The recipe list is checked only after the
                            // merge, just before its header is read.
                            RecipeApiUtil.checkError(entityList);
                            RecipeApiUtil.checkError(countEntityList);

                            List<FavoriteRecipeTagItem> tagList = toFavoriteRecipeTagItemList(entityList, countEntityList);
                            FavoriteRecipeTagItem allFavoriteRecipeTagItem = new FavoriteRecipeTagItem();
                            RecipeApiUtil.checkError(recipeListEntity);
                            // The all-favorites count comes from header.count rather than the size
                            // of result, which is used only for the first element's image.
                            allFavoriteRecipeTagItem.recipeCount = recipeListEntity.header.count;
                            // -1 marks the synthetic all-favorites entry so callers can tell it
                            // apart from server tag ids.
                            allFavoriteRecipeTagItem.tagId = -1;
                            if (recipeListEntity.result != null && recipeListEntity.result.size() > 0) {
                                //お気に入りレシピの画像先頭にセットする
                                allFavoriteRecipeTagItem.tagImage = recipeListEntity.result.get(0).food_image_path;
                            }
                            // Inserting at index 0 puts the all-favorites entry first. For
                            // example, server tags [A, B] become [all, A, B].
                            tagList.add(0, allFavoriteRecipeTagItem);

                            return tagList;
                        }
                    });
        } else {
            //未ログイン。0件を返す
            favoriteRecipeTag = Observable.empty();
        }
        return favoriteRecipeTag;
    }

    /**
     * DBからタグ情報を取得
     *
     * @return Observable<FavoriteRecipeTagItem> タグ情報
     */
    public Observable<FavoriteRecipeTagItem> getFavoriteRecipeTagInfoFromDb() {
        // The DAO reads run on subscription, on whatever thread the subscriber uses, and emit
        // exactly one item or one error.
        return Observable.create(new Observable.OnSubscribe<FavoriteRecipeTagItem>() {
            @Override
            public void call(Subscriber<? super FavoriteRecipeTagItem> subscriber) {
                FavoriteRecipeTagItem favoriteRecipeTagItem = new FavoriteRecipeTagItem();
                try {
                    //レシピ数セット
                    long count = favoriteRecipeDao.getCountFavoriteRecipe();
                    // The long count is narrowed to int. A count above Integer.MAX_VALUE would
                    // wrap.
                    favoriteRecipeTagItem.recipeCount = (int) count;
                    //タグ画像セット
                    FavoriteTblEntity favoriteTblEntity = favoriteRecipeDao.getLatestFavoriteRecipe();
                    // If getLatestFavoriteRecipe returns null, reading imgUrl throws, and the
                    // catch below turns that into onError instead of an item.
                    favoriteRecipeTagItem.tagImage = favoriteTblEntity.imgUrl;
                } catch (Exception e) {
                    subscriber.onError(e);
                    // Returning here keeps onNext/onCompleted from following onError, which would
                    // break the Observable contract.
                    return;
                }
                subscriber.onNext(favoriteRecipeTagItem);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * お気に入りレシピタグ一覧取得
     */
    public Observable<List<FavoriteRecipeTagItem>> getFavoriteRecipeTagList(final Long allFavoriteTagId){
        // Same flow as the no-argument overload. The only difference is that allFavoriteTagId is
        // passed as the first argument of getFavoriteRecipeTag; passing null reproduces the other
        // overload's first request.
        UserSession userSession = UserSession.getInstance();
        Observable<List<FavoriteRecipeTagItem>> favoriteRecipeTag;
        if(userSession.isLoggedIn()) {
            RecipePrvApi apiFavorite = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
            favoriteRecipeTag = Observable.zip(apiFavorite.getFavoriteRecipeTag(allFavoriteTagId, null),
                    apiFavorite.getFavoriteRecipeTagLink(null),
                    apiFavorite.getFavoriteRecipe(1, null, null, null),
                    new Func3<FavoriteTagListEntity, FavoriteTagListEntity, FavoriteRecipeListEntity, List<FavoriteRecipeTagItem>>() {
                        @Override
                        public List<FavoriteRecipeTagItem> call(FavoriteTagListEntity entityList, FavoriteTagListEntity countEntityList,
                                                                FavoriteRecipeListEntity recipeListEntity) {
                            RecipeApiUtil.checkError(entityList);
                            RecipeApiUtil.checkError(countEntityList);

                            List<FavoriteRecipeTagItem> tagList = toFavoriteRecipeTagItemList(entityList, countEntityList);
                            FavoriteRecipeTagItem allFavoriteRecipeTagItem = new FavoriteRecipeTagItem();
                            RecipeApiUtil.checkError(recipeListEntity);
                            allFavoriteRecipeTagItem.recipeCount = recipeListEntity.header.count;
                            allFavoriteRecipeTagItem.tagId = -1;
                            if (recipeListEntity.result != null && recipeListEntity.result.size() > 0) {
                                //お気に入りレシピの画像先頭にセットする
                                allFavoriteRecipeTagItem.tagImage = recipeListEntity.result.get(0).food_image_path;
                            }
                            tagList.add(0, allFavoriteRecipeTagItem);

                            return tagList;
                        }
                    });
        } else {
            //未ログイン。0件を返す
            favoriteRecipeTag = Observable.empty();
        }
        return favoriteRecipeTag;
    }

    /**
     * お気に入りタグレシピ一覧に変換
     *
     * @param entityList        タグデータ
     * @param countEntityList   タグに紐づくレシピデータ
     */
    protected List<FavoriteRecipeTagItem> toFavoriteRecipeTagItemList(FavoriteTagListEntity entityList, FavoriteTagListEntity countEntityList) {
        // Output order follows entityList. For each tag, every entry of countEntityList is scanned
        // for an equal tag_id. With several matches, the last one's count wins. A tag with no
        // match keeps the item's default count and image.
        List<FavoriteRecipeTagItem> tagList = new ArrayList<>();
        for (FavoriteTagListEntity.FavoriteTagListResultEntity tagEntity : entityList.result) {
            FavoriteRecipeTagItem item = new FavoriteRecipeTagItem();
            item.tagId = tagEntity.tag_id;
            item.tagName = tagEntity.tag_name;
            for (FavoriteTagListEntity.FavoriteTagListResultEntity countEntity : countEntityList.result) {
                if (countEntity.tag_id.equals(tagEntity.tag_id)) {
                    item.recipeCount = countEntity.recipe_count;
                    // A null or blank image path leaves tagImage untouched, so it stays unset or
                    // keeps the image from an earlier match for the same tag.
                    if (!CommonUtils.isNullOrBlankLiteral(countEntity.tag_image_path)) {
                        item.tagImage = countEntity.tag_image_path;
                    }
                }
            }
            tagList.add(item);
        }
        return tagList;
    }

    /**
     * Emits one tag item. A non-null tagId is looked up through the tag-link endpoint. A null
     * tagId yields the all-favorites item with the server's total count. A logged-out user gets
     * the all-favorites item counted from the local DB.
     */
    @NonNull
    public Observable<FavoriteRecipeTagItem> getFavoriteRecipeTag(final Integer tagId) {
        UserSession userSession = UserSession.getInstance();
        final Observable<FavoriteRecipeTagItem> observable;
        if(userSession.isLoggedIn()) {
            final RecipePrvApi api = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
            if(tagId != null) {
                observable = api.getFavoriteRecipeTagLink(tagId).map(new Func1<FavoriteTagListEntity, FavoriteRecipeTagItem>() {
                    @Override
                    public FavoriteRecipeTagItem call(FavoriteTagListEntity linkList) {
                        RecipeApiUtil.checkError(linkList);
                        FavoriteRecipeTagItem item = new FavoriteRecipeTagItem();

                        FavoriteTagListEntity tagList = linkList;
                        // The link response can be empty for a tag. The tag is then fetched
                        // directly by id with a blocking call inside map, which blocks whatever
                        // thread map runs on until that request returns.
                        if (linkList.result.isEmpty()) {
                            tagList = api.getFavoriteRecipeTag(null, tagId).toBlocking().single();
                            RecipeApiUtil.checkError(tagList);
                            if (tagList.result.isEmpty()) {
                                // Neither endpoint knows the tag, so the stream ends with onError
                                // instead of building an item.
                                throw new IllegalStateException();
                            }
                        }
                        // Only the first result is used, and its fields come from whichever
                        // response supplied tagList.
                        FavoriteTagListEntity.FavoriteTagListResultEntity tag = tagList.result.get(0);
                        item.tagId = tag.tag_id;
                        item.recipeCount = tag.recipe_count;
                        item.tagName = tag.tag_name;
                        return item;
                    }
                });
            } else {
                // This branch runs only when tagId is null, so the second argument is always null
                // here.
                observable = api.getFavoriteRecipe(null, tagId, null, null)
                        .map(new Func1<FavoriteRecipeListEntity, FavoriteRecipeTagItem>() {
                            @Override
                            public FavoriteRecipeTagItem call(FavoriteRecipeListEntity listEntity) {
                                RecipeApiUtil.checkError(listEntity);
                                // Starts from the item
                                // FavoriteRecipeTagItem.getAllFavoriteRecipeTag returns and
                                // overwrites only recipeCount.
                                FavoriteRecipeTagItem favoriteRecipeTagItem = FavoriteRecipeTagItem.getAllFavoriteRecipeTag();
                                favoriteRecipeTagItem.recipeCount = listEntity.header.count;
                                return favoriteRecipeTagItem;
                            }
                        });
            }
        } else {
            //未ログイン。ローカルDBからお気に入りレシピの件数を取得
            observable = Observable.create(new Observable.OnSubscribe<FavoriteRecipeTagItem>() {
                @Override
                public void call(Subscriber<? super FavoriteRecipeTagItem> subscriber) {
                    FavoriteRecipeTagItem favoriteRecipeTagItem = FavoriteRecipeTagItem.getAllFavoriteRecipeTag();
                    try {
                        //DBからお気に入りレシピ件数取得
                        long recipeCount = favoriteRecipeDao.getCount("syncFlg = 1");
                        favoriteRecipeTagItem.recipeCount = (int) recipeCount;
                    } catch (Exception e) {
                        subscriber.onError(e);
                        return;
                    }
                    subscriber.onNext(favoriteRecipeTagItem);
                    subscriber.onCompleted();
                }
            });
        }
        return observable;
    }

    /**
     * お気に入りレシピタグ追加
     *
     * @param name タグ名
     * @return Observable<Boolean> 追加することが可能の場合は{@code true}
     */
    public Observable<Boolean> addFavoriteRecipeTag(String name) {
        UserSession userSession = UserSession.getInstance();
        Observable<Boolean> observable;
        if(userSession.isLoggedIn()) {
            RecipePrvApi api = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
            // The edit endpoint with a null id is used to add a tag. true is emitted only after
            // the response passes checkError; logged out, false is emitted at once and the API is
            // not called.
            observable = api.editFavoriteRecipeTag(name, null).map(new Func1<RecipeApiEntity, Boolean>() {
                @Override
                public Boolean call(RecipeApiEntity entity) {
                    RecipeApiUtil.checkError(entity);
                    return true;
                }
            });
        } else {
            observable = Observable.just(false);
        }
        return observable;
    }

    /**
     * お気に入りレシピタグ編集
     *
     * @param tagName       タグ名
     * @return Observable<Boolean> 編集することが可能の場合は{@code true}
     */
    public Observable<Boolean> editFavoriteRecipeTag(Integer tagId, String tagName) {
        UserSession userSession = UserSession.getInstance();
        Observable<Boolean> observable;
        if(userSession.isLoggedIn()) {
            RecipePrvApi api = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
            // Same endpoint as addFavoriteRecipeTag, but with the tag id supplied, so the named
            // tag is updated rather than created.
            observable = api.editFavoriteRecipeTag(tagName, tagId).map(new Func1<RecipeApiEntity, Boolean>() {
                @Override
                public Boolean call(RecipeApiEntity entity) {
                    RecipeApiUtil.checkError(entity);
                    return true;
                }
            });
        } else {
            observable = Observable.just(false);
        }
        return observable;
    }

    /**
     * お気に入りレシピタグ削除
     *
     * @param tagId タグキー
     */
    public Observable<Boolean> deleteFavoriteRecipeTag(Integer tagId) {
        UserSession userSession = UserSession.getInstance();
        Observable<Boolean> observable;
        if(userSession.isLoggedIn()) {
            RecipePrvApi api = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
            // As with add and edit, true means the response passed checkError, and false means the
            // user was logged out.
            observable = api.deleteFavoriteRecipeTag(tagId).map(new Func1<RecipeApiEntity, Boolean>() {
                @Override
                public Boolean call(RecipeApiEntity entity) {
                    RecipeApiUtil.checkError(entity);
                    return true;
                }
            });
        } else {
            observable = Observable.just(false);
        }
        return observable;
    }

    /**
     * お気に入りの総数をカウントする
     */
    protected Long getFavoriteRecipeCount() {
        // Returns null instead of 0 when the DAO throws, so a caller can tell a failed read from
        // an empty table.
        long count = 0;
        try {
            count = favoriteRecipeDao.getCountFavoriteRecipe();
        } catch (Exception e) {
            return null;
        }
        return count;
    }

    /**
     * 1番新しいお気に入りを取得する
     */
    protected FavoriteTblEntity getLatestFavoriteRecipe() {
        // A null result covers both a DAO exception and the DAO itself returning null. Callers
        // cannot distinguish the two.
        FavoriteTblEntity entity = null;
        try {
            entity = favoriteRecipeDao.getLatestFavoriteRecipe();
        } catch (Exception e) {
            return null;
        }
        return entity;
    }
}
