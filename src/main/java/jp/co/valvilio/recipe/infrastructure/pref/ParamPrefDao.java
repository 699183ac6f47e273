/*
 * Keeps list and screen preferences in the private "Param" SharedPreferences file of the
 * application context: sort order, filters, selected tab, stamp type, theme status and topic
 * subscriptions. Enum-like values are stored in one of two ways. Some are stored as their int or
 * short code and converted back through each type's get method. Others are stored as the enum name
 * string, which the getters return unchanged for the caller to map. Every writer commits
 * synchronously and returns whether the write succeeded, and every getter falls back to a fixed
 * default when the key was never written.
 */
package jp.co.valvilio.recipe.infrastructure.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import jp.co.valvilio.recipe.activity.AnalyticsApplication;
import jp.co.valvilio.recipe.activity.CategoryTab;
import jp.co.valvilio.recipe.activity.StampFilterType;
import jp.co.valvilio.recipe.domain.values.MenuThemeStatus;
import jp.co.valvilio.recipe.domain.values.RecipeEditStatus;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi;
import jp.co.valvilio.recipe.presentation.article.PopularContentsType;

/**
 * パラメータのDao.
 */
public class ParamPrefDao {
    private static final String TAG = ParamPrefDao.class.getSimpleName();
    private static volatile ParamPrefDao dao;

    private static final Object watch = new Object();
    private SharedPreferences param;

    private static final String HOME_POPULAR_CONTENTS_ITEM = "homePopularContentsItem";
    private static final String MY_STAMP_LIST_STAMP_TYPE = "myStampListStampType";

    /**
     * つくれぽ.
     * myつくれぽ受信リスト
     * つくれぽステータス
     */
    public static final String RECEIVED_REPORT_STATUS = "ReceivedReportStatus";
    /**
     * つくれぽ.
     * つくれぽ受信箱-並び
     */
    public static final String RECEIVED_REPORT_SORT = "ReceivedReportSort";

    private static final String EDIT_CATEGORY_TAB_TYPE = "editCategoryTabType";

    public static final String RECIPE_EDIT_LIST_STATUS = "RecipeEditListStatus";

    private static final String MENU_THEME_LIST_STATUS = "MenuThemeListStatus";
    /**
     * A boxed Short that is unboxed and widened to int when used as the getInt default or the
     * putInt value, so -1 is what ends up stored.
     */
    private static final Short MENU_THEME_LIST_STATUS_DEFAULT = -1;

    private static final String TOPIC_SUBSCRIPTION_LIST = "topicSubscriptionList";
    /**
     * Instanceを取得します.
     * @return インスタンス
     */
    public static ParamPrefDao getInstance() {
        // ダブルチェックロッキング
        if (dao == null) {
            synchronized (watch) {
                // The second check under the lock stops two threads that both passed the outer
                // check from each creating an instance.
                if (dao == null) {
                    dao = new ParamPrefDao();
                }
            }
        }
        return dao;
    }

    /**
     * コンストラクタ.
     */
    private ParamPrefDao() {
        // AnalyticsApplication.getAppContext() must already return a context when getInstance is
        // first called, since the file is opened only here.
        param = AnalyticsApplication
                .getAppContext()
                .getSharedPreferences("Param", Context.MODE_PRIVATE);
    }

    /**
     * 並び順が人気順か取得メソッド.
     * 本メソッドは一度もセットされていない場合は、trueを返す。
     * @return 並び順が人気順か
     */
    @NonNull
    public Boolean isPopularSort() {
        // A never-written key yields true, so popular order is the default.
        return param.getBoolean("isPopularSort", true);
    }

    /**
     * 並び順が人気順かのセットメソッド.
     *
     * @param mIsSortOrderPopular 並び順が人気順か
     * @return コミットしたら、trueが返る、しなかったらfalseが返る
     */
    public boolean setIsPopularSort(boolean mIsSortOrderPopular) {
        return param.edit().putBoolean("isPopularSort", mIsSortOrderPopular).commit();
    }

    /**
     * つくれぽ-一覧表示時絞込が有効か取得メソッド.
     * 本メソッドは一度もセットされていない場合は、trueを返す。
     *
     * @return つくれぽ-一覧表示時絞込が有効か, デフォルト true(有効))
     */
    @NonNull
    public Boolean isTsukurepoListFilterApproved() {
        // Defaults to true, so the filter stays on until it is set otherwise.
        return param.getBoolean("isTsukurepoListFilterApproved", true);
    }

    /**
     *  つくれぽ-一覧表示時絞込が有効か を記録する.
     *
     * @param isTsukurepoListFilterApproved つくれぽ-一覧表示時絞込が有効か
     * @return 書き込み成功したらtrue,失敗したらfalse
     */
    public boolean setTsukurepoListFilterApproved(boolean isTsukurepoListFilterApproved) {
        return param.edit().putBoolean("isTsukurepoListFilterApproved", isTsukurepoListFilterApproved).commit();
    }


    /**
     * つくれぽ受信リスト
     * つくれぽステータスの取得
     * @return つくれぽステータス, デフォルト unapproved
     */
    public RecipePrvApi.ReportStatus getReceivedReportStatus() {
        // The stored int is mapped back through ReportStatus.get; with no entry, unapproved's
        // value is read and mapped instead.
        return RecipePrvApi.ReportStatus.get(param.getInt(RECEIVED_REPORT_STATUS,
                RecipePrvApi.ReportStatus.unapproved.value));
    }

    /**
     * つくれぽ受信箱-並びの取得
     * @return つくれぽ受信箱-並び, デフォルト newer
     */
    public RecipePrvApi.ReportSort getReceivedReportSort() {
        return RecipePrvApi.ReportSort.get(param.getInt(RECEIVED_REPORT_SORT,
                RecipePrvApi.ReportSort.newer.value));
    }

