package jp.co.valvilio.recipe.infrastructure.net;

import android.support.annotation.NonNull;

import java.util.Map;

import jp.co.valvilio.recipe.domain.values.StampType;
import jp.co.valvilio.recipe.infrastructure.entity.net.ApiVersion;
import jp.co.valvilio.recipe.infrastructure.entity.net.FavoriteRecipeListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.FavoriteTagListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.MasterRecipeInfoEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.MyStampListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.MypageInfoEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.MypagePvEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.ReceivedReportListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeCountEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeDetailEditEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeEditListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeIssueTokenEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RegisterRecipeEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.ReportListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.StampStatusEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.UserInfoEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.UserIssueTokenEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.UserRegistrationEntity;

import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;

import rx.Observable;

/**
 * レシピ会員系API用のインターフェース (OAuth 1.0a signed; see DefaultRecipeApiBuilder).
 * Every path lies under /prv/, apart from the /pub/ paths of RecipePubApi. Reads are GET with
 * query parameters, changes are form-encoded POST. Null arguments are left out of the request.
 */
public interface RecipePrvApi {

    // ---------------------------------------------------------------- user

    /**
     * ログインユーザー情報取得
     *
     * @return ユーザー情報エンティティ
     */
    @GET("/prv/user/info/")
    Observable<UserInfoEntity> getUserInfo();

    /**
     * レシピ会員登録
     *
     * @param userId 認証済みのユーザーID
     * @return 会員登録エンティティ
     */
    @FormUrlEncoded
    @POST("/prv/user/registration/")
    Observable<UserRegistrationEntity> userRegistration(
            @NonNull @Field("user_id") String userId);

    /**
     * マイページ情報取得
     *
     * @return マイページ情報エンティティ
     */
    @GET("/prv/user/mypage/info/")
    Observable<MypageInfoEntity> getMypageInfo();

    /**
     * マイページPV取得
     *
     * @return マイページPVエンティティ
     */
    @GET("/prv/user/mypage/pv/")
    Observable<MypagePvEntity> getMyPvInfo();

    /**
     * ユーザー画像アップロード用トークン発行 (the upload itself goes to RecipePubApi with ?token=)
     *
     * @param userId ユーザーID (UserSession.sessionToken)
     * @return トークン発行エンティティ
     */
    @FormUrlEncoded
    @POST("/prv/user/token/")
    Observable<UserIssueTokenEntity> userIssueToken(
            @NonNull @Field("user_id") String userId);

    /**
     * ニックネーム保存
     *
     * @param nickname ニックネーム
     * @return レシピAPIエンティティ
     */
    @FormUrlEncoded
    @POST("/prv/user/save/nickname/")
    Observable<RecipeApiEntity> nicknameSave(
            @NonNull @Field("nickname") String nickname);

    // ---------------------------------------------------------------- favorites

    /**
     * お気に入りレシピ一覧取得
     *
     * @param page    ページ
     * @param tagId   タグID (null: all favorites)
     * @param hits    取得件数
     * @param keyword キーワード
     * @return お気に入りレシピ一覧エンティティ
     */
    @GET("/prv/favorite/list/")
    Observable<FavoriteRecipeListEntity> getFavoriteRecipe(
            @Query("p") Integer page,
            @Query("tag_id") Integer tagId,
            @Query("hits") Integer hits,
            @Query("keyword") String keyword);

    /**
     * お気に入りレシピ取得 (an empty result means the recipe is not a favorite)
     *
     * @param recipeId レシピID
     * @return お気に入りレシピ一覧エンティティ
     */
    @GET("/prv/favorite/list/")
    Observable<FavoriteRecipeListEntity> getFavoriteRecipeFromRecipeId(
            @NonNull @Query("recipe_id") Long recipeId);

    /**
     * お気に入りレシピ追加 (into an existing tag, or no tag when null)
     *
     * @param recipeId レシピID
     * @param tagId    タグID
     * @return レシピAPIエンティティ
     */
    @FormUrlEncoded
    @POST("/prv/favorite/add/")
    Observable<RecipeApiEntity> addFavoriteRecipe(
            @NonNull @Field("recipe_id") Long recipeId,
            @Field("tag_id") Integer tagId);

    /**
     * お気に入りレシピ追加 (into a tag given by name)
     *
     * @param recipeId レシピID
     * @param tagName  タグ名
     * @return レシピAPIエンティティ
     */
    @FormUrlEncoded
    @POST("/prv/favorite/add/")
    Observable<RecipeApiEntity> addFavoriteRecipe(
            @NonNull @Field("recipe_id") Long recipeId,
            @Field("tag_name") String tagName);

