/*
 * Serves favorite-recipe operations (list, check, add, delete, tag edits, sync) as RxJava
 * Observables. Each method reads UserSession when it is called, not when the result is subscribed
 * to. A logged-in user goes to the private recipe API built from the session access token, and
 * each response passes through RecipeApiUtil.checkError before it is converted. A logged-out user
 * goes to the local FavoriteRecipeDao inside Observable.create, where a DAO exception becomes
 * onError. syncFavoriteRecipe later uploads the unsynced local rows and marks them, and
 * convertToFavoriteTblEntity builds the local row format that the list path reads back.
 */
package jp.co.valvilio.recipe.domain.logic.favorite;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.valvilio.recipe.data.entity.db.FavoriteTblEntity;
import jp.co.valvilio.recipe.domain.dto.FavoriteRecipeListDto;
import jp.co.valvilio.recipe.domain.entity.FavoriteRecipeItem;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;
import jp.co.valvilio.recipe.infrastructure.database.FavoriteRecipeDao;
import jp.co.valvilio.recipe.infrastructure.entity.net.FavoriteRecipeListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;
import jp.co.valvilio.recipe.e.UserSession;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class FavoriteRecipeLogic {

    static final String TAG = FavoriteRecipeLogic.class.getSimpleName();

    /**
     * Set once in the constructor from the DAO singleton. The list, delete and sync paths use this
     * field, while isFavoriteRecipe and addFavoriteRecipe fetch the instance again inside their
     * subscribe blocks.
     */
    FavoriteRecipeDao favoriteRecipeDao;

    public FavoriteRecipeLogic() {
        favoriteRecipeDao = FavoriteRecipeDao.getInstance();
    }

    /**
     * Only the remote path uses page and limit. The logged-out path returns every row from
     * getFavoriteRecipeNotSync in a single list, whatever page is asked for.
     */
    public Observable<FavoriteRecipeListDto> getFavoriteRecipeList(final int page, final Integer limit) {
        UserSession userSession = UserSession.getInstance();
        if(userSession.isLoggedIn()) {
            RecipePrvApi recipePrvApi = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
            return recipePrvApi.getFavoriteRecipe(page, limit, null, null)
                    .map(new Func1<FavoriteRecipeListEntity, FavoriteRecipeListDto>() {
                        @Override
                        public FavoriteRecipeListDto call(FavoriteRecipeListEntity favoriteRecipeListEntity) {
                            // Runs before the header is read. If checkError throws, map delivers
                            // the exception to the subscriber as onError and no DTO is built.
                            RecipeApiUtil.checkError(favoriteRecipeListEntity);

                            FavoriteRecipeListDto favoriteRecipeListDto = new FavoriteRecipeListDto();

                            // Count and hits are copied from the server header unchanged, so they
                            // describe the whole result set and not only this page.
                            favoriteRecipeListDto.count = favoriteRecipeListEntity.header.count;
                            favoriteRecipeListDto.hits = favoriteRecipeListEntity.header.hits;
                            favoriteRecipeListDto.items = new ArrayList<>();

                            for(FavoriteRecipeListEntity.FavoriteRecipeListResultEntity resultEntity : favoriteRecipeListEntity.result) {
                                FavoriteRecipeItem favoriteRecipeItem = new FavoriteRecipeItem();
                                favoriteRecipeItem.recipeId = resultEntity.recipe_id;
                                favoriteRecipeItem.favoriteRecipeId = resultEntity.recipe_favoritearticle_id;
                                favoriteRecipeItem.imgUrl = resultEntity.food_image_path;
                                favoriteRecipeItem.nickName = resultEntity.nickname;
                                favoriteRecipeItem.recipeTitle = resultEntity.recipe_title;
                                // Arrays.asList wraps the response array as a fixed-size list, so
                                // adding to or removing from materials later throws
                                // UnsupportedOperationException.
                                favoriteRecipeItem.materials = Arrays.asList(resultEntity.recipe_material);
                                favoriteRecipeItem.allReportCount = resultEntity.all_report_count;

                                favoriteRecipeListDto.items.add(favoriteRecipeItem);
                            }

                            return favoriteRecipeListDto;
                        }
                    });
        } else {
            // Observable.create runs the DAO query again on every subscription, on whatever thread
            // subscribes, and never earlier.
            return Observable.create(new Observable.OnSubscribe<FavoriteRecipeListDto>() {
                @Override
                public void call(Subscriber<? super FavoriteRecipeListDto> subscriber) {
                    List<FavoriteTblEntity> favoriteTblEntityList;

                    try {
                        favoriteTblEntityList = favoriteRecipeDao.getFavoriteRecipeNotSync();
                    } catch (Exception e) {
                        subscriber.onError(e);
                        // The return stops the conversion below from running with no list after
                        // onError has already been sent.
                        return;
                    }

                    // convert list FavoriteTblEntity used internal to list favoriteRecipeItem use to UserInterface
                    FavoriteRecipeListDto favoriteRecipeListDto = new FavoriteRecipeListDto();
                    // Local data is not paged, so hits and count are both the number of rows
                    // returned. For example, two unsynced rows give hits = count = 2.
                    favoriteRecipeListDto.hits = favoriteTblEntityList.size();
                    favoriteRecipeListDto.count = favoriteTblEntityList.size();
                    favoriteRecipeListDto.items = new ArrayList<>();

                    for (FavoriteTblEntity favoriteTblEntity : favoriteTblEntityList) {
                        FavoriteRecipeItem favoriteRecipeItem = new FavoriteRecipeItem();
                        // The table keeps recipeId as text, as written by
                        // convertToFavoriteTblEntity. Long.valueOf parses it back and throws
                        // NumberFormatException on non-numeric text.
                        favoriteRecipeItem.recipeId = Long.valueOf(favoriteTblEntity.recipeId);
                        favoriteRecipeItem.imgUrl = favoriteTblEntity.imgUrl;
                        favoriteRecipeItem.nickName = favoriteTblEntity.nickName;
                        favoriteRecipeItem.recipeTitle = favoriteTblEntity.recipeTitle;
                        // Splitting on "、" undoes the join in convertToFavoriteTblEntity, so
                        // "egg、milk" becomes [egg, milk]. A stored empty string gives a list with
                        // one empty element.
                        favoriteRecipeItem.materials = Arrays.asList(favoriteTblEntity.materials.split("、"));
                        // The stored Integer count is widened to long to match the type of the
                        // remote item field.
                        favoriteRecipeItem.allReportCount = (long) favoriteTblEntity.tsukurepoCount.intValue();

                        favoriteRecipeListDto.items.add(favoriteRecipeItem);
                    }

                    subscriber.onNext(favoriteRecipeListDto);
                    subscriber.onCompleted();
                }
            });
        }
    }


    /**
     * Emits a single Boolean. Remotely, the recipe is a favorite when the lookup by recipe ID
     * returns at least one result. Locally, the DAO answers directly.
     */
    public Observable<Boolean> isFavoriteRecipe(final Long recipeId) {
        UserSession userSession = UserSession.getInstance();
        if(userSession.isLoggedIn()) {
            RecipePrvApi recipePrvApi = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
            return recipePrvApi.getFavoriteRecipeFromRecipeId(recipeId)
                    .map(new Func1<FavoriteRecipeListEntity, Boolean>() {
                        @Override
                        public Boolean call(FavoriteRecipeListEntity favoriteRecipeListEntity) {
                            RecipeApiUtil.checkError(favoriteRecipeListEntity);

                            return !favoriteRecipeListEntity.result.isEmpty();
                        }
                    });
        } else {
            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    FavoriteRecipeDao favoriteRecipeDao = FavoriteRecipeDao.getInstance();

                    try {
                        // onNext sits inside the try, so a DAO exception skips both the value and
                        // onCompleted and sends only onError.
                        subscriber.onNext(favoriteRecipeDao.isFavoriteRecipe(recipeId));
                    } catch (Exception e) {
                        Log.w(TAG, "isFavoriteRecipe error", e);
                        subscriber.onError(e);
                        return;
                    }

                    subscriber.onCompleted();
                }
            });

        }
    }

    /**
     * Emits true when the delete succeeds, remotely once checkError passes and locally after the
     * DAO delete returns. A failure is reported through onError, never as false.
     */
    public Observable<Boolean> deleteFavoriteRecipe(final Long recipeId) {
        final UserSession userSession = UserSession.getInstance();
        if(userSession.isLoggedIn()) {
            RecipePrvApi recipePrvApi = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
            // longValue() unboxes the ID at call time, so a null recipeId throws
            // NullPointerException before any Observable is returned.
            return recipePrvApi.deleteFavoriteRecipe(recipeId.longValue())
                    .map(new Func1<RecipeApiEntity, Boolean>() {
                        @Override
                        public Boolean call(RecipeApiEntity recipeApiEntity) {
                            RecipeApiUtil.checkError(recipeApiEntity);

                            return true;
                        }
                    });
        } else {
            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    try {
                        favoriteRecipeDao.deleteFavoriteRecipe(recipeId);
                        subscriber.onNext(true);
                    } catch (Exception e) {
                        Log.w(TAG, "deleteFavoriteRecipe error", e);
                        subscriber.onError(e);
                        return;
                    }

                    subscriber.onCompleted();
                }
            });

        }
    }

    /**
     * Both tag arguments are used only when logged in. The locally stored row keeps no tag.
     */
    public Observable<Boolean> addFavoriteRecipe(final RecipeDetailInfo recipeDetailInfo, final Integer recipeFavoriteArticleTag, final String tag) {
        final UserSession userSession = UserSession.getInstance();
        if(userSession.isLoggedIn()) {
            RecipePrvApi recipePrvApi = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);

            // A non-null string tag takes precedence over the integer tag. When both are null, the
            // integer overload is called with null.
            if (tag != null) {
                return recipePrvApi.addFavoriteRecipe(recipeDetailInfo.recipeId, tag)
                        .map(new Func1<RecipeApiEntity, Boolean>() {
                            @Override
                            public Boolean call(RecipeApiEntity recipeApiEntity) {
                                RecipeApiUtil.checkError(recipeApiEntity);

                                return true;
                            }
                        });
            } else {
                return recipePrvApi.addFavoriteRecipe(recipeDetailInfo.recipeId, recipeFavoriteArticleTag)
                        .map(new Func1<RecipeApiEntity, Boolean>() {
                            @Override
                            public Boolean call(RecipeApiEntity recipeApiEntity) {
                                RecipeApiUtil.checkError(recipeApiEntity);

                                return true;
                            }
                        });
            }

        } else {
            return Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                    FavoriteRecipeDao favoriteRecipeDao = FavoriteRecipeDao.getInstance();
                    try {
                        // Logged-out users may store at most three favorites. With three rows
                        // already stored, false is emitted and nothing is inserted. With two rows,
                        // the recipe is inserted and true is emitted.
                        if (favoriteRecipeDao.getCountFavoriteRecipe() >= 3) {
                            subscriber.onNext(false);
                        } else {
                            FavoriteTblEntity favoriteTblEntity = convertToFavoriteTblEntity(recipeDetailInfo);
                            favoriteRecipeDao.insertFavoriteRecipe(favoriteTblEntity);
                            subscriber.onNext(true);
                        }
                    } catch (Exception e) {
                        Log.w(TAG, "addFavoriteRecipe error", e);
                        subscriber.onError(e);
                        return;
                    }

                    subscriber.onCompleted();
                }
            });

        }
    }


    /**
     * Remotely, a null tag sends an unlink request and any other value sends a link request, both
     * through the same endpoint.
     */
    public Observable<Boolean> editFavoriteRecipeTag(final Long recipeId, final Integer recipeFavoriteArticleTag) {
        final UserSession userSession = UserSession.getInstance();
        if(userSession.isLoggedIn()) {
            RecipePrvApi recipePrvApi = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
            return recipePrvApi.editFavoriteRecipeTagLink(recipeId, recipeFavoriteArticleTag,
                    recipeFavoriteArticleTag == null ? RecipePrvApi.TagLink.unlink : RecipePrvApi.TagLink.link)
                    .map(new Func1<RecipeApiEntity, Boolean>() {
                        @Override
                        public Boolean call(RecipeApiEntity recipeApiEntity) {
                            RecipeApiUtil.checkError(recipeApiEntity);

                            return true;
                        }
                    });
        } else {
            // Logged out, the method emits false without touching the DAO.
            return Observable.just(false); // Always return false
        }
    }


    /**
     * Always sends unlink with the given tag. Unlike editFavoriteRecipeTag, a logged-out call
     * fails with IllegalStateException instead of emitting false.
     */
    public Observable<Boolean> deleteFavoriteRecipeTag(Long recipeId, Integer recipeFavoriteArticleTag) {
        final UserSession userSession = UserSession.getInstance();
        if(userSession.isLoggedIn()) {
            RecipePrvApi recipePrvApi = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
            return recipePrvApi.editFavoriteRecipeTagLink(recipeId, recipeFavoriteArticleTag, RecipePrvApi.TagLink.unlink)
                    .map(new Func1<RecipeApiEntity, Boolean>() {
                        @Override
                        public Boolean call(RecipeApiEntity recipeApiEntity) {
                            RecipeApiUtil.checkError(recipeApiEntity);

                            return true;
                        }
                    });
        } else {
            return Observable.error(new IllegalStateException());
        }
    }


    /**
     * Runs in three stages: emit each unsynced local recipe ID, upload each one as a favorite with
     * no tag, then mark the uploaded IDs in the DAO. Emits true when at least one recipe was
     * synced and false when there was nothing to sync.
     */
    public Observable<Boolean> syncFavoriteRecipe() {
        final UserSession userSession = UserSession.getInstance();
        if(userSession.isLoggedIn()) {

            final RecipePrvApi recipePrvApi = RecipeApiFactory.createRecipePrvApi(userSession.accessToken);
            // The DAO is read at subscription time, so rows added before subscribing are included
            // in the sync.
            return Observable.create(new Observable.OnSubscribe<Long>() {
                @Override
                public void call(Subscriber<? super Long> subscriber) {
                    try {
                        List<FavoriteTblEntity> favoriteTblEntityList = favoriteRecipeDao.getFavoriteRecipeNotSync();
                        for (FavoriteTblEntity favoriteTblEntity : favoriteTblEntityList) {
                            subscriber.onNext(Long.valueOf(favoriteTblEntity.recipeId));
                        }
                    } catch (Exception e) {
                        subscriber.onError(e);
                        return;
                    }

                    subscriber.onCompleted();
                }
            }).flatMap(new Func1<Long, Observable<Long>>() {
                @Override
                public Observable<Long> call(final Long recipeId) {
                    return recipePrvApi.addFavoriteRecipe(recipeId, (Integer) null)
                            .map(new Func1<RecipeApiEntity, Long>() {
                                @Override
                                public Long call(RecipeApiEntity recipeApiEntity) {
                                    RecipeApiUtil.checkError(recipeApiEntity);
                                    return recipeId;
                                }
                            });
                }
            }).toList().flatMap(new Func1<List<Long>, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(final List<Long> recipeIdList) {
                    return Observable.create(new Observable.OnSubscribe<Boolean>() {
                        @Override
                        public void call(Subscriber<? super Boolean> subscriber) {
                            try {
                                for (Long recipeId : recipeIdList) {
                                    // Marks each uploaded recipe in turn. If one call throws, the
                                    // rows marked before it stay marked and the error is sent as
                                    // onError.
                                    favoriteRecipeDao.changeStateFavoriteRecipe(recipeId);
                                }
                            } catch (Exception e) {
                                subscriber.onError(e);
                                return;
                            }

                            // An empty list means no unsynced rows existed. In that case false is
                            // emitted after the marking loop has done nothing.
                            subscriber.onNext(!recipeIdList.isEmpty());
                            subscriber.onCompleted();
                        }
                    });
                }
            });

        } else {
            // Logged out, the Observable completes without emitting, so subscribers see
            // onCompleted only and no Boolean.
            return Observable.empty();
        }
    }


    /**
     * Builds the local row that the logged-out add path inserts, in the layout that
     * getFavoriteRecipeList reads back.
     */
    protected FavoriteTblEntity convertToFavoriteTblEntity(RecipeDetailInfo recipeDetailInfo) {
        FavoriteTblEntity restoreTblEntity = new FavoriteTblEntity();

        // The ID is stored as text, and the list path parses it again with Long.valueOf.
        restoreTblEntity.recipeId = String.valueOf(recipeDetailInfo.recipeId);
        restoreTblEntity.recipeTitle = recipeDetailInfo.recipeTitle;

        StringBuilder concatMaterial = new StringBuilder();
        for (RecipeDetailInfo.Material material : recipeDetailInfo.materialList) {
            // The separator goes only before the second and later names. For example, [egg, milk,
            // sugar] becomes "egg、milk、sugar", and an empty material list becomes "".
            if (concatMaterial.length() != 0) {
                concatMaterial.append("、");
            }
            concatMaterial.append(material.materialName);
        }
        restoreTblEntity.materials = concatMaterial.toString();

        restoreTblEntity.imgUrl = recipeDetailInfo.foodImagePath;
        restoreTblEntity.nickName = recipeDetailInfo.nickname;

        // The value passes through toString() and Integer.valueOf, so its text must be an integer
        // within int range. When tsukurepoNum is null, tsukurepoCount is left unset.
        if (recipeDetailInfo.tsukurepoNum != null) {
            restoreTblEntity.tsukurepoCount = Integer.valueOf(recipeDetailInfo.tsukurepoNum.toString());
        }

        return restoreTblEntity;
    }
}
