package jp.co.valvilio.recipe.presentation.home;

import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;

import java.util.Collection;
import java.util.List;

import jp.co.valvilio.recipe.domain.entity.DayliciousListItem;
import jp.co.valvilio.recipe.domain.entity.PickupRecipeItem;
import jp.co.valvilio.recipe.domain.entity.RssListItem;
import jp.co.valvilio.recipe.domain.entity.VariationListItem;
import jp.co.valvilio.recipe.domain.entity.menu.MenuThemeListItem;

/**
 * Screen contract that the home presenter's observers and click actions call. It has one show
 * method per loaded section and showError for failed loads, except a variation system error, which
 * shows an empty list instead. It also has two navigation callbacks triggered by clicks.
 */
public interface HomeView {
    void showRssList(Collection<RssListItem> items);
    void showPickupRecipes(List<PickupRecipeItem> items);
    void searchHotTrendWord(AdapterViewItemClickEvent adapterViewItemClickEvent);
    void openPickupRecipe();
    void showError();
    void showVariationList(Collection<VariationListItem> items);
    void showDayliciousList(Collection<DayliciousListItem> items);
    void showMenu(MenuThemeListItem item);
}
