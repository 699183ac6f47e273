/*
 * Fills the My Page menu ListView from a list of MenuItem constants using the convert-view
 * pattern. A newly inflated row caches its child views in a MypageMenuViewHolder stored as the
 * view's tag, and a reused row takes them back from that tag. Each call first resets padding,
 * subtitle and badge. It then styles the row as a divider, a padding spacer, or a normal entry
 * with a title, an optional subtitle, an icon and, for news, an unread badge.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.presentation.navigation.MenuItem;
import jp.co.valvilio.recipe.util.CommonUtils;

/**
 * マイページ、メニュー一覧アダプタ
 */
public class MypageMenuAdapter extends ArrayAdapter<MenuItem> {

  public MypageMenuAdapter(Context context, List<MenuItem> items) {
    // The resource id 0 is never used because getView inflates its own layout.
    super(context, 0, items);
  }

  @Override
  public View getView(final int position, View view, ViewGroup parent) {

    MenuItem item = getItem(position);
    MypageMenuViewHolder holder;
    Context context = getContext();
    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.list_layout_mypage, parent, false);
      holder = new MypageMenuViewHolder();
      holder.title = (TextView) view.findViewById(R.id.mypage_menu_text);
      holder.subtitle = (TextView) view.findViewById(R.id.mypage_menu_subtitle_text);
      holder.icon = (ImageView) view.findViewById(R.id.mypage_menu_icon);
      holder.badge = (ImageView) view.findViewById(R.id.mypage_menu_badge);
      holder.divider = view.findViewById(R.id.mypage_menu_divider);
      holder.container = (LinearLayout) view.findViewById(R.id.mypage_menu);
      view.setTag(holder);
    } else {
      holder = (MypageMenuViewHolder) view.getTag();
    }
    // Padding is reset to 16dp top and bottom on every call because the divider and spacer
    // branches overwrite it, and a recycled view keeps whatever padding it last had.
    int paddingPx = CommonUtils.dpToPx(16);
    holder.container.setPadding(0, paddingPx, 0, paddingPx);

    // Both start hidden so a recycled row that showed a subtitle or badge does not keep it; only
    // the branches below turn them back on.
    holder.subtitle.setVisibility(View.GONE);
    holder.badge.setVisibility(View.GONE);

    // itemがMenuItem.DIVIDERの時は区切り線を表示
    if (item == MenuItem.DIVIDER) {
      holder.divider.setVisibility(View.VISIBLE);
      holder.title.setVisibility(View.GONE);
      holder.icon.setVisibility(View.GONE);
      holder.container.setPadding(0, 0,  0, 0);
      // A clickable row view takes the touch itself, so the ListView's item click does not fire
      // for divider and spacer rows. Normal rows set this to false so their clicks reach the list.
      view.setClickable(true);
    } else if (item == MenuItem.PADDING_VIEW) {
      holder.divider.setVisibility(View.GONE);
      holder.title.setVisibility(View.GONE);
      holder.icon.setVisibility(View.GONE);
      holder.container.setPadding(0, 0,  0, CommonUtils.dpToPx(4));
      view.setClickable(true);
    } else {
      holder.divider.setVisibility(View.GONE);
      holder.title.setVisibility(View.VISIBLE);
      holder.icon.setVisibility(View.VISIBLE);
      holder.title.setText(item.titleRes);
      if (item.subtitleRes != null) {
        holder.subtitle.setVisibility(View.VISIBLE);
        holder.subtitle.setText(item.subtitleRes);
      }
      view.setClickable(false);

      // ログイン項目のスタイルを設定
      if (item == MenuItem.LOGIN) {
        holder.title.setTextColor(context.getResources().getColor(R.color.C10));
        holder.title.setAlpha(1.0f);
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
      } else {
        holder.title.setTextColor(context.getResources().getColor(R.color.C11));
        holder.title.setAlpha(0.8f);
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
      }

      // ニュースの場合は新着のバッジの表示/非表示を処理
      if (item == MenuItem.NEWS) {
        holder.badge.setVisibility(View.GONE);
      } else if (item == MenuItem.NEWS_WITH_UNREAD_NOTIFICATION) {
        holder.badge.setVisibility(View.VISIBLE);
      }

      // アイコン画像をセット
      Glide.with(context)
          .load(item.iconRes)
          .into(holder.icon);
    }

    return view;
  }
}
