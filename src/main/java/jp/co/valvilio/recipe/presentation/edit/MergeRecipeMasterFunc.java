/*
 * Zip combiner for loadRecipeEdit that stores the recipe master DTO in the edit info's masterDto
 * field and emits that same info object.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.domain.dto.RecipeMasterDto;
import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;

import rx.functions.Func2;

class MergeRecipeMasterFunc implements Func2 {
    final RecipeEditPresenter presenter;

    MergeRecipeMasterFunc(RecipeEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object info, Object dto) {
        return attachMasterDto((RecipeEditInfo) info, (RecipeMasterDto) dto);
    }

    public RecipeEditInfo attachMasterDto(RecipeEditInfo info, RecipeMasterDto masterDto) {
        info.masterDto = masterDto;
        return info;
    }
}
