/*
 * Looks up the views of one favorite recipe row once, when the holder is created. These are the
 * title, the image and its no-image fallback, the nickname, the tsukurepo count and its widget,
 * and the context-menu button. contextMenuView is a separate view from that button, and it is the
 * one RecipeMenuClickListener passes to onMenuClick.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

public class RecipeViewHolder extends BaseViewHolder {
    ImageButton contextMenuButton;
    View contextMenuView;
    ImageView noImage;
    TextView nicknameText;
    ImageView recipeImage;
    TextView titleText;
    TextView tsukurepoCountText;
    RelativeLayout tsukurepoCountWidget;

    public RecipeViewHolder(View view) {
        super(view);
        this.titleText = (TextView) view.findViewById(R.id.recipe_title);
        this.recipeImage = (ImageView) view.findViewById(R.id.recipe_image);
        this.noImage = (ImageView) view.findViewById(R.id.recipe_image_none);
        this.nicknameText = (TextView) view.findViewById(R.id.nickname_text);
        this.tsukurepoCountText = (TextView) view.findViewById(R.id.tsukurepoCount);
        this.contextMenuButton = (ImageButton) view.findViewById(R.id.context_menu_button);
        this.tsukurepoCountWidget = (RelativeLayout) view.findViewById(R.id.tsukurepoCountWidget);
        this.contextMenuView = view.findViewById(R.id.context_menu_presentation_view);
    }
}
