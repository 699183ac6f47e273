/*
 * Lists stamped recipes filtered by one of three stamp types, loaded page by page through
 * MyStampListPresenter. onCreate builds the three filter buttons, restores the saved stamp type,
 * styles the buttons and loads page 1 with that type. Results arrive in showMyStamps, which keeps
 * only published recipes and asks for the next page when a page has none of them. reloadStamps
 * cancels pending loads and starts again from page 1 with the current selectedStamp, resetting the
 * MyStampEndlessScrollListener attached to the list.
 */
package jp.co.valvilio.recipe.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.domain.entity.MyStampItem;
import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;
import jp.co.valvilio.recipe.presentation.adapter.EndlessScrollListener;
import jp.co.valvilio.recipe.presentation.adapter.MyStampAdapter;
import jp.co.valvilio.recipe.presentation.adapter.MyStampListener;
import jp.co.valvilio.recipe.presentation.mystamp.MyStampListPresenter;
import jp.co.valvilio.recipe.presentation.mystamp.MyStampListView;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.subscriptions.CompositeSubscription;

public class MyStampListActivity extends AdBaseActivity implements
        MyStampListener, MyStampListView {
    static final String TAG = MyStampListActivity.class.getSimpleName();
    MyStampListPresenter presenter;
    /**
     * The current filter: restored in onCreate and read by updateFilterButtons, trackStampScreen
     * and every loadStamps call.
     */
    StampFilterType selectedStamp;
    /**
     * The page last requested; it starts at 1 and showMyStamps raises it when a page holds no
     * published stamps.
     */
    int page;
    CompositeSubscription subscriptions = new CompositeSubscription();
    private RecyclerView stampListRecyclerView;
    private MyStampAdapter stampAdapter;
    private RelativeLayout resultNoneLayout;
    private TextView resultNoneText;
    /**
     * True once any published stamp has been added since the last reset; it decides whether an
     * empty page shows the none view.
     */
    private boolean hasStamps;
    private EndlessScrollListener scrollListener;
    private List<StampButton> stampButtons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasStamps = false;
        page = 1;
        presenter = new MyStampListPresenter(this);
        setContentView(R.layout.layout_my_stamp_list);

        // initViews must fill stampButtons before updateFilterButtons iterates over them.
        initViews();

        // valueOf throws for any string that is not a StampFilterType constant name, so the saved type
        // must be stored by name. This line must run before updateFilterButtons, which compares
        // and logs selectedStamp.
        this.selectedStamp = StampFilterType.valueOf(presenter.getSavedStampType());

        updateFilterButtons();

        this.resultNoneText.setText(R.string.my_stamp_list_none);

        //screen title
        setScreenTitleRes(R.drawable.icon_stamplist, R.string.nav_menu_stamp, 14, 14);

        this.stampAdapter = new MyStampAdapter(this, new ArrayList<>(), this);
        this.stampListRecyclerView.setAdapter(this.stampAdapter);

        // Built from the RecyclerView's own layout manager, which must already be set at this
        // point because this class never assigns one.
        this.scrollListener = new MyStampEndlessScrollListener(this, this.stampListRecyclerView.getLayoutManager());

        stampListRecyclerView.addOnScrollListener(this.scrollListener);

        // Loads page 1 of the saved filter; showMyStamps asks for later pages with the same
        // filter.
        subscriptions.add(presenter.loadStamps(this.selectedStamp, this.page));
    }

    @Override
    public void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    private void updateFilterButtons() {
        // Each pass resizes the icon from dp, picks the active or inactive background and icon,
        // and sets a new click listener that replaces the previous one.
        for (StampButton stampButton : stampButtons) {
            stampButton.icon.getLayoutParams().width = CommonUtils.dpToPx(stampButton.iconWidthDp);
            stampButton.icon.getLayoutParams().height = CommonUtils.dpToPx(stampButton.iconHeightDp);
            stampButton.icon.requestLayout();
            Log.v(TAG, stampButton.toString());
            Log.v(TAG, selectedStamp.toString());
            if (stampButton.stampType.equals(selectedStamp)) {
                stampButton.container.setBackgroundResource(R.drawable.round_corner_2dp_c10);
                stampButton.icon.setImageResource(stampButton.activeIconRes);
            } else {
                stampButton.container.setBackgroundResource(R.drawable.round_corner_2dp_c36);
                stampButton.icon.setImageResource(stampButton.inactiveIconRes);
            }
            // Runs inside the loop, so the tracking info is set once per button, each time for the
            // same selectedStamp.
            trackStampScreen(selectedStamp);
            stampButton.container.setOnClickListener(new MyStampFilterClickListener(this, stampButton));
        }
    }

    void trackStampScreen(StampFilterType selectedStamp) {
        switch (selectedStamp) {
            case REPEAT_STAMP:
                this.setTrackingInfo(getString(R.string.sc_CH_MY_STAMP_LIST),
                        AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_MY_STAMP_LYST_REPAT)));
                break;
            case EASY_STAMP:
                this.setTrackingInfo(getString(R.string.sc_CH_MY_STAMP_LIST),
                        AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_MY_STAMP_LYST_EASY)));
                break;
            case SAVING_STAMP:
                this.setTrackingInfo(getString(R.string.sc_CH_MY_STAMP_LIST),
                        AnalyticsTracker.joinWithColon(getString(R.string.sc_PN_MY_STAMP_LYST_SAVING)));
                break;
            // Any other value sets no tracking info.
            default:
                break;
        }
    }

    final void reloadStamps() {
        // Unlike unsubscribe, clear cancels pending loads but leaves the composite usable for the
        // load added below. Cancelling first keeps a late page of the old filter out of the
        // emptied list.
        subscriptions.clear();
        this.updateFilterButtons();
        this.stampAdapter.clear();
        this.hasStamps = false;
        // page, hasStamps and the scroll listener are all reset, so paging starts over from page
        // 1.
        page = 1;
        scrollListener.reset();
        subscriptions.add(presenter.loadStamps(selectedStamp, page));
    }

    private void initViews() {
        this.stampListRecyclerView = (RecyclerView) findViewById(R.id.myStampListRecyclerView);
        this.resultNoneLayout = (RelativeLayout) findViewById(R.id.layout_result_none);
        this.resultNoneText = (TextView) findViewById(R.id.result_none_text);

        View repeatStampBtn = findViewById(R.id.my_repeat_recipe_button);
        ImageView repeatIconIV = (ImageView) repeatStampBtn.findViewById(R.id.icon_image);
        // Buttons are added in this order, and updateFilterButtons visits them in the same order.
        stampButtons.add(new StampButton(this, StampFilterType.REPEAT_STAMP, repeatStampBtn, repeatIconIV,
                R.drawable.icon_p_rep_on, R.drawable.icon_p_rep_off, 27, 21));

        View easyStampBtn = findViewById(R.id.my_easy_recipe_button);
        ImageView easyIconIV = (ImageView) easyStampBtn.findViewById(R.id.icon_image);
        stampButtons.add(new StampButton(this, StampFilterType.EASY_STAMP, easyStampBtn, easyIconIV,
                R.drawable.icon_p_easy_on, R.drawable.icon_p_easy_off, 25, 26));

        View savingStampBtn = findViewById(R.id.my_save_recipe_button);
        ImageView savingIconIV = (ImageView) savingStampBtn.findViewById(R.id.icon_image);
        stampButtons.add(new StampButton(this, StampFilterType.SAVING_STAMP, savingStampBtn, savingIconIV,
                R.drawable.icon_p_save_on, R.drawable.icon_p_save_off, 29, 27));
    }

    @Override
    public void showMyStamps(List<MyStampItem> stamps) {
        if (stamps.size() > 0) {
            //  Draft post will not be added
            List<MyStampItem> checkedStamps = new ArrayList<>();
            for (MyStampItem stamp : stamps) {
                // recipeStatus must be non-null, because equals is called on it.
                if (stamp.recipeStatus.equals(RecipeEditInfo.RecipeStatus.CheckedPublish)) {
                    checkedStamps.add(stamp);
                }
            }

            // Example: page 1 with only drafts asks for page 2; if page 2 is empty and nothing has
            // been shown yet, the none view appears. This repeats until a page has a published
            // stamp or comes back empty.
            if (checkedStamps.size() == 0) {
                // no published stamps on this page, load the next one
                subscriptions.add(presenter.loadStamps(selectedStamp, ++page));
            } else {
                hasStamps = true;
                this.resultNoneLayout.setVisibility(View.GONE);
                this.stampAdapter.addAll(checkedStamps);
            }
        } else {
            // An empty page after published stamps have been shown is just the end of the list, so
            // the none view stays hidden.
            if (!hasStamps) {
                this.resultNoneLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRecipeClick(Long recipeId) {
        // Logs the tap, then opens the recipe's article screen.
        sendTapEvent(getString(R.string.sc_my_stamp_list_recipe_tap));
        startActivity(RecipeArticleActivity.createIntent(recipeId));
    }
}
