package jp.co.valvilio.recipe.domain.logic;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;

import rx.functions.Func1;

class NotificationOpenLogic$1 implements Func1<RecipeApiEntity, RecipeApiEntity> {
    final NotificationOpenLogic outer;

    NotificationOpenLogic$1(NotificationOpenLogic this$0) {
        outer = this$0;
    }

    @Override
    public RecipeApiEntity call(RecipeApiEntity recipeApiEntity) {
        // If checkError throws, RxJava's map turns it into onError; otherwise the response passes
        // on unchanged.
        RecipeApiUtil.checkError(recipeApiEntity);
        return recipeApiEntity;
    }
}
