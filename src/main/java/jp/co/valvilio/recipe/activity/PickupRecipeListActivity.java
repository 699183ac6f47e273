/*
 * Shows the featured recipe list for one year and month, starting from a six-digit YYYYMM intent
 * extra or, failing that, the device's current month. onCreate wires the views and adapter,
 * decides the month, labels the date button and asks PickupRecipeListPresenter to load that month.
 * The presenter answers through showPickupRecipeList, which appends items or shows the empty
 * layout. onDateSelected parses a formatted period string, clears the list and loads the new
 * month. Two subscription sets are kept: one for view clicks, one for the current load, which is
 * cleared on each month change.
 */
package jp.co.valvilio.recipe.activity;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.PickupRecipeListItem;
import jp.co.valvilio.recipe.presentation.adapter.PickupRecipeAdapter;
import jp.co.valvilio.recipe.presentation.pickuprecipelist.PickupRecipeListPresenter;
import jp.co.valvilio.recipe.presentation.pickuprecipelist.PickupRecipeListView;
import jp.co.valvilio.recipe.util.CommonUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * 特集レシピ一覧画面
 */
public class PickupRecipeListActivity extends BaseActivity2 implements PickupRecipeListView {
  private PickupRecipeListPresenter presenter;
  /**
   * Holds the click bindings for the title image and search field; these live until onDestroy.
   */
  private CompositeSubscription compositeSubscription = new CompositeSubscription();

  /**
   * Holds only the in-flight list load, kept apart so onDateSelected can clear it without dropping
   * the click bindings; clear() leaves the set usable for the next add, while unsubscribe() in
   * onDestroy does not.
   */
  private CompositeSubscription requestSubscriptions = new CompositeSubscription();

  private PickupRecipeAdapter adapter;

  private EditText searchText;
  private ImageView titleImage;
  private RelativeLayout pickupDateArea;
  private TextView pickupDateText;
  private RelativeLayout noResultLayout;
  private TextView resultNoneText;
  private RecyclerView recipeRecyclerView;

  /**
   * Device year and month (1-12) at creation; onDateSelected compares against them to tell whether
   * the chosen month is the current one.
   */
  private int currentYear;
  private int currentMonth;
  /**
   * Year and month suffix strings from resources; they format the date label and picker argument
   * and are the separators onDateSelected splits on.
   */
  private String yearPeriod;
  private String monthPeriod;

  DialogFragment datePickerFragment;

  /**
   * 特集レシピ一覧を表示のIntentを返却
   *
   * @param pickupMonth パラメータ：選択年、月（ex. YYYYMM : 201611）
   * @return Intent 特集レシピ一覧表示Intent
   */
  public static Intent createIntent(String pickupMonth) {
    // The month string is stored as given; onCreate checks it with isValidMonth and falls back to
    // the current month when it fails.
    Intent intent = new Intent(AnalyticsApplication.getAppContext(), PickupRecipeListActivity.class);
    intent.putExtra("PICKUP_MONTH", pickupMonth);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    presenter = new PickupRecipeListPresenter(this);

    // Read before any label is formatted, because both the button text and onDateSelected's
    // parsing depend on these suffixes.
    yearPeriod = getString(R.string.year_period);
    monthPeriod = getString(R.string.month_period);

    setContentView(R.layout.layout_pickup_recipe_list);

    initViews();

    resultNoneText.setText(R.string.pickup_recipe_list_none);
    setScreenTitle(R.drawable.arrow_back_o, getString(R.string.menutext_pickup), 16, 16);

    adapter = new PickupRecipeAdapter(this, new ArrayList<>());
    adapter.setClickListener(new PickupRecipeClickListener(this));
    recipeRecyclerView.setAdapter(adapter);

    compositeSubscription.add(
        com.jakewharton.rxbinding.view.RxView.clicks(titleImage).subscribe(new BackPressedAction(this)));

    // カレントの年月
    Calendar calendar = Calendar.getInstance();
    currentYear = calendar.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, so adding 1 gives 1-12, the same range as months parsed from
    // the extra.
    currentMonth = calendar.get(Calendar.MONTH) + 1;

    final int year;
    final int month;
    Bundle extra = getIntent().getExtras();
    // Example: "201611" passes isValidMonth, the first four characters give year 2016 and the rest
    // gives month 11; a missing or malformed extra uses the current year and month.
    if (extra != null && isValidMonth(extra)) {
      year = Integer.parseInt(extra.getString("PICKUP_MONTH").substring(0, 4));
      month = Integer.parseInt(extra.getString("PICKUP_MONTH").substring(4));
    } else {
      year = currentYear;
      month = currentMonth;
    }

    pickupDateText.setText(getString(R.string.pickup_button_date, year, month, yearPeriod, monthPeriod));

    // The third argument is passed as true here, whereas onDateSelected computes it; this
    // subscription is the one cleared when another month is chosen.
    requestSubscriptions.add(presenter.loadPickupRecipeList(year, month, true));

    // 日付の選択
    datePickerFragment = new MonthPickerDialogFragment();
    Bundle args = new Bundle();
    // The picker receives its starting month as a string built from the same year, month and
    // suffixes as the button label.
    args.putString("INITIAL_MONTH", getString(R.string.pickup_picker_date, year, month, yearPeriod, monthPeriod));
    datePickerFragment.setArguments(args);
    pickupDateArea.setOnClickListener(new DatePickerClickListener(this));

    // Keeps the soft keyboard hidden on entry even though the layout contains a search EditText.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    compositeSubscription.add(com.jakewharton.rxbinding.view.RxView.clicks(searchText)
        .subscribe(new ReloadAction(this)));

