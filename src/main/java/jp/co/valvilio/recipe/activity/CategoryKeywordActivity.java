/*
 * Keyword search over categories. onCreate builds the views, the list adapter and the Rx
 * subscriptions, then puts the keyword from the intent into the field and runs the first search.
 * searchCategories hands non-blank keywords to the presenter, which calls showCategories and
 * showSearchedKeyword back with the result. Each subscription goes into subscriptions, and a tap
 * on a result row opens CategoryRankingActivity for that row's category.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.presentation.adapter.CategoryRankingAdapter;
import jp.co.valvilio.recipe.presentation.categorysearch.CategorySearchPresenter;
import jp.co.valvilio.recipe.presentation.categorysearch.CategorySearchView;
import jp.co.valvilio.recipe.util.CommonUtils;

/**
 * カテゴリキーワード検索画面
 * Lists the categories that match a keyword (category suggest). Started from the category tab's
 * search box with its keyword; a tapped category opens its ranking.
 */
public class CategoryKeywordActivity extends BaseActivity2 implements CategorySearchView, View.OnClickListener {

    /**
     * Extra key shared by newIntent and onCreate; both must use the same string.
     */
    private static final String KEY_KEYWORD = "keyword";

    /**
     * Package-private, unlike the other views, so the keyword action classes in this package can
     * reach it.
     */
    EditText keywordEditText;

    private TextView searchedKeywordText;
    private View resultNoneView;

    private CategorySearchPresenter presenter;
    private CategoryRankingAdapter adapter;

    public static Intent newIntent(String keyword) {
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), CategoryKeywordActivity.class);
        intent.putExtra(KEY_KEYWORD, keyword);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_category_keyword);

        // Created before any subscription so that searchCategories can use it as soon as onCreate
        // calls it.
        presenter = new CategorySearchPresenter(this);

        keywordEditText = (EditText) findViewById(R.id.category_keyword_text);
        searchedKeywordText = (TextView) findViewById(R.id.category_keyword_searched);
        resultNoneView = findViewById(R.id.layout_result_none);

        RecyclerView categoryList = (RecyclerView) findViewById(R.id.category_keyword_list);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; showCategories fills it after each search.
        adapter = new CategoryRankingAdapter(this, new ArrayList<CategoryListItem>());
        // This activity's onClick receives row taps, so each row must carry its CategoryListItem
        // as its tag.
        adapter.setClickListener(this);
        categoryList.setAdapter(adapter);

        // The text size follows the field's content; the keyboard's search button and the search
        // icon both search again.
        subscriptions.add(RxTextView.textChanges(keywordEditText)
                .map(new KeywordToTextFunc(this))
                .subscribe(new CategoryKeywordTextSizeAction(this)));
        // The keyboard's editor action also searches again; its handler is what calls
        // searchCategories.
        subscriptions.add(RxTextView.editorActions(keywordEditText)
                .subscribe(new CategoryKeywordStatusAction(this)));
        subscriptions.add(RxView.clicks(findViewById(R.id.category_keyword_search_icon))
                .subscribe(new CategoryKeywordRefreshAction(this)));

        // Runs after the textChanges subscription exists, so this text change also goes through
        // the text-size action.
        keywordEditText.setText(getIntent().getStringExtra(KEY_KEYWORD));
        // The first search runs straight away on the keyword passed in the intent.
        searchCategories();
    }

    /**
     * Searches the categories for the keyword in the field. Blank input shows a toast instead.
     */
    void searchCategories() {
        String keyword = keywordEditText.getText().toString();
        // Blank input, such as spaces only, never reaches the presenter.
        if (!CommonUtils.isNullOrBlankLiteral(keyword)) {
            // The subscription is kept in subscriptions so it can be ended together with the
            // others.
            subscriptions.add(presenter.searchCategory(keyword));
        } else {
            Toast.makeText(this, R.string.invalid_search_info, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showCategories(List<CategoryListItem> categoryList) {
        // Cleared before adding, so results from an earlier keyword never stay in the list.
        adapter.clear();
        adapter.addAll(categoryList);
        // An empty result shows the no-result view; any hit hides it again.
        resultNoneView.setVisibility(categoryList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSearchedKeyword(String keyword) {
        searchedKeywordText.setText(keyword);
    }

    /**
     * A category row was tapped; its item is the row's tag.
     */
    @Override
    public void onClick(View view) {
        // Relies on the adapter having set the row's CategoryListItem as its tag; any other tag
        // fails this cast.
        CategoryListItem item = (CategoryListItem) view.getTag();
        startActivity(CategoryRankingActivity.newIntent(item));
    }
}
