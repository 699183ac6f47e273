/*
 * Screen contract for the ranking page; beyond the MessageView calls, it receives the built
 * ranking.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.categoryranking;

import jp.co.valvilio.recipe.domain.dto.category.CategoryRankingDto;
import jp.co.valvilio.recipe.presentation.popularpresenter.common.MessageView;

public interface CategoryRankingView extends MessageView {
    void showRanking(CategoryRankingDto rankingDto);
}
