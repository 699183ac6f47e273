/*
 * Supplies the top screen's swipeable pages. The page list, its order and its count all come from
 * the values of the TOP_PAGER_ITEM enum, and getItem creates a new fragment for the enum value at
 * each position. As a FragmentStatePagerAdapter, it asks getItem for a page only when one is
 * needed. Page titles come from the same enum value, given the stored context.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import jp.co.valvilio.recipe.domain.entity.TopPagerInfo;
import jp.co.valvilio.recipe.presentation.article.CategoryTopFragment;
import jp.co.valvilio.recipe.presentation.article.DayliciousListFragment;
import jp.co.valvilio.recipe.presentation.article.HomeFragment;
import jp.co.valvilio.recipe.presentation.article.MenuTopFragment;
import jp.co.valvilio.recipe.presentation.article.PopularContentsFragment;
import jp.co.valvilio.recipe.presentation.article.PopularContentsType;

public class TopPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;

    /**
     * Given to the popular page as a serializable argument. setListener affects only popular pages
     * created after the call.
     */
    private PopularContentsType listener;

    private TopPagerInfo.TOP_PAGER_ITEM[] items;

    public TopPagerAdapter(Context context, FragmentManager fm, PopularContentsType listener) {
        super(fm);
        this.context = context;
        this.listener = listener;
        // values() fixes the page order to the enum's declaration order.
        items = TopPagerInfo.TOP_PAGER_ITEM.values();
    }

    public void setListener(PopularContentsType listener) {
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (items[position]) {
            case PICKUP:
                fragment = new HomeFragment();
                break;
            case POPULAR:
                Bundle args = new Bundle();
                // Only the popular page receives arguments; the listener is stored under the
                // popularContentsItem key.
                args.putSerializable("popularContentsItem", listener);
                fragment = new PopularContentsFragment();
                fragment.setArguments(args);
                break;
            case CATEGORY:
                fragment = new CategoryTopFragment();
                break;
            case MENU:
                fragment = new MenuTopFragment();
                break;
            case DAYLICIOUS:
                fragment = new DayliciousListFragment();
                break;
            // Any enum value not matched above falls back to the home page.
            default:
                fragment = new HomeFragment();
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items[position].getPageTitle(context);
    }

    @Override
    public int getCount() {
        return items.length;
    }

}
