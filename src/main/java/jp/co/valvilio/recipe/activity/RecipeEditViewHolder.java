/*
 * Plain holder pairing a container view with its title text view.
 */
package jp.co.valvilio.recipe.activity;

import android.view.View;
import android.widget.TextView;

public class RecipeEditViewHolder {
    public View containerView;
    public TextView titleView;
}
