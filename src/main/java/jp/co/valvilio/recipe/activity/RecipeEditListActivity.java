/*
 * Lists the user's posted recipes, filtered by edit status through one tab per RecipeEditStatus
 * value, with a keyword search and a post button. Each tab stores its status as its tag, and the
 * code maps tabs back to statuses through getTag. The listener classes send tab changes, searches
 * and post clicks back here, and the RecipeEditListPresenter starts loads and calls back into
 * showRecipeList, showStatusCounts, showCount, showStatus and showSearchError. The state shared
 * across methods is currentStatus, keyword and skipNextRefresh. resetList must run before each
 * fresh load so that paging, the list and the tab headers start clean. onResume reloads the first
 * page unless a successful edit result has already triggered a reload.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.constants.ActivityRequest;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.domain.entity.RecipeEditListItem;
import jp.co.valvilio.recipe.domain.entity.RecipeStatusCountItem;
import jp.co.valvilio.recipe.domain.logic.recipeEditList.RecipeEditListLogic;
import jp.co.valvilio.recipe.domain.values.RecipeEditStatus;
import jp.co.valvilio.recipe.presentation.adapter.EndlessScrollListener;
import jp.co.valvilio.recipe.presentation.adapter.RecipeEditAdapter;
import jp.co.valvilio.recipe.presentation.recipeeditlist.RecipeEditListPresenter;
import jp.co.valvilio.recipe.presentation.recipeeditlist.RecipeEditListView;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * 投稿一覧画面
 */
public class RecipeEditListActivity extends BaseActivity2 implements RecipeEditListView {

    /** ログ出力用タグ */
    private static final String TAG = RecipeEditListActivity.class.getSimpleName();

    /** 選択中の状態 */
    RecipeEditStatus currentStatus;

    /** 画面遷移を制御するプレゼンター */
    RecipeEditListPresenter presenter;

    /**
     * Holds every presenter subscription. onDestroy cancels them all at once.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    /** スクロールで次ページのリクエストを行うリスナー */
    private EndlessScrollListener scrollListener;

    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private RecipeEditAdapter adapter;
    private View emptyView;
    private LinearLayout searchArea;
    private EditText searchText;
    private ImageView postButton;

    /** 制御フラグ */
    private boolean skipNextRefresh;

    /** 検索キーワード */
    String keyword;

    /**
     * 画面生成時の処理
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // レイアウトを設定
        setContentView(R.layout.layout_recipe_edit_list);

        setupToolBarVisibility();
        setScreenTitleRes(R.drawable.icon_edit_s, R.string.recipe_edit_list_title, 12, 12);
        // Keeps the soft keyboard hidden when the screen opens, even though the search field could
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // 画面制御用のプレゼンター
        presenter = new RecipeEditListPresenter(this);

        // タブ、リスト、件数なしの表示部分を取得
        tabLayout = (TabLayout) findViewById(R.id.recipe_edit_list_tab);
        recyclerView = (RecyclerView) findViewById(R.id.recipe_edit_list_view);
        emptyView = findViewById(R.id.layout_result_none);
        TextView noneText = (TextView) findViewById(R.id.result_none_text);
        // The null check lets the shared empty-result layout work even without this text view.
        if (noneText != null) noneText.setText(R.string.recipe_edit_list_result_none);

        // 検索エリアの表示部分を取得
        searchArea = (LinearLayout) findViewById(R.id.recipe_edit_list_search_area);
        searchText = (EditText) findViewById(R.id.recipe_edit_list_search_text);
        postButton = (ImageView) findViewById(R.id.recipe_edit_list_post);

        // 初期表示する状態を取得
        currentStatus = presenter.loadRecipeEditStatus();

        // 状態をタブの表示に反映
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Tabs follow the enum's declaration order. Each tab's tag holds its status, which
        // onActivityResult, showStatusCounts, showCount and showStatus read back.
        for (RecipeEditStatus status : RecipeEditStatus.values()) {
            TabLayout.Tab highTab = tabLayout.newTab();
            // タブのレイアウトを設定
            View tabView = inflater.inflate(R.layout.tab_layout_recipe_edit_item, null);
            // タブの状態に応じてタイトルを設定
            TextView textView = (TextView) tabView.findViewById(R.id.tab_title);
            textView.setText(status.statusTitle);
            // プロパティにステータスを保存
            highTab.setTag(status);
            // タブのレイアウトを反映
            highTab.setCustomView(tabView);
            // Only the tab whose status equals currentStatus is added as selected. keyword is
            // still null at this point, so updateTitle picks the screen name from the status
            // alone.
            if (status.equals(currentStatus)) {
                // 初期の場合タブを選択状態に
                tabLayout.addTab(highTab, true);
                updateTitle(currentStatus);
            } else {
                tabLayout.addTab(highTab);
            }
        }

        // レシピ情報のリストビューを作成
        adapter = new RecipeEditAdapter(this, new ArrayList<RecipeEditListItem>());
        recyclerView.setAdapter(adapter);

        // スクロールリスナーを設定
        scrollListener = new RecipeEditListScrollListener(this, recyclerView.getLayoutManager());
        // The listener needs the layout manager to detect the end of the list. resetList resets
        // its paging state before each new first-page load.
        recyclerView.addOnScrollListener(scrollListener);

        // リスナーを設定
        tabLayout.setOnTabSelectedListener(new RecipeEditTabSelectedListener(this));
        // The search action and the post button are handled by listener classes that receive this
        // activity.
        searchText.setOnEditorActionListener(new RecipeEditSearchActionListener(this));
        postButton.setOnClickListener(new RecipeEditAddClickListener(this));
    }

    /**
     * 画面遷移で戻ってきたタイミング
     */
    @Override
    protected void onResume() {
        super.onResume();
        // This flag is one-shot. onActivityResult runs before onResume, sets it and does the
        // reload itself, so this resume clears the flag and skips a second load.
        if (skipNextRefresh) {
            skipNextRefresh = false;
        } else {
            // 通信可能かチェック
            if (isNetworkAvailable()) {
                // 連携のチェック
                validateAccessToken();

                // リストを初期化
                resetList();

                // データを取得
                subscriptions.add(presenter.loadInitialPage(currentStatus));
            }
        }
    }