    /**
     * お気に入りレシピ削除
     *
     * @param recipeId レシピID
     * @return レシピAPIエンティティ
     */
    @FormUrlEncoded
    @POST("/prv/favorite/delete/")
    Observable<RecipeApiEntity> deleteFavoriteRecipe(
            @NonNull @Field("recipe_id") Long recipeId);

    /**
     * お気に入りレシピとタグの紐付け・解除
     *
     * @param recipeId お気に入りレシピID (recipe_favoritearticle_id: the folder-move screen sends it)
     * @param tagId    タグID
     * @param link     紐付け / 解除
     * @return レシピAPIエンティティ
     */
    @FormUrlEncoded
    @POST("/prv/favorite/tag/link/")
    Observable<RecipeApiEntity> editFavoriteRecipeTagLink(
            @NonNull @Field("recipe_favoritearticle_id") Long recipeId,
            @Field("tag_id") Integer tagId,
            @NonNull @Field("link") TagLink link);

    /**
     * お気に入りタグ一覧取得
     *
     * @param recipeId レシピID (tags of this recipe; null: all tags)
     * @param tagId    タグID (this tag only; null: all tags)
     * @return お気に入りタグ一覧エンティティ
     */
    @GET("/prv/favorite/tag/list/")
    Observable<FavoriteTagListEntity> getFavoriteRecipeTag(
            @Query("recipe_id") Long recipeId,
            @Query("tag_id") Integer tagId);

    /**
     * タグごとのお気に入りレシピ件数・画像取得 (tags that hold at least one recipe)
     *
     * @param tagId タグID (null: every tag)
     * @return お気に入りタグ一覧エンティティ
     */
    @GET("/prv/favorite/tag/link/list/")
    Observable<FavoriteTagListEntity> getFavoriteRecipeTagLink(
            @Query("tag_id") Integer tagId);

    /**
     * お気に入りタグ作成・名前変更
     *
     * @param tagName タグ名
     * @param tagId   タグID (null: create a new tag)
     * @return レシピAPIエンティティ
     */
    @FormUrlEncoded
    @POST("/prv/favorite/tag/save/")
    Observable<RecipeApiEntity> editFavoriteRecipeTag(
            @NonNull @Field("tag_name") String tagName,
            @Field("tag_id") Integer tagId);

    /**
     * お気に入りタグ削除
     *
     * @param tagId タグID
     * @return レシピAPIエンティティ
     */
    @FormUrlEncoded
    @POST("/prv/favorite/tag/delete/")
    Observable<RecipeApiEntity> deleteFavoriteRecipeTag(
            @NonNull @Field("tag_id") Integer tagId);

    // ---------------------------------------------------------------- stamps

    /**
     * レシピに押したスタンプ取得
     *
     * @param recipeId レシピID
     * @return スタンプ状態エンティティ
     */
    @GET("/prv/stamp/status/")
    Observable<StampStatusEntity> getStampStatus(
            @NonNull @Query("recipe_id") Long recipeId);

    /**
     * スタンプを押す
     *
     * @param recipeId  レシピID
     * @param stampType スタンプ種別
     * @return レシピAPIエンティティ
     */
    @FormUrlEncoded
    @POST("/prv/stamp/save/")
    Observable<RecipeApiEntity> saveStamp(
            @NonNull @Field("recipe_id") Long recipeId,
            @NonNull @Field("stamp_type") StampType stampType);

    /**
     * マイスタンプ一覧取得
     *
     * @param stampType スタンプ種別 (null: every type)
     * @param recipeId  レシピID
     * @param page      ページ
     * @param hits      取得件数
     * @return マイスタンプ一覧エンティティ
     */
    @GET("/prv/stamp/list/")
    Observable<MyStampListEntity> getMyStampList(
            @Query("stamp_type") StampType stampType,
            @Query("recipe_id") Long recipeId,
            @Query("p") Integer page,
            @Query("hits") Integer hits);

    // ---------------------------------------------------------------- reports

    /**
     * つくれぽ投稿用トークン発行 (the post itself goes to RecipePubApi.postReport)
     *
     * @param recipeId レシピID
     * @return トークン発行エンティティ
     */
    @FormUrlEncoded
    @POST("/prv/report/token/")
    Observable<RecipeIssueTokenEntity> issueReportToken(
            @NonNull @Field("recipe_id") Long recipeId);

    /**
     * 自分のレシピに届いたつくれぽ一覧取得
     *
     * @param page   ページ
     * @param status 承認状態
     * @param sort   並び順
     * @return 受信つくれぽ一覧エンティティ
     */
    @GET("/prv/report/received/list/")
    Observable<ReceivedReportListEntity> getMyReceivedReport(
            @Query("p") Integer page,
            @Query("report_status") ReportStatus status,
            @Query("sort") ReportSort sort);

