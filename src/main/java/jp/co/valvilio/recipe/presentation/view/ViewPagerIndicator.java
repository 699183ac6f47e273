/*
 * Draws a row of dot images, one per ViewPager page, with the current page's dot selected.
 * setupWithViewPager builds the dots through populate. It then attaches IndicatorPageListener for
 * page changes and IndicatorDataObserver for adapter changes, and both of these end in
 * setPagePosition. The current page is marked only through each child's selected state.
 */
package jp.co.valvilio.recipe.presentation.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import jp.co.valvilio.recipe.R;

public class ViewPagerIndicator extends RadioGroup {

  /**
   * Shared by every dot created here and in IndicatorDataObserver. Each child keeps a reference to
   * this object, so changing it would affect all dots.
   */
  static final ViewGroup.LayoutParams itemParams;

  private final static String TAG = ViewPagerIndicator.class.getSimpleName();

  private static final ViewGroup.LayoutParams rootParams = new LinearLayout.LayoutParams(
    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

  static {
    itemParams = new ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  public ViewPagerIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    setOrientation(HORIZONTAL);
    setLayoutParams(rootParams);
    setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
  }

  public void setupWithViewPager(ViewPager viewPager) {
    final PagerAdapter adapter = viewPager.getAdapter();
    // Fails early, because both the dot count and the data observer need the adapter.
    if (adapter == null) {
      throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
    }

    populate(adapter, viewPager.getCurrentItem());

    // Listeners are added rather than replaced, so calling this twice on the same pager registers
    // each of them twice.
    viewPager.addOnPageChangeListener(new IndicatorPageListener(this));
    adapter.registerDataSetObserver(new IndicatorDataObserver(this, adapter, viewPager));
  }

  public void populate(@NonNull  PagerAdapter adapter, int position) {
    // Clearing first makes repeated calls rebuild the row rather than append to it. For example, 4
    // pages with position 1 gives four dots, with the second one selected.
    removeAllViews();

    // add all indicator views
    for (int i = 0; i < adapter.getCount(); i++) {
      final ImageView v = new ImageView(getContext());
      v.setLayoutParams(itemParams);
      final Drawable drawable = ResourcesCompat.getDrawable(getResources(),
        R.drawable.view_pager_indicator, null);
      v.setImageDrawable(drawable);

      addView(v);
    }

    setPagePosition(position);
  }

  public void setPagePosition(int position) {
    // Deselecting every dot first ensures at most one is selected. An out-of-range position, such
    // as -1 or the page count, leaves none selected, because getChildAt returns null.
    resetSelection();

    final View v = getChildAt(position);
    if (v == null) {
      return;
    }
    v.setSelected(true);
    v.invalidate();
    v.requestLayout();
  }

  private void resetSelection() {
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      final View iv = getChildAt(i);
      iv.setSelected(false);
      iv.invalidate();
      iv.requestLayout();
    }
  }
}