    /**
     * 画面破棄時の処理
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 購読停止
        subscriptions.unsubscribe();
    }

    /**
     * 子画面表示結果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the edit screen with this request code takes this path.
        // Every other result goes straight to super.
        if (resultCode == RESULT_OK && ActivityRequest.RECIPE_EDIT_LIST_RECIPE_EDIT.getRequestCode() == requestCode) {
            // 編集成功時、「全て」タブにする
            skipNextRefresh = true;
            if (!currentStatus.equals(RecipeEditStatus.ALL)) {
                // 「全て」タブを選択すると勝手に検索をしてしまうのでそうならないようフラグを使う
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    RecipeEditStatus status = (RecipeEditStatus) tab.getTag();
                    if (status.equals(RecipeEditStatus.ALL)) {
                        // 「全て」タブを選択状態に
                        tab.select();
                        break;
                    }
                }
            } else {
                // すでに「全て」タブを選択していた場合
                // リストを初期化
                resetList();
                // 全件取得して表示を反映
                subscriptions.add(presenter.loadInitialPage(currentStatus));
            }
        }
        // Runs for every result, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 検索ボタン処理
     * @param v 関係ないviewパラメーター
     */
    public void searchKeyword(View v) {
        // 全角スペースを半角スペースに置換して文字列をチェック
        String searchStr = searchText.getText().toString().replace("\u3000", " ");
        if (CommonUtils.isEmptyAfterTrim(searchStr)){
            // 空文字の場合
            Toast.makeText(this, getString(R.string.invalid_search_info), Toast.LENGTH_LONG).show();
        } else {
            // リストを初期化
            resetList();
            // キーワード保存とテキストを表示に反映
            keyword = searchText.getText().toString();
            // resetList has just set keyword to null, so it must run before this assignment.
            // keyword keeps the raw text with its full-width spaces, not the normalized searchStr.
            searchText.setText(keyword);

            // GAのタイトルを変更
            updateTitle(currentStatus);
            // Because keyword is now non-empty, updateTitle chose the keyword screen name. The
            // search request does not pass currentStatus.
            subscriptions.add(presenter.loadInitialSearchPage(keyword));

            // 画面遷移をGAで送信
            sendScreenView();
        }

    }

    /**
     * 現在のステータスを変更する
     * @param status タブの種類
     */
    void changeStatus(RecipeEditStatus status) {
        // タブ変更時の共通処理

        // リストを初期化
        resetList();
        // 検索キーワードと表示をクリアする
        searchText.setText("");
        // 選択しているタブを保存しておく
        currentStatus = status;
        // GAのタイトルを変更
        updateTitle(currentStatus);
        // 選択したタブを一番上にして表示内容を更新
        subscriptions.add(presenter.switchStatus(currentStatus));
        // 画面遷移をGAで送信
        sendScreenView();
    }

