/*
 * Wraps the user's own-recipe features for the edit list. It builds the private-API request for
 * the logged-in user's recipes filtered by status and converts list and search results into
 * RecipeEditListItem. It folds per-status counts into display counts with an added ALL total, and
 * it reads or saves the last chosen list status through ParamPrefDao. Each network method first
 * checks UserSession and, when no user is logged in, returns Observable.error without creating an
 * API. Keyword search checks its input in a fixed order (empty, word count, total length) and
 * reports the first failure as an IllegalArgumentException whose message is an ERROR_CODE name.
 */
package jp.co.valvilio.recipe.domain.logic.recipeEditList;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.domain.entity.RecipeEditListItem;
import jp.co.valvilio.recipe.domain.entity.RecipeStatusCountItem;
import jp.co.valvilio.recipe.domain.values.RecipeEditStatus;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.infrastructure.entity.net.ApiVersion;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeCountEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeCountEntity.RecipeCountResultEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeEditListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeEditListEntity.RecipeListResultEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeEditListEntity.RecipeListResultMaterialEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity.SearchRecipeResultEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipePrefDaoFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.pref.ParamPrefDao;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.Observable;
import rx.Subscriber;

/**
 * レシピ編集ロジクラス.<br/>
 */
public class RecipeEditListLogic {

    private static final String TAG = RecipeEditListLogic.class.getSimpleName();

    /** 半角スペース */
    private static final String STRING_HALF_SPACE = " ";
    /** 全角スペース */
    private static final String STRING_WIDE_SPACE = "　";

    /** 最大検索ワード数 */
    private static final int LIMIT_SEARCH_WORD_NUMBER = 5;
    /** 最大検索ワード長さ */
    private static final int LIMIT_SEARCH_WORD_LENGTH = 100;

    /**
     * These names are used as the IllegalArgumentException message in searchKeyword, so a caller
     * can map an error back with ERROR_CODE.valueOf on getMessage().
     */
    public enum ERROR_CODE {
        /** 未入力エラー */
        KEYWORD_EMPTY,
        /** 最大ワード数オーバーエラー */
        LIMIT_SEARCH_WORD_NUMBER_OVER,
        /** 最大ワードの長さオーバーエラー */
        LIMIT_SEARCH_WORD_LENGTH_OVER,
    }

    /**
     * 自分が投稿したレシピを取得する.<br/>
     * @param pageNo ページ番号
     * @param status 検索ステータス 未指定の場合はALLとして検索する）
     * @return レシピリスト
     */
    public Observable<RecipeEditListEntity> getRecipeEditList(final Integer pageNo,
                                                       final RecipeEditStatus status) {
        // The login check comes before any request is built; when it fails, the returned
        // Observable only emits onError and the private API is never created.
        UserSession instance = UserSession.getInstance();
        if (!instance.isLoggedIn()) {
            // 非ログイン
            return Observable.error(new Exception("getRecipeEditList error. no-login."));
        }

        Map<String, String> filters = new HashMap<>();
        // One status group can hold several API statuses, and each is sent under an indexed key.
        // Example: a group holding statuses with codes c0 and c1 gives {recipe_status[0]=c0,
        // recipe_status[1]=c1}. With a null status or a null list, no recipe_status key is sent at
        // all. Locale.US keeps the index in ASCII digits whatever the device locale.
        if (status != null && status.recipeStatus != null) {
            // 検索するレシピステータスをパラメータに設定する
            int i = 0;
            for (RecipeEditInfo.RecipeStatus recipeStatus : status.recipeStatus) {
                filters.put(String.format(Locale.US, "recipe_status[%d]", i),
                        String.valueOf(recipeStatus.code));
                i++;
            }
        }

        // The private API is created on each call from the session's current access token; the
        // last two arguments are passed as null and ApiVersion.v2.
        return RecipeApiFactory.createRecipePrvApi(instance.accessToken).getMyRecipe(pageNo,
                filters, null, ApiVersion.v2);
    }

    /**
     * APIから取得した投稿結果からアプリ用のレシピデータに変換する
     * @param recipeEditListEntityList API取得のレシピエンティティリスト
     * @return レシピDataList アプリ用レシピリスト
     */
    public List<RecipeEditListItem> convertToRecipeItemList(
            final List<RecipeListResultEntity> recipeEditListEntityList) {

        // Null and empty input both get Collections.emptyList(), which is immutable, so callers
        // must not add to the returned list.
        if (recipeEditListEntityList == null || recipeEditListEntityList.isEmpty()) {
            return Collections.emptyList();
        }

        List<RecipeEditListItem> result = new ArrayList<>();

        // APIで取得したレシピをアプリ内で利用するレシピエンティティに変換する
        for (RecipeListResultEntity entity : recipeEditListEntityList) {
            RecipeEditListItem recipe = new RecipeEditListItem();
            recipe.recipeId = entity.recipe_id;                   // レシピID
            recipe.recipeTitle = entity.recipe_title;             // レシピタイトル
            recipe.foodImagePath = entity.food_image_path;        // 完成写真画像URL
            recipe.recipeStatus = entity.recipe_status;           // レシピステータス

            // 材料一覧はListのStringで保持する
            recipe.materials = new ArrayList<>();
            // Only each material's name is kept, in API order; the loop reads entity.materials
            // directly, so each entry is expected to carry a non-null list.
            for (RecipeListResultMaterialEntity   material : entity.materials) {
                recipe.materials.add(material.material_name);
            }

            result.add(recipe);
        }

        return result;
    }

