/*
 * Renders a flat list of category rows, each either an expandable header with an expand or
 * collapse icon or a selectable entry with a checkbox. Items not marked shown are hidden through
 * the holder rather than removed, so list positions stay fixed while groups are folded. The
 * category level sets the indentation and divider colour, giving three visual depths.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeEditCategoryListItem;
import jp.co.valvilio.recipe.util.CommonUtils;

public class CategoryListAdapter extends EditableListAdapter<RecipeEditCategoryListItem, EditCategoryViewHolder> {

  static final String TAG = CategoryListAdapter.class.getSimpleName();

  Context context;
  private LayoutInflater inflater;

  boolean enabled = true;

  public CategoryListAdapter(Context context, List<RecipeEditCategoryListItem> dataList) {
    super(dataList);
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public EditCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.list_layout_recipe_edit_category_from_list, parent, false);
    return new EditCategoryViewHolder(this, view);
  }

  @Override
  public void onBindViewHolder(EditCategoryViewHolder holder, int position) {
    RecipeEditCategoryListItem item = getItem(position);
    // The bound item becomes the tag of both the row and its checkbox, so code holding either view
    // can read the current item back with getTag after the holder is recycled.
    holder.itemView.setTag(item);
    holder.selectedCheckBox.setTag(item);

    if (item.isShown) {
      holder.setItemVisible(true);

      holder.nameText.setText(item.categoryName);
      switch (item.getItemType()) {
        case EXPANDABLE:
          bindExpandable(holder, item);
          break;
        case SELECTABLE:
          bindSelectable(holder, item);
          break;
        default:
          break;
      }

      // カテゴリ階層に応じたインデントと区切り線の色
      ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)holder.indentView.getLayoutParams();
      // Each level sets both the indent width and the divider colour because a holder may be
      // reused for another level. For example, a Medium row gets a 16 dp spacer, so its text
      // starts 16 dp right of a Large row's and 16 dp left of a Small row's, which sits at 32 dp.
      switch (item.categoryType) {
        case Large:
          lp.width = CommonUtils.dpToPx(0);
          holder.indentView.setLayoutParams(lp);
          holder.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.C6));
          break;
        case Medium:
          lp.width = CommonUtils.dpToPx(16);
          holder.indentView.setLayoutParams(lp);
          holder.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.C6_T50));

          break;
        case Small:
          lp.width = CommonUtils.dpToPx(32);
          holder.indentView.setLayoutParams(lp);
          holder.lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.C13));
          break;
      }

    } else {
      holder.setItemVisible(false);
    }
  }

  private void bindExpandable(EditCategoryViewHolder holder, RecipeEditCategoryListItem item) {
    // Expandable rows never show a checkbox, and only one icon is visible: the collapse icon when
    // the item is already expanded, otherwise the expand icon.
    holder.selectedCheckBox.setVisibility(View.GONE);

    if (item.isExpanded) {
      holder.collapseIcon.setVisibility(View.VISIBLE);
      holder.expandIcon.setVisibility(View.GONE);
    }
    else {
      holder.collapseIcon.setVisibility(View.GONE);
      holder.expandIcon.setVisibility(View.VISIBLE);
    }
  }

  private void bindSelectable(EditCategoryViewHolder holder, RecipeEditCategoryListItem item) {
    // Selectable rows show the checkbox with the item's selection state and hide both icons,
    // clearing what an expandable row may have left on this holder.
    holder.selectedCheckBox.setVisibility(View.VISIBLE);
    holder.selectedCheckBox.setChecked(item.isSelected);

    holder.collapseIcon.setVisibility(View.GONE);
    holder.expandIcon.setVisibility(View.GONE);
  }

}
