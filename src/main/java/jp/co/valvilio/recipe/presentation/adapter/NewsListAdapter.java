/*
 * Fills the news ListView: each row shows the item's title and localized date, and its header
 * background shows whether the item was read. The views are looked up on every call rather than
 * kept in a holder.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.NewsListItem;

/**
 * お知らせ一覧リストの表示アダプタ
 */
public class NewsListAdapter extends ArrayAdapter<NewsListItem> {
  private static final String TAG = NewsListAdapter.class.getSimpleName();

  public NewsListAdapter(Context context, List<NewsListItem> newsItems) {
    super(context, 0, newsItems);
  }

  @Override
  public View getView(final int position, View view, ViewGroup parent) {

    NewsListItem item = getItem(position);
    if (view == null) {
      view = LayoutInflater.from(getContext()).inflate(R.layout.list_layout_newslist_item, parent, false);
    }

    ((TextView) view.findViewById(R.id.newslist_item_title)).setText(item.title);
    ((TextView) view.findViewById(R.id.newslist_item_date)).setText(item.localizedDateString);

    View itemHeaderView = view.findViewById(R.id.newslist_item);
    // Set on every call, for read and unread items alike, so a reused row never keeps another
    // item's color: C12 for read, C27 for unread.
    itemHeaderView.setBackgroundResource(item.isRead ? R.color.C12 : R.color.C27);
    return view;
  }
}