    /**
     * つくれぽをコメント付きで承認
     *
     * @param reportId つくれぽID
     * @param comment  コメント
     * @return レシピAPIエンティティ
     */
    @FormUrlEncoded
    @POST("/prv/report/accept/comment/")
    Observable<RecipeApiEntity> acceptReportByComment(
            @NonNull @Field("report_id") Long reportId,
            @NonNull @Field("comment") String comment);

    /**
     * つくれぽをスタンプで承認
     *
     * @param reportId つくれぽID
     * @return レシピAPIエンティティ
     */
    @FormUrlEncoded
    @POST("/prv/report/accept/stamp/")
    Observable<RecipeApiEntity> acceptReportByStamp(
            @NonNull @Field("report_id") Long reportId);

    /**
     * つくれぽを非承認
     *
     * @param reportId つくれぽID
     * @return レシピAPIエンティティ
     */
    @FormUrlEncoded
    @POST("/prv/report/reject/")
    Observable<RecipeApiEntity> rejectReport(
            @NonNull @Field("report_id") Long reportId);

    /**
     * 自分が送ったつくれぽ一覧取得
     *
     * @param page   ページ
     * @param status 承認状態
     * @return つくれぽ一覧エンティティ
     */
    @GET("/prv/report/sent/list/")
    Observable<ReportListEntity> getMySendReport(
            @Query("p") Integer page,
            @Query("report_status") ReportStatus status);

    /**
     * 自分が送ったつくれぽ削除
     *
     * @param reportId つくれぽID
     * @return レシピAPIエンティティ
     */
    @FormUrlEncoded
    @POST("/prv/report/delete/")
    Observable<RecipeApiEntity> deleteReport(
            @NonNull @Field("report_id") Long reportId);

    // ---------------------------------------------------------------- own recipes

    /**
     * レシピ新規作成 (title only; a draft)
     *
     * @param title      レシピタイトル
     * @param registerFrom 登録元デバイス
     * @return レシピ登録エンティティ
     */
    @FormUrlEncoded
    @POST("/prv/recipe/add/")
    Observable<RegisterRecipeEntity> addRecipe(
            @NonNull @Field("recipe_title") String title,
            @Field("register_from_dv") RegisterFromDv registerFrom);

    /**
     * 編集用レシピ詳細取得
     *
     * @param recipeId レシピID
     * @return 編集用レシピ詳細エンティティ
     */
    @GET("/prv/recipe/detail/")
    Observable<RecipeDetailEditEntity> getRecipeDetail(
            @NonNull @Query("recipe_id") Long recipeId);

    /**
     * レシピ基本情報更新
     *
     * @param sceneIds recipe_scene_id[i]
     * @return レシピAPIエンティティ
     */
    @FormUrlEncoded
    @POST("/prv/recipe/save/")
    Observable<RecipeApiEntity> updateRecipe(
            @NonNull @Field("recipe_id") Long recipeId,
            @Field("recipe_title") String title,
            @Field("food_name") String foodName,
            @Field("recipe_history") String history,
            @Field("recipe_advice") String advice,
            @Field("recipe_indication_id") Long timeId,
            @Field("recipe_cost_id") Long costId,
            @FieldMap Map<String, String> sceneIds,
            @Field("recipe_description") String description,
            @Field("tag1") String tag1,
            @Field("tag2") String tag2,
            @Field("tag3") String tag3,
            @Field("tag4") String tag4,
            @Field("product_word_1") String productWord1,
            @Field("product_word_2") String productWord2,
            @Field("product_word_3") String productWord3,
            @Field("product_word_4") String productWord4,
            @Field("category_large_id") Long categoryLargeId,
            @Field("category_medium_id") Long categoryMediumId,
            @Field("category_small_id") Long categorySmallId,
            @Field("ver") ApiVersion ver);

    /**
     * 材料更新
     *
     * @param recipeId   レシピID
     * @param servingFor 分量 (何人分)
     * @param materials  material_name[i], quantity[i]
     * @return レシピAPIエンティティ
     */
    @FormUrlEncoded
    @POST("/prv/recipe/save/material/")
    Observable<RecipeApiEntity> updateRecipeMaterial(
            @NonNull @Field("recipe_id") Long recipeId,
            @Field("serving_for") String servingFor,
            @FieldMap Map<String, String> materials);

    /**
     * 工程更新
     *
     * @param recipeId  レシピID
     * @param processes process[i], process_image_url[i]
     * @return レシピAPIエンティティ
     */
    @FormUrlEncoded
    @POST("/prv/recipe/save/process/")
    Observable<RecipeApiEntity> updateRecipeProcess(
            @NonNull @Field("recipe_id") Long recipeId,
            @FieldMap Map<String, String> processes);

