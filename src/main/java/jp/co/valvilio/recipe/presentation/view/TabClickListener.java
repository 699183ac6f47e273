/*
 * Handles a tap on one bottom navigation tab. It starts the selection animation at once and, if a
 * listener exists, notifies it 150 ms later through TabSelectRunnable, which matches the 150 ms
 * tab animations.
 */
package jp.co.valvilio.recipe.presentation.view;

import android.os.Handler;
import android.view.View;

class TabClickListener implements View.OnClickListener {

  final RecipeBottomNavigation navigation;

  final int position;

  final TabSelectedListener listener;

  TabClickListener(RecipeBottomNavigation navigation, int position, TabSelectedListener listener) {
    this.navigation = navigation;
    this.position = position;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    navigation.selectTab(position, true);

    if (listener != null) {
      // new Handler() binds to the looper of the thread that delivers the click.
      new Handler().postDelayed(new TabSelectRunnable(this), 150);
    }
  }
}
