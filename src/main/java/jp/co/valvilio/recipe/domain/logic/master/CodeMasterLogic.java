/*
 * Provides the scene, indication and cost master lists, taken from a one-day file cache or from
 * the private recipe API. getRecipeMaster is the single source. It first reads the "recipeMaster"
 * cache file and uses it if the file exists and is under a day old. Otherwise, for a logged-in
 * user, it fetches the data, converts it and rewrites the cache; without a login it fails. The
 * three list getters each call getRecipeMaster and pick one list out of the resulting DTO.
 */
package jp.co.valvilio.recipe.domain.logic.master;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.co.valvilio.recipe.domain.dto.RecipeMasterDto;
import jp.co.valvilio.recipe.domain.entity.RecipeCostItem;
import jp.co.valvilio.recipe.domain.entity.RecipeIndicationItem;
import jp.co.valvilio.recipe.domain.entity.RecipeSceneItem;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.infrastructure.cache.CacheDao;
import jp.co.valvilio.recipe.infrastructure.entity.net.MasterRecipeInfoEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeCacheDaoFactory;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;
import jp.co.valvilio.recipe.util.DateUtil;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class CodeMasterLogic {

    private static final String TAG = CodeMasterLogic.class.getSimpleName();

    /**
     * Cache DAO used both to read and to write the "recipeMaster" file. The same key appears in
     * both places, and the two must stay in step.
     */
    CacheDao cacheDao = RecipeCacheDaoFactory.getCacheDao();

    /**
     * 指標マスタを取得する
     *
     * @return 指標コードマスタDto
     */
    public Observable<List<RecipeIndicationItem>> getRecipeIndicationMaster() {
        // Each subscription runs the full getRecipeMaster chain. Asking for all three lists
        // separately can read the cache three times, or call the API three times when the cache is
        // stale.
        return getRecipeMaster().flatMap(new Func1<RecipeMasterDto, Observable<List<RecipeIndicationItem>>>() {
            @Override
            public Observable<List<RecipeIndicationItem>> call(RecipeMasterDto master) {
                return Observable.just(master.indicationItems);
            }
        });
    }

    /**
     * 費用マスタを取得する
     *
     * @return 費用コードマスタDTO
     */
    public Observable<List<RecipeCostItem>> getRecipeCostMaster() {
        return getRecipeMaster().flatMap(new Func1<RecipeMasterDto, Observable<List<RecipeCostItem>>>() {
            @Override
            public Observable<List<RecipeCostItem>> call(RecipeMasterDto master) {
                return Observable.just(master.costItems);
            }
        });
    }

    /**
     * シーンマスタを取得する
     *
     * @return シーンコードマスタDto
     */
    public Observable<List<RecipeSceneItem>> getRecipeSceneMaster() {
        return getRecipeMaster().flatMap(new Func1<RecipeMasterDto, Observable<List<RecipeSceneItem>>>() {
            @Override
            public Observable<List<RecipeSceneItem>> call(RecipeMasterDto master) {
                return Observable.just(master.sceneItems);
            }
        });
    }

    /**
     * マスタ（指標、費用、シーン）を取得する
     *
     * @return マスタDto
     */
    public Observable<RecipeMasterDto> getRecipeMaster() {

        // Step one reads the cache file inside the subscription and emits it even when it is null.
        // The flatMap below then decides what to do with a null result.
        return Observable.create(new Observable.OnSubscribe<RecipeMasterDto.Cache>() {
            @Override
            public void call(Subscriber<? super RecipeMasterDto.Cache> subscriber) {

                // キャッシュ確認
                RecipeMasterDto.Cache masterCache = cacheDao.readCacheFile("recipeMaster", RecipeMasterDto.Cache.class);
                subscriber.onNext(masterCache);
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<RecipeMasterDto.Cache, Observable<RecipeMasterDto>>() {
            @Override
            public Observable<RecipeMasterDto> call(RecipeMasterDto.Cache masterCache) {

                Observable<RecipeMasterDto> observable;

                // キャッシュがある場合は、キャッシュから取得
                if (masterCache != null && DateUtil.isWithin(masterCache.date, 1, TimeUnit.DAYS)) {
                    observable = Observable.just(masterCache.data);

                } else {
                    // ログインしている場合は、APIから取得
                    UserSession userSession = UserSession.getInstance();
                    // A fresh fetch needs a login because the private API is created with the
                    // session's access token.
                    if (userSession.isLoggedIn()) {

                        // The API is called with null as its argument, and the response is turned
                        // into the DTO by the map below.
                        observable = RecipeApiFactory.createRecipePrvApi(userSession.accessToken)
                                .getMasterRecipeInfo(null)
                                .map(new Func1<MasterRecipeInfoEntity, RecipeMasterDto>() {
                                    @Override
                                    public RecipeMasterDto call(MasterRecipeInfoEntity masterRecipeInfoEntity) {
                                        // checkError runs before the conversion and the cache
                                        // write, so an error response throws here and nothing is
                                        // written to the cache.
                                        RecipeApiUtil.checkError(masterRecipeInfoEntity);
                                        RecipeMasterDto recipeMasterDto = convertToRecipeMasterCodeDto(masterRecipeInfoEntity);

                                        // マスタDtoをキャッシュに保存
                                        RecipeMasterDto.Cache tempMasterCache = new RecipeMasterDto.Cache(recipeMasterDto);
                                        // The cache is overwritten with the new DTO, wrapped in a
                                        // Cache object whose date field is what the one-day check
                                        // above reads.
                                        cacheDao.writeCacheFile("recipeMaster", tempMasterCache);

                                        return recipeMasterDto;
                                    }
                                });

                    } else {
                        // キャッシュがなく、未ログインの場合はエラーとなる
                        observable = Observable.error(new IllegalStateException());
                    }
                }
                return observable;
            }
        });
    }

    /**
     * マスタAPIのEntity(MasterRecipeInfoEntity)をDto(RecipeMasterDto)に変換する
     *
     * @param api APIの結果Entity
     * @return 指標・費用コードマスタDto
     */
    @NonNull
    protected RecipeMasterDto convertToRecipeMasterCodeDto(MasterRecipeInfoEntity api) {

        // Copies each API item's data_id and data_name into the matching typed item. This builds
        // scene, then indication, then cost lists, each keeping the API's item order.
        RecipeMasterDto dto = new RecipeMasterDto();

        dto.sceneItems = new ArrayList<>();
        // Each loop goes over the matching array in api.result; an empty array leaves that list
        // empty but not null.
        for (MasterRecipeInfoEntity.MasterRecipeInfoItemEntity item : api.result.scene) {
            RecipeSceneItem sceneItem = new RecipeSceneItem();
            sceneItem.sceneId = item.data_id;
            sceneItem.sceneName = item.data_name;

            dto.sceneItems.add(sceneItem);
        }

        dto.indicationItems = new ArrayList<>();
        for (MasterRecipeInfoEntity.MasterRecipeInfoItemEntity item : api.result.indication) {
            RecipeIndicationItem indicationItem = new RecipeIndicationItem();
            indicationItem.indicationId = item.data_id;
            indicationItem.indicationName = item.data_name;

            dto.indicationItems.add(indicationItem);
        }

        dto.costItems = new ArrayList<>();
        for (MasterRecipeInfoEntity.MasterRecipeInfoItemEntity item : api.result.cost) {
            RecipeCostItem costItem = new RecipeCostItem();
            costItem.costId = item.data_id;
            costItem.costName = item.data_name;

            dto.costItems.add(costItem);
        }

        return dto;
    }
}
