/*
 * Declares the recipe service's HTTP endpoints for Retrofit. Each method maps to one GET or POST
 * path and returns an rx Observable that emits the parsed response entity, so the request runs
 * when a caller subscribes. Arguments become query parameters or multipart parts according to
 * their annotations. Enum arguments are sent through their toString, which the nested enums
 * override to give a numeric code instead of the constant's name. Image uploads put the token in
 * the query and the file bytes in a RequestBody part, and some paths carry fixed query values that
 * are sent together with the annotated ones.
 */
package jp.co.valvilio.recipe.infrastructure.net;

import android.support.annotation.NonNull;

import com.squareup.okhttp.RequestBody;

import jp.co.valvilio.recipe.infrastructure.entity.net.AdInfoEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.AndroidReviewEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.ApiVersion;
import jp.co.valvilio.recipe.infrastructure.entity.net.CategoryEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.CategoryHeaderInfoEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.CategoryListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.CategorySuggestEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.CookingRecipeListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.DayliciousDetailEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.DayliciousListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.LogInPromotionGuideEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.MenuContentsEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.MenuContentsListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.MenuThemeListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.OsusumeRecipeListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.PickupRecipeEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.PushNotificationTopicListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.PushSettingGuideEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeAppInfoEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeAppMaintenanceInfoEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeDetailEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeRecommendEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeReportEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RelatedWordEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.StampedRecipeListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.UserSaveIconEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.UserSaveMypageImgEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.VariationListEntity;

import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * レシピ公開系API用のインターフェース
 */
public interface RecipePubApi {
    /**
     * エンドポイントのURL
     */
    String END_POINT = "https://service.example";

    /**
     * カテゴリ一覧取得
     *
     * @param categoryType カテゴリ種別
     * @return カテゴリ一覧
     */
    @GET("/pub/master/category/")
    Observable<CategoryEntity> getCategory(
            @Query("category_type") CategoryType categoryType,
            @Query("sort") CategorySort sort,
            @Query("ver") ApiVersion ver);

    /**
     * カテゴリ一覧取得
     *
     * @param categoryCode カテゴリコード
     * @return カテゴリ一覧
     */
    @GET("/pub/category/list/")
    Observable<CategoryListEntity> getCategoryList(
            @Query("categoryCode") String categoryCode);

    /**
     * カテゴリヘッダー情報取得
     *
     * @param categoryId カテゴリID
     * @return カテゴリヘッダー情報
     */
    @GET("/pub/category/info/header/")
    Observable<CategoryHeaderInfoEntity> getCategoryHeaderInfo(
            @NonNull @Query("category_id") String categoryId);

    /**
     * レシピ詳細取得
     *
     * @param recipeId レシピID
     * @return レシピエンティティ
     */
    @GET("/pub/recipe/detail/")
    Observable<RecipeDetailEntity> getRecipeDetail(
            @NonNull @Query("recipe_id") Long recipeId);

    /**
     * レシピ検索を行う
     *
     * @param page       ページ
     * @param keyword    キーワード
     * @param categoryId カテゴリID
     * @param sort       ソート順
     * @param pickup     ピックアップ
     * @return レシピ検索エンティティ
     */
    @GET("/pub/search/recipeEx/")
    Observable<SearchRecipeEntity> searchRecipe(
            @Query("p") Integer page,
            @Query("keyword") String keyword,
            @Query("category_id") String categoryId,
            @Query("sort") SearchRecipeSort sort,
            @Query("pickup") SearchRecipePickup pickup);

    /**
     * 調理リスト登録
     *
     * @param recipeId レシピID
     * @return レシピAPIエンティティ
     */
    @GET("/pub/cooking/save/")
    Observable<RecipeApiEntity> saveCookingRecipe(
            @NonNull @Query("recipe_id") Long recipeId);

    /**
     * 調理リスト取得
     *
     * @return 調理済みレシピリスト
     */
    @GET("/pub/cooking/list/")
    Observable<CookingRecipeListEntity> getCookingRecipeList();

    /**
     * マイページ画像更新
     *
     * @param oauthToken OAuthトークン
     * @param image      画像ファイル
     * @return マイページ画像更新エンティティ
     */
    @Multipart
    @POST("/pub/user/save/mypageimg/")
    Observable<UserSaveMypageImgEntity> saveMypageImg(
            @NonNull @Query("token") String oauthToken,
            @NonNull @Part("image\"; filename=\"image.jpg") RequestBody image);

    /**
     * ユーザーアイコン画像更新
     *
     * @param oauthToken OAuthトークン
     * @param image      画像ファイル
     * @return ユーザーアイコン画像更新エンティティ
     */
    @Multipart
    @POST("/pub/user/save/icon/")
    Observable<UserSaveIconEntity> saveUserIcon(
            @NonNull @Query("token") String oauthToken,
            @NonNull @Part("image\"; filename=\"image.jpg") RequestBody image);

