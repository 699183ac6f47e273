/*
 * Merges a recipe search result and a category list into one ranking object. It keeps the total
 * recipe count, the top three recipes numbered from 1, and the category list unchanged.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.categoryranking;

import java.util.Iterator;
import java.util.List;

import jp.co.valvilio.recipe.domain.dto.SearchRecipeResultDto;
import jp.co.valvilio.recipe.domain.dto.category.CategoryRankingDto;
import jp.co.valvilio.recipe.domain.entity.CategoryListItem;
import jp.co.valvilio.recipe.domain.entity.RecipeDetailItem;

import rx.functions.Func2;

/**
 * カテゴリのランキング情報を構築する
 */
class RankingCombiner implements Func2<SearchRecipeResultDto, List<CategoryListItem>, CategoryRankingDto> {
    final CategoryRankingPresenter presenter;

    RankingCombiner(CategoryRankingPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public CategoryRankingDto call(SearchRecipeResultDto recipeList, List<CategoryListItem> categoryList ) {
        CategoryRankingDto result = new CategoryRankingDto();

        //レシピ総数
        result.recipeCount = recipeList.count;

        //ランキングは3件に
        if (recipeList.list.size() > 3) {
            // subList returns a view backed by the search result's list, not a copy.
            result.recipeList = recipeList.list.subList(0, 3);
        } else {
            result.recipeList = recipeList.list;
        }
        //1から順位情報を追加
        Iterator<RecipeDetailItem> iterator = result.recipeList.iterator();
        // Ranks are written onto the item objects themselves, which are shared with the search
        // result. For example, five results give ranks 1, 2 and 3 to the first three and leave the
        // last two untouched.
        int rank = 1;
        while (iterator.hasNext()) {
            iterator.next().recipe_rank = rank;
            rank++;
        }

        //カテゴリリスト情報を追加
        result.categoryList = categoryList;
        return result;
    }
}
