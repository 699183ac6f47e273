/*
 * Screen contract for the category top page; beyond the MessageView calls, it receives the built
 * top data.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.categorytop;

import jp.co.valvilio.recipe.domain.dto.category.CategoryTopDto;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

public interface CategoryTopView extends MessageView{
    void showCategoryTop(CategoryTopDto categoryTopDto);
}
