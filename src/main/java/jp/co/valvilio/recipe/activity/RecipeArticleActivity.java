/*
 * Shows one recipe's detail, reached with a recipe id string in the RecipeID extra, and adds
 * recommended recipes as further pager pages. onCreate checks the id, sets tracking and the pager
 * and asks RecipeDetailPresenter to load the detail; showRecipeDetail fills the pager and requests
 * recommendations, and each showRecommend adds a page and reveals the tab indicator once there is
 * more than one. While resumed, the screen is kept on and a cooking timer from the presenter runs;
 * when it finishes, onTimerFinished logs an event and asks the presenter to save the recipe.
 * Sharing, reporting, the report list and the author's recipes are started from here.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.constants.ActivityRequest;
import jp.co.valvilio.recipe.domain.entity.AdInfo;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.presentation.adapter.RecipeDetailPagerAdapter;
import jp.co.valvilio.recipe.presentation.article.AlertDialogListener;
import jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail.RecipeDetailPresenter;
import jp.co.valvilio.recipe.presentation.popularpresenter.recipedetail.RecipeDetailView;
import jp.co.valvilio.recipe.presentation.view.ViewPagerIndicator;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RecipeArticleActivity
        extends BaseActivity2
        implements AlertDialogListener, RecipeDetailView {

  private static final String TAG = RecipeArticleActivity.class.getSimpleName();
  private static final String DIALOG_TAG = RecipeSwipeGuideDialogFragment.class.getSimpleName();

  transient RecipeDetailPresenter presenter;

  private transient ViewPagerIndicator tabIndicator;
  private transient View footerBorder;
  transient ViewPager viewPager;
  transient RecipeDetailPagerAdapter pagerAdapter;

  /**
   * Parsed from the extra; it stays null when onCreate finishes early.
   */
  private Long recipeId;

  // 調理時起動時間タイマー
  private Subscription cookingTimer;

  /**
   * Recipe the cooking timer is counting for; it starts as recipeId, is replaced by each
   * startCookingTimer call, and is what onTimerFinished logs and saves.
   */
  private Long cookingRecipeId;

  transient CompositeSubscription compositeSubscription = new CompositeSubscription();

  /**
   * The id is stored as a string because onCreate reads it back with getString.
   */
  public static Intent createIntent(Long recipeId) {
    Intent intent = new Intent(AnalyticsApplication.getAppContext(), RecipeArticleActivity.class);
    intent.putExtra("RecipeID", recipeId.toString());
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.layout_recipe_article);

    Bundle extra = getIntent().getExtras();
    // With no extras or an id that fails the check, the activity finishes and the presenter, pager
    // and loads are never set up.
    if (extra == null) {
      finish();
    } else {
      String article = extra.getString("RecipeID");
      if (CommonUtils.isNullOrBlankLiteral(article)) {
        finish();
      } else {
        recipeId = Long.valueOf(article);
        cookingRecipeId = recipeId;
        Log.d(TAG, "onCreate:" + recipeId);

        presenter = new RecipeDetailPresenter(this);

        HashMap<String, Object> data = new HashMap<>();
        // The recipe id goes into the screen tracking data as a string under the recipe id key.
        data.put(getString(R.string.sc_cdkey_recipeId), String.valueOf(recipeId));
        setTrackingInfoWithData(
                getString(R.string.sc_CH_RECIPE),
                AnalyticsTracker.joinWithColon(
                        getString(R.string.sc_PN_RECIPE)),
                data);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new RecipeArticlePageListener(this));
        tabIndicator = (ViewPagerIndicator) findViewById(R.id.recipe_tab);
        footerBorder = findViewById(R.id.recipe_footer_border);
        // Pages are supplied later by showRecipeDetail and showRecommend through this adapter.
        pagerAdapter = new RecipeDetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // The presenter answers through showRecipeDetail; the subscription is cancelled in
        // onDestroy.
        compositeSubscription.add(presenter.loadRecipeDetail(recipeId));

        loadAdForKey(AdInfo.AdKey.ARTICLE);
      }
    }
  }

  @Override
  public void bindAd(AdInfo adInfo, com.google.android.gms.ads.doubleclick.PublisherAdView adView) {
    super.bindAd(adInfo, adView);

    // After the base binding, the ad is shown with a bottom margin on the recipe coordinator, the
    // same layout whose margin showRecommend later grows.
    showAdWithBottomMargin(adInfo, adView, R.id.recipe_article_coordinator);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // The display stays on only while the screen is resumed; onPause clears the flag again.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    // Each resume restarts the timer for the last timed recipe, paired with the stop in onPause so
    // it only counts while the screen is in front.
    startCookingTimer(cookingRecipeId);
  }

  @Override
  protected void onPause() {
    stopCookingTimer();
    super.onPause();

    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  @Override
  protected void onDestroy() {
    compositeSubscription.unsubscribe();

    super.onDestroy();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == RESULT_OK) {
      // Only a successful report post shows the two-line snackbar; the request code is the one
      // reportRecipe starts the form with.
      if (requestCode == ActivityRequest.SEND_TSUKUTTAYO_REPORT.getRequestCode()) {
        String text = getString(R.string.recipe_report_post_approve_waiting_comment_first)
                + "\n" + getString(R.string.recipe_report_post_approve_waiting_comment_second);
        Snackbar.make(viewPager, text, Snackbar.LENGTH_LONG).show();
      }
    }
  }

  public void shareRecipe(@NonNull RecipeDetailInfo recipDetailInfo) {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_SEND);
    intent.setType("text/plain");

    // レシピ共有のイベントトラッキング
    sendTapEvent(getString(R.string.sc_recipe_share_tap));

    // The shared text is the title, a newline, then the recipe URL built from the recipe id plus a
    // share tracking parameter.
    String url = "https://recipe.example/recipe/" +
            recipDetailInfo.recipeId +
            "/?" +
            "l-id=android_share";
    String sendingText = recipDetailInfo.recipeTitle + "\n" + url;
    intent.putExtra(Intent.EXTRA_TEXT, sendingText);
    startActivity(intent);
  }

  public void reportRecipe(@NonNull RecipeDetailInfo recipeDetailInfo) {
    // Logged-in users open the report form for a result; others get a dialog whose login button
    // runs LoginDialogClickListener and whose cancel button only dismisses it.
    if (UserSession.getInstance().isLoggedIn()) {

      Intent intent = RecipeReportPostActivity.createIntent(recipeDetailInfo.recipeId,
              recipeDetailInfo.recipeTitle,
              recipeDetailInfo.nickname,
              recipeDetailInfo.userIconImagePath);
      startActivityForResult(intent, ActivityRequest.SEND_TSUKUTTAYO_REPORT.getRequestCode());

    } else {

      new AlertDialog.Builder(this)
              .setTitle(R.string.recipe_article_send_report_login_title)
              .setMessage(R.string.recipe_article_login_msg)
              .setPositiveButton(R.string.login_btn_text, new LoginDialogClickListener(this))
              .setNegativeButton(R.string.cancel_btn_text, null)
              .create()
              .show();
    }
  }

  public void openReportList(@NonNull RecipeDetailInfo recipeDetailInfo) {
    startActivity(RecipeReportListActivity.createIntent(recipeDetailInfo.recipeId,
            recipeDetailInfo.recipeTitle));
  }

  public void openUserRecipes(@NonNull RecipeDetailInfo recipeDetailInfo) {
    Intent intent = new Intent(this, UserRecipeResultActivity.class);
    // The author's user id is passed as a string, together with the nickname.
    intent.putExtra("KEY_USER", String.valueOf(recipeDetailInfo.userId));
    intent.putExtra("KEY_NICKNAME", recipeDetailInfo.nickname);
    startActivity(intent);
  }

  public void refreshLoginState() {
    if (UserSession.getInstance().isLoggedIn()) {
      validateAccessToken();
    }
  }

  @Override
  public void showRecipeDetail(@NonNull RecipeDetailInfo info) {
    Bundle bundle = new Bundle();
    // Logs a Firebase view_item event with the recipe id, title and main category's small name
    // before the pages are filled.
    bundle.putLong(FirebaseAnalytics.Param.ITEM_ID, info.recipeId);
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, info.recipeTitle);
    bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, info.mainCategory.categorySmallName);
    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);

    pagerAdapter.setPage(info);
    // The indicator is attached after the pager has the detail page.
    tabIndicator.setupWithViewPager(viewPager);

    // Recommendations are requested only after the detail arrives, using its recipe id; each one
    // comes back through showRecommend.
    compositeSubscription.add(presenter.loadRecommend(info.recipeId));

    // For brand recipes, the page-view key gets the user id plus "_recipe" and the unique-user key
    // gets the user id alone; the data is sent as an action and also added to the screen tracking
    // data.
    if (info.brandFlg) {
      HashMap<String, Object> data = new HashMap<>();
      data.put(getString(R.string.sc_cdkey_official_contents_pv), info.userId + "_recipe");
      data.put(getString(R.string.sc_cdkey_official_contents_uu), String.valueOf(info.userId));
      AnalyticsTracker.trackAction(data);
      addTrackingData(data);
    }
  }

  @Override
  public void showRecommend(RecipeDetailInfo info) {
    pagerAdapter.addPage(info);

    // The GONE check makes the reveal and margin change happen once, the first time the pager
    // holds more than one page.
    if (tabIndicator.getVisibility() == View.GONE && pagerAdapter.getCount() > 1) {
      tabIndicator.setVisibility(View.VISIBLE);
      footerBorder.setVisibility(View.VISIBLE);

      // おすすめタブが表示されるようになったらマージンを調整する
      View adCoordinator = findViewById(R.id.recipe_article_coordinator);
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) adCoordinator.getLayoutParams();
      // Grows the coordinator's existing bottom margin by 20dp converted to pixels, on top of
      // whatever bindAd already set.
      layoutParams.setMargins(layoutParams.leftMargin,
              layoutParams.topMargin,
              layoutParams.rightMargin,
              layoutParams.bottomMargin + CommonUtils.dpToPx(20));
      adCoordinator.setLayoutParams(layoutParams);
    }
  }

  @Override
  public void showSwipeGuide() {
    final RecipeSwipeGuideDialogFragment dialogFragment = new RecipeSwipeGuideDialogFragment();
    dialogFragment.setOnDismissListener(new RecipeArticleGuideListener(this));
    // DIALOG_TAG names the fragment in the support fragment manager; dismissal is handled by
    // RecipeArticleGuideListener.
    dialogFragment.show(getSupportFragmentManager(), DIALOG_TAG);
  }

  @Override
  public void showFavoriteGuide() {
    pagerAdapter.showFavoriteGuide();
  }

  // 調理時起動時間タイマースタート
  public void startCookingTimer(Long recipeId) {
    // Any running timer is stopped first so only one runs at a time. Its subscription is never
    // added to compositeSubscription, so only stopCookingTimer stops it.
    stopCookingTimer();

    cookingRecipeId = recipeId;
    Log.d(TAG, "startTimerCookingRecipe:" + recipeId);

    // The value 120L is passed to the presenter's timer; the returned subscription is this
    // activity's only handle for stopping it.
    cookingTimer = presenter.startCookingTimer(120L);
  }

  @Override
  public void stopCookingTimer() {
    // Does nothing when no timer was started or it is already unsubscribed, so onPause,
    // startCookingTimer and onTimerFinished can all call it.
    if (cookingTimer != null && !cookingTimer.isUnsubscribed()) {
      Log.d(TAG, "stopTimerCookingRecipe:" + cookingRecipeId);
      cookingTimer.unsubscribe();
    }
  }

  @Override
  public void onTimerFinished() {
    // Releases the timer subscription before reporting; the next onResume starts a new timer.
    stopCookingTimer();

    Bundle bundle = new Bundle();
    bundle.putLong(FirebaseAnalytics.Param.ITEM_ID, cookingRecipeId);
    // ログイン状態になっている場合はuser_idも送る
    if (CommonUtils.isInteger(UserSession.getInstance().sessionToken)) {
      bundle.putLong(
              getResources().getString(R.string.FA_PARAM_USER_ID),
              Long.parseLong(UserSession.getInstance().sessionToken));
    }
    firebaseAnalytics.logEvent(getResources().getString(R.string.FA_EVENT_SEND_COOKING_RECIPE), bundle);

    // The save runs through the presenter and is kept in compositeSubscription so onDestroy can
    // cancel it.
    compositeSubscription.add(presenter.saveCookingRecipe(cookingRecipeId));
  }
}
