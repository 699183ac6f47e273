/*
 * Caches the title, status, description and sub-area views of one status row for
 * UserStatusAdapter, stored as the row's tag.
 */
package jp.co.valvilio.recipe.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class UserStatusViewHolder {
    TextView title;
    TextView status;
    TextView titleDescription;
    LinearLayout subArea;
}