    /**
     * つくれぽ受信箱-絞込の記録
     *
     * @param reportStatus つくれぽ受信箱-絞込
     * @param reportSort つくれぽ受信箱-並び
     * @return 書き込んだら、trueが返る、失敗したらfalseが返る
     */
    public boolean saveReceivedReportSetting(RecipePrvApi.ReportStatus reportStatus,
                                             RecipePrvApi.ReportSort reportSort) {

        // Both values go into one edit and one commit, so status and sort are saved together or
        // not at all.
        return param.edit()
                .putInt(RECEIVED_REPORT_STATUS, reportStatus.value)
                .putInt(RECEIVED_REPORT_SORT, reportSort.value)
                .commit();
    }

    /**
     * レシピ編集リストステータス取得
     * @return レシピ編集Status
     */
    public RecipeEditStatus getRecipeEditListStatus() {
        // A never-written key gives RecipeEditStatus.ALL's code, which get maps back to a status.
        return RecipeEditStatus.get(param.getInt(RECIPE_EDIT_LIST_STATUS, RecipeEditStatus.ALL.code));
    }

    /**
     * レシピ編集リストステータス記録
     *
     * @param recipeEditStatus レシピ編集Status
     * @return 書き込んだら、trueが返る、失敗したらfalseが返る
     */
    public boolean saveRecipeEditListStatus(RecipeEditStatus recipeEditStatus) {
        return param.edit()
                .putInt(RECIPE_EDIT_LIST_STATUS, recipeEditStatus.code)
                .commit();
    }

    /**
     * テーマ一覧取得ステータス取得
     * @return テーマ一覧取得ステータス、デフォルトは -1
     */
    public MenuThemeStatus getMenuThemeListStatus() {
        // The stored int is narrowed to short before the lookup; a never-written key yields -1.
        return MenuThemeStatus.get(
                (short) param.getInt(MENU_THEME_LIST_STATUS,
                        MENU_THEME_LIST_STATUS_DEFAULT)
        );
    }

    /**
     * テーマ一覧取得ステータスを記録
     *
     * @param MenuThemeStatus テーマ一覧取得ステータス
     * @return 書き込んだら、trueが返る、失敗したらfalseが返る
     */
    public boolean saveMenuThemeListStatus(MenuThemeStatus MenuThemeStatus) {
        // A null status is stored as the default -1, so getMenuThemeListStatus afterwards sees the
        // same value as when nothing was saved.
        Short status = null == MenuThemeStatus ? MENU_THEME_LIST_STATUS_DEFAULT : MenuThemeStatus.code;

        return param.edit()
                .putInt(MENU_THEME_LIST_STATUS, status)
                .commit();
    }

    /**
     * ホームの人気コンテンツ種別を取得
     * @return 人気コンテンツ種別名
     */
    public String getHomePopularContentsType() {
        // Returns the stored enum name, defaulting to COOKING's name; because names are stored,
        // renaming a PopularContentsType constant leaves earlier saved strings unmatched.
        return param.getString(HOME_POPULAR_CONTENTS_ITEM, PopularContentsType.COOKING.name());
    }

    /**
     * ホームの人気コンテンツ種別を記録
     *
     * @param popularContentsType ホームの人気コンテンツ種別
     * @return 保存に成功した場合にはTrue、失敗した場合にはFalse
     */
    public boolean saveHomePopularContentsType(PopularContentsType popularContentsType) {
        return param.edit()
                .putString(HOME_POPULAR_CONTENTS_ITEM, popularContentsType.name())
                .commit();
    }

    /**
     * マイスタンプ一覧のスタンプ種別取得
     * @return スタンプ種別名
     */
    public String getMyStampListStampType() {
        // Uses the same name-based storage as the home contents type, defaulting to REPEAT_STAMP's
        // name.
        return param.getString(MY_STAMP_LIST_STAMP_TYPE, StampFilterType.REPEAT_STAMP.name());
    }

    /**
     * マイスタンプ一覧のスタンプ種別記録
     *
     * @param stampType スタンプ種別
     * @return 書き込んだら、trueが返る、失敗したらfalseが返る
     */
    public boolean saveMyStampListStampType(StampFilterType stampType) {
        return param.edit()
                .putString(MY_STAMP_LIST_STAMP_TYPE, stampType.name())
                .commit();
    }



    /**
     * カテゴリ編集の時の選択タブ
     * @return カテゴリ編集の選択したタブ
     */
    public String getTab4CategoryEdit() {
        // Null until saveTab4CategoryEdit has stored a tab name.
        return param.getString(EDIT_CATEGORY_TAB_TYPE,null);
    }

    /**
     * Stores the tab as its enum name and returns the commit result; categoryTab must be non-null.
     */
    public Boolean saveTab4CategoryEdit(CategoryTab categoryTab) {
        return param.edit().putString(EDIT_CATEGORY_TAB_TYPE, categoryTab.name()).commit();
    }

    /**
     * トピック購読リストを取得
     * @return トピック購読リスト
     */
    public Set<String> getTopicSubscriptionSet() {
        // The default empty set is immutable, and Android's documentation asks that the returned
        // set not be modified, so callers should copy it before changing it.
        return param.getStringSet(TOPIC_SUBSCRIPTION_LIST, Collections.emptySet());
    }

    /**
     * トピック購読リストを保存
     *
     * @param set トピック購読リスト
     * @return 書き込んだら、trueが返る、失敗したらfalseが返る
     */
    public Boolean saveTopicSubscriptionSet(Set<String> set) {
        // Replaces the whole stored set with the given one rather than adding to it.
        return param.edit()
                .putStringSet(TOPIC_SUBSCRIPTION_LIST, set)
                .commit();
    }
}