    /**
     * 完成写真を追加する
     *
     * @param recipeId  レシピID
     * @param oauthToken OAuthトークン
     * @param foodImage  画像ファイル
     * @return レシピAPIエンティティ
     */
    @Multipart
    @POST("pub/recipe/save/image/food/")
    Observable<RecipeApiEntity> postRecipeImage(
            @NonNull @Query("recipe_id") Long recipeId,
            @NonNull @Query("token") String oauthToken,
            @NonNull @Part("food_image\"; filename=\"image.jpg") RequestBody foodImage);

    /**
     * 工程写真を追加する
     *
     * @param recipeId   レシピID
     * @param oauthToken OAuthトークン
     * @param sequence   シーケンス
     * @param processImage      画像ファイル
     * @return レシピAPIエンティティ
     */
    @Multipart
    @POST("pub/recipe/save/image/process/")
    Observable<RecipeApiEntity> postRecipeProcessImage(
            @NonNull @Query("recipe_id") Long recipeId,
            @NonNull @Query("token") String oauthToken,
            @NonNull @Query("sequence") Integer sequence,
            @NonNull @Part("process_image\"; filename=\"image.jpg") RequestBody processImage);

    /**
     * アプリ情報取得
     *
     * @return アプリ情報エンティティ
     */
    @GET("appinfo/recipeAndroid.json")
    Observable<RecipeAppInfoEntity> getAppInfo();

    /**
     * メンテナンス情報取得
     *
     * @return メンテナンス情報エンティティ
     */
    @GET("status.json")
    Observable<RecipeAppMaintenanceInfoEntity> getMaintenanceInfo();

    /**
     * アプリレビュー依頼情報取得
     *
     * @return アプリレビュー依頼情報エンティティ
     */
    @GET("appinfo/androidReview.json")
    Observable<AndroidReviewEntity> getAndroidReviewInfo();

    /**
     * ログイン促進ガイド情報取得
     *
     * @return ログイン促進ガイド情報エンティティ
     */
    @GET("appinfo/androidLogInPromotion.json")
    Observable<LogInPromotionGuideEntity> getLogInPromotionGuideInfo();

    /**
     * プッシュ通知設定ガイド情報取得
     *
     * @return プッシュ通知設定ガイド情報エンティティ
     */
    @GET("appinfo/androidPushSubscriptionGuide.json")
    Observable<PushSettingGuideEntity> getPushSettingGuideInfo();

    /**
     * おすすめレシピ一覧取得
     *
     * @param age       取得件数
     * @param r_id      キー
     * @param exclusion 除外ID
     * @return おすすめレシピ一覧エンティティ
     */
    @GET("/pub/osusume/list/")
    Observable<OsusumeRecipeListEntity> osusumeRecipeList(
            @Query("hits") Integer age,
            @Query("key") String r_id,
            @Query("exclude_id") Integer exclusion);

    /**
     * ピックアップレシピ取得
     *
     * @param startDate 開始日
     * @param endDate   終了日
     * @param order     順番
     * @return ピックアップレシピエンティティ
     */
    @GET("/pub/recipe/pickup/")
    Observable<PickupRecipeEntity> getPickupRecipe(
            @Query("start_date") String startDate,
            @Query("end_date") String endDate,
            @Query("order") PickupRecipeOrder order);

    /**
     * サジェスト一覧取得
     *
     * @param keyword    キーワード
     * @param categoryId カテゴリ種別
     * @return カテゴリサジェストエンティティ
     */
    @GET("/pub/category/suggest/")
    Observable<CategorySuggestEntity> getCategorySuggest(
            @NonNull @Query("keyword") String keyword,
            @Query("categoryType") Integer categoryId);

    /**
     * おすすめメニュー一覧取得
     *
     * @return メニューテーマリストエンティティ
     */
    @GET("/pub/menu/theme/list/")
    Observable<MenuThemeListEntity> getMenuThemeList(
            @Query("page") Integer page,
            @Query("hits") Long hits,
            @Query("categoryCode") String categoryCode,
            @Query("menuThemeType") Short menuThemeType);

    /**
     * おすすめメニュー詳細取得
     *
     * @param menuId メニューのID
     * @return メニューコンテンツエンティティ
     */
    @GET("/pub/menu/detail/")
    Observable<MenuContentsEntity> getMenuDetail(
            @Query("menu_id") Long menuId,
            @Query("ver") ApiVersion ver);

