/*
 * Fetches the latest "cooked" recipes from the public recipe API and converts each row into a
 * PoplarContentsRecipe for the popular-contents view. getLatestCookingRecipe makes the request and
 * maps the single response through convertResult, which builds a full image URL and copies the
 * other fields one by one.
 */
package jp.co.valvilio.recipe.domain.logic.popularContents;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.valvilio.recipe.domain.entity.PoplarContentsRecipe;
import jp.co.valvilio.recipe.infrastructure.entity.net.CookingRecipeListEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * レシピ情報ロジック
 *
 */
public class CookingRecipeLogic {

    /**
     * つくったレシピ一覧を取得
     *
     * @return つくったレシピリスト
     */
    public Observable<List<PoplarContentsRecipe>> getLatestCookingRecipe() {
        // The request is deferred until subscription, and each subscription issues a new call.
        return RecipeApiFactory.createRecipePubApi().getCookingRecipeList()
                .map(new Func1<CookingRecipeListEntity, List<PoplarContentsRecipe>>() {
                    @Override
                    public List<PoplarContentsRecipe> call(CookingRecipeListEntity entity) {
                        return convertResult(entity);
                    }
                });
    }

    /**
     * つくったレシピEntityをリストに変更
     *
     * @param entity レシピ情報
     * @return PoplarContentsRecipeのリスト
     */
    /*package private*/ final List<PoplarContentsRecipe> convertResult(CookingRecipeListEntity entity) {
        List<PoplarContentsRecipe> cookingRecipeList;
        // A missing response or missing result list gives an immutable empty list instead of null.
        if (entity == null || entity.result == null) {
            cookingRecipeList = Collections.emptyList();
        } else {
            cookingRecipeList = new ArrayList<>();
            for (CookingRecipeListEntity.CookingRecipeEntity cookingRecipeEntity:entity.result){
                PoplarContentsRecipe cookingRecipe = new PoplarContentsRecipe();
                cookingRecipe.id = cookingRecipeEntity.recipeId;
                cookingRecipe.title = cookingRecipeEntity.recipeTitle;
                // When the image path is null or empty, image is left unset rather than pointing
                // at a bare host prefix.
                if(!TextUtils.isEmpty(cookingRecipeEntity.foodImagePath)){
                    // The host is read from the "recipe.host" system property on every row, with
                    // the literal default used when the property is absent. A fixed path segment
                    // and the entity's relative image path follow it.
                    cookingRecipe.image = System.getProperty("recipe.host", "https://static.example") + "/recipe-space/d/strg/ctrl/3/" + cookingRecipeEntity.foodImagePath;
                }
                cookingRecipe.nickname = cookingRecipeEntity.nickname;
                // The materials are assigned directly, not copied. The flags are already booleans
                // in this response, so they need no conversion.
                cookingRecipe.recipeMaterials = cookingRecipeEntity.recipeMaterials;
                cookingRecipe.reportCountSum = cookingRecipeEntity.reportCountSum;
                cookingRecipe.isPickupRecipe = cookingRecipeEntity.isPickupRecipe;
                cookingRecipe.isShopRecipe = cookingRecipeEntity.isShopRecipe;
                cookingRecipe.isPrRecipe = cookingRecipeEntity.isPrRecipe;
                cookingRecipeList.add(cookingRecipe);
            }
        }
        return cookingRecipeList;
    }
}
