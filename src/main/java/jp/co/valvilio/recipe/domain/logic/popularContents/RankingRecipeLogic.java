/*
 * Fetches popular recipes from the public recipe search API and converts them into
 * PoplarContentsRecipe items. getRankingRecipe sends a search with only a count and the
 * PopularRecent sort, then maps the response through convertResult. convertResult copies fields
 * and derives the pickup, shop and PR flags from integer markers.
 */
package jp.co.valvilio.recipe.domain.logic.popularContents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.valvilio.recipe.domain.entity.PoplarContentsRecipe;
import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;

import rx.Observable;
import rx.functions.Func1;

/**
 * レシピ情報サーチロジック
 *
 */
public class RankingRecipeLogic {

    private static final String TAG = RankingRecipeLogic.class.getSimpleName();

    /**
     * 人気のレシピを取得
     *
     * @param count 取得したい数
     * @return レシピ情報
     */
    public Observable<List<PoplarContentsRecipe>> getRankingRecipe(int count) {
        // The count is passed as the first search argument, and the other filter arguments are
        // left null.
        return RecipeApiFactory.createRecipePubApi().searchRecipe(
                count,
                null,
                null,
                RecipePubApi.SearchRecipeSort.PopularRecent,
                null)
                .map(new Func1<SearchRecipeEntity, List<PoplarContentsRecipe>>() {
                    @Override
                    public List<PoplarContentsRecipe> call(SearchRecipeEntity entity) {
                        return convertResult(entity);
                    }
                });
    }

    /**
     * レシピ情報をリストに変更
     *
     * @param entity レシピ情報
     * @return レシピ情報のリスト
     */
    /*package private*/ final List<PoplarContentsRecipe> convertResult(SearchRecipeEntity entity) {
        List<PoplarContentsRecipe> poplarContentsRecipeList;
        // A null response or null result yields an immutable empty list.
        if (entity == null || entity.result == null) {
            poplarContentsRecipeList = Collections.emptyList();
        } else {
            poplarContentsRecipeList = new ArrayList<>();
            for (SearchRecipeEntity.SearchRecipeResultEntity recipeEntity : entity.result) {
                PoplarContentsRecipe poplarContentsRecipe = new PoplarContentsRecipe();
                poplarContentsRecipe.id = recipeEntity.recipe_id;
                poplarContentsRecipe.title = recipeEntity.recipe_title;
                // The image path is stored exactly as the search API returns it, with no host
                // prefix added.
                poplarContentsRecipe.image = recipeEntity.food_image_path;
                poplarContentsRecipe.nickname = recipeEntity.nickname;
                if(recipeEntity.recipe_material != null){
                    // Passing a zero-length array lets toArray allocate one of the right size;
                    // with null materials the field keeps its default.
                    poplarContentsRecipe.recipeMaterials = recipeEntity.recipe_material.toArray(new String[0]);
                }
                poplarContentsRecipe.reportCountSum = recipeEntity.allReportCount;
                // Only pickup equal to 1 and shop equal to 2 set those flags, and any non-zero
                // campaign id marks a PR recipe.
                poplarContentsRecipe.isPickupRecipe = recipeEntity.pickup == 1;
                poplarContentsRecipe.isShopRecipe = recipeEntity.shop == 2;
                poplarContentsRecipe.isPrRecipe = recipeEntity.tsukurepo_campaign_id != 0;
                poplarContentsRecipeList.add(poplarContentsRecipe);
            }
        }
        return poplarContentsRecipeList;
    }
}
