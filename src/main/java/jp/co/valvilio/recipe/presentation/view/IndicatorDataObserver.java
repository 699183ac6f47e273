/*
 * Keeps a ViewPagerIndicator in step with its PagerAdapter. When the adapter reports a data
 * change, onChanged appends one indicator image for each page beyond those already shown, then
 * marks the pager's current page as selected again.
 */
package jp.co.valvilio.recipe.presentation.view;

import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import jp.co.valvilio.recipe.R;

class IndicatorDataObserver extends DataSetObserver {

  final ViewPagerIndicator indicator;

  final PagerAdapter adapter;

  final ViewPager pager;

  IndicatorDataObserver(ViewPagerIndicator indicator, PagerAdapter adapter, ViewPager pager) {
    this.indicator = indicator;
    this.adapter = adapter;
    this.pager = pager;
  }

  @Override
  public void onChanged() {
    final int count = adapter.getCount();
    // The loop starts at the existing child count, so only pages added since the last build get a
    // view. When the count shrinks, existing views are left as they are.
    for (int i = indicator.getChildCount(); i < count; i++) {
      final ImageView v = new ImageView(indicator.getContext());
      v.setLayoutParams(ViewPagerIndicator.itemParams);
      final Drawable drawable = ResourcesCompat.getDrawable(indicator.getResources(),
        R.drawable.view_pager_indicator, null);
      v.setImageDrawable(drawable);

      indicator.addView(v);
    }

    indicator.setPagePosition(pager.getCurrentItem());
  }
}