    setTrackingInfo(getString(R.string.sc_CH_PICKUP), getString(R.string.sc_PN_PICKUP));
  }

  /**
   * Accepts only a non-empty integer string of exactly six characters whose last two digits are at
   * most 12; the length check comes before substring(4), so a short string is rejected before it
   * is cut.
   */
  private boolean isValidMonth(Bundle extra) {
    String month = extra.getString("PICKUP_MONTH");
    return !TextUtils.isEmpty(month) &&
        CommonUtils.isInteger(month) &&
        month.length() == 6 &&
        Integer.parseInt(month.substring(4)) <= 12;
  }

  @Override
  protected void onDestroy() {
    compositeSubscription.unsubscribe();
    requestSubscriptions.unsubscribe();
    super.onDestroy();
  }

  final void openSearch() {
    startActivity(new Intent(getApplicationContext(), SearchTopActivity.class));
  }

  private void initViews() {
    pickupDateArea = (RelativeLayout) findViewById(R.id.pickup_date_area);
    pickupDateText = (TextView) findViewById(R.id.pickup_date_text);
    noResultLayout = (RelativeLayout) findViewById(R.id.layout_result_none);
    resultNoneText = (TextView) findViewById(R.id.result_none_text);
    recipeRecyclerView = (RecyclerView) findViewById(R.id.pickup_recipe_recycler_view);
    searchText = (EditText) findViewById(R.id.SearchText);
    titleImage = (ImageView) findViewById(R.id.screen_title_image);
  }

  public void onDateSelected(String period) {
    pickupDateText.setText(period);

    // Expects year, yearPeriod, month, monthPeriod in that order; split treats yearPeriod as a
    // regular expression, index 0 is the year and index 1 is the month with its suffix removed by
    // replaceAll, so a string without yearPeriod has no index 1.
    String[] datePeriod = period.split(yearPeriod);
    int year = Integer.valueOf(datePeriod[0]);
    int month = Integer.valueOf(datePeriod[1].replaceAll(monthPeriod, ""));

    // True only when the chosen month equals the device month recorded in onCreate; it is passed
    // as the presenter's third load argument.
    boolean isThisMonth = year == currentYear && month == currentMonth;

    // Old items are removed and any unfinished load is cancelled before the new request, so
    // results for the previous month cannot be appended to the new list.
    adapter.clear();
    requestSubscriptions.clear();
    requestSubscriptions.add(presenter.loadPickupRecipeList(year, month, isThisMonth));

    // Each month change records a new screen view.
    sendScreenView();
  }

  @Override
  public void showPickupRecipeList(List<PickupRecipeListItem> pickupRecipeListItem) {
    // An empty result only shows the no-result layout and leaves the adapter untouched; on a month
    // change it was already cleared in onDateSelected, and a non-empty result hides the layout and
    // appends.
    if (pickupRecipeListItem.size() <= 0) {
      noResultLayout.setVisibility(View.VISIBLE);
    } else {
      noResultLayout.setVisibility(View.GONE);
      adapter.addAll(pickupRecipeListItem);
    }
  }
}