    /**
     * APIから取得した投稿結果からアプリ用のレシピデータに変換する
     * @param recipeEditListEntityList API取得のレシピエンティティリスト
     * @return レシピDataList アプリ用レシピリスト
     */
    public List<RecipeEditListItem> convertToRecipeSearchItemList(
            final List<SearchRecipeResultEntity> recipeEditListEntityList) {

        if (recipeEditListEntityList == null || recipeEditListEntityList.isEmpty()) {
            return Collections.emptyList();
        }

        List<RecipeEditListItem> result = new ArrayList<>();

        // APIで取得したレシピをアプリ内で利用するレシピエンティティに変換する
        for (SearchRecipeResultEntity entity : recipeEditListEntityList) {
            RecipeEditListItem recipe = new RecipeEditListItem();
            recipe.recipeId = entity.recipe_id;                   // レシピID
            recipe.recipeTitle = entity.recipe_title;             // レシピタイトル

            // 完成写真画像URL
            if (!CommonUtils.isNoImageUrl(entity.food_image_path)) {
                recipe.foodImagePath = entity.food_image_path;
            }

            // 検索結果はPUBから返却されてくるのでステータスは公開
            recipe.recipeStatus = RecipeEditInfo.RecipeStatus.CheckedPublish;

            // 材料一覧はListのStringで保持する
            recipe.materials = new ArrayList<>();
            // Search results already hold material names as strings; they are copied into a new
            // list owned by the item, and entity.recipe_material must be non-null.
            for (String material : entity.recipe_material) {
                recipe.materials.add(material);
            }


            result.add(recipe);
        }
        return result;
    }

    /**
     * ユーザ情報からレシピステータス数を取得する
     * @return レシピステータス数の情報
     */
    public Observable<RecipeCountEntity> getRecipeCountByStatus() {
        // Same login guard as getRecipeEditList: no request is made without a logged-in session.
        UserSession instance = UserSession.getInstance();
        if (!instance.isLoggedIn()) {
            return Observable.error(new Exception("getRecipeCountByStatus error. no-login."));
        }

        return RecipeApiFactory.createRecipePrvApi(instance.accessToken).getRecipeCountByStatus();
    }

    /**
     * APIから取得したレシピステータス数を「すべて」を含めたレシピステータス数に変換。
     * ステータス数のエンティティから表示用のリストに変換する
     * @param recipeCountEntityList レシピステータス数entityのリスト
     * @return アプリ用のレシピステータス数List
     */
    public List<RecipeStatusCountItem> convertToRecipeStatus(
            final List<RecipeCountResultEntity> recipeCountEntityList) {

        if (recipeCountEntityList == null || recipeCountEntityList.isEmpty()) {
            return Collections.emptyList();
        }

        // Counts are keyed by UI status because several API statuses can map to one
        // RecipeEditStatus, and their sums are accumulated here.
        Map<RecipeEditStatus, Long> recipeStatusCounts = new HashMap<>();
        List<RecipeStatusCountItem> result = new ArrayList<>();
        // すべてのレシピステータスの件数は、各ステータスごとの件数をプラスしたものとなる
        long recipeCount = 0;

        // UIに表示するレシピステータスでレシピステータス数をカウントする
        for (RecipeCountResultEntity entity : recipeCountEntityList) {
            // APIから取得したRecipeStatusからUI用のステータスに変換
            RecipeEditStatus status = RecipeEditStatus.searchRecipeEditStatus(entity.recipe_status);
            // API statuses that searchRecipeEditStatus cannot map are left out of the per-status
            // counts but still added to the ALL total. Example: rows (a:3) and (b:2) both mapping
            // to X, plus (c:1) unmapped, give X=5 and ALL=6.
            if (status != null) {
                Long count = recipeStatusCounts.get(status);
                // 既に取得されたUIステータスなら、数を加算する
                if (count != null) {
                    // count is a boxed Long, so += produces a new value; only the put below stores
                    // it back into the map.
                    count += entity.count;
                } else {
                    // APIから取得したレシピステータス数を設定する
                    count = entity.count;
                }
                recipeStatusCounts.put(status, count);
            }

            // すべてのレシピステータスの件数は、各ステータスごとの件数をプラスしたものとなる
            recipeCount += entity.count;
        }
        // 「すべて」の件数を設定する
        recipeStatusCounts.put(RecipeEditStatus.ALL, recipeCount);

        // レシピステータス数のリストから表示用に変換する
        for (Map.Entry<RecipeEditStatus, Long> entry : recipeStatusCounts.entrySet()) {
            // Items follow HashMap iteration order, not API or enum order, so ALL has no fixed
            // position; a caller that needs a fixed order must sort the list.
            RecipeStatusCountItem item = new RecipeStatusCountItem();
            item.recipeEditStatus = entry.getKey();
            item.count = entry.getValue();
            result.add(item);
        }

        return result;
    }

