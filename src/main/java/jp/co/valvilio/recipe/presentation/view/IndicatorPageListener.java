/*
 * Forwards each page selection from a ViewPager to the indicator, so the marked dot follows the
 * page shown.
 */
package jp.co.valvilio.recipe.presentation.view;

import android.support.v4.view.ViewPager;

class IndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {

  final ViewPagerIndicator indicator;

  IndicatorPageListener(ViewPagerIndicator indicator) {
    this.indicator = indicator;
  }

  @Override
  public void onPageSelected(int position) {
    indicator.setPagePosition(position);
  }
}
