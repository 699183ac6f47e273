/*
 * Maps the promotional recipe response to a single search-result item built from its first entry,
 * or to null when the list is empty. ResultPrepender treats null as nothing to insert.
 */
package jp.co.valvilio.recipe.presentation.popularpresenter.categoryresult;

import jp.co.valvilio.recipe.infrastructure.entity.net.OsusumeRecipeListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.SearchRecipeEntity;

import rx.functions.Func1;

class OsusumeResultMapper implements Func1<OsusumeRecipeListEntity, SearchRecipeEntity.SearchRecipeResultEntity> {
    final CategoryResultPresenter presenter;

    OsusumeResultMapper(CategoryResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public SearchRecipeEntity.SearchRecipeResultEntity call(OsusumeRecipeListEntity osusumeRecipeListEntity) {
        return toResultEntity(osusumeRecipeListEntity);
    }

    /**
     * プロモーションレシピ取得APIの結果から1件だけ取り出し、検索結果と同じ形に変換する
     * @param osusumeResults プロモーションレシピ取得APIの結果
     * @return 先頭のレシピ、結果がなければnull
     */
    public SearchRecipeEntity.SearchRecipeResultEntity toResultEntity(
            OsusumeRecipeListEntity osusumeResults) {
        // Only index 0 is used; for example, five promotional recipes yield one item. A null
        // result list throws here, and the downstream onErrorReturn turns that error into null.
        if (osusumeResults.result.size() > 0) {
            //プレースホルダ用アイテムを作成
            SearchRecipeEntity.SearchRecipeResultEntity result = new SearchRecipeEntity.SearchRecipeResultEntity(osusumeResults.result.get(0));
            return result;
        } else {
            //結果なし
            return null;
        }
    }
}
