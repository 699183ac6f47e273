/*
 * Looks up the favorites header's views once, when the holder is created. After an image load
 * succeeds, HeaderImageTarget changes the top layout's background and the wall image's visibility.
 * The name, count and back-button views are bound by the favorites adapter.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

public class HeaderViewHolder2 extends BaseViewHolder {
    ImageButton backButton;
    TextView categoryName;
    RelativeLayout recipeCountArea;
    RelativeLayout topLayout;
    TextView totalRecipeCount;
    ImageView wallImage;

    public HeaderViewHolder2(View view) {
        super(view);
        this.topLayout = (RelativeLayout) view.findViewById(R.id.header_top_layout);
        this.backButton = (ImageButton) view.findViewById(R.id.back_button);
        this.categoryName = (TextView) view.findViewById(R.id.category_name);
        this.totalRecipeCount = (TextView) view.findViewById(R.id.total_recipe_count);
        this.wallImage = (ImageView) view.findViewById(R.id.recipeWallImage);
        this.recipeCountArea = (RelativeLayout) view.findViewById(R.id.recipe_count_area);
    }
}
