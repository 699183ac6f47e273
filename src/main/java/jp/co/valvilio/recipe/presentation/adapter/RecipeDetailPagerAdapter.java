/*
 * Supplies one article fragment per recipe detail page to a view pager, building each fragment
 * from that page's data when the pager asks for it. Pages are only ever appended, and each append
 * calls notifyDataSetChanged so the pager sees the new count. The favourite-guide calls are
 * forwarded to the first page's fragment.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.domain.entity.RecipeDetailInfo;
import jp.co.valvilio.recipe.presentation.article.RecipeArticleFragment;

public class RecipeDetailPagerAdapter extends FragmentStatePagerAdapter {
  private static final String TAG =  RecipeDetailPagerAdapter.class.getSimpleName();

  private List<RecipeDetailInfo> items = new ArrayList<>();
  private RecipeArticleFragment currentFragment;

  public RecipeDetailPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public Fragment getItem(int position) {
    // A position past the appended pages throws IndexOutOfBoundsException. A new fragment is built
    // on every call, so a page the pager recreates gets a fresh instance.
    RecipeDetailInfo item = items.get(position);
    Log.d(TAG, "getItem:" + position + "=" + item.recipeId);
    RecipeArticleFragment fragment = RecipeArticleFragment.newInstance(item);
    // Only the page-0 fragment is tracked, so showFavoriteGuide and hideFavoriteGuide act on that
    // page and do nothing until it has been created.
    if(position == 0) {
      this.currentFragment = fragment;
    }
    return fragment;
  }

  /**
   * Appends just like addPage, with an extra debug log line.
   */
  public void setPage(RecipeDetailInfo item) {
    Log.d(TAG, "setPage:" + item.recipeId);
    items.add(item);
    notifyDataSetChanged();
  }
  public void addPage(RecipeDetailInfo item) {
    items.add(item);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return items.size();
  }

  public RecipeDetailInfo getPage(int position) {
    return items.get(position);
  }

  public void showFavoriteGuide() {
    if(this.currentFragment != null) {
      this.currentFragment.showFavoriteGuide();
    }
  }

  public void hideFavoriteGuide() {
    if(this.currentFragment != null) {
      this.currentFragment.hideFavoriteGuide();
    }
  }
}
