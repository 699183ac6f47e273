/*
 * Runs after the tab animation delay. It records the tapped position as the static selected index,
 * then informs the listener.
 */
package jp.co.valvilio.recipe.presentation.view;

class TabSelectRunnable implements Runnable {

    final TabClickListener tab;

    TabSelectRunnable(TabClickListener tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        RecipeBottomNavigation.selectedIndex = tab.position;
        tab.listener.onTabSelected(tab.position);
    }
}
