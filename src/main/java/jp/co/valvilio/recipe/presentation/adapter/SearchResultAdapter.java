/*
 * Adapts recipe search results into card rows, leaving all per-item binding to
 * SearchResultViewHolder.bind.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import jp.co.valvilio.recipe.R;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailItem;

public class SearchResultAdapter extends EditableListAdapter<RecipeDetailItem, SearchResultViewHolder> {

  private Context context;
  private LayoutInflater inflater;

  public SearchResultAdapter(Context context, List<RecipeDetailItem> list) {
    super(list);
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
  }

  @Override
  public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every row uses the same card layout; viewType is not consulted.
    View view = inflater.inflate(R.layout.card_search_result_layout, parent, false);
    return new SearchResultViewHolder(view);
  }

  @Override
  public void onBindViewHolder(SearchResultViewHolder holder, int position) {
    RecipeDetailItem item = getItem(position);
    // The adapter's context is passed on each bind because the holder keeps none and needs one for
    // image loading.
    holder.bind(this.context, item);
  }
}
