/*
 * Popup-menu handler for one report in the report list. The show-recipe item logs a tap and opens
 * the article for the report's recipe. Any other item logs a tap and asks the presenter to delete
 * the report at its list position. Each listener keeps the item and position it was created for.
 */
package jp.co.valvilio.recipe.activity;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.MenuItem;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.TsukurepoListItem;

import rx.Subscription;

class TsukurepoMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final TsukurepoListActivity activity;
    final TsukurepoListItem item;
    final int position;

    TsukurepoMenuItemListener(TsukurepoListActivity activity, TsukurepoListItem item,
                              int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Any menu id other than tsukurepo_show_recipe goes to the delete branch, so a new menu
        // item needs its own branch here.
        if (menuItem.getItemId() == R.id.tsukurepo_show_recipe) {
            Log.v(TsukurepoListActivity.TAG, "Selected showing recipe: " + item.recipe_title);
            activity.sendTapEvent(activity.getString(R.string.sc_post_tsukurepo_list_show_article));
            // レシピ詳細へ遷移する。
            Intent intent = RecipeArticleActivity.createIntent(Long.valueOf(item.recipe_id));
            // The article is started after the tap has been logged.
            activity.startActivity(intent);
        } else {
            Log.v(TsukurepoListActivity.TAG, "Selected deleting tsukurepo item: " + item.recipe_title);
            activity.sendTapEvent(activity.getString(R.string.sc_post_tsukurepo_list_delete_report));
            // レポートを削除する。
            Subscription subscription = activity.tsukurepoPresenter.deleteReport(item.report_id, position);
            // The delete subscription is kept in activity.subscriptions, and position tells the
            // presenter which list entry holds the report.
            activity.subscriptions.add(subscription);
        }
        // Returning true marks the click as handled for both branches.
        return true;
    }
}
