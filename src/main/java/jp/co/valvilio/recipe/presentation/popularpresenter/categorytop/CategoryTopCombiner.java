/*
 * Builds the category top data from two lists. It picks up to three season categories at random
 * and groups all categories by label id, in the order each label first appears.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.categorytop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import jp.co.valvilio.recipe.domain.dto.category.CategoryTopDto;
import jp.co.valvilio.recipe.domain.entity.CategoryListItem;

import rx.functions.Func2;

class CategoryTopCombiner implements Func2<List<CategoryListItem>, List<CategoryListItem>, CategoryTopDto> {
    final CategoryTopPresenter presenter;

    CategoryTopCombiner(CategoryTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public CategoryTopDto call(List<CategoryListItem> seasonCategoryList, List<CategoryListItem> categoryList) {
        return buildCategoryTop(seasonCategoryList, categoryList);
    }

    /**
     * 受け取ったカテゴリリストから画面に必要な情報を構築する
     * @param seasonCategoryList 季節のカテゴリリスト
     * @param categoryList 全カテゴリリスト
     * @return 画面で必要な情報を詰め込んだオブジェクト
     */
    public CategoryTopDto buildCategoryTop(List<CategoryListItem> seasonCategoryList, List<CategoryListItem> categoryList) {
        CategoryTopDto categoryTopDto = new CategoryTopDto();

        //季節のカテゴリは3件ランダムで選択
        Collections.shuffle(seasonCategoryList);
        if(seasonCategoryList.size() > 3){
            // For example, seven shuffled season categories keep the first three. subList is a
            // view of the shuffled list.
            categoryTopDto.seasonCategoryList = seasonCategoryList.subList(0, 3);
        }
        else{
            categoryTopDto.seasonCategoryList = seasonCategoryList;
        }
        //ラベルから順番にカテゴリを分別し、Mapに格納
        categoryTopDto.categoryMap = new LinkedHashMap<>();
        for(CategoryListItem category : categoryList){
            List<CategoryListItem> cgList = categoryTopDto.categoryMap.get(category.categoryLabelId);
            if(cgList == null){
                cgList = new ArrayList<>();
                categoryTopDto.categoryMap.put(category.categoryLabelId, cgList);
            }
            cgList.add(category);
        }

        return categoryTopDto;
    }
}
