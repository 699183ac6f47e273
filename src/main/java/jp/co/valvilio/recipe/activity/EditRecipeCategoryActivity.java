/*
 * Lets the user choose the small categories for a recipe, either by keyword search (a suggestion
 * list) or by browsing a large/medium/small category tree, with tabs switching between the two
 * areas. The current choice lives only in selectAdapter. selectedItems keeps a copy of the choice
 * the screen opened with, and isChanged compares the two to drive the save button and the back
 * confirmation. Presenter calls run asynchronously and carry a CategoryTaskType ordinal as task
 * id. onSuccess and onFailure branch on that id to refresh suggestions, rebuild the category tree
 * or return the saved edit info. Every check change ends with updateSaveState, and checking a
 * category is refused once five are selected.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeEditCategoryListItem;
import jp.co.valvilio.recipe.domain.entity.RecipeEditCategorySelectItem;
import jp.co.valvilio.recipe.domain.entity.RecipeEditCategorySuggestItem;
import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.infrastructure.exception.RecipeAppException;
import jp.co.valvilio.recipe.presentation.adapter.CategoryListAdapter;
import jp.co.valvilio.recipe.presentation.adapter.SelectCategoryAdapter;
import jp.co.valvilio.recipe.presentation.adapter.SelectCategoryListener;
import jp.co.valvilio.recipe.presentation.adapter.SuggestCategoryAdapter;
import jp.co.valvilio.recipe.presentation.adapter.SuggestCategoryListener;
import jp.co.valvilio.recipe.presentation.edit.RecipeEditPresenter;
import jp.co.valvilio.recipe.presentation.edit.RecipeEditView;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.JsonUtil;

/**
 * レシピ編集　カテゴリ画面
 */