    /**
     * 工程並べ替え
     *
     * @param recipeId   レシピID
     * @param processIds process_id[i] in the new order
     * @return レシピAPIエンティティ
     */
    @FormUrlEncoded
    @POST("/prv/recipe/move/process/")
    Observable<RecipeApiEntity> moveRecipeProcess(
            @NonNull @Field("recipe_id") Long recipeId,
            @FieldMap Map<String, String> processIds);

    /**
     * カテゴリ更新
     *
     * @param recipeId   レシピID
     * @param categories category_large_id[i], category_medium_id[i], category_small_id[i]
     * @return レシピAPIエンティティ
     */
    @FormUrlEncoded
    @POST("/prv/recipe/save/category/")
    Observable<RecipeApiEntity> updateRecipeCategory(
            @NonNull @Field("recipe_id") Long recipeId,
            @FieldMap Map<String, String> categories);

    /**
     * レシピ画像アップロード用トークン発行 (the uploads go to RecipePubApi with ?token=)
     *
     * @param recipeId レシピID
     * @return トークン発行エンティティ
     */
    @FormUrlEncoded
    @POST("/prv/recipe/token/")
    Observable<RecipeIssueTokenEntity> issueToken(
            @NonNull @Field("recipe_id") Long recipeId);

    /**
     * 完成写真削除
     *
     * @param recipeId レシピID
     * @return レシピAPIエンティティ
     */
    @FormUrlEncoded
    @POST("/prv/recipe/delete/image/")
    Observable<RecipeApiEntity> deleteRecipeImage(
            @NonNull @Field("recipe_id") Long recipeId);

    /**
     * レシピ公開
     *
     * @param recipeId レシピID
     * @return レシピAPIエンティティ
     */
    @FormUrlEncoded
    @POST("/prv/recipe/publish/")
    Observable<RecipeApiEntity> publishRecipe(
            @NonNull @Field("recipe_id") Long recipeId);

    /**
     * レシピ削除
     *
     * @param recipeId レシピID
     * @return レシピAPIエンティティ
     */
    @FormUrlEncoded
    @POST("/prv/recipe/delete/")
    Observable<RecipeApiEntity> deleteRecipe(
            @NonNull @Field("recipe_id") Long recipeId);

    /**
     * コスト・目安時間・シーンのマスタ取得
     *
     * @param ver APIバージョン
     * @return マスタ情報エンティティ
     */
    @GET("/prv/recipe/master/")
    Observable<MasterRecipeInfoEntity> getMasterRecipeInfo(
            @Query("ver") ApiVersion ver);

    /**
     * 自分が投稿したレシピ一覧取得
     *
     * @param page     ページ
     * @param statuses recipe_status[i] (empty: every status)
     * @param hits     取得件数
     * @param ver      APIバージョン
     * @return レシピ編集リストエンティティ
     */
    @GET("/prv/recipe/list/")
    Observable<RecipeEditListEntity> getMyRecipe(
            @Query("p") Integer page,
            @QueryMap Map<String, String> statuses,
            @Query("hits") Integer hits,
            @Query("ver") ApiVersion ver);

    /**
     * ステータス別レシピ件数取得
     *
     * @return レシピ件数エンティティ
     */
    @GET("/prv/recipe/count/")
    Observable<RecipeCountEntity> getRecipeCountByStatus();

    /**
     * つくれぽ承認状態
     */
    public enum ReportStatus {
        /**
         * Sent as report_status=0 / 1, the codes of RecipeReportStatus; also the numbers kept in
         * ParamPrefDao.
         */
        unapproved(0),
        approve(1);

        public final int value;

        ReportStatus(int value) {
            this.value = value;
        }

        /**
         * An unknown number gives the first constant, unapproved.
         */
        public static ReportStatus get(int value) {
            for (ReportStatus status : values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return unapproved;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * 受信つくれぽの並び順
     */
    public enum ReportSort {
        newer(0),
        older(1);

        public final int value;

        ReportSort(int value) {
            this.value = value;
        }

        /**
         * An unknown number gives the first constant, newer.
         */
        public static ReportSort get(int value) {
            for (ReportSort sort : values()) {
                if (sort.value == value) {
                    return sort;
                }
            }
            return newer;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * レシピ登録元デバイス
     */
    public enum RegisterFromDv {
        /**
         * 2 is the Android device code, as in the device=2 of RecipePubApi's push paths.
         */
        android(2);

        private int value = 0;

        RegisterFromDv(int value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * お気に入りレシピとタグの紐付け操作
     */
    public enum TagLink {
        unlink(0),
        link(1);

        private int value = 0;

        TagLink(int value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }
}