    /**
     * メニューカテゴリー一覧取得
     *
     * @return カテゴリリストエンティティ
     */
    @GET("/pub/menu/category/list/")
    Observable<CategoryListEntity> getMenuCategoryList(
            @Query("categoryCode") String categoryCode,
            @Query("menuThemeType") String menuThemeType);

    /**
     * メニューコンテンツエンティティ一覧取得
     *
     * @return メニューコンテンツリストエンティティ
     */
    @GET("/pub/menu/list/")
    Observable<MenuContentsListEntity> getMenuContentsList(
            @Query("page") Long page,
            @Query("hits") Long hits,
            @Query("category_id") String category_id,
            @Query("ver") ApiVersion ver);

    /**
     * Fetches the reports posted for one recipe, one page at a time through p; of the two
     * arguments, only recipe_id carries the non-null annotation.
     */
    @GET("/pub/recipe/report/")
    Observable<RecipeReportEntity> getRecipeReport(
            @NonNull @Query("recipe_id") Long recipeId,
            @Query("p") Integer page
    );

    /**
     * Posts a report for a recipe as a multipart request, with comment sent as a plain part. The
     * image part name embeds a closing quote and a filename, so its Content-Disposition reads
     * name="image"; filename="image.jpg" and the part goes out with a file name. deviceType=1 is
     * fixed in the path and is sent with recipe_id and token. Unlike comment, image has no
     * non-null annotation.
     */
    @Multipart
    @POST("pub/report/save/image/post/?deviceType=1")
    Observable<RecipeApiEntity> postReport(
            @Query("recipe_id") @NonNull Long recipeId,
            @Query("token") @NonNull String oauthToken,
            @Part("comment") @NonNull RequestBody comment,
            @Part("image\"; filename=\"image.jpg") RequestBody image
    );

    /**
     * スタンプレシピ取得
     *
     * @param stampType スタンプ種別
     * @return スタンプレシピ一覧
     */
    @GET("/stampNewOrder/{stampType}.json")
    Observable<StampedRecipeListEntity> getStampedRecipeList(@Path("stampType") String stampType);

    /**
     * おすすめアレンジレシピ一覧取得
     *
     * @return バリエーションリストエンティティ
     */
    @GET("pub/variation/list/")
    Observable<VariationListEntity> getVariationList();

    /**
     * レシピ関連ワード取得
     *
     * @return レシピ関連ワードリスト
     */
    @GET("/pub/search/relatedword/")
    Observable<RelatedWordEntity> getRelatedWord(@Query("keyword") String keyword);

    /**
     * 広告情報取得
     *
     * @return 広告情報エンティティ
     */
    @GET("appinfo/androidAd_DFP.json")
    Observable<AdInfoEntity> getAdInfo();

    /**
     * ユーザーによるレシピ検索を行う
     *
     * @param page    ページ
     * @param user_id ユーザID
     * @param keyword キーワード
     * @param sort    ソート順
     * @return レシピ検索エンティティ
     */
    @GET("/pub/search/recipeEx/")
    Observable<SearchRecipeEntity> searchRecipeByUser(
            @Query("p") Integer page,
            @Query("user_id") Long user_id,
            @Query("keyword") String keyword,
            @Query("sort") SearchRecipeSort sort);

    /**
     * Lists news items with type=1, a value fixed in the path. genre_id, page, hits and movie are
     * added after it as further query parameters, all passed as Long values.
     */
    @GET("pub/news/list/?type=1")
    Observable<DayliciousListEntity> getDayliciousList(@Query("genre_id") Long genreId,@Query("page") Long page,@Query("hits") Long hits ,@Query("movie") Long movie);

    /**
     * Uses the same news list path with type=2 for the ranking, and takes only genre and movie,
     * with no page or hits arguments.
     */
    @GET("pub/news/list/?type=2")
    Observable<DayliciousListEntity> getDayliciousRankingList(@Query("genre_id") Long genreId, @Query("movie") Long movie);

    /**
     * Fetches one news item by news_id, which is marked non-null; pv_count_flg is passed through
     * as the caller gives it.
     */
    @GET("/pub/news/detail/")
    Observable<DayliciousDetailEntity> getDayliciousDetail(@NonNull @Query("news_id") Long newsId,@Query("pv_count_flg") Long pvCountFlag);

    /**
     * Fetches recipes recommended for recipe_id, with hits sent under the same name that
     * osusumeRecipeList documents as the number of items to fetch.
     */
    @GET("pub/recipe/recommend/")
    Observable<RecipeRecommendEntity> getRecipeRecommend(@Query("recipe_id") Long recipeId,@Query("hits") Integer hits);

