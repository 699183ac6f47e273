/*
 * Lists the reports for one recipe, under a header that shows the recipe title followed by the
 * report count. onCreate reads the id and title from the extras and closes with a toast when the
 * id is 0. Otherwise it builds the RecyclerView with a dashed divider and an empty adapter, starts
 * the first-page load through ReportListPresenter and adds a scroll listener that receives the
 * layout manager. The presenter answers through ReportListView: updatePaging rewrites the header,
 * showItems appends rows and showLoadError shows a toast.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collection;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.domain.entity.RecipeReportItem;
import jp.co.valvilio.recipe.presentation.adapter.DividerItemDecoration;
import jp.co.valvilio.recipe.presentation.adapter.ReportListAdapter;
import jp.co.valvilio.recipe.presentation.edit.ReportListPresenter;
import jp.co.valvilio.recipe.presentation.edit.ReportListView;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * レシピへのつくれぽ一覧をレシピタイトルとつくれぽ投稿数の表示と一緒に表示する
 */
public class RecipeReportListActivity extends BaseActivity2 implements ReportListView {
    private static final String TAG = RecipeReportListActivity.class.getSimpleName();

    // レシピID
    Long recipeId;

    // レシピ名
    private String recipeTitle;

    // レシピTitle
    private TextView titleView;

    /**
     * Holds the first-page load and the back-button click stream; onDestroy unsubscribes both.
     */
    CompositeSubscription compositeSubscription = new CompositeSubscription();

    ReportListPresenter presenter;

    private ReportListAdapter reportAdapter;

    // つくれぽ投稿数
    int reportCount;
    /**
     * These hold the last counts received by updatePaging; only reportCount appears in the header.
     */
    int commentCount;

    /**
     * このアクティビティのインテントを生成する
     *
     * @param recipeId    レシピID
     * @param recipeTitle レシピ名
     */
    public static Intent createIntent(@NonNull final Long recipeId, final String recipeTitle) {
        // Both extras are read back in onCreate under the same keys.
        Intent intent = new Intent(AnalyticsApplication.getAppContext(), RecipeReportListActivity.class);
        intent.putExtra("recipe_id", recipeId);
        intent.putExtra("recipe_title", recipeTitle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // レシピIDとレシピ名を取得する
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getLong returns 0 for a missing key, so a missing id also falls into the zero
            // check below.
            recipeId = bundle.getLong("recipe_id");
            recipeTitle = bundle.getString("recipe_title");
        }

        // 不正なレシピIDの場合はメッセージを表示して終了する
        if (recipeId == 0) {
            // This runs before setContentView, so no layout is inflated for an invalid ID.
            // showLoadError only shows a toast; finish closes the screen.
            showLoadError();
            finish();
            return;
        }

        // Reached only for a non-zero id.
        setContentView(R.layout.layout_recipe_report_list);

        titleView = (TextView) findViewById(R.id.recipe_title);
        titleView.setText(recipeTitle);

        setTrackingInfo(getString(R.string.sc_CH_RECIPE_REPORT),
                AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_RECIPE_REPORT)));

        presenter = new ReportListPresenter(recipeId, this);
        // The subscription is stored so that onDestroy can cancel a load that is still running.
        compositeSubscription.add(presenter.loadFirstPage(recipeId));

        RecyclerView rv = (RecyclerView) findViewById(R.id.recipe_report_list);
        rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rv.setLayoutManager(llm);
        // The dashed divider is inset 8 on each side, with dashLength 2, dashGap 4 and colour
        // C14_T20.
        DividerItemDecoration divider = new DividerItemDecoration(this);
        divider.leftInsetDp = 8;
        divider.rightInsetDp = 8;
        divider.dashLength = 2;
        divider.dashGap = 4;
        divider.colorRes = R.color.C14_T20;
        rv.addItemDecoration(divider);
        // The adapter starts empty; rows arrive only through showItems.
        reportAdapter = new ReportListAdapter(this, new ArrayList<RecipeReportItem>());
        rv.setAdapter(reportAdapter);
        // The scroll listener receives this activity and the layout manager, presumably to track
        // the visible position for paging.
        rv.addOnScrollListener(new ReportListScrollListener(this, llm));

        // 完了ボタンを押した場合の処理
        compositeSubscription.add(com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.back_button))
                .subscribe(new ReportListFinishObserver(this)));

        // setElevation exists only from Lollipop, so older devices keep the header unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById(R.id.recipe_report_header).setElevation(0);
        }
    }

    @Override
    protected void onDestroy() {
        // サブスクライバーの解放
        compositeSubscription.unsubscribe();
        // Subscriptions are released before the superclass teardown.
        super.onDestroy();
    }

    @Override
    public void updatePaging(int reportCount, int commentCount) {
        // つくれぽ投稿数
        this.reportCount = reportCount;
        this.commentCount = commentCount;

        // レシピTitle + つくれぽ数
        int textSize = CommonUtils.dpToPx(16);
        // 16dp is converted to pixels because AbsoluteSizeSpan, in this constructor, takes a pixel
        // size.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize);
        // The count uses locale grouping, so 1234 becomes "1,234".
        String numberAttention = String.format("%,d", reportCount);

        String recipeFullTitle = getString(R.string.recipe_report_list_recipe_title_format,recipeTitle);

        String reportCountText = getString(R.string.recipe_report_list_report_count_format, numberAttention);
        SpannableString spannableString = new SpannableString(recipeFullTitle + reportCountText);

        // The span covers only the number, on the assumption that the count format string starts
        // with it. For example, a formatted title of length 5 and the number "1,234" give a span
        // from 5 to 10.
        int spanStart = recipeFullTitle.length();
        int spanEnd = spanStart + numberAttention.length();

        spannableString.setSpan(absoluteSizeSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(spannableString);
    }

    @Override
    public void showItems(Collection<RecipeReportItem> items) {
        // addAll appends rather than replacing, so successive pages build up in the list.
        reportAdapter.addAll(items);
    }

    @Override
    public void showLoadError() {
        // Shared by the invalid-id path in onCreate and the presenter's load failures.
        Toast.makeText(this, R.string.Mes0012, Toast.LENGTH_LONG).show();
    }
}
