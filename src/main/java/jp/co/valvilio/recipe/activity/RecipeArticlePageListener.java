/*
 * Watches the recipe pager. Any partial scroll hides the favorite guide. When scrolling stops on a
 * page other than the last one handled, it reports that recipe to Firebase and the analytics
 * tracker, refreshes the login state, saves the recipe as latest seen and starts its cooking
 * timer.
 */
package jp.co.valvilio.recipe.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.e.AnalyticsTracker;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;

class RecipeArticlePageListener extends ViewPager.SimpleOnPageChangeListener {
    /**
     * With the initial 0, settling on page 0 is skipped until another page has been handled.
     */
    int currentPage = 0;
    final RecipeArticleActivity activity;

    RecipeArticlePageListener(RecipeArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffset is 0 only while a page sits exactly in place, so any visible drag hides
        // the guide.
        if (positionOffset > 0.0f) {
            activity.pagerAdapter.hideFavoriteGuide();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // スクロール停止時、保持しているページと違う場合のみ処理を行う
            final int currentItem = activity.viewPager.getCurrentItem();
            if (currentPage != currentItem) {
                final RecipeDetailInfo recipeDetailInfo = activity.pagerAdapter.getPage(currentItem);
                final Bundle params = new Bundle();
                params.putLong(FirebaseAnalytics.Param.ITEM_ID, recipeDetailInfo.recipeId);
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, recipeDetailInfo.recipeTitle);
                params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, recipeDetailInfo.mainCategory.categorySmallName);
                activity.firebaseAnalytics.logEvent("view_item", params);
                Map<String, String> customDimensions = new HashMap<String, String>();
                customDimensions.put(activity.getString(R.string.sc_cdkey_recipeId), String.valueOf(recipeDetailInfo.recipeId));
                if (recipeDetailInfo.brandFlg) {
                    // Brand recipes add the author's userId twice: once with "_recipe" appended
                    // (42 gives "42_recipe") and once bare.
                    customDimensions.put(activity.getString(R.string.sc_cdkey_official_contents_pv), recipeDetailInfo.userId + "_recipe");
                    customDimensions.put(activity.getString(R.string.sc_cdkey_official_contents_uu), String.valueOf(recipeDetailInfo.userId));
                }
                // The state name is the joined screen name, then "_", then the page index, for
                // example "<name>_3" for index 3. The dimensions are copied into a Map<String,
                // Object> for the tracker.
                AnalyticsTracker.trackStateWithData(activity.trackingName, String.format("%s_%d", AnalyticsTracker.joinWithColon(activity.getString(R.string.sc_PN_RECIPE)), currentItem), new HashMap<String, Object>(customDimensions));
                activity.refreshLoginState();
                activity.subscriptions.add(activity.presenter.addLatestSeen(recipeDetailInfo));
                currentPage = currentItem;
                activity.startCookingTimer(recipeDetailInfo.recipeId);
            }
        }
    }

}
