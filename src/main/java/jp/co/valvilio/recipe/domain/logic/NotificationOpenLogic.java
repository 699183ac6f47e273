/*
 * Reports notification events to the pub API for a given notification id. saveNotificationOpened
 * sends the OPEN type and saveNotificationClicked sends the CLICK type. Each response is passed to
 * RecipeApiUtil.checkError inside map and then re-emitted unchanged.
 */
package jp.co.valvilio.recipe.domain.logic;

import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;

import rx.Observable;
import rx.functions.Func1;

public class NotificationOpenLogic {

    /**
     * Created once per instance when the field is initialised, and shared by both methods.
     */
    private RecipePubApi pubApi = RecipeApiFactory.createRecipePubApi();


    /**
     * 通知を開いたことを取得します.
     *
     * @param id pid 通知ID
     * @return 送信結果のObservable
     */
    public Observable<RecipeApiEntity> saveNotificationOpened(Long id) {

        return pubApi.savePushOpenRate(id, RecipePubApi.NOTIFICATION_OPEN_TYPE.OPEN)
                .map(new Func1<RecipeApiEntity, RecipeApiEntity>() {
    final NotificationOpenLogic outer = NotificationOpenLogic.this;

    @Override
    public RecipeApiEntity call(RecipeApiEntity recipeApiEntity) {
        // Anything thrown here is turned by map into onError for the subscriber, so a response
        // that fails the check never reaches onNext.
        RecipeApiUtil.checkError(recipeApiEntity);
        return recipeApiEntity;
    }
});
    }

    /**
     * 通知内で開かれたページのリンクをタップしたことを取得します.
     *
     * @param id pid 通知ID
     * @return 送信結果のObservable
     */
    public Observable<RecipeApiEntity> saveNotificationClicked(Long id) {

        return pubApi.savePushOpenRate(id, RecipePubApi.NOTIFICATION_OPEN_TYPE.CLICK)
                .map(new Func1<RecipeApiEntity, RecipeApiEntity>() {
    final NotificationOpenLogic outer = NotificationOpenLogic.this;

    @Override
    public RecipeApiEntity call(RecipeApiEntity recipeApiEntity) {
        // Same check as in saveNotificationOpened; only the event type sent differs.
        RecipeApiUtil.checkError(recipeApiEntity);
        return recipeApiEntity;
    }
});
    }

}
