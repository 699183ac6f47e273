/*
 * Binds one recipe search result to a card with its title, up to five materials, report count,
 * image, rank icon, badges and nickname. The promotional flag affects several parts: it hides the
 * report count and one shop badge, and it shows the client account and recommend badges, a
 * different background colour and a 7 dp bottom margin. Every optional view is set to VISIBLE or
 * GONE on both branches, so a recycled card never keeps badges from its previous result.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailItem;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.FitMode;
import jp.co.valvilio.recipe.util.ImageUrlBuilder;

public class SearchResultViewHolder extends RecyclerView.ViewHolder {

  public CardView cardView;
  public TextView searchResultTitle;
  public TextView searchResultMaterial;
  public TextView reportCount;
  public RelativeLayout reportCountParts;
  public ImageView searchResultImage;
  public ImageView searchResultImageLoad;
  public ImageView searchResultImageNone;
  public TextView searchResultNickname;
  public ImageView searchRankImage;
  public ImageView searchRecommendImage;
  public ImageView searchPickupImage;
  public ImageView searchRakutenIchibaImage;
  public ImageView searchPrImage;
  public ImageView searchClientAccountImage;

  public SearchResultViewHolder(View view) {
    super(view);

    this.cardView = (CardView) view.findViewById(R.id.searchResultCardView);
    this.searchResultTitle = (TextView) view.findViewById(R.id.searchResultTitle);
    this.searchResultMaterial = (TextView) view.findViewById(R.id.searchResultMaterial);
    this.reportCount = (TextView) view.findViewById(R.id.reportCount);
    this.reportCountParts = (RelativeLayout) view.findViewById(R.id.reportCountParts);
    this.searchResultImage = (ImageView) view.findViewById(R.id.searchResultImage);
    this.searchResultImageLoad = (ImageView) view.findViewById(R.id.searchResultImageLoad);
    this.searchResultImageNone = (ImageView) view.findViewById(R.id.searchResultImageNone);
    this.searchResultNickname = (TextView) view.findViewById(R.id.searchResultNickname);
    this.searchRankImage = (ImageView) view.findViewById(R.id.searchRankImage);
    this.searchRecommendImage = (ImageView) view.findViewById(R.id.searchRecommendImage);
    this.searchPickupImage = (ImageView) view.findViewById(R.id.searchPickupImage);
    this.searchRakutenIchibaImage = (ImageView) view.findViewById(R.id.searchRakutenIchibaImage);
    this.searchPrImage = (ImageView) view.findViewById(R.id.searchPrImage);
    this.searchClientAccountImage = (ImageView) view.findViewById(R.id.searchClientAccountImage);
  }

  public void bind(Context context, RecipeDetailItem item) {

    //タイトル
    searchResultTitle.setText(item.recipe_title);

    //材料 (最大5件をカンマ区切り)
    StringBuilder sbMaterial = new StringBuilder();
    // A null list leaves the text empty. The counter is checked after appending, so the loop stops
    // once five entries are written: materials a to f give a,b,c,d,e, and two materials give just
    // a,b.
    if(item.recipe_material != null) {
      int num = 0;
      for(String s: item.recipe_material) {
        if(num > 0) {
          sbMaterial.append(",");
        }
        sbMaterial.append(s);
        if(++num > 4) {
          break;
        }
      }
    }
    searchResultMaterial.setText(sbMaterial);

    //ツクレポ数 0より大きく、プロモーションでない場合のみ表示
    if(item.tsukurepo_count > 0 && !item.promotional) {
      // %1$,3d groups thousands with the default locale's separator and pads to at least three
      // characters, so 7 shows as two spaces then 7, and 1234 as 1,234 where the separator is a
      // comma.
      reportCount.setText(String.format("%1$,3d", item.tsukurepo_count));
      reportCountParts.setVisibility(View.VISIBLE);
    }else{
      reportCountParts.setVisibility(View.GONE);
    }

    //画像
    String imageUrl = new ImageUrlBuilder(item.food_image_path)
            .setFit(FitMode.around, 150, 150).setCrop(150, 150, 0, 0).build();
    // The URL comes from food_image_path with a 150 by 150 fit and crop, and the three image views
    // are handed over together for loading with a placeholder.
    CommonUtils.loadImageWithPlaceholder(context, imageUrl
            , searchResultImage, searchResultImageLoad, searchResultImageNone);

    //ランキング画像
    switch (item.recipe_rank) {
      // Only ranks 1 to 3 have icons; zero, negative and higher ranks hide the rank view.
      case 1:
        searchRankImage.setImageResource(R.drawable.icon_rank_1);
        searchRankImage.setVisibility(View.VISIBLE);
        break;
      case 2:
        searchRankImage.setImageResource(R.drawable.icon_rank_2);
        searchRankImage.setVisibility(View.VISIBLE);
        break;
      case 3:
        searchRankImage.setImageResource(R.drawable.icon_rank_3);
        searchRankImage.setVisibility(View.VISIBLE);
        break;
      default:
        searchRankImage.setVisibility(View.GONE);
        break;
    }

    //注釈バッジ Pickup
    if(item.pickup == 1) {
      searchPickupImage.setVisibility(View.VISIBLE);
    }else{
      searchPickupImage.setVisibility(View.GONE);
    }

    //注釈バッジ Rakuten Ichiba
    //プロモーションの場合非表示
    if(item.shop == 2 && !item.promotional) {
      // Shop 2 shows this badge only for non-promotional items. The next check shows the client
      // account badge for shop 3 or for any promotional item, so a promotional item with shop 2
      // shows only the client account badge.
      searchRakutenIchibaImage.setVisibility(View.VISIBLE);
    }else{
      searchRakutenIchibaImage.setVisibility(View.GONE);
    }
    //注釈バッジ Client Account
    if(item.shop == 3 || item.promotional) {
      searchClientAccountImage.setVisibility(View.VISIBLE);
    }else{
      searchClientAccountImage.setVisibility(View.GONE);
    }

    //注釈バッジ PR
    if(item.tsukurepo_campaign_id != 0) {
      searchPrImage.setVisibility(View.VISIBLE);
    }else{
      searchPrImage.setVisibility(View.GONE);
    }

    // おすすめ
    if (item.promotional) {
      searchRecommendImage.setVisibility(View.VISIBLE);
    } else {
      searchRecommendImage.setVisibility(View.GONE);
    }

    // 色、大きさ
    int bColor = item.promotional ? R.color.C35:R.color.C1;
    // Promotional cards get colour C35 and a 7 dp bottom margin, others get C1 and no margin; both
    // are set on every bind so reused cards do not keep the other style.
    itemView.setBackgroundResource(bColor);
    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)cardView.getLayoutParams();
    lp.bottomMargin = CommonUtils.dpToPx(item.promotional ? 7:0);
    cardView.setLayoutParams(lp);

    // ニックネーム
    String nickname = "By:" + item.nickname;
    searchResultNickname.setText(nickname);
  }
}
