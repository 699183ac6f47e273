/*
 * Click handler for one MyStamp row: it passes the recipe id of the item captured at bind time to
 * the adapter's MyStampListener.
 */
package jp.co.valvilio.recipe.presentation.adapter;

import android.view.View;

import jp.co.valvilio.recipe.domain.entity.MyStampItem;

class MyStampClickListener implements View.OnClickListener {
  final MyStampAdapter adapter;
  final MyStampItem item;

  MyStampClickListener(MyStampAdapter adapter, MyStampItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    adapter.listener.onRecipeClick(item.recipeId);
  }
}
