/*
 * Shows the category top screen inside HomeActivity. onCreateView wires the search field with
 * RxBinding: text changes resize the text, and both the keyboard action and the search icon lead
 * to doSearch. onResume asks CategoryTopPresenter for data only when nothing is cached. The
 * presenter calls showCategoryTop, which caches the DTO and builds the season and ranking tables
 * through bindCategoryItem. Each bound cell carries its CategoryListItem and a toast string id as
 * tags, and onClick reads them back. All Rx subscriptions collect in one CompositeSubscription
 * that is released in onDestroy.
 */
package jp.co.valvilio.recipe.presentation.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.activity.Callback;
import jp.co.valvilio.recipe.activity.CategoryKeywordActivity;
import jp.co.valvilio.recipe.activity.CategoryRankingActivity;
import jp.co.valvilio.recipe.activity.HomeActivity;
import jp.co.valvilio.recipe.constants.ThumbnailParam;
import jp.co.valvilio.recipe.domain.dto.category.CategoryTopDto;
import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.presentation.popularpresenter.categorytop.CategoryTopPresenter;
import jp.co.valvilio.recipe.presentation.popularpresenter.categorytop.CategoryTopView;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * カテゴリトップ画面
 */
public class CategoryTopFragment extends BaseFragment
        implements View.OnClickListener, CategoryTopView {

    private static final String TAG = CategoryTopFragment.class.getSimpleName();

    /**
     * Set in onAttach and used afterwards for the window, the inflater, the touch callback and
     * toasts.
     */
    private transient HomeActivity homeActivity;

    /** コントロール */
    TextView searchText;

    /**
     * バインド
     */
    private CategoryTopPresenter presenter;

    /** InputMethodManager */
    private InputMethodManager inputMethodManager;

    /** view */
    private View rootView;

    /** サブスクリプション */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /** キャッシュデータ */
    private CategoryTopDto categoryTop;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        // Only HomeActivity hosts are accepted. onCreate uses homeActivity, so it must be set here.
        if (!(activity instanceof HomeActivity)) {
            throw new ClassCastException("onAttach is not HomeActivity");
        }
        homeActivity = HomeActivity.class.cast(activity);

        // プレゼンタ生成
        presenter = new CategoryTopPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The soft-input mode set next belongs to the whole activity window, not only to this
        // fragment.
        homeActivity.setupToolBarVisibility();

        // キーボードを出さない
        homeActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflating with a null parent means the root element's layout_ attributes are not applied
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_layout_home_category_top, null, false);

        // 検索欄.
        searchText = (TextView) rootView.findViewById(R.id.search_text_category);
        // RxTextView.textChanges emits the current text on subscribe, so the text size is set once
        // immediately and then on every edit.
        subscriptions.add(
                RxTextView.textChanges(searchText)
                        .map(new SearchTextToStringFunc(this))
                        .subscribe(new SearchTextSizeAction(this)));
        // キーボードの検索ボタン
        subscriptions.add(
                RxTextView.editorActions(searchText)
                        .subscribe(new SearchEditorActionListener(this)));

        // 検索アイコン
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(rootView.findViewById(R.id.search_icon))
                .subscribe(new SearchIconClickAction(this)));

        // InputMethodManager
        inputMethodManager = (InputMethodManager) homeActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // listener
        Callback listener = new HideKeyboardListener(this);
        // The activity forwards touches to this callback, which hides the keyboard; each
        // onCreateView registers a new one.
        homeActivity.setTouchListener(listener);
        // When the view is recreated, for example on return from the back stack, the cached DTO
        // rebuilds the tables without a new load.
        if (categoryTop != null) {
            showCategoryTop(categoryTop);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The returned subscription joins the composite so onDestroy cancels a load still in
        // flight.
        if (categoryTop == null) {
            subscriptions.add(presenter.loadCategoryTop());
        }
    }

    /**
     * Subscriptions added in every onCreateView stay in the composite until this point; an RxJava
     * CompositeSubscription that has been unsubscribed also unsubscribes anything added to it
     * later.
     */
    @Override
    public void onDestroy() {

        // サブスクリプションをクリア
        subscriptions.unsubscribe();

        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only a bound cell has a click listener, because bindCategoryItem sets one only when
            // it has an item, so both tags read below are present.
            case R.id.list_category_ranking:
                // 人気カテゴリ・シーズンカテゴリの画像タップ時に、ランキング結果一覧に遷移
                CategoryListItem categoryListItem = (CategoryListItem) view.getTag();
                // This string id depends on the table the cell came from, season or ranking, and
                // is used only for the toast text.
                int tagResId = (Integer) view.getTag(jp.co.valvilio.recipe.R.string.sc_menu_tag_key);
                Log.d(TAG, "click categoryCode:" + categoryListItem.categoryCode);
                Intent intent = CategoryRankingActivity.newIntent(categoryListItem);
                startActivity(intent);
                showToast(getString(tagResId));
                break;

            default:
                break;
        }
    }

    @Override
    public void showCategoryTop(CategoryTopDto categoryTop) {

        // キャッシュ
        this.categoryTop = categoryTop;

        LayoutInflater inflater = homeActivity.getLayoutInflater();

        // シーズンカテゴリ
        LinearLayout seasonTable = (LinearLayout) rootView.findViewById(R.id.season_category_table);
        // An empty season list hides both the label and the table instead of showing an empty
        // section.
        if (categoryTop.seasonCategoryList.isEmpty()) {
            rootView.findViewById(R.id.season_category_label).setVisibility(View.GONE);
            seasonTable.setVisibility(View.GONE);
        } else {
            // Old cells are removed first so that a second call, such as a redisplay from the
            // cache, does not stack rows.
            seasonTable.removeAllViews();
            // Always exactly three cells. With two season items the third cell is made INVISIBLE,
            // and items after the third are not shown.
            for(int i =0; i<3;i++){
                View categoryLayout = inflater.inflate(R.layout.list_layout_category_ranking, seasonTable, false);
                bindCategoryItem(i, categoryTop.seasonCategoryList, categoryLayout, R.string.sc_menu_category_top_season_category_tap);
                seasonTable.addView(categoryLayout);
            }
            rootView.findViewById(R.id.season_category_label).setVisibility(View.VISIBLE);
            seasonTable.setVisibility(View.VISIBLE);
        }

        // 人気カテゴリ
        LinearLayout rankingTable = (LinearLayout) rootView.findViewById(R.id.ranking_category_table);
        // The same hiding rule as the season section, applied to the whole category map.
        if (categoryTop.categoryMap.isEmpty()) {
            rootView.findViewById(R.id.ranking_category_label).setVisibility(View.GONE);
            rankingTable.setVisibility(View.GONE);
        } else {
            rankingTable.removeAllViews();
            // Each key gives one header followed by its own grid, in the map's iteration order.
            for (Long key : categoryTop.categoryMap.keySet()) {
                List<CategoryListItem> items = categoryTop.categoryMap.get(key);
                // An empty group is skipped, so it gets no header either.
                if (items.isEmpty()) {
                    continue;
                }
                // The header text is taken from the first item's categoryLabelName.
                CategoryListItem firstItem = items.get(0);

                // ラベルヘッダ―を追加
                View headerLayout = inflater.inflate(R.layout.list_layout_category_label, rankingTable, false);
                ((TextView) headerLayout.findViewById(R.id.category_label_name)).setText(firstItem.categoryLabelName);
                rankingTable.addView(headerLayout);

                LinearLayout rowInstance = null;
                // Rounds the item count up to a multiple of three. For 7 items: ((6 / 3) + 1) * 3
                // = 9 cells in three rows, and the last two are left INVISIBLE. For 1 item the
                // result is 3.
                int cycle = (((items.size() - 1) / 3) + 1) * 3;
                for (int i = 0 ; i < cycle ; i++) {
                    int remainder = i % 3;
                    // A new row layout starts at every third cell, that is at i = 0, 3, 6 and so
                    // on.
                    if (rowInstance == null || remainder == 0) {
                        rowInstance = (LinearLayout) inflater.inflate(R.layout.list_layout_category_row, rankingTable, false);
                        rankingTable.addView(rowInstance);
                    }
                    // The row layout must hold at least three children, addressed by column 0 to
                    // 2.
                    View childAt = rowInstance.getChildAt(remainder);
                    bindCategoryItem(i, items, childAt, R.string.sc_menu_category_top_category_list_tap);
                }
            }
            rootView.findViewById(R.id.ranking_category_label).setVisibility(View.VISIBLE);
            rankingTable.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading(@StringRes int item) {
        // Loading is shown only while the fragment is marked visible to the user.
        if (getUserVisibleHint()) {
            super.showLoading(item);
        }
    }

    /**
     * カテゴリアイテムをバインドする共通処理
     * @param index
     * @param items
     * @param v
     * @param tagResId
     */
    protected void bindCategoryItem(final int index, final List<CategoryListItem> items, final View v, final int tagResId) {

        // データ
        CategoryListItem item = null;
        // An index past the end of the list leaves item null, which is how the padding cells from
        // showCategoryTop are handled.
        if (items.size() > index) {
            item = items.get(index);
        }
        if(item != null) {
            // The plain tag holds the item that onClick casts back.
            v.setTag(item);
        }

        if (item != null) {
            // The keyed tag holds the toast string id that onClick reads.
            v.setTag(jp.co.valvilio.recipe.R.string.sc_menu_tag_key, tagResId);

            // 画像
            ImageView categoryImage = (ImageView) v.findViewById(R.id.category_image);
            View categoryImageNone = v.findViewById(R.id.category_image_none);
            // A null image path shows the placeholder view; otherwise Glide loads the path with
            // the thumbnail suffix appended by CommonUtils.
            if (item.categoryImagePath != null) {
                Glide.with(this)
                        .load(CommonUtils.appendSuffix(item.categoryImagePath, ThumbnailParam.RECIPE_FOOD_THUM_57))
                        .into(categoryImage);
                categoryImageNone.setVisibility(View.GONE);
            } else {
                categoryImageNone.setVisibility(View.VISIBLE);
            }

            // 名前
            ((TextView) v.findViewById(R.id.category_label_name)).setText(item.categoryLabelName);
            ((TextView) v.findViewById(R.id.category_name)).setText(item.categoryName);

            // Clicks come back to this fragment's onClick.
            v.setOnClickListener(this);
        } else {
            // INVISIBLE keeps the cell's space so the row keeps its three columns. The cells are
            // newly inflated on each showCategoryTop, so none stays hidden from an earlier call.
            v.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 検索アクション
     */
    protected void doSearch() {
        // Shared by the editor-action and search-icon paths.
        String keyword = searchText.getText().toString();
        // A null or blank keyword shows a toast instead. Any other keyword is passed on untrimmed.
        if (!CommonUtils.isNullOrBlankLiteral(keyword)) {
            Log.d(TAG, "doSearch:" + keyword);
            startActivity(CategoryKeywordActivity.newIntent(keyword));
        } else {
            Toast.makeText(homeActivity, R.string.invalid_search_info, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * キーボードを隠す
     */
    public void hideKeyboard() {
        // Acts only when the search field has focus. It is called from HideKeyboardListener on
        // activity touches.
        if (searchText.hasFocus()) {
            inputMethodManager.hideSoftInputFromWindow(searchText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            searchText.requestFocus();
        }
    }
}
