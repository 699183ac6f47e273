/*
 * Popular-contents row holder for stamped recipes. It adds the stamp icon and stamp count views to
 * those inherited from PopularContentsViewHolder, looked up once in the constructor.
 */
package jp.co.valvilio.recipe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.valvilio.recipe.R;

class StampedRecipeViewHolder extends PopularContentsViewHolder {
    final RecipeListAdapter adapter4;

    ImageView stampIcon;
    TextView stampCount;

    StampedRecipeViewHolder(final RecipeListAdapter adapter, final View itemView) {
        super(adapter, itemView);
        this.adapter4 = adapter;

        this.stampIcon = (ImageView) itemView.findViewById(R.id.recipe_stamp_icon);
        this.stampCount = (TextView) itemView.findViewById(R.id.recipe_stamp_num);
    }
}