public class EditRecipeCategoryActivity extends RecipeEditBaseActivity
        implements SelectCategoryListener, SuggestCategoryListener, RecipeEditView {

    static final String TAG = EditRecipeCategoryActivity.class.getSimpleName();

    /**
     * Holds the live selection; getSelectedItems, isChanged, isSubmittable and saveCategories all
     * read its rows in display order.
     */
    SelectCategoryAdapter selectAdapter;
    SuggestCategoryAdapter suggestAdapter;
    CategoryListAdapter categoryAdapter;
    /** 画面の検索テキストフィールド */
    EditText searchText;
    private LinearLayout selectedCategoryArea;
    private RecyclerView selectListView;
    private RecyclerView suggestListView;
    private RecyclerView categoryListView;
    private View searchArea;
    private View listArea;
    private TextView suggestNoneText;
    private TextView saveButton;
    private ImageView backButton;
    private TabLayout tabLayout;

    NestedScrollView scrollView;

    /** カテゴリリストのデータ */
    private ArrayList<RecipeEditCategoryListItem> categoryListItems = new ArrayList<>();

    /** 修正前のカテゴリ */
    private List<RecipeEditCategorySelectItem> selectedItems;

    /** プレゼンタ */
    RecipeEditPresenter presenter;

    /**
     * 編集画面 カテゴリ インテントを作成
     *
     * @param recipeEditInfo レシピ編集情報
     * @return インテント
     */
    public static Intent createIntent(RecipeEditInfo recipeEditInfo) {
        // The edit info travels as JSON under the "recipeEditInfo" key, the same key the result
        // intent in onSuccess uses.
        Intent intent = new Intent(AnalyticsApplication.getAppContext(),
                EditRecipeCategoryActivity.class);
        intent.putExtra("recipeEditInfo", JsonUtil.toJson(recipeEditInfo));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            loadEditInfo();
        } catch (RecipeAppException e) {
            // Finishing before setContentView means no view setup runs when the edit info could
            // not be loaded.
            finish();
            return;
        }

        setContentView(R.layout.layout_edit_recipe_category);
        setHeaderTitle(R.string.recipe_edit_field_recipe_category);

        // The presenter must exist before getTab4CategoryEdit below.
        presenter = new RecipeEditPresenter(this);
        // Assigns the inherited inputMethodManager field; searchCategory fetches its own instance
        // instead.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // 画面部品取得
        searchText = (EditText) findViewById(R.id.recipe_edit_category_search_text);
        selectedCategoryArea = (LinearLayout) findViewById(R.id.selected_category_area);
        selectListView = (RecyclerView) findViewById(R.id.recipe_edit_select_category_list_view);
        suggestListView = (RecyclerView) findViewById(R.id.recipe_edit_suggest_category_list_view);
        categoryListView = (RecyclerView) findViewById(R.id.recipe_edit_category_list_view);
        searchArea = findViewById(R.id.select_category_from_search_area);
        listArea = findViewById(R.id.select_category_from_list_area);
        suggestNoneText = (TextView) findViewById(R.id.recipe_edit_suggest_category_list_none);
        suggestNoneText.setVisibility(View.GONE);   // 該当なし表示は初期状態では非表示
        saveButton = (TextView) findViewById(R.id.edit_recipe_save_button);
        backButton = (ImageView) findViewById(R.id.recipe_edit_back_button);
        // タブ用
        tabLayout = (TabLayout) findViewById(R.id.layout_edit_recipe_category_tab);
        scrollView = (NestedScrollView) findViewById(R.id.layout_edit_recipe_category_scroll_view);

        // 直前に表示していたカテゴリタブを取得して現在のタブとする
        CategoryTab currentTab = presenter.getTab4CategoryEdit();
        if (currentTab == null) {
            // 保存されたタブが無い場合はガイドを表示し、検索タブを初期値とする
            showTopDialog();
            // On first use the search tab becomes the default, and it is stored through the
            // presenter.
            currentTab = CategoryTab.SELECT_FROM_SEARCH;
            presenter.saveTab4CategoryEdit(currentTab);
        }
        if (currentTab == CategoryTab.SELECT_FROM_SEARCH) {
            showSearchResults();
        } else {
            showCategoryList();
        }

        // Builds one tab per CategoryTab constant in enum order, each tagged with its constant;
        // only the current tab is added selected and sets the breadcrumb.
        for (CategoryTab tab : CategoryTab.values()) {
            TabLayout.Tab tabItem = tabLayout.newTab().setText(tab.tabTitleResId).setTag(tab);
            if (currentTab == tab) {
                setBreadcrumb(tab.analyticsNameResId);
                tabLayout.addTab(tabItem, true);
            } else {
                tabLayout.addTab(tabItem, false);
            }
        }

        View focusView = findViewById(R.id.focus_view);
        // The listener is attached after the tabs are added, so selecting the initial tab above
        // does not trigger it.
        tabLayout.setOnTabSelectedListener(new CategoryTabListener(this, focusView));
        // 選択カテゴリのアダプター
        selectAdapter = new SelectCategoryAdapter(this, new ArrayList<RecipeEditCategorySelectItem>());
        selectAdapter.listener = this;
        selectListView.setAdapter(selectAdapter);

        // サジェストして表示するカテゴリのアダプター
        suggestAdapter = new SuggestCategoryAdapter(this, new ArrayList<RecipeEditCategorySuggestItem>());
        suggestAdapter.listener = this;
        suggestListView.setAdapter(suggestAdapter);

        // カテゴリの階層構造を表示するカテゴリ一覧のアダプター
        categoryAdapter = new CategoryListAdapter(this, categoryListItems);
        categoryListView.setAdapter(categoryAdapter);

        // 大カテゴリの一覧を取得
        subscriptions.add(presenter.loadLargeCategories(CategoryTaskType.UPDATE_CATEGORY_LIST.ordinal()));
        // 編集画面で初期表示する選択カテゴリを設定
        if (recipeEditInfo.categoryItems == null){
            // A null list is replaced so that the copy below and the clear/add in saveCategories
            // have a list to work on.
            recipeEditInfo.categoryItems = new ArrayList<>();
        }
        // selectedItems is a copy of recipeEditInfo.categoryItems, not the same list object.
        // saveCategories refills that list, so the baseline used by isChanged stays the
        // selection the screen opened with.
        selectedItems = new ArrayList<>(recipeEditInfo.categoryItems);
        // The adapter is filled from the same source as the baseline, so isChanged starts out
        // false.
        selectAdapter.addAll(recipeEditInfo.categoryItems);
        // 編集画面で検索キーワード入力時の動作を設定
        searchText.setOnEditorActionListener(new SearchEditorActionListener(this));
        // 保存ボタン押下時の動作(レシピ保存を行う)を設定
        saveButton.setOnClickListener(new CategoryRefreshClickListener(this));
        // 戻るボタン押下時の動作を設定
        backButton.setOnClickListener(new CategoryBackClickListener(this));
        setRightIcon(R.drawable.icon_header_help, new CategoryGuideClickListener(this));

        // Must run after selectedItems is assigned, because isSubmittable reads it through
        // isChanged.
        updateSaveState();
        // キーボードを閉じるためのビューを設定
        bindKeyboardHide(findViewById(R.id.layout_edit_recipe_category));
    }

    /**
     * カテゴリ選択のガイドダイアログを表示
     */
    final void showTopDialog() {
        // The fragment tag is the enum name, for example "TOP".
        CategoryGuideDialogFragment.newInstance(CategoryGuideType.TOP)
                .show(getSupportFragmentManager(), CategoryGuideType.TOP.name());
    }

    @Override
    protected void handleBackPressed() {

        // With unsaved changes the user must confirm: the positive button goes to
        // CancelCategoryClickListener and the negative one to ScrollToTopClickListener; otherwise
        // the screen closes as cancelled.
        if (isChanged()) {
            // 変更があった場合
            new AlertDialog.Builder(this)
                    .setMessage(R.string.recipe_edit_back_dialog_text)
                    .setPositiveButton(R.string.recipe_edit_back_dialog_ok, new CancelCategoryClickListener(this))
                    .setNegativeButton(R.string.cancel_btn_text, new ScrollToTopClickListener(this) )
                    .show();
        } else {
            // 変更が無い場合
            setResult(RESULT_CANCELED);
            finish();
        }
    }
    /**
     * カテゴリリストを表示する
     */
    final void showCategoryList() {
        // Exactly one of the two areas is visible at a time; showSearchResults is the mirror case.
        searchArea.setVisibility(View.GONE);
        listArea.setVisibility(View.VISIBLE);
    }
    /**
     * キーワード検索の入力フィールド、結果リストを表示する
     */
    final void showSearchResults() {
        searchArea.setVisibility(View.VISIBLE);
        listArea.setVisibility(View.GONE);

    }

    protected void trackPageView(@NonNull CategoryTab currentTab) {
        // The page name joins three strings with colons, the last being the tab's analytics name,
        // under the my-page channel.
        setTrackingInfo(
                getString(R.string.sc_CH_MY_PAGE),
                AnalyticsTracker.joinWithColon(
                        getString(R.string.sc_PN_EDIT_RECIPE),
                        getString(R.string.sc_PN_TYPE_CATEGORY),
                        getString(currentTab.analyticsNameResId)
                )
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is checked only when a network is available.
        if (isNetworkAvailable()) {
            validateAccessToken();
        }
    }

    /**
     * サジェストカテゴリを検索して表示する
     */
    public void searchCategory(View v) {

        String keyword = searchText.getText().toString();
        //全角スペースの取り扱い
        String replaceSpaceKeyword = keyword.replace("　", " ");

        if (CommonUtils.isEmptyAfterTrim(replaceSpaceKeyword)) {
            Toast toast = Toast.makeText(this, getString(R.string.invalid_search_info),
                    Toast.LENGTH_LONG);
            toast.show();
            return;
        }

        // 文字入力時のキーボードを閉じる
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

        // Old suggestions disappear at once; onSuccess clears again before filling.
        suggestAdapter.clear();
        // The current selection is sent with the keyword, and the result arrives in onSuccess as
        // SUGGEST_CATEGORY.
        subscriptions.add(
                presenter.searchCategory(CategoryTaskType.SUGGEST_CATEGORY.ordinal(), keyword, getSelectedItems()));
    }

    /**
     * 画面に表示されている選択済みカテゴリのリストを取得.
     * @return 選択されたカテゴリのリスト
     */
    @NonNull
    private List<RecipeEditCategorySelectItem> getSelectedItems() {
        // Builds a new list from the adapter rows in order, so callers cannot change the adapter
        // through it; each row is cast to a select item.
        List<RecipeEditCategorySelectItem> suggestItems = new ArrayList<>();
        for (int i = 0; i < selectAdapter.getItemCount(); i++) {
            suggestItems.add((RecipeEditCategorySelectItem) selectAdapter.getItem(i));
        }
        return suggestItems;
    }

    @Override
    protected boolean isChanged() {
        // 削除する、もしくは変更して戻ろうとしている場合のみダイアログを出す
        if (selectAdapter.getItemCount() == selectedItems.size()) {
            // Comparison is by position and small id, so the same categories in another order
            // count as a change. Example: opened with [A,B], now [B,A], and index 0 differs,
            // giving true.
            for (int i = 0; i < selectAdapter.getItemCount(); i++) {
                // 選択カテゴリの順番が変わった場合も変更ありとみなす
                if (!((RecipeEditCategorySelectItem) selectAdapter.getItem(i)).categorySmallId.equals(
                        selectedItems.get(i).categorySmallId)) {
                    return true;
                }
            }
        } else {
            // 数が変わった場合は変更ありとみなす
            return true;
        }
        return false;
    }

    @Override
    protected boolean isSubmittable() {
        // An empty selection can never be saved, even though removing everything counts as a
        // change.
        return selectAdapter.getItemCount() != 0 && isChanged();
    }

    @Override
    protected void onRefresh() {
        // The same rule as the save button state is checked again before saving.
        if (isSubmittable()) {
            saveCategories();
        }
    }

    /**
     * 選択カテゴリを保存.
     */
    protected void saveCategories() {
        // Refills the shared edit info in adapter order; the baseline copy is unaffected.
        recipeEditInfo.categoryItems.clear();
        for (int i = 0; i < selectAdapter.getItemCount(); i++) {
            recipeEditInfo.categoryItems.add((RecipeEditCategorySelectItem) selectAdapter.getItem(i));
        }
        // The outcome arrives in onSuccess or onFailure under the SAVE_CATEGORY id.
        subscriptions.add(
                presenter.updateRecipeCategory(
                        CategoryTaskType.SAVE_CATEGORY.ordinal(),
                        recipeEditInfo,
                        isNewRecipe()));
    }

    /**
     * This screen reads nothing from the extras beyond the edit info.
     */
    @Override
    public void onEditInfoLoaded() {
        // skip
    }

    @Override
    public void onSuccess(int taskId, Object data) {
        // Routes on the task id passed to the presenter: suggestions, save result or category tree
        // update.
        if (CategoryTaskType.SUGGEST_CATEGORY.ordinal() == taskId) {
            List<RecipeEditCategorySuggestItem> items = (List<RecipeEditCategorySuggestItem>) data;

            suggestAdapter.clear();
            // An empty result shows the "none" text in place of the suggestion list.
            if (items.isEmpty()) {
                suggestNoneText.setVisibility(View.VISIBLE);
                // 該当なしの場合はおすすめは非表示にする
                suggestListView.setVisibility(View.GONE);
            } else {
                suggestNoneText.setVisibility(View.GONE);
                suggestListView.setVisibility(View.VISIBLE);
                // 30件を超える場合は30件に切る
                if (items.size() > 30) {
                    // Copies the first 30 into a new list rather than keeping the subList view.
                    // Example: 45 results show items 0–29.
                    items = new ArrayList<>(items.subList(0, 30));
                }
                suggestAdapter.addAll(items);
            }

        } else if (CategoryTaskType.SAVE_CATEGORY.ordinal() == taskId) {
            // 編集情報を渡して前画面にもどる
            Intent intent = new Intent();
            // Returns the saved edit info as JSON under the same key createIntent uses.
            intent.putExtra("recipeEditInfo", JsonUtil.toJson(data));
            setResult(RESULT_OK, intent);
            finish();

        } else if (CategoryTaskType.UPDATE_CATEGORY_LIST.ordinal() == taskId) {
            // カテゴリ一覧を更新する
            categoryAdapter.clear();
            categoryAdapter.addAll((List<RecipeEditCategoryListItem>) data);
        }
    }

    @Override
    public void onFailure(int taskId, Throwable e) {
        // Only suggestion and save failures show a dialog; a failed tree update leaves the list as
        // it was.
        Integer message = null;
        if (CategoryTaskType.SUGGEST_CATEGORY.ordinal() == taskId) {
            message = R.string.RecipeListGetErrorMessage;
        } else if (CategoryTaskType.SAVE_CATEGORY.ordinal() == taskId) {
            message = R.string.recipe_edit_save_recipe_error;
        }
        if (message != null) {
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok_btn_text, null)
                    .show();
        }
    }

    @Override
    public void onComplete(int taskId, Object data) {

    }

    /**
     * カテゴリリストの中の大・中カテゴリのアイテムを展開し、その下の階層を読み込む.
     * @param position アイテムの位置
     * @param item カテゴリアイテム
     */
    public void expandCategory(int position, RecipeEditCategoryListItem item) {
        // The item is marked expanded first; the presenter receives its position, the current tree
        // list and the selection, and its result replaces the list in onSuccess.
        item.expand();

        subscriptions.add(presenter.expandCategory(
                CategoryTaskType.UPDATE_CATEGORY_LIST.ordinal(), position,
                item, categoryListItems, getSelectedItems()));
    }

    /**
     * カテゴリリストの中の大・中カテゴリの展開を取り消す.
     * @param item カテゴリアイテム
     */
    public void collapseCategory(RecipeEditCategoryListItem item) {
        // Marks the item collapsed, then has the presenter rebuild the tree list without its
        // children.
        item.collapse();

        subscriptions.add(presenter.collapseCategory(
                CategoryTaskType.UPDATE_CATEGORY_LIST.ordinal(), item, categoryListItems));
    }

    @Override
    public void onDeleteItem(int position) {
        // Only asks for confirmation, naming the category; the removal at this position is done by
        // CategoryDeselectClickListener.
        final RecipeEditCategorySelectItem removedItem = (RecipeEditCategorySelectItem) selectAdapter.getItem(position);
        new AlertDialog.Builder(this)
                .setMessage(
                        getString(R.string.recipe_edit_category_delete_dialog_message,
                                removedItem.categorySmallName))
                .setPositiveButton(R.string.delete_btn_text,
                        new CategoryDeselectClickListener(this, position, removedItem))
                .setNegativeButton(getString(R.string.cancel_btn_text), null)
                .create()
                .show();
    }

    /**
     * カテゴリ一覧のアイテムのチェック状態が変化した.
     * @param item チェックが変化したカテゴリ一覧のアイテム
     * @param button チェック状態が変化したボタン
     */
    public void onListItemChecked(final RecipeEditCategoryListItem item, CompoundButton button) {
        // Converts the tree item into a suggest item so that both pick paths share
        // addSelectedCategory and removeSelectedCategory, which match by small id.
        RecipeEditCategorySuggestItem suggestItem = new RecipeEditCategorySuggestItem();
        suggestItem.category_large_id = item.largeId;
        suggestItem.category_medium_id = item.mediumId;
        suggestItem.category_small_id = item.smallId;
        suggestItem.category_small_name = item.categoryName;
        suggestItem.isSelected = item.isSelected;

        if (button.isChecked()) {
            // With five already selected, the new check is undone on the item and the button and
            // an error dialog is shown. Example: checking a sixth category leaves it unchecked and
            // the selection at five.
            if (selectAdapter.getItemCount() >= 5) {
                item.isSelected = false;
                button.setChecked(false);
                new AlertDialog.Builder(this)
                        .setMessage(R.string.recipe_edit_category_add_error_dialog_message)
                        .setNegativeButton(getString(R.string.cancel_btn_text), null)
                        .create()
                        .show();
                return;
            }
            addSelectedCategory(suggestItem);
        } else {
            removeSelectedCategory(suggestItem);
        }
        // Refreshes the selected area and the save button after each accepted change.
        updateSaveState();
    }

    /**
     * 候補カテゴリのリストアイテムのチェック状態が変化した.
     * @param item チェックが変化した候補カテゴリのアイテム
     * @param button チェック状態が変化したボタン
     */
    @Override
    public void onSuggestCheckChanged(final RecipeEditCategorySuggestItem item, CompoundButton button) {
        if (button.isChecked()) {
            if (selectAdapter.getItemCount() >= 5) {
                // 5個を超えては選択できない→選択とみなさない
                item.isSelected = false;
                button.setChecked(false);
                new AlertDialog.Builder(this)
                        .setMessage(R.string.recipe_edit_category_add_error_dialog_message)
                        .setNegativeButton(getString(R.string.cancel_btn_text), null)
                        .create()
                        .show();
                return;
            }
            addSelectedCategory(item);

        } else {
            removeSelectedCategory(item);
        }
        updateSaveState();
    }

    /**
     * 該当のカテゴリをユーザが新たに選択した場合
     * @param selectedItem 検索結果カテゴリのアイテム
     */
    private void addSelectedCategory(final RecipeEditCategorySuggestItem selectedItem) {
        // Skips a small id that is already selected, so choosing the same category from the tree
        // and from search adds it once.
        boolean isSelected = false;
        for (int i = 0; i < selectAdapter.getItemCount(); i++) {
            if (((RecipeEditCategorySelectItem) selectAdapter.getItem(i)).categorySmallId.equals(selectedItem.category_small_id)) {
                isSelected = true;
                break;
            }
        }
        if (!isSelected) {
            RecipeEditCategorySelectItem newItem = new RecipeEditCategorySelectItem();
            newItem.categoryLargeId = selectedItem.category_large_id;
            newItem.categoryMediumId = selectedItem.category_medium_id;
            newItem.categorySmallId = selectedItem.category_small_id;
            newItem.categorySmallName = selectedItem.category_small_name;
            selectAdapter.add(newItem);
        }
    }

    /**
     * 該当のカテゴリをユーザが削除した場合.
     * @param unselectedItem 検索結果カテゴリのアイテム
     */
    private void removeSelectedCategory(RecipeEditCategorySuggestItem unselectedItem) {
        // Removes only the first row with that small id; if none matches, nothing changes.
        for (int i = 0; i < selectAdapter.getItemCount(); i++) {
            RecipeEditCategorySelectItem item = (RecipeEditCategorySelectItem) selectAdapter.getItem(i);
            if (unselectedItem.category_small_id.equals(item.categorySmallId)) {
                selectAdapter.removeItem(i);
                break;
            }
        }
    }

    /**
     * 保存ボタンの有効無効を変更する.
     */
    public void updateSaveState() {
        // The selected-category area is hidden while nothing is selected.
        if (selectAdapter.getItemCount() == 0) {
            selectedCategoryArea.setVisibility(View.GONE);
        } else {
            selectedCategoryArea.setVisibility(View.VISIBLE);
        }

        // The save button is styled and made clickable only while isSubmittable holds.
        if (isSubmittable()) {
            saveButton.setBackgroundResource(R.drawable.round_corner_2dp_c9);
            saveButton.setClickable(true);
        } else {
            saveButton.setBackgroundResource(R.drawable.round_corner_2dp_c28);
            saveButton.setClickable(false);
        }
    }

}