    /**
     * プッシュ通知のオープン率登録
     *
     * @param messageId 通知時のメッセージID
     * @param type      内容
     * @return レシピAPIエンティティ
     */
    @GET("/pub/push/openrate/save/?device=2")
    Observable<RecipeApiEntity> savePushOpenRate(
            @Query("message_id") Long messageId,
            @Query("type") NOTIFICATION_OPEN_TYPE type);

    /**
     * プッシュ通知用のトピック一覧取得
     *
     * @return プッシュ通知用のトピック一覧エンティティ
     */
    @GET("/pub/push/topic/list/?device=2")
    Observable<PushNotificationTopicListEntity> getTopicList();

    /**
     * ピックアップレシピの並び順
     */
    public enum PickupRecipeOrder {
        /**
         * Desc is sent as order=0 to getPickupRecipe.
         */
        Desc(0),
        /**
         * Asc is sent as order=1.
         */
        Asc(1);

        /**
         * Holds the numeric code for the query; the field initializer runs first, and the
         * constructor then always replaces the 0 with the argument.
         */
        private int value = 0;

        PickupRecipeOrder(int value) {
            this.value = value;
        }

        /**
         * Overridden so that Retrofit writes the code into the query, for example "1" for Asc,
         * rather than the constant name "Asc".
         */
        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * レシピ検索ソート順
     */
    public enum SearchRecipeSort {
        /**
         * Holds the sort codes 0 to 4 used by searchRecipe and searchRecipeByUser; for example,
         * passing PopularRecent sends sort=4.
         */
        New(0),
        PopularTotal(1),
        TimeAsc(2),
        CostAsc(3),
        PopularRecent(4);

        /**
         * Holds the code that toString returns; the constructor always overwrites the initial 0.
         */
        private int value = 0;

        SearchRecipeSort(int value) {
            this.value = value;
        }

        /**
         * Returns the code as text, so New becomes "0" and CostAsc becomes "3" in the sort
         * parameter.
         */
        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * レシピ検索ピックアップ
     */
    public enum SearchRecipePickup {
        /**
         * Passing Pickup sends pickup=1 to searchRecipe; because it is the only constant, a
         * caller's other choice for this argument is null.
         */
        Pickup(1);

        /**
         * Is set to 1 by the single constant's constructor, so the initial 0 is never what
         * toString returns.
         */
        private int value = 0;

        SearchRecipePickup(int value) {
            this.value = value;
        }

        /**
         * Returns "1", the only text this enum can produce for the pickup parameter.
         */
        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * カテゴリ種別
     */
    public enum CategoryType {
        /**
         * All and Label both hold 0, so value alone cannot tell them apart.
         */
        All(0),
        Label(0),
        /**
         * Large, Medium and Small hold 1, 2 and 3, and toString sends these as category_type.
         */
        Large(1),
        Medium(2),
        Small(3);

        /**
         * Is public, unlike the other enums' codes, so callers can read 0 for All and Label even
         * though toString never sends it.
         */
        public final int value;

        CategoryType(int value) {
            this.value = value;
        }

        /**
         * Decides what getCategory receives as category_type: Medium yields "2", while All and
         * Label yield null instead of "0".
         */
        @Override
        public String toString() {
            // Checks both constants that share code 0, so neither of them ever produces the text
            // "0".
            if (this == All || this == Label) {
                return null;
            } else {
                // Reached only for Large, Medium and Small, which gives "1", "2" or "3".
                return String.valueOf(value);
            }
        }
    }

    /**
     * カテゴリソート種別
     */
    public enum CategorySort {
        /**
         * OrderNo is sent as sort=0 to getCategory.
         */
        OrderNo(0),
        /**
         * Id is sent as sort=1.
         */
        Id(1);

        /**
         * Holds the sort code; the constructor sets it, so the initializer's 0 survives only for
         * OrderNo, whose argument is also 0.
         */
        private int value = 0;

        CategorySort(int value) {
            this.value = value;
        }

        /**
         * Returns the code as text so that the query carries "0" or "1" rather than the constant
         * name.
         */
        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * プッシュ通知タイプ
     */
    public enum NOTIFICATION_OPEN_TYPE {
        /**
         * OPEN is sent as type=0 to savePushOpenRate, together with the device=2 that is fixed in
         * that method's path.
         */
        OPEN(0),
        /**
         * CLICK is sent as type=1.
         */
        CLICK(1);

        /**
         * Holds the code written into the type query; the constructor replaces the initial 0 with
         * 0 or 1.
         */
        private int value = 0;

        NOTIFICATION_OPEN_TYPE(int value) {
            this.value = value;
        }

        /**
         * Gives the numeric text, so savePushOpenRate sends "1" for CLICK rather than the name
         * "CLICK".
         */
        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }
}
