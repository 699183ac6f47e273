/*
 * Registers an authenticated user with the recipe API server and sends that user's affiliate tag
 * link. saveUser needs an access token in the shared UserSession, calls the private API, checks
 * the response and converts its result into a UserRegistrationItem. sendAffiliateTagLink takes
 * that item, requests the link with its affiliateTag and then re-emits the same item, so the two
 * calls can be chained in that order.
 */
package jp.co.valvilio.recipe.domain.logic.userRegistration;

import jp.co.valvilio.recipe.domain.entity.UserRegistrationItem;
import jp.co.valvilio.recipe.infrastructure.entity.net.UserRegistrationEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipeHttpApi;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;
import jp.co.valvilio.recipe.e.UserSession;

import rx.Observable;
import rx.functions.Func1;

public class UserRegistrationLogic {

    private RecipeHttpApi httpApi;

    public UserRegistrationLogic() {
        httpApi = RecipeApiFactory.createRecipeHttpApi();
    }

    /**
     * Save user in Recipe API server
     * @param userId authed userId
     * @return userRegistationItem
     */
    public Observable<UserRegistrationItem> saveUser(String userId) {

        UserSession session = UserSession.getInstance();
        // A missing token is reported as an onError signal carrying IllegalStateException, not
        // thrown, so callers handle it in the same place as network errors.
        if (session.accessToken == null) {
            return Observable.error(new IllegalStateException());
        }

        // get userRegistrationItem
        return RecipeApiFactory.createRecipePrvApi(session.accessToken).userRegistration(userId)
                .map(new Func1<UserRegistrationEntity, UserRegistrationItem>() {
                    @Override
                    public UserRegistrationItem call(UserRegistrationEntity userRegistrationEntity) {
                        // The response goes through RecipeApiUtil.checkError before its result
                        // field is read.
                        RecipeApiUtil.checkError(userRegistrationEntity);
                        return convertToUserRegistrationItem(userRegistrationEntity.result);
                    }
                });
    }

    /**
     * To userRegistationItem
     * @param result UserRegistrationResultEntity
     * @return userRegistrationItem
     */
    final UserRegistrationItem convertToUserRegistrationItem(UserRegistrationEntity.UserRegistrationResultEntity result) {
        // Only userId and affiliateTag are copied. A null result fails here with a
        // NullPointerException.
        UserRegistrationItem item = new UserRegistrationItem();
        item.userId = result.userId;
        item.affiliateTag = result.affiliateTag;
        return item;
    }

    /**
     * Send affiliateTag link
     * @param item userRegistrationItem
     * @return userRegistrationItem if no api error
     */
    public Observable<UserRegistrationItem> sendAffiliateTagLink(final UserRegistrationItem item) {
        // The response body string is ignored. The same item passed in is emitted, and any failure
        // of the link request reaches the subscriber as onError.
        return httpApi.getAffiliateTagLink(item.affiliateTag)
                .flatMap(new Func1<String, Observable<UserRegistrationItem>>() {
                    @Override
                    public Observable<UserRegistrationItem> call(String s) {
                        return Observable.just(item);
                    }
                });
    }
}
