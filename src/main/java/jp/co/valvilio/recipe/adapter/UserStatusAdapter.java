/*
 * Array adapter for a list of user status rows. Each row shows a title and a status text and can
 * add a description area. getView inflates or reuses a row, caches its views in a
 * UserStatusViewHolder tag, and alternates row backgrounds. The status view's original text colors
 * are saved when a row is inflated, so rows without a custom color can be restored after
 * recycling.
 */
package jp.co.valvilio.recipe.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import jp.co.valvilio.recipe.R;

public class UserStatusAdapter extends ArrayAdapter<UserStatusItem> {

    private LayoutInflater inflater;
    /**
     * Filled from the first inflated row and refreshed by later inflations. Restores the default
     * status color when an item sets none.
     */
    private ColorStateList defaultStatusColors;

    public UserStatusAdapter(Context context, int resource, List<UserStatusItem> items){
        super(context, resource, items);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        UserStatusViewHolder holder;
        // A null convertView means a new row: child views are looked up once and stored in the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_layout_userstatus, null);

            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView status = (TextView) convertView.findViewById(R.id.status);
            // Captured before any custom color is applied, so it holds the layout's default
            // colors.
            defaultStatusColors = status.getTextColors();
            TextView titleDescription = (TextView) convertView.findViewById(R.id.title_description);
            LinearLayout subArea = (LinearLayout) convertView.findViewById(R.id.sub_area);

            holder = new UserStatusViewHolder();
            holder.title = title;
            holder.status = status;
            holder.titleDescription = titleDescription;
            holder.subArea = subArea;
            convertView.setTag(holder);
        } else {
            holder = (UserStatusViewHolder) convertView.getTag();
        }

        // The item must be non-null, since its fields are read directly.
        final UserStatusItem item = getItem(position);
        holder.title.setText(item.title);
        holder.status.setText(item.status);
        // A colorRes of 0 means no custom color. The saved default is then reapplied, since a
        // recycled row may still carry another item's color.
        if (item.statusColorRes != 0) {
            holder.status.setTextColor(ContextCompat.getColor(getContext(), item.statusColorRes));
        } else if (defaultStatusColors != null) {
            holder.status.setTextColor(defaultStatusColors);
        }
        // A description resource of 0 hides the whole sub area. A nonzero value fills the text and
        // shows the area again.
        if(item.titleDescriptionRes == 0) {
            holder.subArea.setVisibility(View.GONE);
        } else {
            holder.titleDescription.setText(item.titleDescriptionRes);
            holder.subArea.setVisibility(View.VISIBLE);
        }
        // Even positions (0, 2, 4…) get C12 and odd positions get C1_t, giving alternating row
        // backgrounds.
        if (position%2 == 0){
            convertView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.C12));
        } else {
            convertView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.C1_t));
        }

        return convertView;
    }
}
