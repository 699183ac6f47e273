/*
 * Search entry screen with two fields, one for keywords and one for exclusion words. When it is
 * opened with KEY_SEARCH from the results screen, onCreate splits that query on spaces and moves
 * words that start with "-" into the exclusion field. validateAndSearch enforces the word and
 * length limits. It then either opens SearchResultActivity or, for a bare number with no
 * exclusions, looks up a recipe by that ID and passes the result to RecipeDetailObserver. onResume
 * reloads the search history into SearchHistoryObserver, and onPause clears the history views and
 * list. dispatchTouchEvent hides the keyboard when a touch lands while either field has focus.
 */
package jp.co.valvilio.recipe.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.domain.logic.recipe.RecipeInfoLogic;
import jp.co.valvilio.recipe.domain.logic.searchResult.SearchResultLogic;
import jp.co.valvilio.recipe.domain.logic.searchTop.SearchTopLogic;
import jp.co.valvilio.recipe.search.SearchKeyword;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 検索画面
 * SearchTopActivity.
 */
@SuppressLint("HandlerLeak")
public class SearchTopActivity extends BaseActivity2 {
    /**
     * Set at the end of onCreate and used by dispatchTouchEvent to hide the keyboard.
     */
    InputMethodManager inputMethodManager;
    private LinearLayout backgroundLayout;
    /**
     * Search history entries; cleared in onPause together with the history views, so each onResume
     * starts from an empty list.
     */
    List<SearchKeyword> recentKeywords = new ArrayList<>();
    static final String TAG = SearchTopActivity.class.getSimpleName();
    /**
     * The raw KEY_SEARCH query, before it is split into keywords and exclusion words.
     */
    private String originalQuery = null;
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_top);
        setupToolBarVisibility();
        // Opens the keyboard when the screen starts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setTrackingInfo(getString(R.string.sc_CH_SEARCH),
        AnalyticsTracker.joinWithColon(new String[]{getString(R.string.sc_PN_SEARCH),getString(R.string.sc_PN_TOP)}));

        // 押下時処理の追加
        ((ImageView) findViewById(R.id.searchBtn)).setOnClickListener(new SearchTopSearchClickListener(this));
        final EditText searchText = (EditText) findViewById(R.id.SearchText);
        final EditText searchExclusionWord = (EditText) findViewById(R.id.SearchExclusionWord);

        // リクエスト内容チェック
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            originalQuery = (String) extras.getCharSequence("KEY_SEARCH");
            // For example, "curry rice -egg" gives the keyword field "curry rice " and the
            // exclusion field "egg ".
            String[] searchParam = originalQuery.split(" ");
            String searchExcludeWord = "";
            String searchWord = "";
            //除外ワードを設定する。
            for (int i = 0; i < searchParam.length; i++) {
                String word = searchParam[i];
                // A word is an exclusion word if it begins with "-" after trimming, and only that
                // leading minus is removed.
                if (word.trim().matches("^-.*")) {
                    searchExcludeWord = searchExcludeWord + word.replaceAll("^-", "") + " ";
                } else {
                    searchWord = searchWord + word + " ";
                }
            }
            // The trailing space puts the cursor ready for the next word.
            if (searchWord.length() > 0) {
                //前後の空白を除き、末尾に半角スペースを1つ付ける
                searchWord = searchWord.trim() + " ";
            }
            searchText.setText(searchWord);
            //カーソルを最後に移動する
            searchText.setSelection(searchWord.length());
            if(searchExcludeWord.length() > 0){
                searchExcludeWord = searchExcludeWord.trim()+ " ";
            }
            searchExclusionWord.setText(searchExcludeWord);
        }

        // The keyboard action on either field is handled by a listener that holds this activity.
        searchText.setOnEditorActionListener(new SearchTopEditorActionListener(this));

        searchExclusionWord.setOnEditorActionListener(new SearchTopKeywordActionListener(this));

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        inputMethodManager =(InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
        //入力画面からのフォーカスアウトリンク
        backgroundLayout = (LinearLayout)this.findViewById(R.id.searchTopBackGround);
    }

    @Override
    public void onResume() {
        super.onResume();
        SearchTopLogic searchTopLogic = new SearchTopLogic();
        // History is reloaded on every resume on an IO thread and delivered on the main thread.
        searchTopLogic.getAllSearchKeywordFromDb()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SearchHistoryObserver(this, searchTopLogic));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the history keyword views; the null check covers a layout that lacks this
        // container.
        ViewGroup flowLayout = (ViewGroup) findViewById(R.id.recentUseKeyword);
        if (flowLayout != null) {
            flowLayout.removeAllViews();
        }
        this.recentKeywords.clear();
    }

    /**
     * 入力チェックと検索実行処理
     */
    final void validateAndSearch() {
        // This method validates the input and then starts the search. Only the first failing
        // check is reported.
        String title = null;
        String message = null;

        String keyword = ((EditText) findViewById(R.id.SearchText)).getText().toString();
        // Full-width spaces are normalized before splitting. split drops trailing empty strings,
        // so the trailing space added in onCreate does not count as a word: "curry rice " yields
        // 2.
        String[] key = keyword.replace("　", " ").split(" ");

        String exclusionKeyword = ((EditText) findViewById(R.id.SearchExclusionWord)).getText().toString();
        String[] exclusionKey = exclusionKeyword.replace("　", " ").split(" ");

        // The checks run in this order: more than 5 keywords, more than 3 exclusion words, then
        // more than 100 characters in either field.
        if (key.length > 5) {
            title = getResources().getString(R.string.search_keyword);
            message = getResources().getString(R.string.maximum_five_keywords_dialog_message);
        }else if(exclusionKey.length > 3){
            title = getResources().getString(R.string.exclude_keyword);
            message = getResources().getString(R.string.maximum_three_keywords_dialog_message);
        } else if (keyword.length() > 100) {
            title = getResources().getString(R.string.search_keyword);
            message = getResources().getString(R.string.hundred_character_limit_dialog_message);
        }else if (exclusionKeyword.length() > 100) {
            title = getResources().getString(R.string.exclude_keyword);
            message = getResources().getString(R.string.hundred_character_limit_dialog_message);
        }else if (CommonUtils.isBlank(keyword)) {
            // A blank keyword shows only a toast; title stays null, so no dialog opens.
            Toast.makeText(this, getString(R.string.invalid_search_info), Toast.LENGTH_LONG).show();
        } else {
            // A numeric keyword with no exclusion words, for example "12345", is looked up as a
            // recipe ID instead of being searched.
            Long articleId = CommonUtils.toLongOrNull(keyword);
            if (articleId == null || !CommonUtils.isBlank(exclusionKeyword)) {
                startSearchResult(keyword, exclusionKeyword);
            } else {
                RecipeInfoLogic logic = new RecipeInfoLogic();
                // take(1) keeps only the first detail result and ends the lookup after it.
                logic.getRecipeDetail(articleId)
                        .subscribeOn(Schedulers.io())
                        .take(1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RecipeDetailObserver(this, keyword, exclusionKeyword));
            }
        }

        // The dialog opens only when one of the limit checks set both title and message.
        if (!CommonUtils.isBlank(title) && !CommonUtils.isBlank(message)){
            AlertDialog.Builder builder = new AlertDialog.Builder(SearchTopActivity.this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setNegativeButton(R.string.close_text, null);
            builder.show();
        }
    }

    /**
     * Both extras are read by SearchResultActivity.onCreate.
     */
    void startSearchResult(String query, String excludeQuery){
        Intent intent = new Intent(getApplicationContext(), SearchResultActivity.class);
        intent.putExtra("KEY_SEARCH", query);
        intent.putExtra("EXCLUDE_KEYWORD", excludeQuery);
        startActivity(intent);
        // Sends a Search / SearchBar event labelled with the raw query.
        AnalyticsApplication.getTracker().send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("Search").setAction("SearchBar").setLabel(query).setValue(1L).build());
    }

    /**
     * Records the ID as a search history keyword on an IO thread, opens the article screen and
     * sends the same event, labelled with the ID.
     */
    void openArticle(Long articleId) {
        SearchResultLogic searchResultLogic = new SearchResultLogic();
        searchResultLogic.addSearchHistoryKeyword(String.valueOf(articleId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(Actions.empty(), new SearchHistoryErrorAction(TAG));

        startActivity(RecipeArticleActivity.createIntent(articleId));
        AnalyticsApplication.getTracker().send(new com.google.android.gms.analytics.HitBuilders.EventBuilder().setCategory("Search").setAction("SearchBar").setLabel(articleId.toString()).setValue(1L).build());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch is dispatched normally first, and its result is returned unchanged.
        boolean ret = super.dispatchTouchEvent(ev);
        int action = ev.getAction();
        EditText searchText = (EditText) this.findViewById(R.id.SearchText);
        EditText searchExclusionWord = (EditText) this.findViewById(R.id.SearchExclusionWord);
        boolean searchInputed = (searchText.hasFocus() || searchExclusionWord.hasFocus());
        //キーワード入力フォーカス有りの場合のみ処理する
        if(searchInputed && action == MotionEvent.ACTION_DOWN){
            inputMethodManager.hideSoftInputFromWindow(backgroundLayout.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            backgroundLayout.requestFocus();
        }
        return ret;
    }
}
