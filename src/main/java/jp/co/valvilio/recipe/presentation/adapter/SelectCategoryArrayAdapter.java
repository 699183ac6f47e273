/*
 * Shows the chosen categories as a read-only ListView. Rows reuse the editable list's layout but
 * hide the delete icon, use a fixed text color and cannot be selected.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeEditCategorySelectItem;

public class SelectCategoryArrayAdapter extends ArrayAdapter<RecipeEditCategorySelectItem> {
    private static final String TAG = SelectCategoryArrayAdapter.class.getSimpleName();
    private LayoutInflater inflater;

    public SelectCategoryArrayAdapter(Context context, List<RecipeEditCategorySelectItem> items) {
        super(context, 0, items);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectRowViewHolder holder;
        // A new row is inflated only when no recycled view is given, and its looked-up views are
        // kept in the tag for reuse.
        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout params are not
            // applied.
            convertView = this.inflater.inflate(R.layout.list_layout_recipe_edit_select_category, null);
            holder = new SelectRowViewHolder();
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.icon_delete);
            holder.nameText = (TextView) convertView.findViewById(R.id.category_name);
            convertView.setTag(holder);
        } else {
            holder = (SelectRowViewHolder) convertView.getTag();
        }

        RecipeEditCategorySelectItem row = getItem(position);
        // The icon is hidden on every call, recycled rows included.
        holder.deleteIcon.setVisibility(View.GONE);
        holder.nameText.setText(row.categorySmallName);
        holder.nameText.setTextColor(ContextCompat.getColor(getContext(), R.color.C11));
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