    /**
     * Called before every fresh load. It also undoes the header changes of the other callbacks:
     * the count views that showCount made INVISIBLE become visible again, and the title color goes
     * back to C17 from the C11 that showStatus set.
     */
    private void resetList() {
        // リスト初期化
        keyword = null;
        adapter.clear();
        // Resets paging so that scrolling starts again from the first page.
        scrollListener.reset();
        // キーボードを非表示にする
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the keyboard, which may still be open after a search action.
        inputManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        // タブに表示されている全件数表示を復活し、文字色も戻す
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View v = tabLayout.getTabAt(i).getCustomView();
            if (v != null) {
                v.findViewById(R.id.tab_recipe_count).setVisibility(View.VISIBLE);
                // NOTE: 戻す
                TextView textView = (TextView) v.findViewById(R.id.tab_title);
                // Only the color is reset here. The count text keeps its old value until
                // showStatusCounts or showCount writes it again.
                textView.setTextColor(ContextCompat.getColor(this, R.color.C17));
            }
        }
    }

    /**
     * 表示するリストを更新
     * @param items アイテムリスト
     */
    @Override
    public void showRecipeList(List<RecipeEditListItem> items) {
        // 空の場合
        if (items.isEmpty() && adapter.getItemCount() == 0) {
            // 0件のメッセージを表示
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // 0件の場合に表示しているメッセージを非表示に
            emptyView.setVisibility(View.GONE);
            // 渡されたリストを追加
            adapter.addAll(items);
        }
    }

    /**
     * 表示するタブの件数を更新
     * @param statusCountItemList 全てのステータス表示用のカウントアイテムリスト
     */
    @Override
    public void showStatusCounts(List<RecipeStatusCountItem> statusCountItemList) {
        // 全てのステータス表示用のカウント
        for (RecipeStatusCountItem item : statusCountItemList) {
            // For each count item, this scans the tabs for the one whose tag matches and stops at
            // the first match. Counts for statuses with no tab are ignored.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                View v = tabLayout.getTabAt(i).getCustomView();
                if (v != null) {
                    RecipeEditStatus status = (RecipeEditStatus) tabLayout.getTabAt(i).getTag();
                    // ステータスが一致する時
                    if (status.equals(item.recipeEditStatus)) {
                        TextView countTxt = (TextView) v.findViewById(R.id.tab_recipe_count);
                        // TextViewに反映（カンマ区切り）
                        countTxt.setText(CommonUtils.formatWithCommas(item.count.intValue()));
                        break;
                    }
                }
            }
        }
    }

    /**
     * 表示するタブの件数を更新
     * @param count 表示するカウント
     */
    @Override
    public void showCount(int count) {
        // Only the PUBLISH tab shows this count. The others are made INVISIBLE, which keeps their
        // space, and they stay hidden until resetList shows them again.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View v = tabLayout.getTabAt(i).getCustomView();
            if (v != null) {
                RecipeEditStatus status = (RecipeEditStatus) tabLayout.getTabAt(i).getTag();
                // ステータスが投稿済みの時のみカウント表示
                if (RecipeEditStatus.PUBLISH.equals(status)) {
                    TextView countTxt = (TextView) v.findViewById(R.id.tab_recipe_count);
                    // TextViewに反映（カンマ区切り）
                    countTxt.setText(CommonUtils.formatWithCommas(count));
                } else {
                    v.findViewById(R.id.tab_recipe_count).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * タブの表示状態を更新
     * @param status 表示するステータス
     */
    @Override
    public void showStatus(RecipeEditStatus status) {
        // 「投稿済み」と「すべて」の時のみキーワード検索エリアが出る
        if (status.equals(RecipeEditStatus.ALL) || status.equals(RecipeEditStatus.PUBLISH)) {
            // Only ALL and PUBLISH show the search area. Every other status hides it.
            searchArea.setVisibility(View.VISIBLE);
        } else {
            searchArea.setVisibility(View.GONE);
        }

        // Finds the tab whose tag equals status, turns its title to C11, selects it and stops. If
        // no tab matches, nothing is highlighted.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // 選択中のタブを探す
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            RecipeEditStatus newStatus = (RecipeEditStatus) tab.getTag();
            // タブ存在確認
            if (status != null && status.equals(newStatus)) {
                // タブの色を変更
                View view = tab.getCustomView();
                TextView textView = (TextView) view.findViewById(R.id.tab_title);
                textView.setTextColor(ContextCompat.getColor(this, R.color.C11));
                tab.select();
                break;
            }
        }

    }

    /**
     * GAで送信する画面遷移のタイトルを決定して設定し直す
     * @param status 現在選択しているステータス
     */
    protected void updateTitle(RecipeEditStatus status) {
        // If the keyword is empty and no branch matches the status, the suffix stays null and
        // setTrackingInfo receives null.
        String screenSuffix = null;
        // The keyword takes precedence over the status: a search done while on PUBLISH is tracked
        // under the keyword screen name, not the published one.
        if (!TextUtils.isEmpty(keyword)) {
            // 検索のとき
            String[] titles = new String[]{getString(R.string.sc_PN_POST_RECIPE_LIST), getString(R.string.sc_PN_STATUS_KEYWORD)};
            screenSuffix = AnalyticsTracker.joinWithColon(titles);
        } else if (RecipeEditStatus.ALL.equals(status)) {
            // 全てのステータス
            String[] titles = new String[]{getString(R.string.sc_PN_POST_RECIPE_LIST), getString(R.string.sc_PN_STATUS_ALL)};
            screenSuffix = AnalyticsTracker.joinWithColon(titles);
        } else if (RecipeEditStatus.PUBLISH.equals(status)) {
            // 投稿済み
            String[] titles = new String[]{getString(R.string.sc_PN_POST_RECIPE_LIST), getString(R.string.sc_PN_STATUS_PUBLISH)};
            screenSuffix = AnalyticsTracker.joinWithColon(titles);
        } else if (RecipeEditStatus.PENDING.equals(status)) {
            // 承認待ち
            String[] titles = new String[]{getString(R.string.sc_PN_POST_RECIPE_LIST), getString(R.string.sc_PN_STATUS_PENDING)};
            screenSuffix = AnalyticsTracker.joinWithColon(titles);
        } else if (RecipeEditStatus.DRAFT.equals(status)) {
            // 下書き
            String[] titles = new String[]{getString(R.string.sc_PN_POST_RECIPE_LIST), getString(R.string.sc_PN_STATUS_DRAFT)};
            screenSuffix = AnalyticsTracker.joinWithColon(titles);
        } else if (RecipeEditStatus.RETURN.equals(status)) {
            // 差し戻し
            String[] titles = new String[]{getString(R.string.sc_PN_POST_RECIPE_LIST), getString(R.string.sc_PN_STATUS_RETURN)};
            screenSuffix = AnalyticsTracker.joinWithColon(titles);
        }
        // マイページ(レシピ編集)のプレフィックスをつけて画面名を設定
        setTrackingInfo(getString(R.string.sc_CH_MY_PAGE), screenSuffix);
    }

    /**
     * 検索制限のエラーを受け取った時の処理
     * @param errorCode サーバーから受け取ったエラーコード
     */
    @Override
    public void showSearchError(String errorCode) {
        // An Integer is used so that null can mean an unrecognized code.
        Integer message = null;
        // Matching is by enum constant name. Any other error code leaves message null, and no
        // dialog is shown.
        if (RecipeEditListLogic.ERROR_CODE.KEYWORD_EMPTY.name().equals(errorCode)) {
            message = R.string.invalid_search_info;
        } else if (RecipeEditListLogic.ERROR_CODE.LIMIT_SEARCH_WORD_NUMBER_OVER.name().equals(errorCode)) {
            message = R.string.recipe_edit_list_alert_message_over_num;
        } else if (RecipeEditListLogic.ERROR_CODE.LIMIT_SEARCH_WORD_LENGTH_OVER.name().equals(errorCode)) {
            message = R.string.recipe_edit_list_alert_message_over_length;
        }

        // The dialog has only a close button and appears only for the three known codes.
        if (message != null) {
            // ダイアログをだす
            new AlertDialog.Builder(this)
                    .setTitle(R.string.recipe_edit_list_alert_title_keyword)
                    .setMessage(message)
                    .setNegativeButton(R.string.recipe_edit_list_alert_button_close, null)
                    .show();
        }
    }

    /**
     * 画面遷移(GA用)
     */
    @Override
    public void trackPageView() {
        // GAをつける
        sendScreenView();
    }

}
