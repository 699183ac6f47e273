/*
 * Reacts to a tab switch in the category editor: it stores the chosen tab through the presenter
 * and records a page view. The search tab shows the keyboard and the search results, the list tab
 * hides the keyboard and shows the category list, and the save state is then recomputed.
 */
package jp.co.valvilio.recipe.activity;

import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;
import android.util.Log;
import android.view.View;

class CategoryTabListener implements OnTabSelectedListener {
    final EditRecipeCategoryActivity activity;
    final View view;

    CategoryTabListener(EditRecipeCategoryActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onTabSelected(Tab tab) {
        this.view.requestFocus();
        CategoryTab newTab = (CategoryTab) tab.getTag();
        // A tab without a CategoryTab tag is treated as the search tab.
        if (newTab == null) {
            newTab = CategoryTab.SELECT_FROM_SEARCH;
        }
        this.activity.presenter.saveTab4CategoryEdit(newTab);
        Log.d(EditRecipeCategoryActivity.TAG, "Tab changed");
        switch (newTab) {
            case SELECT_FROM_SEARCH:
                this.activity.trackPageView(CategoryTab.SELECT_FROM_SEARCH);
                this.activity.inputMethodManager.showSoftInput(this.activity.searchText, 1);
                this.activity.showSearchResults();
                break;
            case SELECT_FROM_LIST:
                this.activity.trackPageView(CategoryTab.SELECT_FROM_LIST);
                this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.searchText.getWindowToken(), 2);
                this.activity.showCategoryList();
                break;
        }
        // Runs after either branch, so the save state reflects the tab that is now shown.
        this.activity.updateSaveState();
    }

    @Override
    public void onTabUnselected(Tab tab) {
    }

    @Override
    public void onTabReselected(Tab tab) {
    }
}
