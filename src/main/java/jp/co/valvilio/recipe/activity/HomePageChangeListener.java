/*
 * Acts only when the home ViewPager settles into the idle state: it tracks the current page and
 * refreshes the tabs, so dragging and settling states trigger nothing.
 */
package jp.co.valvilio.recipe.activity;

import android.support.v4.view.ViewPager;

class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final HomeActivity activity;

    HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            activity.trackPageByType(activity.viewPager.getCurrentItem());
            activity.updateTabs();
        }
    }
}
