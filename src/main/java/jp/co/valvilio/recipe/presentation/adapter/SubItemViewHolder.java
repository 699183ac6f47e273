/*
 * Keeps the views of one sub-content item for DayliciousSubContentAdapter, each found once by id
 * in the constructor. A single holder covers several kinds of content. These include a subtitle
 * area with medium and small variants, an upper and a lower content row, and a plain image. There
 * are also two recipe cards, one without parts and one with parts, with the recipe image, title,
 * materials and author views.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

public class SubItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * A reference back to the adapter that created this holder.
     */
    final DayliciousSubContentAdapter adapter;

    // サブタイトル
    RelativeLayout subTitleArea;
    TextView subTitle;
    /**
     * This field and the next are kept as plain View, with no cast, so any view type with that id
     * fits.
     */
    View subTitleTypeMedium;
    View subTitleTypeSmall;

    /**
     * Container for the upper and lower rows that follow.
     */
    LinearLayout subContentsArea;

    LinearLayout subContentsUpper;

    LinearLayout subContentsLower;

    // 画像
    ImageView subImage;

    // レシピ パーツなし
    CardView noPartsCard;

    // レシピ パーツあり
    CardView partsCard;

    /**
     * The image, no-image and loading views form the same trio that
     * CommonUtils.loadImageWithPlaceholder takes in DayliciousAdapter2.
     */
    ImageView recipeImage;
    ImageView recipeNoImage;
    ImageView recipeLoadImage;
    TextView recipeTitle;
    TextView recipeMaterials;
    TextView nickname;
    /**
     * Image shown next to the nickname.
     */
    ImageView nicknameImage;

    public SubItemViewHolder(DayliciousSubContentAdapter adapter , View view) {
        super(view);
        this.adapter = adapter;

        // findViewById returns null for an id the inflated layout lacks, so a layout that contains
        // only some of these parts leaves the other fields null.
        subTitleArea = (RelativeLayout) view.findViewById(R.id.daylicious_sub_title_area);
        subTitle = (TextView) view.findViewById(R.id.daylicious_sub_title);
        subTitleTypeMedium = view.findViewById(R.id.daylicious_sub_title_type_medium);
        subTitleTypeSmall = view.findViewById(R.id.daylicious_sub_title_type_small);
        subContentsArea = (LinearLayout) view.findViewById(R.id.daylicious_sub_contents_area);
        subContentsUpper = (LinearLayout) view.findViewById(R.id.daylicious_sub_contents_upper);
        subContentsLower = (LinearLayout) view.findViewById(R.id.daylicious_sub_contents_lower);
        subImage = (ImageView) view.findViewById(R.id.daylicious_sub_image);
        // Both recipe cards are looked up in every holder, whatever the item type.
        noPartsCard = (CardView) view.findViewById(R.id.daylicious_recipe_none_parts);
        partsCard = (CardView) view.findViewById(R.id.daylicious_recipe_parts);
        recipeImage = (ImageView) view.findViewById(R.id.recipe_image);
        recipeNoImage = (ImageView) view.findViewById(R.id.recipe_no_image);
        recipeLoadImage = (ImageView) view.findViewById(R.id.recipe_load_image);
        recipeTitle = (TextView) view.findViewById(R.id.recipe_title);
        recipeMaterials = (TextView) view.findViewById(R.id.recipe_materials);
        nickname = (TextView) view.findViewById(R.id.nickname);
        nicknameImage = (ImageView) view.findViewById(R.id.nickname_image);
    }
}
