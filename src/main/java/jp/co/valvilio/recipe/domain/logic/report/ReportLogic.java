/*
 * Bundles report operations around recipes. Through the public API it fetches the reports posted
 * on a recipe and posts a new one; through the private API it issues a posting token and lists the
 * reports received on the user's recipes. It also keeps the received-list filter and sort in
 * ParamPrefDao. The public API and the DAO are created once in the constructor and reused, while
 * each private call builds its API from the current UserSession access token after a login check.
 * Network results pass through RecipeApiUtil.checkError inside map before they are emitted, and
 * the converters turn API entities into app items.
 */
package jp.co.valvilio.recipe.domain.logic.report;

import android.util.Log;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.recipe.domain.entity.ReceivedReportItem;
import jp.co.valvilio.recipe.domain.entity.RecipeReportItem;
import jp.co.valvilio.recipe.e.UserSession;
import jp.co.valvilio.recipe.infrastructure.entity.net.ReceivedReportListEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeApiEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeIssueTokenEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeReportEntity;
import jp.co.valvilio.recipe.infrastructure.entity.net.RecipeReportEntity.RecipeReportResultEntity;
import jp.co.valvilio.recipe.infrastructure.manager.RecipeApiFactory;
import jp.co.valvilio.recipe.infrastructure.manager.RecipePrefDaoFactory;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi.ReportSort;
import jp.co.valvilio.recipe.infrastructure.net.RecipePrvApi.ReportStatus;
import jp.co.valvilio.recipe.infrastructure.net.RecipePubApi;
import jp.co.valvilio.recipe.infrastructure.pref.ParamPrefDao;
import jp.co.valvilio.recipe.infrastructure.util.RecipeApiUtil;
import jp.co.valvilio.recipe.util.CommonUtils;
import jp.co.valvilio.recipe.util.DateUtil;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ReportLogic {
    private static final String TAG = ReportLogic.class.getSimpleName();

    /**
     * Created once per ReportLogic and shared by getRecipeReport and postRecipeReport; no access
     * token is attached to it.
     */
    private RecipePubApi pubApi;

    /**
     * Package-visible; the three preference methods below read and write the saved received-report
     * status and sort through it.
     */
    ParamPrefDao paramPrefDao;

    public ReportLogic() {
        this.pubApi = RecipeApiFactory.createRecipePubApi();

        this.paramPrefDao = RecipePrefDaoFactory.getParamPrefDao();
    }

    /**
     * get report of recipe
     * @param recipeId recipeId
     * @param pageNumber pageNumber
     * @return recipe report info
     */
    public Observable<RecipeReportEntity> getRecipeReport(Long recipeId, Integer pageNumber) {
        // There is no login check, because these reports come from the public API. If checkError
        // throws, RxJava's map delivers that exception as onError instead of the entity.
        return pubApi.getRecipeReport(recipeId, pageNumber).map(new Func1<RecipeReportEntity, RecipeReportEntity>() {
            @Override
            public RecipeReportEntity call(RecipeReportEntity recipeReportEntity) {
                RecipeApiUtil.checkError(recipeReportEntity);

                return recipeReportEntity;
            }
        });
    }

    /**
     * API result to RecipeReportItem list
     * @param recipeReportEntity report result
     * @return converted RecipeReportItem list
     */
    public List<RecipeReportItem> convertToRecipeReportItem(RecipeReportEntity recipeReportEntity) {
        // Expects a non-null entity with a non-null result list; items keep the API order, and
        // poster and owner fields are each copied from their own source fields.
        List<RecipeReportItem> result = new ArrayList<>();
        for (RecipeReportResultEntity recipeReportResultEntity : recipeReportEntity.result) {
            RecipeReportItem item = new RecipeReportItem();

            item.reportId = recipeReportResultEntity.report_id;
            item.reportImagePath = recipeReportResultEntity.report_image_path;

            // poster's info
            item.posterUserId = recipeReportResultEntity.user_id;
            item.posterNickname = recipeReportResultEntity.nickname;
            item.posterComment = recipeReportResultEntity.comment;
            item.posterIconImagePath = recipeReportResultEntity.icon_image_path;

            // owner's info
            item.ownerUserId = recipeReportResultEntity.owner_user_id;
            item.ownerNickname = recipeReportResultEntity.owner_nickname;
            item.ownerComment = recipeReportResultEntity.owner_comment;
            item.ownerIconImagePath = recipeReportResultEntity.owner_icon_image_path;

            // create_date must match yyyy/MM/dd HH:mm:ss, the pattern handed to
            // DateUtil.parseDate.
            item.createDate = DateUtil.parseDate(recipeReportResultEntity.create_date, "yyyy/MM/dd HH:mm:ss");
            item.acceptType = recipeReportResultEntity.accept_type;
            item.reportImageFlg = recipeReportResultEntity.report_image_flg;
            result.add(item);
        }

        return result;
    }

    /**
     * get token for post recipe report
     * @param recipeId recipe id
     * @return report token
     */
    public Observable<String> issueReportToken(Long recipeId) {
        // Unlike the other methods, a missing login here yields an IllegalStateException with no
        // message, so callers can tell this case apart by its type.
        UserSession instance = UserSession.getInstance();
        if (!instance.isLoggedIn()) {
            // 非ログイン
            return Observable.error(new IllegalStateException());
        }
        return RecipeApiFactory.createRecipePrvApi(instance.accessToken).issueReportToken(recipeId).map(new Func1<RecipeIssueTokenEntity, String>() {
            @Override
            public String call(RecipeIssueTokenEntity recipeIssueTokenEntity) {
                RecipeApiUtil.checkError(recipeIssueTokenEntity);

                // checkError runs first, so an error response becomes onError before result.token
                // is read; only the token string is emitted.
                return recipeIssueTokenEntity.result.token;
            }
        });
    }

    /**
     * post recipe report
     * @param recipeId recipe id
     * @param reportToken report token
     * @param comment comment of report
     * @param file image file
     * @return post result
     */
    public Observable<RecipeApiEntity> postRecipeReport(final Long recipeId, String reportToken, String comment, final File file) {
        // The image part is optional: with no file, null is passed to postReport in its place.
        RequestBody image = null;
        if (file != null) {
            // post image
            image = RequestBody.create(MediaType.parse("image/jpeg"), file);
        }

        // The comment part is built whether or not an image is sent.
        RequestBody commentBody = RequestBody.create(MediaType.parse("text/plain"), comment);
        // Only reportToken is passed here, not the session access token, since the call goes
        // through the public API.
        return pubApi.postReport(recipeId, reportToken, commentBody, image).map(new Func1<RecipeApiEntity, RecipeApiEntity>() {
            @Override
            public RecipeApiEntity call(RecipeApiEntity recipeApiEntity) {
                RecipeApiUtil.checkError(recipeApiEntity);

                // delete upload file
                if (file != null) {
                    // The file is deleted only after checkError passes, that is, after a
                    // successful response. On an error response or a network failure it stays on
                    // disk, and its cleanup is left to the caller.
                    file.delete();
                }
                return recipeApiEntity;
            }
        });
    }

    /**
     * get all received report about my recipes
     * @param pageNumber page number
     * @return received report list
     */
    public Observable<ReceivedReportListEntity> getReceivedReport(int pageNumber, RecipePrvApi.ReportStatus reportStatus, RecipePrvApi.ReportSort sort) {
        UserSession instance = UserSession.getInstance();
        if (!instance.isLoggedIn()) {
            // unLogin
            Log.w(TAG, "no login");

            return Observable.error(new Exception("no login"));
        }

        // Filter and sort are forwarded unchanged; the saved preference values have to be read
        // separately, for example through getReceivedReportStatus and getReceivedReportSort.
        return RecipeApiFactory.createRecipePrvApi(instance.accessToken).getMyReceivedReport(pageNumber, reportStatus, sort)
                .map(new Func1<ReceivedReportListEntity, ReceivedReportListEntity>() {
                    @Override
                    public ReceivedReportListEntity call(ReceivedReportListEntity receivedReportListEntity) {
                        RecipeApiUtil.checkError(receivedReportListEntity);

                        return receivedReportListEntity;
                    }
                });
    }

    /**
     * get received report status
     * @return received report status
     */
    public Observable<ReportStatus> getReceivedReportStatus() {
        // The saved status is read at subscription time for each subscriber, so a later
        // saveReceivedReportSetting shows up in new subscriptions.
        return Observable.create(new Observable.OnSubscribe<RecipePrvApi.ReportStatus>() {
            @Override
            public void call(Subscriber<? super RecipePrvApi.ReportStatus> subscriber) {
                subscriber.onNext(paramPrefDao.getReceivedReportStatus());
                subscriber.onCompleted();
            }
        });
    }

    /**
     * get received report sort
     * @return received report sort
     */
    public Observable<ReportSort> getReceivedReportSort() {
        // Same deferred read as getReceivedReportStatus, here for the saved sort order.
        return Observable.create(new Observable.OnSubscribe<RecipePrvApi.ReportSort>() {
            @Override
            public void call(Subscriber<? super RecipePrvApi.ReportSort> subscriber) {
                subscriber.onNext(paramPrefDao.getReceivedReportSort());
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Save received report setting(status and sort)
     * @param status report status
     * @param reportSort report sort
     * @return save result
     */
    public Observable<Boolean> saveReceivedReportSetting(final RecipePrvApi.ReportStatus status, final RecipePrvApi.ReportSort reportSort) {
        // Status and sort are saved together in one DAO call; the emitted Boolean is the DAO's
        // result, so a failed save arrives as false through onNext.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(paramPrefDao.saveReceivedReportSetting(status, reportSort));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * API entity to local entity.
     * @param receivedReportListEntity received report api result
     * @return local entity
     */
    public List<ReceivedReportItem> convertToReceivedReportItem(ReceivedReportListEntity receivedReportListEntity) {
        // Like convertToRecipeReportItem, this expects a non-null result list and keeps the API
        // order.
        List<ReceivedReportItem> result = new ArrayList<>();
        for (ReceivedReportListEntity.ReceivedReportListResultEntity receivedReportListResultEntity : receivedReportListEntity.result) {
            ReceivedReportItem item = new ReceivedReportItem();

            item.reportId = receivedReportListResultEntity.report_id;
            // When CommonUtils recognises the path as its default image, reportImagePath stays
            // unset; reportImageFlg is still copied either way.
            if (!CommonUtils.isDefaultTsukurepoImage(receivedReportListResultEntity.report_image_path)) {
                item.reportImagePath = receivedReportListResultEntity.report_image_path;
            }

            item.reportImageFlg = receivedReportListResultEntity.report_image_flg;
            item.reportStatus = receivedReportListResultEntity.report_status;
            item.recipeId = receivedReportListResultEntity.recipe_id;
            item.recipeTitle = receivedReportListResultEntity.recipe_title;
            item.posterUserId = receivedReportListResultEntity.poster_user_id;
            item.posterNickname = receivedReportListResultEntity.poster_nickname;
            item.posterComment = receivedReportListResultEntity.comment;
            item.posterIconImagePath = receivedReportListResultEntity.poster_icon_image_path;
            item.posterUserPostCount = receivedReportListResultEntity.poster_user_post_count;
            item.ownerIconImagePath = UserSession.getInstance().userName;   // 自分のアイコン
            item.ownerComment = receivedReportListResultEntity.owner_comment;
            // Uses the same date pattern as convertToRecipeReportItem, so create_date must be in
            // that form.
            item.createDate = DateUtil.parseDate(receivedReportListResultEntity.create_date, "yyyy/MM/dd HH:mm:ss");
            item.acceptType = receivedReportListResultEntity.accept_type;

            result.add(item);
        }

        return result;

    }
}
