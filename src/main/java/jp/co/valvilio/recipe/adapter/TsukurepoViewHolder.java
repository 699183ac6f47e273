/*
 * Holds the views of one cooking report card, looked up by id once in the constructor.
 * TsukurepoListAdapter.bindItem then sets text, images, visibility and click listeners directly on
 * each bind. Because holders are recycled, every field bindItem touches is reset on each bind
 * rather than assumed blank.
 */
package jp.co.valvilio.recipe.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

public class TsukurepoViewHolder extends RecyclerView.ViewHolder {
    final TsukurepoListAdapter adapter;

    public CardView cardView;
    public TextView recipeTitle;
    public ImageView optionMenuButton;
    public ImageView recipeImage;
    public ImageView imageExpandButton;
    public TextView dateText;
    public TextView posterComment;
    /**
     * Hidden when accept_type is 99. The owner icon, stamp and comment are updated only while it
     * is shown.
     */
    public RelativeLayout ownerResponse;
    public ImageView ownerIcon;
    /**
     * Visible only when accept_type is neither 0 nor 99.
     */
    public ImageView ownerStamp;
    public TextView ownerComment ;
    /**
     * OptionMenuClickListener passes this view to onOptionMenuClick.
     */
    public View popupMenu;


    public TsukurepoViewHolder(final TsukurepoListAdapter adapter, final View itemView) {
        super(itemView);
        this.adapter = adapter;

        cardView = (CardView) itemView.findViewById(R.id.tsukurepo_card_view);
        recipeTitle = (TextView) itemView.findViewById(R.id.tsukurepo_recipe_title);
        optionMenuButton = (ImageView) itemView.findViewById(R.id.tsukurepo_option_menu_img);
        recipeImage = (ImageView) itemView.findViewById(R.id.tsukurepo_image);
        imageExpandButton = (ImageView) itemView.findViewById(R.id.tsukurepo_image_expand_btn);
        dateText = (TextView) itemView.findViewById(R.id.tsukurepo_date);
        posterComment = (TextView) itemView.findViewById(R.id.tsukurepo_poster_comment);
        ownerResponse = (RelativeLayout) itemView.findViewById(R.id.tsukurepo_owner_response);
        ownerIcon = (ImageView) itemView.findViewById(R.id.tsukurepo_owner_icon_img);
        ownerStamp = (ImageView) itemView.findViewById(R.id.tsukurepo_owner_stamp_img);
        ownerComment  = (TextView) itemView.findViewById(R.id.tsukurepo_owner_comment);
        popupMenu = itemView.findViewById(R.id.tsukurepo_popup_menu);

    }
}
