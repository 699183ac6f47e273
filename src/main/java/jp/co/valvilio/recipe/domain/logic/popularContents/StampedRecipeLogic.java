/*
 * Fetches the latest recipes for one stamp type and converts them into StampedPoplarContentsRecipe
 * items. getLatestStampedRecipe maps the StampType to an API path, requests that list, and passes
 * both the response and the type to convertResult. convertResult builds full image URLs and tags
 * every item with the requested type. Because the path is resolved before the Observable exists,
 * an unmapped type fails at the call itself rather than through onError.
 */
package jp.co.valvilio.recipe.domain.logic.popularContents;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.valvilio.recipe.domain.entity.StampedPoplarContentsRecipe;
import jp.co.valvilio.recipe.domain.values.StampType;
import jp.co.valvilio.recipe.infrastructure.entity.net.StampedRecipeListEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * レシピ情報ロジック
 *
 */
public class StampedRecipeLogic {

    private static final String TAG = StampedRecipeLogic.class.getSimpleName();

    /**
     * スタンプつきレシピ一覧を取得
     *
     * @param type スタンプの種類
     * @return スタンプつきレシピリスト
     */
    public Observable<List<StampedPoplarContentsRecipe>> getLatestStampedRecipe(final StampType type) {
        // getPathFromStampType runs immediately on the calling thread, while the network request
        // waits for subscription.
        return RecipeApiFactory.createRecipePubApi().getStampedRecipeList(getPathFromStampType(type))
                .map(new Func1<StampedRecipeListEntity, List<StampedPoplarContentsRecipe>>() {
                    @Override
                    public List<StampedPoplarContentsRecipe> call(StampedRecipeListEntity entity) {
                        // The captured type is passed through because the response rows do not
                        // carry it.
                        return convertResult(entity, type);
                    }
                });
    }

    /**
     * スタンプつきレシピEntityをリストに変更
     *
     * @param entity レシピ情報
     * @return StampedPoplarContentsRecipeのリスト
     */
    /*package private*/ final List<StampedPoplarContentsRecipe> convertResult(StampedRecipeListEntity entity, StampType stampedType) {
        List<StampedPoplarContentsRecipe> cookingRecipeList;
        // A null response or null result returns an immutable empty list.
        if (entity == null || entity.result == null) {
            cookingRecipeList = Collections.emptyList();
        } else {
            cookingRecipeList = new ArrayList<>();
            for (StampedRecipeListEntity.StampedRecipeEntity cookingRecipeEntity : entity.result) {
                StampedPoplarContentsRecipe cookingRecipe = new StampedPoplarContentsRecipe();
                cookingRecipe.id = cookingRecipeEntity.recipeId;
                cookingRecipe.title = cookingRecipeEntity.recipeTitle;
                if (!TextUtils.isEmpty(cookingRecipeEntity.foodImagePath)) {
                    // The image URL is "recipe.host" (or its default) plus a fixed segment plus
                    // the relative path. An empty or null path leaves image unset.
                    cookingRecipe.image = System.getProperty("recipe.host", "https://static.example") + "/recipe-space/d/strg/ctrl/3/" + cookingRecipeEntity.foodImagePath;
                }
                cookingRecipe.nickname = cookingRecipeEntity.nickname;
                cookingRecipe.stampCount = cookingRecipeEntity.stampCount;
                // Every item in one call gets the same stamp type, the one that selected the path.
                cookingRecipe.stampType = stampedType;
                cookingRecipeList.add(cookingRecipe);
            }
        }
        return cookingRecipeList;
    }

    /**
     * スタンプの種類からスタンプつきレシピを取得するパスを指定する
     *
     * @param stampType スタンプの種類
     * @return 取得先のパス
     */
    private String getPathFromStampType(StampType stampType) {
        String path = null;
        // Switching on a null stampType throws NullPointerException before any case is matched.
        switch (stampType) {
            case easy:
                path = "stampListEASY";
                break;
            case repeat:
                path = "stampListREPEAT";
                break;
            case saving:
                path = "stampListSAVING";
                break;
            default:
                // Each StampType constant without a case here ends up at this
                // IllegalArgumentException, so a new constant needs its own path added.
                throw new IllegalArgumentException("StampType is not correct");
        }
        return path;
    }
}
