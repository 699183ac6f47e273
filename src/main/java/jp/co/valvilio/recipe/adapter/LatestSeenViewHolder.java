/*
 * Holds the child views of one recently seen row, looked up once when the row is inflated.
 * LatestSeenAdapter stores it as the row's tag and reuses it when the row is recycled.
 */
package jp.co.valvilio.recipe.adapter;

import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class LatestSeenViewHolder {
    LinearLayout titleArea;
    CardView itemCard;

    LinearLayout deleteAllArea;
    LinearLayout deleteAllButton;

    ImageView image;
    ImageView noImage;
    ImageView deleteImage;
    TextView title;
    ProgressBar progressBar;
}
