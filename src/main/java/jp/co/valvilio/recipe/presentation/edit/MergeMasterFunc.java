/*
 * Combiner for the zip in LoadRecipeEditInfoFunc: it stores the master DTO on the loaded edit info
 * and returns that same object.
 */
package jp.co.valvilio.recipe.presentation.edit;

import jp.co.valvilio.recipe.domain.dto.RecipeMasterDto;
import jp.co.valvilio.recipe.domain.entity.RecipeEditInfo;

import rx.functions.Func2;

/* package */class MergeMasterFunc implements Func2<RecipeEditInfo, RecipeMasterDto, RecipeEditInfo> {
    final LoadRecipeEditInfoFunc parent;

    /* package */ MergeMasterFunc(LoadRecipeEditInfoFunc parent) {
        this.parent = parent;
    }

    @Override
    public RecipeEditInfo call(RecipeEditInfo info, RecipeMasterDto masterDto) {
        return attachMaster(info, masterDto);
    }

    public RecipeEditInfo attachMaster(RecipeEditInfo info, RecipeMasterDto masterDto) {
        // The argument is changed in place and no copy is made, so anything else holding this info
        // also sees the new masterDto.
        info.masterDto = masterDto;
        return info;
    }
}
