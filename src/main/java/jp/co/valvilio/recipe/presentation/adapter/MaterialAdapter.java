/*
 * Shows the material rows of a recipe being edited, each with a name text and a quantity text.
 * getView reuses a recycled row through its SummaryViews tag and attaches new click listeners tied
 * to the current position. It then writes the name and quantity, leaving either one blank when it
 * is empty. Taps pass through MaterialNameClickListener or MaterialQuantityClickListener to the
 * MaterialActionListener supplied at construction.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeEditMaterialItem;

public class MaterialAdapter extends ArrayAdapter<RecipeEditMaterialItem> {
    /**
     * Public because both click listeners read it at tap time. It is never checked for null.
     */
    public MaterialActionListener listener;
    private LayoutInflater inflater;

    public MaterialAdapter(Context context,
                           List<RecipeEditMaterialItem> materials,
                           MaterialActionListener listener) {
        super(context, 0, materials);
        this.listener = listener;
        // The inflater is taken once from the context's system service and reused for every new
        // row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SummaryViews v;
        // A new row is inflated only when no recycled view is offered, and its two text views are
        // stored in the tag. Reused rows read them back from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.list_layout_edit_recipe_material, null);
            v = new SummaryViews();
            v.label = (TextView) view.findViewById(R.id.material_name_text);
            v.value = (TextView) view.findViewById(R.id.quantity_text);
            // The tag is what lets the else branch skip the findViewById calls on reuse.
            view.setTag(v);
        } else {
            v = (SummaryViews) view.getTag();
        }
        // 再利用されたviewでも現在の位置を通知するよう毎回設定する
        v.label.setOnClickListener(new MaterialNameClickListener(this, position));
        // A new listener pair is created on every call because a recycled row may now stand at a
        // different position.
        v.value.setOnClickListener(new MaterialQuantityClickListener(this, position));

        // 材料項目を取得
        RecipeEditMaterialItem item = getItem(position);
        // 材料名をviewに設定
        if (!TextUtils.isEmpty(item.materialName)) {
            v.label.setText(item.materialName);
        } else {
            // An empty or null name is written as "" so a recycled row does not show the previous
            // item's name.
            v.label.setText("");
        }

        // 数量単位をviewに設定
        if (!TextUtils.isEmpty(item.quantity)) {
            v.value.setText(item.quantity);
        } else {
            // Same as for the name: a recycled row must not keep the quantity of another item.
            v.value.setText("");
        }

        return view;
    }
}