    /**
     * 自分が投稿したレシピの編集リストのステータスを取得する
     * @return 編集リストのステータス
     */
    public Observable<RecipeEditStatus> getRecipeEditListStatus() {

        // Observable.create defers the preference read until subscription and repeats it for each
        // subscriber, on whichever thread subscribes; one value is emitted, then the stream
        // completes.
        return Observable.create(new Observable.OnSubscribe<RecipeEditStatus>() {
            @Override
            public void call(Subscriber<? super RecipeEditStatus> subscriber) {
                ParamPrefDao paramPrefDao = RecipePrefDaoFactory.getParamPrefDao();
                RecipeEditStatus recipeEditStatus = paramPrefDao.getRecipeEditListStatus();
                subscriber.onNext(recipeEditStatus);
                subscriber.onCompleted();
            }
        });

    }

    /**
     * 自分が投稿したレシピのステータスを保持する
     * @param recipeEditStatus 編集リストの状態
     * @return 処理結果
     */
    public Observable<Boolean> saveRecipeEditListStatus(final RecipeEditStatus recipeEditStatus) {

        // The save runs at subscription, and the DAO's boolean is emitted as is, so a false result
        // arrives through onNext rather than onError.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ParamPrefDao paramPrefDao = RecipePrefDaoFactory.getParamPrefDao();
                boolean result = paramPrefDao.saveRecipeEditListStatus(recipeEditStatus);
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });

    }

    /**
     * マイレシピのキーワード検索を行う.<br/>
     * 検索キーワードの体裁チェックを行う
     * @param pageNo    ページNo
     * @param keyword   キーワード
     * @return 処理結果
     */
    public Observable<SearchRecipeEntity> searchKeyword(final Integer pageNo,
                                                       final String keyword) {
        UserSession userSession = UserSession.getInstance();

        if (!userSession.isLoggedIn()) {
            // 非ログイン
            return Observable.error(new Exception("searchKeyword error. no-login."));
        }

        // チェックして「空」だったらエラーを返す
        if (TextUtils.isEmpty(keyword)
                || CommonUtils.isEmptyAfterTrim(keyword.replace(STRING_WIDE_SPACE,
                STRING_HALF_SPACE))) {
            // Full-width spaces are turned into half-width ones before the trim check, so a
            // keyword made only of spaces of either kind counts as empty.
            return Observable
                    .error(new IllegalArgumentException(ERROR_CODE.KEYWORD_EMPTY.name()));
        }

        // 入力されたキーワードを半角スペースで分け、キーワード数が 5 を超える場合はエラーを返す
        String[] keywords = keyword.split(STRING_HALF_SPACE);
        // Words are split only on single half-width spaces. Full-width spaces do not separate
        // words, two adjacent spaces produce an empty entry that counts, and String.split drops
        // trailing empty entries. Example: "a b c d e f" gives 6 entries and fails; "a b c d e"
        // passes.
        if (keywords.length > LIMIT_SEARCH_WORD_NUMBER) {
            return Observable
                    .error(new IllegalArgumentException(ERROR_CODE.LIMIT_SEARCH_WORD_NUMBER_OVER
                            .name()));
        }

        // キーワードの総文字数が 100 文字を超える場合はエラーを返す。
        if (keyword.length() > LIMIT_SEARCH_WORD_LENGTH) {
            // The length limit applies to the raw keyword, spaces included, counted in UTF-16
            // chars; a 101-char string fails even if it has a single word.
            return Observable
                    .error(new IllegalArgumentException(ERROR_CODE.LIMIT_SEARCH_WORD_LENGTH_OVER
                            .name()));
        }

        // The search goes through the public API, sorted by New, and sends the session token
        // converted with Long.valueOf. A non-numeric or null token throws NumberFormatException at
        // call time rather than inside the returned Observable.
        RecipePubApi recipePubApi = RecipeApiFactory.createRecipePubApi();
        return recipePubApi.searchRecipeByUser(
                pageNo, Long.valueOf(userSession.sessionToken), keyword, RecipePubApi.SearchRecipeSort.New);
    }
}
